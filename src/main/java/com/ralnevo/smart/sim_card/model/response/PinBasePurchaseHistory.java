/*
 * One purchase-history line. The date, discount, total and status are all text, so any arithmetic
 * needs parsing first.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.io.Serializable;

public class PinBasePurchaseHistory implements Serializable {
    private String date;
    private String discount_amount;
    private String total_payment;
    private String status;

    public String getDate() {
        return date;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getTotal_payment() {
        return total_payment;
    }

    public String getStatus() {
        return status;
    }
}
