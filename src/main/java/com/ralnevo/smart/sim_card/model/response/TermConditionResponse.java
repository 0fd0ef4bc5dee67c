/*
 * Wraps a result that holds a promotion list, reusing PromotionResponse.PromotionResult as the
 * element type rather than a type of its own.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.util.ArrayList;

public class TermConditionResponse extends BaseResponse {
    private TermConditionResult result;

    public TermConditionResult getResult() {
        return result;
    }

    public void setResult(TermConditionResult result) {
        this.result = result;
    }

    public class TermConditionResult extends BaseResult {
        private ArrayList<PromotionResponse.PromotionResult> promotions;

        /**
         * Returns the stored list itself, so changes made through it are seen by this result; it
         * is null until setPromotions runs.
         */
        public ArrayList<PromotionResponse.PromotionResult> getPromotions() {
            return promotions;
        }

        public void setPromotions(ArrayList<PromotionResponse.PromotionResult> promotions) {
            this.promotions = promotions;
        }
    }
}
