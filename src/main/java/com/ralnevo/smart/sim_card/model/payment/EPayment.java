/*
 * Describes one selectable electronic payment option as display text: an alias, a display name, a
 * sub text, a logo value and a comment, each read and written through plain accessors.
 * ResponseEPayment.ResultEpayment carries a list of these, and every field stays null until set.
 */
package com.ralnevo.smart.sim_card.model.payment;

import com.ralnevo.smart.sim_card.model.AbstractModel;

public class EPayment extends AbstractModel {

    private String id;
    private String alias_name;
    private String display_name;
    private String sub_text;
    /**
     * Kept as a String, so the caller decides how to interpret the logo value.
     */
    private String logo;
    private String comment;

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getSub_text() {
        return sub_text;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
