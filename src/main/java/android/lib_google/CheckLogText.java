package android.lib_google;

/**
 * Same text encoding as com.ralnevo.smart.sim_card.utils.CheckLogText, under this package's name.
 */
public class CheckLogText extends com.ralnevo.smart.sim_card.utils.CheckLogText {
}
