/*
 * Models a response whose result carries one device record: IMEI, phone number, activation date,
 * an int status code and a separate status name. ResponseSmartHome holds a ResultSmartHome, and
 * that result holds a SmartHome in cpe_info. Each level stays null until its setter runs.
 */
package com.ralnevo.smart.sim_card.model.response;

public class ResponseSmartHome extends BaseResponse {

    ResultSmartHome result;


    public ResultSmartHome getResult() {
        return result;
    }

    public void setResult(ResultSmartHome result) {
        this.result = result;
    }

    /**
     * This is an inner (non-static) class, so code that builds one directly needs an enclosing
     * ResponseSmartHome instance, as in response.new ResultSmartHome().
     */
    public class ResultSmartHome extends BaseResult {


        private SmartHome cpe_info;

        public SmartHome getCpe_info() {
            return cpe_info;
        }

        public void setCpe_info(SmartHome cpe_info) {
            this.cpe_info = cpe_info;
        }
    }

    public class SmartHome {
        String imei;
        String phone_number;
        String activated_date;
        /**
         * Stays 0 unless set. Nothing here keeps cpe_status_name in step with it, so both must be
         * set together.
         */
        int cpe_status;
        String cpe_status_name;

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getActivated_date() {
            return activated_date;
        }

        public void setActivated_date(String activated_date) {
            this.activated_date = activated_date;
        }

        public int getCpe_status() {
            return cpe_status;
        }

        public void setCpe_status(int cpe_status) {
            this.cpe_status = cpe_status;
        }

        public String getCpe_status_name() {
            return cpe_status_name;
        }

        public void setCpe_status_name(String cpe_status_name) {
            this.cpe_status_name = cpe_status_name;
        }
    }
}
