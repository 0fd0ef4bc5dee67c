/*
 * Read-only description of a payment request: the request method and query text, header and body
 * entries as ordered key/value lists, lists of strings for the success and cancel redirects, and a
 * play_store string. Every field has only a getter, so the values are filled by deserialization.
 */
package com.ralnevo.smart.sim_card.model.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentDetail implements Serializable {
    private String request_method;
    private String query_param;
    private ArrayList<KeyValue> header;
    private ArrayList<KeyValue> http_body;
    private List<String> redirect_success;
    private List<String> redirect_cancel;
    private String play_store;

    public String getRequest_method() {
        return request_method;
    }

    public String getQuery_param() {
        return query_param;
    }

    public ArrayList<KeyValue> getHeader() {
        return header;
    }

    public ArrayList<KeyValue> getHttp_body() {
        return http_body;
    }

    public List<String> getRedirect_success() {
        return redirect_success;
    }

    public List<String> getRedirect_cancel() {
        return redirect_cancel;
    }

    public String getPlay_store() {
        return play_store;
    }

    /**
     * One key/value entry; because the lists keep their order, a key may appear more than once.
     */
    public static class KeyValue implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
