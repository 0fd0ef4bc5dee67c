/*
 * Holds the values that most result types in this package share: an access token, a subscriber
 * token and a queries array. Because it implements Serializable, every subclass is Serializable
 * too.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.io.Serializable;

public class BaseResult implements Serializable {
    private String access_token;
    private String[] queries;
    private String subscriber_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getSubscriber_token() {
        return subscriber_token;
    }

    public void setSubscriber_token(String subscriber_token) {
        this.subscriber_token = subscriber_token;
    }

    /**
     * Returns the stored array itself, not a copy, so a change to its elements shows up in this
     * result.
     */
    public String[] getQueries() {
        return queries;
    }

    public void setQueries(String[] queries) {
        this.queries = queries;
    }
}
