/*
 * Read-only holder of a subscriber profile as the server reports it; every field has only a
 * getter, so values arrive through deserialization. Unlike Subscriber, id_type, nationality and
 * gender are text here, and the class adds the rejection reason, penalty details and the
 * allow_resubmit flag.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

/**
 * A subscriber's profile as the server last saw it, each field as display text (changed
 * values carry the server's change marker).
 */
public class SubscriberProfileChanged implements Serializable {
    private String first_name;
    private String last_name;
    private String id_type;
    private String id_number;
    private String nationality;
    private String gender;
    private String birthday;
    private String image_front;
    private String image_back;
    private int approval;
    private String reason_rejected;
    /**
     * An int flag rather than a boolean, while penalty_amount is kept as text.
     */
    private int is_penalty;
    private String penalty_amount;
    private boolean allow_resubmit;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getId_type() {
        return id_type;
    }

    public String getId_number() {
        return id_number;
    }

    public String getNationality() {
        return nationality;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getImage_front() {
        return image_front;
    }

    public String getImage_back() {
        return image_back;
    }

    public int getApproval() {
        return approval;
    }

    public String getReason_rejected() {
        return reason_rejected;
    }

    public int getIs_penalty() {
        return is_penalty;
    }

    public String getPenalty_amount() {
        return penalty_amount;
    }

    public boolean isAllow_resubmit() {
        return allow_resubmit;
    }
}
