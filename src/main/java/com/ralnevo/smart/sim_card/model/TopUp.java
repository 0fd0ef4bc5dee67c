/*
 * Serializable holder for two amounts and a dates text, with plain accessors. The amounts are
 * doubles, so sums of them follow binary floating-point rounding rather than exact decimal.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class TopUp implements Serializable {
    private double to_customer;
    private double from_tso_fso;
    private String dates;

    public double getTo_customer() {
        return to_customer;
    }

    public void setTo_customer(double to_customer) {
        this.to_customer = to_customer;
    }

    public double getFrom_tso_fso() {
        return from_tso_fso;
    }

    public void setFrom_tso_fso(double from_tso_fso) {
        this.from_tso_fso = from_tso_fso;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }
}
