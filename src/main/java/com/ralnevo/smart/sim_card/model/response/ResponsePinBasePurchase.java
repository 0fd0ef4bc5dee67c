/*
 * Response whose result carries the purchase history list, alongside the code and name inherited
 * from BaseResponse.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePinBasePurchase extends BaseResponse {
    private PinBasePurchaseResult result;

    public PinBasePurchaseResult getResult() {
        return result;
    }

    /**
     * Adds the history list to BaseResult's fields; the list is null when the response has no
     * purchase_history.
     */
    public static class PinBasePurchaseResult extends BaseResult implements Serializable {
        private ArrayList<PinBasePurchaseHistory> purchase_history;

        public ArrayList<PinBasePurchaseHistory> getPurchase_history() {
            return purchase_history;
        }
    }
}
