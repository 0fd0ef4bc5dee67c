/*
 * Read-only serializable record of one sale: date sold, denomination, msisdn_sold, serial number,
 * and whether it may be resent (false unless filled).
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class HistoryEtopSell implements Serializable {
    private String date_sold;
    private String denomination;
    private String msisdn_sold;
    private String serial_number;
    private boolean able_resend;

    public String getDate_sold() {
        return date_sold;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getMsisdn_sold() {
        return msisdn_sold;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public boolean isAble_resend() {
        return able_resend;
    }
}
