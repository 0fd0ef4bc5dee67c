/*
 * Read-only top-up entry whose amount and phone numbers are all kept as text, filled by
 * deserialization because there are no setters or constructors.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class TopUp_Detail implements Serializable {
    private String type;
    private String amount;
    private String from_name;
    private String from_number;
    private String to_number;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getFrom_number() {
        return from_number;
    }

    public String getTo_number() {
        return to_number;
    }
}
