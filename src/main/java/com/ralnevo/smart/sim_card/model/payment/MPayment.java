/*
 * Groups what one payment hand-off needs: a method, a payment URL, a booking token, a DeepLink, a
 * title and an amount. The amount is a String, so nothing here parses or checks it, and callers
 * format or convert it themselves. The fields are package-private, so classes in this package can
 * read them directly as well as through the accessors.
 */
package com.ralnevo.smart.sim_card.model.payment;

import com.ralnevo.smart.sim_card.model.AbstractModel;
import com.ralnevo.smart.sim_card.model.response.DeepLink;

public class MPayment extends AbstractModel {
    /**
     * Its value is the same text as its own name, so a lookup using this constant and one using
     * that literal match.
     */
    public static String KEY_M_PAYMENT="KEY_M_PAYMENT";
    String payment_method;
    String paymentUrl;
    String booking_token;
    DeepLink deepLink;
    String title;
    String paymentAmount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getBooking_token() {
        return booking_token;
    }

    public void setBooking_token(String booking_token) {
        this.booking_token = booking_token;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
