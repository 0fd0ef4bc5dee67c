package com.ralnevo.smart.sim_card.widget;

/**
 * Khmer Unicode text for display. The system shapes Khmer itself from
 * Constants.VERSION_SUPPORT_KH_UNICODE on, so the text is returned as it is.
 */
public class KhUniRender {

    public static String getUnicodeReplace(String text) {
        return text;
    }
}
