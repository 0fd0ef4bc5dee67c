/*
 * Serializable invoice for a sale: id, record date and source, sub, discount and grand totals as
 * strings, the allowed payment methods, and its item lines. ItemSale holds one line's product,
 * quantity, unit price, discount percent and total, all as text. AllowPayment holds one flag per
 * payment method, and only the sale id and the three totals have setters.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Invoice implements Serializable {
    private String sale_id;
    private String record_date;
    private String record_from;
    /**
     * Amounts are text, so any arithmetic needs parsing by the caller, and the setters accept any
     * string as given.
     */
    private String sub_total;
    private String discount_total;
    private String grand_total;
    /**
     * Null unless filled, so check it before calling isABA or isPIPAY.
     */
    private AllowPayment allow_payment;
    private ArrayList<ItemSale> details;

    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getRecord_from() {
        return record_from;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getDiscount_total() {
        return discount_total;
    }

    public void setDiscount_total(String discount_total) {
        this.discount_total = discount_total;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public AllowPayment getAllow_payment() {
        return allow_payment;
    }

    public ArrayList<ItemSale> getDetails() {
        return details;
    }

    /**
     * Also used for the lines of InvoiceHistoryDetail, so a change to its fields affects both.
     */
    public static class ItemSale implements Serializable {
        private String product_name;
        private String quantity;
        private String unit_price;
        private String percentage_discount;
        private String grand_total;

        public String getProduct_name() {
            return product_name;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getPercentage_discount() {
            return percentage_discount;
        }

        public String getGrand_total() {
            return grand_total;
        }
    }

    public static class AllowPayment implements Serializable {
        /**
         * Both flags default to false, so a flag that was never filled reads as false.
         */
        private boolean ABA;
        private boolean PIPAY;

        public boolean isABA() {
            return ABA;
        }

        public boolean isPIPAY() {
            return PIPAY;
        }
    }
}
