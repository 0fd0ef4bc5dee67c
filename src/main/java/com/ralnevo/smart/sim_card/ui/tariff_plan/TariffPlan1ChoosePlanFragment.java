/*
 * First step of the change-plan flow. It loads the list of available tariff plans with a GET
 * request built from the stored user token and a timestamp, shows them in a list, and supports
 * pull-to-refresh. Tapping a plan stores it in the host activity and posts the subscriber id and
 * plan id to the summary endpoint. On code 200 it copies the EV numbers, plan token and summary
 * into the activity and moves on to the confirm step. A null body, a non-200 code or a parsing
 * failure shows an error dialog, and isDestroyed stops late callbacks from touching a destroyed
 * view.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.databinding.FragmentTariffPlan1ChoosePlanBinding;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.tariff_plan.TariffPlan;
import com.ralnevo.smart.sim_card.model.response.tariff_plan.TariffPlanResponse;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TariffPlan1ChoosePlanFragment extends BaseFragment {

    private FragmentTariffPlan1ChoosePlanBinding binding;

    ChangeTariffPlanActivity mActivity;
    ArrayList<TariffPlan> tariffPlans;
    TariffPlanAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTariffPlan1ChoosePlanBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be ChangeTariffPlanActivity; any other activity throws a
        // ClassCastException here.
        mActivity = (ChangeTariffPlanActivity) getActivity();

        initialView();
        // The list is fetched each time the view is created, including when the step is shown
        // again.
        getListPlan(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    /**
     * Set once when the view is destroyed and never reset. The list callback and the offline
     * refresh handler check it before using binding.
     */
    boolean isDestroyed = false;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initialView(){
        adapter = new TariffPlanAdapter(getContext());
        binding.lvTariffPlan.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // When offline, the spinner stays visible for 3000 ms before it stops and the
            // no-internet toast appears.
            if (UIUtils.isOnline(getContext())) {
                getListPlan(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            } else {
                // new Handler() binds to the looper of the calling thread, which here is the UI
                // thread running the refresh listener.
                new Handler().postDelayed(() -> {
                    if (isDestroyed) return;
                    binding.swipeRefreshLayout.setRefreshing(false);
                    KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }, 3000);
            }
        });

        binding.lvTariffPlan.setOnItemClickListener(( parent,  view,  position,  id) -> {
            // Positions match because this same list was passed to the adapter. Before the list
            // loads, the adapter has no rows to click.
            mActivity.setSelectPlan(tariffPlans.get(position));

            DebugUtil.logInfo(new Exception(), "test selectPlan=" + new Gson().toJson(mActivity.getSelectPlan()));
            requestSummaryTariffPlan(getContext(), mActivity.getSubscriberRegisterId(), mActivity.getSelectPlan().getPlan_id());
        });
    }

    private void getListPlan(Context context, String token){
        binding.swipeRefreshLayout.setRefreshing(true);

        // One timestamp string feeds the token encoding, the plain timestamp parameter and the
        // encrypted password, so all three come from the same value.
        String timestamp = "" + System.currentTimeMillis();

        // The four values fill the format string in order. After formatting, only spaces are
        // escaped, as %20; no other characters are encoded.
        String URL_TARIFF_PLAN_GET_LIST = String.format( APIConstants.getAPI_ChangePlanGetList(context),
                                                        CheckLogText.encodeText(token,timestamp),
                                                        timestamp, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD),
                                                        mActivity.getFromWhere())
                                                        .replace(" ","%20");

        DebugUtil.logInfo(new Exception(), "test getListPlan url=" + URL_TARIFF_PLAN_GET_LIST);

        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context);
        getUpdateAPI.mRequestGetUpdateGzip(URL_TARIFF_PLAN_GET_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String sResponse) {
                // Skips the response once the view is gone, because binding would then point at a
                // destroyed layout.
                if (isDestroyed){
                    return;
                }
                try {
                    // The spinner is stopped first so it ends whatever the outcome.
                    binding.swipeRefreshLayout.setRefreshing(false);

                    if(sResponse != null) {
                        DebugUtil.logInfo(new Exception(), "test arg0=" + sResponse);

                        Gson gson = new Gson();

                        TariffPlanResponse response = gson.fromJson(sResponse.toString(), TariffPlanResponse.class);

                        // The code checked here is a field in the JSON body, not the HTTP status.
                        // A 200 replaces the adapter's list with the returned plans.
                        if (response.getCode() == 200) {
                            tariffPlans = response.getResult().getPlans();
                            adapter.setParam(tariffPlans);
                            adapter.notifyDataSetChanged();
                        } else {
                            dialogError(getActivity(), null, response.getName(), false);
                        }
                    } else {
                        dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                    }
                } catch (Exception e) {
                    dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                }
            }
        });
    }

    private void requestSummaryTariffPlan(Context context, String subscriberId, String planId) {
        // The dialog is dismissed either at the end of the response callback or in the
        // JSONException handler below.
        MProgressDialog.createProgressDialog(context);
        MProgressDialog.showProgresDialog();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APIConstants.KEY_TARIFF_PLAN_SUBSCRIBER_ID, subscriberId);
            jsonObject.put(APIConstants.KEY_TARIFF_PLAN_ID, planId);

            UserAPI userAPI = new UserAPI(getContext(), 400000);

            userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangePlanSummary(context), jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        DebugUtil.logInfo(new Exception(), "test onResponse response=" + response.toString());

                        Gson gson = new Gson();
                        TariffPlanResponse tariffPlanResponse = gson.fromJson(response.toString(), TariffPlanResponse.class);

                        // The values are set on the activity before open2Confirm, so the confirm
                        // step can read them from there.
                        if (tariffPlanResponse.getCode() == 200){
                            TariffPlanResponse.TariffPlanResult result = tariffPlanResponse.getResult();
                            mActivity.setEvNum1(result.getEv_number1());
                            mActivity.setEvNum2(result.getEv_number2());
                            mActivity.setPlanToken(result.getPlan_token());
                            mActivity.setSummary(result.getSummary());

                            mActivity.open2Confirm();
                        } else {
                            dialogError(mActivity, null, tariffPlanResponse.getName(), false);
                        }
                    } catch (Exception exception) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + exception.getMessage());

                        dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                    }
                    // Runs after both the success and error branches, so the dialog closes
                    // whichever way the response is handled.
                    MProgressDialog.dismissProgresDialog();
                }
            });
        } catch (JSONException e) {
            // A failure while building the request body means no request is sent, so the dialog is
            // closed here.
            MProgressDialog.dismissProgresDialog();

            dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
        }
    }

}
