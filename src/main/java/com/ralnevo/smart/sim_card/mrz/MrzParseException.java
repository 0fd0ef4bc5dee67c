package com.ralnevo.smart.sim_card.mrz;

/**
 * Thrown when a text is not a machine readable zone of a known format.
 */
public class MrzParseException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MrzParseException(String message) {
        super(message);
    }
}
