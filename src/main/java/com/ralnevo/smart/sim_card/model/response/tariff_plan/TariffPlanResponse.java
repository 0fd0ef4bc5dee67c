/*
 * Response whose result lists the plans and gives a summary, plus a plan token, two ev_number
 * strings, and the plan-change flag and timer; the code and name come from BaseResponse.
 */
package com.ralnevo.smart.sim_card.model.response.tariff_plan;

import com.ralnevo.smart.sim_card.model.response.BaseResponse;
import com.ralnevo.smart.sim_card.model.response.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class TariffPlanResponse extends BaseResponse {
    private TariffPlanResult result;

    public TariffPlanResult getResult() {
        return result;
    }

    /**
     * Declares Serializable itself so the result can be serialized along with the response. Fields
     * missing from the response deserialize to null, false or 0.
     */
    public static class TariffPlanResult extends BaseResult implements Serializable {
        private ArrayList<TariffPlan> plans;
        private TariffPlanSummary summary;
        private String plan_token;
        private String ev_number1;
        private String ev_number2;
        private boolean has_changed_plan;
        private int changed_plan_timer;

        public ArrayList<TariffPlan> getPlans() {
            return plans;
        }

        public TariffPlanSummary getSummary() {
            return summary;
        }

        public String getPlan_token() {
            return plan_token;
        }

        public String getEv_number1() {
            return ev_number1;
        }

        public String getEv_number2() {
            return ev_number2;
        }

        public boolean isHas_changed_plan() {
            return has_changed_plan;
        }

        public int getChanged_plan_timer() {
            return changed_plan_timer;
        }
    }
}
