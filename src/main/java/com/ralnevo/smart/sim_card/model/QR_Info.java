/*
 * Plain Serializable holder for one QR code record, with a getter and setter for each field and no
 * logic or validation.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class QR_Info implements Serializable {
    /**
     * Text here, unlike the int ids of the database-backed models.
     */
    private String id;
    private String dealer_code;
    private String expired_date;
    /**
     * Stored separately from expired_date; nothing here keeps the two consistent.
     */
    private int expired_in;
    private String qr_code;
    /**
     * An int rather than a boolean, so callers decide which values count as closable.
     */
    private int can_close;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDealer_code() {
        return dealer_code;
    }

    public void setDealer_code(String dealer_code) {
        this.dealer_code = dealer_code;
    }

    public String getExpired_date() {
        return expired_date;
    }

    public void setExpired_date(String expired_date) {
        this.expired_date = expired_date;
    }

    public int getExpired_in() {
        return expired_in;
    }

    public void setExpired_in(int expired_in) {
        this.expired_in = expired_in;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getCan_close() {
        return can_close;
    }

    public void setCan_close(int can_close) {
        this.can_close = can_close;
    }
}
