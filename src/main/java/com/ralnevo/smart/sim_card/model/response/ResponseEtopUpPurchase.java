/*
 * Models a response whose Result holds tokens, a serial number, an allow_subscriber int, a payment
 * URL and DeepLink, two Denomination lists, a Purchase detail, SC_Sale and SC_Purchase records,
 * and purchase and sale history lists. PurchaseHistory and Purchase are small string records used
 * by the history list and the detail field, and ResponseEPayment reuses Purchase too. All three
 * nested classes are static and Serializable, so they can be built and passed around without an
 * enclosing response.
 */
package com.ralnevo.smart.sim_card.model.response;

import com.ralnevo.smart.sim_card.model.Denomination;
import com.ralnevo.smart.sim_card.model.HistoryEtopSell;
import com.ralnevo.smart.sim_card.model.SC_Purchase;
import com.ralnevo.smart.sim_card.model.SC_Sale;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseEtopUpPurchase extends BaseResponse {

    /**
     * BaseResult already implements Serializable, so naming it again adds nothing. Serializing a
     * Result with default Java serialization still needs each non-null referenced object, such as
     * Denomination, SC_Sale or HistoryEtopSell, to be serializable.
     */
    public static class Result extends BaseResult implements Serializable {
        private String purchase_token;
        /**
         * Stored separately from purchase_detail's own sl_number, and the class does not keep the
         * two in step.
         */
        private String sl_number;
        /**
         * Kept as an int with only an int accessor, so callers decide what each value means.
         */
        private int allow_subscriber;
        String payment_url;
        /**
         * Both lists use the Denomination element type, are returned by reference, and stay null
         * when unset.
         */
        private ArrayList<Denomination> denominations;
        private ArrayList<Denomination> sc_available;
        /**
         * A DeepLink object here, unlike the String payment_deeplink in
         * ResponseEPayment.ResultEpayment.
         */
        private DeepLink payment_deeplink;

        private Purchase purchase_detail;
        private SC_Sale sc_sale;
        private SC_Purchase sc_purchase;
        private ArrayList<PurchaseHistory> purchase_history;
        private ArrayList<HistoryEtopSell> sale_history;
        /**
         * Package-private, like payment_url, so code in the same package can read it directly.
         */
        String sale_token;


        public ArrayList<HistoryEtopSell> getSale_history() {
            return sale_history;
        }

        public void setSale_history(ArrayList<HistoryEtopSell> sale_history) {
            this.sale_history = sale_history;
        }

        public String getSale_token() {
            return sale_token;
        }

        public void setSale_token(String sale_token) {
            this.sale_token = sale_token;
        }

        public SC_Sale getSc_sale() {
            return sc_sale;
        }

        public void setSc_sale(SC_Sale sc_sale) {
            this.sc_sale = sc_sale;
        }

        public int getAllow_subscriber() {
            return allow_subscriber;
        }

        public void setAllow_subscriber(int allow_subscriber) {
            this.allow_subscriber = allow_subscriber;
        }

        public ArrayList<PurchaseHistory> getPurchase_history() {
            return purchase_history;
        }

        public void setPurchase_history(ArrayList<PurchaseHistory> purchase_history) {
            this.purchase_history = purchase_history;
        }

        public String getPurchase_token() {
            return purchase_token;
        }

        public void setPurchase_token(String purchase_token) {
            this.purchase_token = purchase_token;
        }

        public Purchase getPurchase_detail() {
            return purchase_detail;
        }

        public void setPurchase_detail(Purchase purchase_detail) {
            this.purchase_detail = purchase_detail;
        }

        public String getSl_number() {
            return sl_number;
        }

        public void setSl_number(String sl_number) {
            this.sl_number = sl_number;
        }

        public ArrayList<Denomination> getDenominations() {
            return denominations;
        }

        public void setDenominations(ArrayList<Denomination> denominations) {
            this.denominations = denominations;
        }

        public ArrayList<Denomination> getSc_available() {
            return sc_available;
        }

        public void setSc_available(ArrayList<Denomination> sc_available) {
            this.sc_available = sc_available;
        }

        public SC_Purchase getSc_purchase() {
            return sc_purchase;
        }

        public void setSc_purchase(SC_Purchase sc_purchase) {
            this.sc_purchase = sc_purchase;
        }


        public String getPayment_url() {
            return payment_url;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
        }

        public DeepLink getPayment_deeplink() {
            return payment_deeplink;
        }

        public void setPayment_deeplink(DeepLink payment_deeplink) {
            this.payment_deeplink = payment_deeplink;
        }

    }

    /**
     * One entry of the purchase_history list. Date, amount, EV number and status are all plain
     * Strings.
     */
    public static class PurchaseHistory implements Serializable {
        private String date;
        /**
         * Amounts are Strings, and nothing here parses or adds them.
         */
        private String amount;
        private String ev_number;
        private String status;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getEv_number() {
            return ev_number;
        }

        public void setEv_number(String ev_number) {
            this.ev_number = ev_number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Holds a purchase breakdown. total_amount is stored as given and is not computed from
     * purchase_amount and discount_amount, so purchase 100, discount 5 and total 95 are just three
     * unrelated strings here, and a mismatch passes through unchanged.
     */
    public static class Purchase implements Serializable {
        private String sl_number;
        private String ev_number;
        private String purchase_amount;
        private String discount_amount;
        private String total_amount;

        public String getSl_number() {
            return sl_number;
        }

        public void setSl_number(String sl_number) {
            this.sl_number = sl_number;
        }

        public String getEv_number() {
            return ev_number;
        }

        public void setEv_number(String ev_number) {
            this.ev_number = ev_number;
        }

        public String getPurchase_amount() {
            return purchase_amount;
        }

        public void setPurchase_amount(String purchase_amount) {
            this.purchase_amount = purchase_amount;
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
    }

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
