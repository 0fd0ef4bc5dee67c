/*
 * Summary of a chosen plan for one phone, giving the plan name, fee and total, all as display
 * text.
 */
package com.ralnevo.smart.sim_card.model.response.tariff_plan;

import java.io.Serializable;

public class TariffPlanSummary implements Serializable {
    private String phone;
    private String plan_name;
    private String plan_fee;
    private String total;

    public String getPhone() {
        return phone;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_fee() {
        return plan_fee;
    }

    public String getTotal() {
        return total;
    }
}
