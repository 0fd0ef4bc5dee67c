/*
 * Wraps one PromotionResult that describes a document to show: its HTML body, title, version,
 * approval date and type name, a button type with its name, labels for ok, accept and reject
 * buttons, and several int flags. Three visibility flags each have two views: an int getter that
 * returns the raw value, and a boolean is-method that reports true when the value is nonzero.
 * PromotionResult is an inner class, so creating it with new needs an enclosing PromotionResponse.
 */
package com.ralnevo.smart.sim_card.model.response;

public class PromotionResponse extends BaseResponse{

    public class PromotionResult extends BaseResult{
        /**
         * Raw markup kept as a String, and nothing here parses it.
         */
        private String html;
        private int promotion_id;
        /**
         * A numeric code kept alongside its text name button_type_name, and the class does not
         * check that the two agree.
         */
        private int button_type;
        private String button_type_name;
        private String approved_date;
        private String doc_title;
        private String doc_version;
        private String approved_type_name;
        private String btn_ok_name;
        private String btn_accept_name;
        private String btn_reject_name;
        /**
         * Starts at 0 and has only an int accessor, so callers compare its value themselves.
         */
        private int action_required = 0;
        /**
         * The field has the same name as its getter isUsedToReject. The setter setUsedToReject can
         * assign it without this because its parameter name differs. It starts false and does not
         * depend on any other field.
         */
        private boolean isUsedToReject = false;
        /**
         * Stored as ints. The isVisible_* methods return true for any nonzero value, so 1, 2 and
         * -1 all give true and only 0 gives false, while the get methods return the raw number.
         */
        private int  visible_dealer_code = 0;
        private int visible_dealer_owner_name = 0;
        private int  visible_dealer_id_number = 0;

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public int getButton_type() {
            return button_type;
        }

        public void setButton_type(int button_type) {
            this.button_type = button_type;
        }

        public String getButton_type_name() {
            return button_type_name;
        }

        public void setButton_type_name(String button_type_name) {
            this.button_type_name = button_type_name;
        }

        public String getApproved_date() {
            return approved_date;
        }

        public void setApproved_date(String approved_date) {
            this.approved_date = approved_date;
        }

        public int getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(int promotion_id) {
            this.promotion_id = promotion_id;
        }

        public int getAction_required() {
            return action_required;
        }

        public void setAction_required(int action_required) {
            this.action_required = action_required;
        }

        /**
         * Derived, not stored: visible_dealer_code = 3 gives true and 0 gives false, so calling
         * setVisible_dealer_code changes what this returns.
         */
        public boolean isVisible_dealer_code() {
            return visible_dealer_code != 0;
        }

        public boolean isVisible_dealer_owner_name() {
            return visible_dealer_owner_name != 0;
        }

        public boolean isVisible_dealer_id_number() {
            return visible_dealer_id_number != 0;
        }

        public int getVisible_dealer_code() {
            return visible_dealer_code;
        }

        public void setVisible_dealer_code(int visible_dealer_code) {
            this.visible_dealer_code = visible_dealer_code;
        }

        public int getVisible_dealer_owner_name() {
            return visible_dealer_owner_name;
        }

        public void setVisible_dealer_owner_name(int visible_dealer_owner_name) {
            this.visible_dealer_owner_name = visible_dealer_owner_name;
        }

        public int getVisible_dealer_id_number() {
            return visible_dealer_id_number;
        }

        public void setVisible_dealer_id_number(int visible_dealer_id_number) {
            this.visible_dealer_id_number = visible_dealer_id_number;
        }

        public String getBtn_accept_name() {
            return btn_accept_name;
        }

        public void setBtn_accept_name(String btn_accept_name) {
            this.btn_accept_name = btn_accept_name;
        }

        public String getBtn_reject_name() {
            return btn_reject_name;
        }

        public void setBtn_reject_name(String btn_reject_name) {
            this.btn_reject_name = btn_reject_name;
        }

        public String getBtn_ok_name() {
            return btn_ok_name;
        }

        public void setBtn_ok_name(String btn_ok_name) {
            this.btn_ok_name = btn_ok_name;
        }

        public String getApproved_type_name() {
            return approved_type_name;
        }

        public void setApproved_type_name(String approved_type_name) {
            this.approved_type_name = approved_type_name;
        }

        public String getDoc_version() {
            return doc_version;
        }

        public void setDoc_version(String doc_version) {
            this.doc_version = doc_version;
        }

        public String getDoc_title() {
            return doc_title;
        }

        public void setDoc_title(String doc_title) {
            this.doc_title = doc_title;
        }

        public boolean isUsedToReject() {
            return isUsedToReject;
        }

        public void setUsedToReject(boolean usedToReject) {
            isUsedToReject = usedToReject;
        }
    }

    private PromotionResult result;

    public PromotionResult getResult() {
        return result;
    }

    public void setResult(PromotionResult result) {
        this.result = result;
    }
}
