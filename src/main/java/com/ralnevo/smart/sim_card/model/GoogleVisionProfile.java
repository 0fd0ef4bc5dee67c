/*
 * Identity profile carried in MResponse.Result: names, gender, birthday, id number, nationality
 * with its numeric id, id type and two check-digit flags. toJson writes it back out as JSON.
 */
package com.ralnevo.smart.sim_card.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class GoogleVisionProfile implements Serializable {
    private String first_name;
    private String last_name;
    private String gender;
    private String birthday;
    private String id_number;
    private String nationality;
    private int nationality_id;
    private int id_type;
    private boolean check_digit_id_number;
    private boolean check_digit_birthday;

    /**
     * Uses a new Gson with default settings, so keys are the field names and null fields are left
     * out.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getId_number() {
        return id_number;
    }

    public String getNationality() {
        return nationality;
    }

    public int getNationality_id() {
        return nationality_id;
    }

    public int getId_type() {
        return id_type;
    }

    /**
     * The only setter, so id_type is the one field callers can change on an existing profile.
     */
    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public boolean isCheck_digit_id_number() {
        return check_digit_id_number;
    }

    public boolean isCheck_digit_birthday() {
        return check_digit_birthday;
    }
}
