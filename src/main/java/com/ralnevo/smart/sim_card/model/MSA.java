/*
 * Read-only serializable acceptance entry, as listed in MResponse.Result's list_acceptances: id,
 * dates, company name, user name and position, and a viewed flag that is false unless filled.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class MSA implements Serializable {
    private int id;
    private String dates;
    private String company_name;
    private String user_name;
    private String user_position;
    private boolean has_viewed;

    public int getId() {
        return id;
    }

    public String getDates() {
        return dates;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_position() {
        return user_position;
    }

    public boolean isHas_viewed() {
        return has_viewed;
    }
}
