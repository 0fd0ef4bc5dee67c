package com.ralnevo.smart.sim_card.ui.new_subscriber;

/**
 * Told by BaseSNFragment when the server accepted a phone and SIM serial pair.
 */
public interface CheckPhoneNumber {
    void successCheckPhoneNumber(String phone, String serial_number);
}
