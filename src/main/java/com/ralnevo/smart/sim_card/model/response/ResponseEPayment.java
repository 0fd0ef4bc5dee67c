/*
 * Wraps one ResultEpayment that gathers payment data: the list of EPayment options, a subscriber
 * id, a queries array, a purchase token with its purchase detail, a payment URL, a deep link, a
 * payment type and transaction id, a PaymentDetail, two EV numbers and a declaration letter.
 * Unlike the other results here, it extends AbstractModel instead of BaseResult, so it declares
 * its own queries and has no access or subscriber token. It is a static nested class and can be
 * created without an enclosing response.
 */
package com.ralnevo.smart.sim_card.model.response;

import com.ralnevo.smart.sim_card.model.AbstractModel;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.payment.PaymentDetail;

import java.util.ArrayList;

public class ResponseEPayment extends BaseResponse {
    public static class ResultEpayment extends AbstractModel {

        private ArrayList<EPayment> list_payments;
        private String subscriber_id;
        /**
         * This class does not inherit BaseResult, so it needs its own queries field, and the array
         * is returned by reference.
         */
        private String[] queries;
        private String purchase_token;
        /**
         * Reuses the Purchase type from ResponseEtopUpPurchase, so both responses describe a
         * purchase with the same serial, EV number and amount fields.
         */
        private ResponseEtopUpPurchase.Purchase purchase_detail;
        private String payment_url;
        /**
         * A String here, while ResponseEtopUpPurchase.Result holds payment_deeplink as a DeepLink
         * object, so code that moves values between the two must convert.
         */
        private String payment_deeplink;
        private String payment_type;
        private String payment_transaction_id;
        /**
         * Package-private, unlike the fields around it, so code in the same package can read it
         * without the getter.
         */
        PaymentDetail payment_detail;
        /**
         * Two separate slots, and nothing here links either one to purchase_detail's ev_number.
         */
        private String ev_number1;
        private String ev_number2;
        private String declaration_letter;

        public String getSubscriber_id() {
            return subscriber_id;
        }

        public void setSubscriber_id(String subscriber_id) {
            this.subscriber_id = subscriber_id;
        }

        public String[] getQueries() {
            return queries;
        }

        public void setQueries(String[] queries) {
            this.queries = queries;
        }

        public ArrayList<EPayment> getList_payments() {
            return list_payments;
        }

        public void setList_payments(ArrayList<EPayment> list_payments) {
            this.list_payments = list_payments;
        }

        public String getPurchase_token() {
            return purchase_token;
        }

        public void setPurchase_token(String purchase_token) {
            this.purchase_token = purchase_token;
        }

        public ResponseEtopUpPurchase.Purchase getPurchase_detail() {
            return purchase_detail;
        }

        public void setPurchase_detail(ResponseEtopUpPurchase.Purchase purchase_detail) {
            this.purchase_detail = purchase_detail;
        }

        public String getPayment_url() {
            return payment_url;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
        }

        public String getPayment_deeplink() {
            return payment_deeplink;
        }

        public void setPayment_deeplink(String payment_deeplink) {
            this.payment_deeplink = payment_deeplink;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getPayment_transaction_id() {
            return payment_transaction_id;
        }

        public void setPayment_transaction_id(String payment_transaction_id) {
            this.payment_transaction_id = payment_transaction_id;
        }

        public PaymentDetail getPayment_detail() {
            return payment_detail;
        }

        public void setPayment_detail(PaymentDetail payment_detail) {
            this.payment_detail = payment_detail;
        }

        public String getEv_number1() {
            return ev_number1;
        }

        public void setEv_number1(String ev_number1) {
            this.ev_number1 = ev_number1;
        }

        public String getEv_number2() {
            return ev_number2;
        }

        public void setEv_number2(String ev_number2) {
            this.ev_number2 = ev_number2;
        }

        public String getDeclaration_letter() {
            return declaration_letter;
        }

        public void setDeclaration_letter(String declaration_letter) {
            this.declaration_letter = declaration_letter;
        }
    }

    ResultEpayment result;

    public ResultEpayment getResult() {
        return result;
    }

    public void setResult(ResultEpayment result) {
        this.result = result;
    }
}
