/*
 * Wraps one ResultSIM4G that adds a four-generation flag, a generation name and a dealer incentive
 * string to the BaseResult fields. ResultSIM4G is an inner class, so creating it with new needs an
 * enclosing ResponseSIM4G.
 */
package com.ralnevo.smart.sim_card.model.response;

public class ResponseSIM4G extends BaseResponse {

    public class ResultSIM4G extends BaseResult{
        /**
         * Primitive boolean that reads false until set. Its getter is named isIs_four_generation.
         */
        private boolean is_four_generation;
        private String sim_generation_name;
        /**
         * A String, so any amount in it is not parsed here.
         */
        private String dealer_incentive;

        public boolean isIs_four_generation() {
            return is_four_generation;
        }

        public void setIs_four_generation(boolean is_four_generation) {
            this.is_four_generation = is_four_generation;
        }

        public String getSim_generation_name() {
            return sim_generation_name;
        }

        public void setSim_generation_name(String sim_generation_name) {
            this.sim_generation_name = sim_generation_name;
        }

        public String getDealer_incentive() {
            return dealer_incentive;
        }

        public void setDealer_incentive(String dealer_incentive) {
            this.dealer_incentive = dealer_incentive;
        }
    }

    ResultSIM4G result;

    public ResultSIM4G getResult() {
        return result;
    }

    public void setResult(ResultSIM4G result) {
        this.result = result;
    }
}
