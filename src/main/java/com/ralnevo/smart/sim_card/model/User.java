/*
 * Holds the logged-in dealer and the preference keys used around login. A User comes either from a
 * users row through the Cursor constructor, which closes the cursor, or from JSON stored by
 * saveUser and read back by getUser, which falls back to an empty User. Static helpers also keep
 * the access token and the manual-OTP setting in SharedPrefUtils under their own keys.
 */
package com.ralnevo.smart.sim_card.model;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import java.io.Serializable;

/**
 * The logged-in dealer: a row of the users table, kept in the preferences as JSON between
 * screens. Each permission_* value is the sim_type code the dealer may sell (0 when not allowed).
 */
public class User implements Serializable {

    /**
     * Public so that other classes use the same preference keys; KEY_USER and KEY_MANUAL_ENTER_OTP
     * are reached only through the methods here.
     */
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_IS_LOGIN = "KEY_IS_LOGIN";
    public static final String KEY_IS_LOGIN_CONFIRM = "KEY_IS_LOGIN_CONFIRM";
    public static final String KEY_PHONE = "KEY_PHONE";
    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_MANUAL_ENTER_OTP = "KEY_MANUAL_ENTER_OTP";

    private int id;
    private String name;
    private String phone;
    private String company_name;
    private String group_name;
    private String etop_up_account;
    private int permission_update_profile;
    private int permission_no_profile;
    private int permission_sim_kit;
    private int permission_blank_sim;
    private int permission_swap_sim;
    private int permission_change_sim;
    private int permission_change_pin;
    /**
     * Stored as an integer column and turned into a boolean when read, with any non-zero value
     * counting as true.
     */
    private boolean permission_verify_code;

    public User() {
    }

    /**
     * Fills the fields from the cursor's current row; a null cursor (no users row) leaves the
     * defaults, and a column the row lacks is skipped.
     */
    public User(Cursor c) {
        if (c != null) {
            this.id = getInt(c, "id");
            this.name = getString(c, "name");
            this.phone = getString(c, "phone");
            this.company_name = getString(c, "company_name");
            this.group_name = getString(c, "group_name");
            this.etop_up_account = getString(c, "etop_up_account");
            this.permission_update_profile = getInt(c, "permission_update_profile");
            this.permission_no_profile = getInt(c, "permission_no_profile");
            this.permission_sim_kit = getInt(c, "permission_sim_kit");
            this.permission_blank_sim = getInt(c, "permission_blank_sim");
            this.permission_swap_sim = getInt(c, "permission_swap_sim");
            this.permission_change_sim = getInt(c, "permission_change_sim");
            this.permission_change_pin = getInt(c, "permission_change_pin");
            this.permission_verify_code = getInt(c, "permission_verify_code") != 0;
            // The constructor takes ownership of the cursor and closes it after reading. The
            // caller must have positioned it on a row beforehand and must not read from it
            // afterwards.
            c.close();
        }
    }

    /**
     * A missing column or a NULL gives 0, which for the permission fields means "not allowed".
     */
    private static int getInt(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? 0 : c.getInt(index);
    }

    private static String getString(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 ? null : c.getString(index);
    }

    /**
     * The saved user, or an empty one (id 0) before the first save.
     */
    public static User getUser(Context context) {
        String json = SharedPrefUtils.getString(context, KEY_USER);
        // Absent or empty text yields null without calling Gson; Gson itself also returns null for
        // the text "null".
        User user = json == null || json.isEmpty() ? null : new Gson().fromJson(json, User.class);
        return user != null ? user : new User();
    }

    public static void saveUser(Context context, User user) {
        // Overwrites the previously saved user. getUser later returns a new object built from this
        // JSON, not the same instance.
        SharedPrefUtils.setString(context, KEY_USER, new Gson().toJson(user, User.class));
    }

    /**
     * Stores the access token the server sent wrapped with its timestamp, unwrapped by
     * CheckLogText.decodeText; requests wrap it again with encodeText.
     */
    public static void saveToken(Context context, String access_token, String timestamp) {
        // A null token is written as null instead of being passed to decodeText.
        SharedPrefUtils.setString(context, KEY_TOKEN, access_token == null ? null : CheckLogText.decodeText(access_token, timestamp));
    }

    public static int getManualEnterOTP(Context context) {
        return SharedPrefUtils.getInt(context, KEY_MANUAL_ENTER_OTP);
    }

    public static void setManualEnterOTP(Context context, int manual_input_otp) {
        SharedPrefUtils.setInt(context, KEY_MANUAL_ENTER_OTP, manual_input_otp);
    }

    /**
     * Uses the runtime type, so for a plain User the output matches what saveUser stores.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getEtop_up_account() {
        return etop_up_account;
    }

    public int getPermission_update_profile() {
        return permission_update_profile;
    }

    public int getPermission_no_profile() {
        return permission_no_profile;
    }

    public int getPermission_sim_kit() {
        return permission_sim_kit;
    }

    public int getPermission_blank_sim() {
        return permission_blank_sim;
    }

    public int getPermission_swap_sim() {
        return permission_swap_sim;
    }

    public int getPermission_change_sim() {
        return permission_change_sim;
    }

    public int getPermission_change_pin() {
        return permission_change_pin;
    }

    public boolean isPermission_verify_code() {
        return permission_verify_code;
    }
}
