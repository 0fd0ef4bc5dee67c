/*
 * Loads one promotion or message and keeps it in promotionResult, which the hosting activity reads
 * for PDF export. onActivityCreated takes the id and message type from the activity's intent, then
 * posts a refresh that calls getLoadData. getLoadData chooses the endpoint: a non-empty message
 * type other than ACTION_REQUIRE goes to getMessageById, otherwise getPromotionDetailById with the
 * saved user token. Both callbacks parse the JSON with Gson into a PromotionResponse, render and
 * log an analytics event on code 200, and report other codes or parse failures to the user; the
 * message path retries once on failure.
 */
package com.ralnevo.smart.sim_card.ui.promotion;

import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.PromotionResponse;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionDetailFragment extends BasePromotionDetailFragment {

    /**
     * Numeric form of promotion_id; a negative value switches the screen title to the
     * terms-and-conditions title.
     */
    protected int type;
    /**
     * Shared by pull-to-refresh and the initial posted load, so both reload through getLoadData.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getLoadData();
        }
    };
    /**
     * Set once the single retry in getMessageById is issued and never cleared, so each fragment
     * instance retries at most once.
     */
    private boolean isSecondTime = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Any exception while reading the extras is swallowed, leaving promotion_id and
            // message_type at their prior values.
            Bundle bundle = getActivity().getIntent().getExtras();
            promotion_id = bundle.getString("EXTRA_MESSAGE_ID");
            message_type = bundle.getString("EXTRA_MESSAGE_TYPE");
            // ACTION_REQUIRE messages hide the up arrow; getLoadData excludes this type from the
            // message endpoint, so they load through getPromotionDetailById.
            if (message_type != null && message_type.equalsIgnoreCase("ACTION_REQUIRE")) {
                mActivity.getMeActionBar().setDisplayHomeAsUpEnabled(false);
            }
        } catch (Exception e) {
        }

        // For example "-1" gives type -1 and the terms title, while "15" keeps the promotion title
        // set by the activity.
        type = Integer.parseInt(promotion_id);
        if (type < 0) {
            mActivity.setTitle(getString(R.string.term_con_title));
        }

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Posting defers the first load until the view is attached, so the spinner is visible
        // while the request runs.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        onRefreshListener.onRefresh();
                                    }
                                }
        );
    }

    private void getLoadData() {
        // When offline no request is made: the spinner stops, the progress bar hides, a toast
        // appears and promotionResult is left as it was.
        if (UIUtils.isOnline(getContext())) {
            swipeRefreshLayout.setRefreshing(true);
            // For example "PROMO" calls getMessageById, while null, "  " or "action_require" in
            // any case call getPromotionDetailById.
            if (message_type != null && message_type.trim().length() > 0 && !message_type.equalsIgnoreCase("ACTION_REQUIRE")) {
                getMessageById(message_type, promotion_id);
            } else {
                getPromotionDetailById(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), promotion_id);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void getPromotionDetailById(String access_token, final String id) {
        try {
            JSONObject params = new JSONObject();
            // The promotion id is sent under the subscriber-id key, next to the stored access
            // token.
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            params.put(APIConstants.API_KEY_SUBSCRIBER_ID, id);

            UserAPI userAPI = new UserAPI(getContext());
            userAPI.mRrequestJSONObjectHeader(APIConstants.getApiPromotionByID(getContext()), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Responses arriving after the fragment is flagged destroyed are dropped, so
                    // no views are touched then.
                    if (!isDestroyed) {
                        try {
                            swipeRefreshLayout.setRefreshing(false);
                            PromotionResponse rep = new Gson().fromJson(response.toString(), PromotionResponse.class);
                            DebugUtil.logInfo(new Exception(), "test getPromotionDetailById response=" + response);
                            // Code 200 stores and renders the result, 301 shows the old-version
                            // dialog with the server's name text, and any other code shows an
                            // error dialog with that text.
                            if (rep.getCode() == 200) {
                                promotionResult = rep.getResult();
                                // Called after promotionResult is set so the activity's download
                                // item is refreshed once data exists.
                                mActivity.setMenuItemView();
                                setContentView();
                                ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId() + "", getString(R.string.analytic_promotion_detail_view));
                            } else {
                                if (rep.getCode() == 301) {
                                    progressBar.setVisibility(View.GONE);
                                    BaseFragment.dialogOldVersion(getContext(), rep.getName());
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    dialogError(getContext(), null, rep.getName(), false);
                                }
                            }
                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            // On a parse or render failure the activity's action-required flag is
                            // cleared, and that flag is what onFinish later receives.
                            mActivity.setAction_required(false);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            progressBar.setVisibility(View.GONE);
            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    private void getMessageById(final String message_type, final String promotionId) {
        try {
            JSONObject params = new JSONObject();
            // This endpoint takes plain "id" and "type" keys and no access token in the body.
            params.put("id", promotionId);
            params.put("type", message_type);

            UserAPI userAPI = new UserAPI(getContext());
            userAPI.mRrequestJSONObjectHeader(APIConstants.getApiMessageById(getContext()), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isDestroyed) {
                        try {
                            swipeRefreshLayout.setRefreshing(false);
                            PromotionResponse rep = new Gson().fromJson(response.toString(), PromotionResponse.class);
                            if (rep.getCode() == 200) {
                                promotionResult = rep.getResult();
                                // promotion_id is overwritten with the promotion id carried in the
                                // result, replacing the id that was read from the intent.
                                promotion_id = promotionResult.getPromotion_id()+"";
                                setContentView();
                                ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId() + "", getString(R.string.analytic_promotion_detail_view));
                            } else {
                                progressBar.setVisibility(View.GONE);
                                // Non-200 codes only show the server's name text as a short toast;
                                // there is no separate 301 handling here.
                                KitKatToast.makeText(getContext(), rep.getName(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
                            progressBar.setVisibility(View.GONE);
                            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            // Retry the request once
                            if (!isSecondTime) {
                                // The retry is asynchronous, so the flag set on the next line is
                                // already true when its response arrives; a second failure then
                                // only shows the toast.
                                getMessageById(message_type, promotionId);
                                isSecondTime = true;
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // Building the params failed, so no request is sent; only the progress bar is hidden,
            // the error is logged and a toast is shown.
            progressBar.setVisibility(View.GONE);
            DebugUtil.logInfo(new Exception(), "test e1=" + e.getMessage());
            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

}
