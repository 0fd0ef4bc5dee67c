/*
 * One reply type shared by many server calls: BaseResponse fields plus a single Result whose
 * fields carry the payloads of different calls, so for any one call most of them stay null, 0 or
 * false. Result mixes scalars, models from this package and lists of them. Banner, IncentiveDetail
 * and its IncentiveItem give the shape of nested payload pieces, and callers read whichever
 * getters match the call they made.
 */
package com.ralnevo.smart.sim_card.model;

import com.ralnevo.smart.sim_card.model.response.BaseResponse;
import com.ralnevo.smart.sim_card.model.response.BaseResult;
import com.ralnevo.smart.sim_card.model.response.LimitSetting;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The common server reply: code, name (message) and a result holding whichever fields the call
 * answers with.
 */
public class MResponse extends BaseResponse {
    /**
     * Null when the reply carries no result, so check it before reading any field.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * A field missing from a reply keeps its Java default, so an absent int or boolean cannot be
     * told apart from a sent 0 or false.
     */
    public static class Result extends BaseResult implements Serializable {
        private String ev_number1;
        private String ev_number2;
        private String html;
        /**
         * Kept whole here; getProfileIdType reads just its id type.
         */
        private GoogleVisionProfile profile;
        private Banner banner;
        /**
         * Per-date groups of incentive items with paid state, unlike incentives below, which is a
         * flat list of Incentive lines.
         */
        private ArrayList<IncentiveDetail> incentive_details;
        private ArrayList<Incentive> incentives;
        private LimitSetting limit_settings;
        private ArrayList<MSA> list_acceptances;
        private ArrayList<Agent> list_agents;
        private ArrayList<Performance> performance_details;
        private Performance performances;
        /**
         * topup_dates is a list of TopUp while topup_summary is a single TopUp, so one class
         * serves as both a row and a summary.
         */
        private ArrayList<TopUp> topup_dates;
        private ArrayList<TopUp_Detail> topup_details;
        private TopUp topup_summary;
        private SubscriberProfileChanged subscriber_profile;
        private SubscriberRevision subscriber_revisions;
        private Subscriber subscriber_info;
        private int subscriber_status;
        private String subscriber_id;
        private String dealer_incentive;
        private String check_in_id;
        /**
         * A string here, the same as Invoice's sale_id.
         */
        private String sale_id;
        private int promotion_id;
        private int next_step_counter;
        private String next_step_serial;
        private boolean ev_change_password;
        private boolean has_ev_dealer;
        private boolean has_more_data;
        private boolean is_four_generation;
        private boolean is_reached_limit;

        public String getEv_number1() {
            return ev_number1;
        }

        public String getEv_number2() {
            return ev_number2;
        }

        public String getHtml() {
            return html;
        }

        /**
         * The identity type the MRZ service recognised, as given in its profile.
         */
        public int getProfileIdType() {
            // Example: no profile gives 0 and a profile with id_type 3 gives 3. A profile whose
            // id_type was never set also gives 0, so 0 does not prove the profile is missing.
            return profile != null ? profile.getId_type() : 0;
        }

        public GoogleVisionProfile getProfile() {
            return profile;
        }

        public Banner getBanner() {
            return banner;
        }

        public ArrayList<IncentiveDetail> getIncentive_details() {
            return incentive_details;
        }

        public ArrayList<Incentive> getIncentives() {
            return incentives;
        }

        public LimitSetting getLimit_settings() {
            return limit_settings;
        }

        public ArrayList<MSA> getList_acceptances() {
            return list_acceptances;
        }

        public ArrayList<Agent> getList_agents() {
            return list_agents;
        }

        public ArrayList<Performance> getPerformance_details() {
            return performance_details;
        }

        public Performance getPerformances() {
            return performances;
        }

        public ArrayList<TopUp> getTopup_dates() {
            return topup_dates;
        }

        public ArrayList<TopUp_Detail> getTopup_details() {
            return topup_details;
        }

        public TopUp getTopup_summary() {
            return topup_summary;
        }

        public SubscriberProfileChanged getSubscriber_profile() {
            return subscriber_profile;
        }

        public SubscriberRevision getSubscriber_revisions() {
            return subscriber_revisions;
        }

        public Subscriber getSubscriber_info() {
            return subscriber_info;
        }

        public int getSubscriber_status() {
            return subscriber_status;
        }

        public String getSubscriber_id() {
            return subscriber_id;
        }

        public String getDealer_incentive() {
            return dealer_incentive;
        }

        public String getCheck_in_id() {
            return check_in_id;
        }

        public String getSale_id() {
            return sale_id;
        }

        public int getPromotion_id() {
            return promotion_id;
        }

        public int getNext_step_counter() {
            return next_step_counter;
        }

        public String getNext_step_serial() {
            return next_step_serial;
        }

        public boolean isEv_change_password() {
            return ev_change_password;
        }

        public boolean isHas_ev_dealer() {
            return has_ev_dealer;
        }

        public boolean isHas_more_data() {
            return has_more_data;
        }

        public boolean isIs_four_generation() {
            return is_four_generation;
        }

        public boolean isIs_reached_limit() {
            return is_reached_limit;
        }
    }

    /**
     * Banner payload: a banner string, a url and an int duration.
     */
    public static class Banner implements Serializable {
        private String banner;
        private String url;
        private int duration;

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }
    }

    /**
     * One dated group of incentive items; is_paid is an int rather than a boolean, and paid_amount
     * is a double like Incentive's.
     */
    public static class IncentiveDetail implements Serializable {
        private String date;
        private ArrayList<IncentiveItem> incentives;
        private int is_paid;
        private double paid_amount;

        public String getDate() {
            return date;
        }

        public ArrayList<IncentiveItem> getIncentives() {
            return incentives;
        }

        public int getIs_paid() {
            return is_paid;
        }

        public double getPaid_amount() {
            return paid_amount;
        }

        /**
         * Has the same fields as Incentive apart from paid_amount, but it is a separate class, so
         * one cannot be passed where the other is expected.
         */
        public static class IncentiveItem implements Serializable {
            private int incentive_id;
            private String incentive_name;
            private int quantity;
            private double amount;

            public int getIncentive_id() {
                return incentive_id;
            }

            public String getIncentive_name() {
                return incentive_name;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getAmount() {
                return amount;
            }
        }
    }
}
