/*
 * Read-only change-log entry whose date, phone, name and dealer code are all kept as text; there
 * are no setters, so deserialization fills it.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.io.Serializable;

public class ChangeLog implements Serializable {
    private String date;
    private String phone;
    private String name;
    private String dealer_code;

    public String getDate() {
        return date;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getDealer_code() {
        return dealer_code;
    }
}
