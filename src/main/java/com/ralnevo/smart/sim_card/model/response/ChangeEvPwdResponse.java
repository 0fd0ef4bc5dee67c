/*
 * Models a response whose single ChangeEvPwdResult carries tokens, the primary phone number, two
 * lists of ChangeLog activity entries, key and timestamp strings, a changed-password flag and a
 * Configurations block. Configurations pairs two Configuration entries, change_password and
 * first_login, and each entry holds two verification flags and a face match percentage. All three
 * nested classes are inner (non-static), so creating one with new needs an instance of the
 * enclosing response, and each object keeps a reference to that instance.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.util.ArrayList;

public class ChangeEvPwdResponse extends BaseResponse {

    public ChangeEvPwdResult getResult() {
        return result;
    }

    public void setResult(ChangeEvPwdResult result) {
        this.result = result;
    }

    ChangeEvPwdResult result;

    /**
     * Extends BaseResult, so the access token, subscriber token and queries array come along with
     * these fields.
     */
    public class ChangeEvPwdResult extends BaseResult{
        private String ev_token;
        private String primary_phone_number;
        /**
         * Both activity lists use the same ChangeLog element type, are returned by reference, and
         * stay null when never set.
         */
        ArrayList<ChangeLog> change_password_activity;
        ArrayList<ChangeLog> login_activity;
        String unique_key;
        String key;
        String timestamp;

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getUnique_key() {
            return unique_key;
        }

        public void setUnique_key(String unique_key) {
            this.unique_key = unique_key;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Primitive, so it reads false until set and is never null.
         */
        private boolean has_changed_password;
        Configurations configurations;

        public String getEv_token() {
            return ev_token;
        }

        public void setEv_token(String ev_token) {
            this.ev_token = ev_token;
        }

        public boolean isHas_changed_password() {
            return has_changed_password;
        }

        public void setHas_changed_password(boolean has_changed_password) {
            this.has_changed_password = has_changed_password;
        }

        public Configurations getConfigurations() {
            return configurations;
        }

        public void setConfigurations(Configurations configurations) {
            this.configurations = configurations;
        }

        public String getPrimary_phone_number() {
            return primary_phone_number;
        }

        public void setPrimary_phone_number(String primary_phone_number) {
            this.primary_phone_number = primary_phone_number;
        }

        public ArrayList<ChangeLog> getLogin_activity() {
            return login_activity;
        }

        public void setLogin_activity(ArrayList<ChangeLog> login_activity) {
            this.login_activity = login_activity;
        }

        public ArrayList<ChangeLog> getChange_password_activity() {
            return change_password_activity;
        }

        public void setChange_password_activity(ArrayList<ChangeLog> change_password_activity) {
            this.change_password_activity = change_password_activity;
        }
    }
    /**
     * Lookup is by situation: getChange_password and getFirst_login each return their own
     * Configuration, and either may be null if unset.
     */
    public class Configurations{
        Configuration change_password;
        Configuration first_login;

        public Configuration getFirst_login() {
            return first_login;
        }

        public void setFirst_login(Configuration first_login) {
            this.first_login = first_login;
        }

        public Configuration getChange_password() {
            return change_password;
        }

        public void setChange_password(Configuration change_password) {
            this.change_password = change_password;
        }
    }
    /**
     * The primitive fields default to false, false and 0.0, so an unset Configuration reads as
     * both flags off and a percentage of 0.0.
     */
    public class Configuration{
         boolean need_verify_id;
         boolean need_verify_face;
         /**
          * Nothing here checks the range, so whatever value is set is returned unchanged.
          */
         double face_match_percentage;

        public boolean isNeed_verify_id() {
            return need_verify_id;
        }

        public void setNeed_verify_id(boolean need_verify_id) {
            this.need_verify_id = need_verify_id;
        }

        public boolean isNeed_verify_face() {
            return need_verify_face;
        }

        public void setNeed_verify_face(boolean need_verify_face) {
            this.need_verify_face = need_verify_face;
        }

        public double getFace_match_percentage() {
            return face_match_percentage;
        }

        public void setFace_match_percentage(double face_match_percentage) {
            this.face_match_percentage = face_match_percentage;
        }
    }
}
