/*
 * Holds one TSO or FSO contact row read from a Cursor, normalizing the phone number as it is read.
 * The cursor constructor copies the current row by column name and passes phone through
 * convertPhoneFormat before picture is read. A null cursor or a failing read leaves the remaining
 * fields at their defaults.
 */
package com.ralnevo.smart.sim_card.model;

import android.database.Cursor;

import com.ralnevo.smart.sim_card.ui.sell_person.Sell_PersonFragment;

public class SellPerson extends AbstractModel {

    private static final long serialVersionUID = 1L;

    /**
     * Lists the type values; the class itself never reads it.
     */
    public static String[] TYPES = {"TSO", "FSO"};

    private String TABLE_NAME = "tso_fsos";
    private String COLUMN_ID = "id";
    private String COLUMN_TYPE = "type";
    private String COLUMN_NAME = "name";
    private String COLUMN_COMPANY = "company";
    private String COLUMN_PHONE = "phone";
    private String COLUMN_PICTURE = "picture";

    private int id;
    private String type;
    private String name;
    private String company;
    private String phone;
    private String picture;

    @SuppressWarnings("unused")
    public SellPerson() {
        super();
    }

    public SellPerson(Cursor c) {
        super();
        if (c != null) {
            try {
                int index;
                index = c.getColumnIndex(COLUMN_ID);
                this.id = c.getInt(index);
                index = c.getColumnIndex(COLUMN_TYPE);
                this.type = c.getString(index);
                index = c.getColumnIndex(COLUMN_NAME);
                this.name = c.getString(index);
                index = c.getColumnIndex(COLUMN_COMPANY);
                this.company = c.getString(index);
                index = c.getColumnIndex(COLUMN_PHONE);
                this.phone = c.getString(index);
                // Normalized right after reading, so even if the picture read then fails, phone is
                // already in its final form.
                this.phone = convertPhoneFormat(this.phone);
                index = c.getColumnIndex(COLUMN_PICTURE);
                this.picture = c.getString(index);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Prefixes "0" only when all of these hold: the trimmed number is longer than 3 characters,
     * starts with neither "0" nor "+", does not start with "855", and Sell_PersonFragment.isSmart
     * rejects it. The length check also keeps substring(0, 3) in range. For example "12345678"
     * becomes "012345678" unless isSmart accepts it, while "85512345678" and "+85512345678" pass
     * through unchanged. The checks use the trimmed text but the prefix goes onto the original, so
     * leading spaces stay after the 0.
     */
    private String convertPhoneFormat(String phone) {
        if (phone != null && phone.trim().length() > 3 && !phone.trim().substring(0, 1).equalsIgnoreCase("0") && !phone.trim().substring(0, 1).equalsIgnoreCase("+")
                && !phone.trim().substring(0, 3).equalsIgnoreCase("855") && !Sell_PersonFragment.isSmart(phone)) {
            phone = "0" + phone;
        }
        return phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
