/*
 * Serializable agent entry, as carried in MResponse.Result's list_agents, holding a name and a
 * phone number that stay null until set.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class Agent implements Serializable {
    private String agent_name;
    private String phone_number;

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
