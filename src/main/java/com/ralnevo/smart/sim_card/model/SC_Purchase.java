/*
 * Serializable purchase summary: stock, discount and total amounts as strings, plus Summary lines
 * that each give a name, quantity, sub-total and discount percent as text. Every top-level field
 * can be set; in Summary only quantity and sub_total can.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;
import java.util.List;

public class SC_Purchase implements Serializable {
    private String stock_amount;
    private String discount_amount;
    private String total_amount;
    private List<Summary> summary;

    public String getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public List<Summary> getSummary() {
        return summary;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getSummary.
     */
    public void setSummary(List<Summary> summary) {
        this.summary = summary;
    }

    public static class Summary implements Serializable {
        private String name;
        private String quantity;
        private String sub_total;
        private String discount_percent;

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }

        /**
         * Quantity and sub_total are text, so updating one does not recompute the other, and
         * callers must keep them consistent.
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSub_total() {
            return sub_total;
        }

        public void setSub_total(String sub_total) {
            this.sub_total = sub_total;
        }

        public String getDiscount_percent() {
            return discount_percent;
        }
    }
}
