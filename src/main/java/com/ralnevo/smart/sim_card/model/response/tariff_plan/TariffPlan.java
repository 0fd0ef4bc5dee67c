/*
 * One plan offer: an identifier, a display name and a price, all kept as text.
 */
package com.ralnevo.smart.sim_card.model.response.tariff_plan;

import java.io.Serializable;

public class TariffPlan implements Serializable {
    private String plan_id;
    private String offering_name;
    private String price;

    public String getPlan_id() {
        return plan_id;
    }

    public String getOffering_name() {
        return offering_name;
    }

    public String getPrice() {
        return price;
    }
}
