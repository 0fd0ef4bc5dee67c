/*
 * Pairs a phone number with a total amount, both as text, so the amount must be parsed before any
 * arithmetic.
 */
package com.ralnevo.smart.sim_card.model;

public class SC_Sale {
    String phone_number;
    String total_amount;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
