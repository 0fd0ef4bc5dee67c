/*
 * Wraps one LoginResult that adds login details to the BaseResult fields: key and timestamp
 * strings, a first-time-login flag, a primary number, a message, a promotion id, and three int
 * switches named needed_two_otp, need_ekyc and manual_input_otp. The switches have only int
 * accessors and no boolean view, so callers decide which values count as on. LoginResult is an
 * inner class, so new needs an enclosing LoginResponse.
 */
package com.ralnevo.smart.sim_card.model.response;

public class LoginResponse extends BaseResponse {

    LoginResult result;

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }

    public class LoginResult extends BaseResult {
        String timestamp;
        String unique_key;
        String key;
        /**
         * Package-private boolean that reads false until set. Its getter is named
         * isIs_first_time_login.
         */
        boolean is_first_time_login;
        private String primary_number;
        private String message;
        /**
         * An int, so an unset id reads 0 rather than null.
         */
        private int promotion_id;
        /**
         * These three start at 0 explicitly, the same as Java's default, so a result where they
         * were never set reads 0.
         */
        private int needed_two_otp = 0;
        private int need_ekyc = 0;
        private int manual_input_otp = 0;

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public int getNeeded_two_otp() {
            return needed_two_otp;
        }

        public void setNeeded_two_otp(int needed_two_otp) {
            this.needed_two_otp = needed_two_otp;
        }

        public String getPrimary_number() {
            return primary_number;
        }

        public void setPrimary_number(String primary_number) {
            this.primary_number = primary_number;
        }


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(int promotion_id) {
            this.promotion_id = promotion_id;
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

        public int getManual_input_otp() {
            return manual_input_otp;
        }

        public void setManual_input_otp(int manual_input_otp) {
            this.manual_input_otp = manual_input_otp;
        }

        public boolean isIs_first_time_login() {
            return is_first_time_login;
        }

        public void setIs_first_time_login(boolean is_first_time_login) {
            this.is_first_time_login = is_first_time_login;
        }
        public int getNeed_ekyc() {
            return need_ekyc;
        }

        public void setNeed_ekyc(int need_ekyc) {
            this.need_ekyc = need_ekyc;
        }
    }
}
