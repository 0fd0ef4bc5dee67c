/*
 * A response model whose result carries a payment URL, a payment deep link and two number strings.
 * ResultSpecialSubmit is an inner class reached through getResult, and it is null until set.
 */
package com.ralnevo.smart.sim_card.model.response.special_number;

import com.ralnevo.smart.sim_card.model.response.BaseResponse;
import com.ralnevo.smart.sim_card.model.response.BaseResult;
import com.ralnevo.smart.sim_card.model.response.DeepLink;

public class MResSellSpecialSubmit extends BaseResponse {
    private ResultSpecialSubmit result;

    public ResultSpecialSubmit getResult() {
        return result;
    }

    public void setResult(ResultSpecialSubmit result) {
        this.result = result;
    }

    /**
     * This is a non-static inner class, so direct construction needs an enclosing
     * MResSellSpecialSubmit, as in response.new ResultSpecialSubmit().
     */
    public class ResultSpecialSubmit extends BaseResult {
        /**
         * payment_url and payment_deeplink are independent fields. Nothing here requires either
         * one or picks between them, so callers must check each for null.
         */
        String payment_url;
        private String ev_number1;
        private String ev_number2;
        DeepLink payment_deeplink;
        public DeepLink getPayment_deeplink() {
            return payment_deeplink;
        }

        public void setPayment_deeplink(DeepLink payment_deeplink) {
            this.payment_deeplink = payment_deeplink;
        }

        public String getPayment_url() {
            return payment_url;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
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
    }

}
