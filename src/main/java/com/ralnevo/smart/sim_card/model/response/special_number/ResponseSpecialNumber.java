/*
 * A response model whose result gathers prefix and category lists, found numbers, a booking token,
 * a subscriber id, a payment URL, a deep link and next-step fields (serial, name, counter). Unlike
 * the inner results in the sibling responses, ResultSpecialNumber is a static nested Serializable
 * class, so it can be created on its own and passed through Java serialization. The list element
 * types PrefixNumber, Category and SearchResult each implement Serializable, which serializing
 * these lists requires.
 */
package com.ralnevo.smart.sim_card.model.response.special_number;

import com.ralnevo.smart.sim_card.model.response.BaseResponse;
import com.ralnevo.smart.sim_card.model.response.BaseResult;
import com.ralnevo.smart.sim_card.model.response.DeepLink;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSpecialNumber extends BaseResponse {
    private ResultSpecialNumber result;
    /**
     * One shared array of the five values 0 through 4, held at class level rather than per
     * response. Nothing in this class reads it or links it to next_step_counter.
     */
    public static int[] NEXT_STEP = {0, 1, 2, 3, 4};

    public ResultSpecialNumber getResult() {
        return result;
    }

    public void setResult(ResultSpecialNumber result) {
        this.result = result;
    }

    public static class ResultSpecialNumber extends BaseResult implements Serializable {
        String payment_url;
        DeepLink payment_deeplink;

        /**
         * booking_token and the lists below are null, not empty, when the result does not supply
         * them.
         */
        private String booking_token;
        private ArrayList<PrefixNumber> list_prefixes;
        private ArrayList<Category> list_categories;
        private String next_step_serial;
        private String subscriber_id;
        private String next_step_name;
        /**
         * This is a plain int, so it reads 0 when the response never sets it. next_step_serial and
         * next_step_name are strings and stay null in that case.
         */
        private int next_step_counter;
        private ArrayList<SearchResult> list_numbers;

        public String getPayment_url() {
            return payment_url;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
        }

        public String getBooking_token() {
            return booking_token;
        }

        public void setBooking_token(String booking_token) {
            this.booking_token = booking_token;
        }

        public ArrayList<PrefixNumber> getList_prefixes() {
            return list_prefixes;
        }

        public void setList_prefixes(ArrayList<PrefixNumber> list_prefixes) {
            this.list_prefixes = list_prefixes;
        }

        public ArrayList<Category> getList_categories() {
            return list_categories;
        }

        public void setList_categories(ArrayList<Category> list_categories) {
            this.list_categories = list_categories;
        }

        public ArrayList<SearchResult> getList_numbers() {
            return list_numbers;
        }

        public void setList_numbers(ArrayList<SearchResult> list_numbers) {
            this.list_numbers = list_numbers;
        }

        public int getNext_step_counter() {
            return next_step_counter;
        }

        public void setNext_step_counter(int next_step_counter) {
            this.next_step_counter = next_step_counter;
        }

        public String getNext_step_name() {
            return next_step_name;
        }

        public void setNext_step_name(String next_step_name) {
            this.next_step_name = next_step_name;
        }

        public String getNext_step_serial() {
            return next_step_serial;
        }

        public void setNext_step_serial(String next_step_serial) {
            this.next_step_serial = next_step_serial;
        }

        public DeepLink getPayment_deeplink() {
            return payment_deeplink;
        }

        public void setPayment_deeplink(DeepLink payment_deeplink) {
            this.payment_deeplink = payment_deeplink;
        }

        public String getSubscriber_id() {
            return subscriber_id;
        }

        public void setSubscriber_id(String subscriber_id) {
            this.subscriber_id = subscriber_id;
        }
    }

}
