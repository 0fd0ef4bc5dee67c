/*
 * Posts the saved access token to the check-balance endpoint and turns the reply into up to two
 * account blocks or a single message line. getBalance is the only entry point: it runs once when
 * the activity is created and again from pull-to-refresh. It starts the refresh spinner, and the
 * response callback stops it. setMessageView and setAccount change the visibility of the same
 * blocks, so the order in which they are called decides what ends up shown.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Context;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PIN-less tab of the account screen: the balance of each EV account (ev_number1/2), fetched when
 * the tab opens and on pull-to-refresh. An account without a number is hidden.
 */
public class EtopUpCheckBalanceFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layoutEV1)
    LinearLayout layoutEV1;
    @BindView(R.id.tvEVNumber1)
    TextView tvEVNumber1;
    @BindView(R.id.tvBalance1)
    TextView tvBalance1;
    @BindView(R.id.tvAvailableBalance1)
    TextView tvAvailableBalance1;
    @BindView(R.id.tvBalanceProgress1)
    TextView tvBalanceProgress1;
    @BindView(R.id.layoutEV2)
    LinearLayout layoutEV2;
    @BindView(R.id.tvEVNumber2)
    TextView tvEVNumber2;
    @BindView(R.id.tvBalance2)
    TextView tvBalance2;
    @BindView(R.id.tvAvailableBalance2)
    TextView tvAvailableBalance2;
    @BindView(R.id.tvBalanceProgress2)
    TextView tvBalanceProgress2;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Set in onDestroy; a reply that arrives afterwards is dropped instead of touching views of a
     * fragment that is gone.
     */
    private boolean isDestroyed = false;

    public EtopUpCheckBalanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_check_balance, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each pull runs getBalance again with the fragment's current context.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBalance(getContext());
            }
        });
        getBalance(getContext());
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    /**
     * When isShow is true, both account blocks are hidden and the message is shown. When false,
     * both blocks are shown and the message hidden, and setAccount may hide an empty block
     * afterwards.
     */
    private void setMessageView(boolean isShow, String message) {
        layoutEV1.setVisibility(isShow ? View.GONE : View.VISIBLE);
        layoutEV2.setVisibility(isShow ? View.GONE : View.VISIBLE);
        tvMsg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvMsg.setText(message);
    }

    /**
     * Fills one account block from result; false when the account has no number.
     */
    private boolean setAccount(JSONObject result, int index, LinearLayout layout, TextView tvNumber, TextView tvBalance,
                               TextView tvAvailable, TextView tvProgress) {
        // Keys are built from the index; for example, index 2 reads ev_number2, balance2,
        // available_balance2 and balance_progress2. A missing number becomes an empty string, and
        // a missing amount shows as 0 followed by R.string.etop_up_usd.
        String number = result.optString("ev_number" + index, "");
        // A blank or whitespace-only number hides the block, though its texts are still set.
        layout.setVisibility(number.trim().length() > 0 ? View.VISIBLE : View.GONE);
        tvNumber.setText(number);
        String usd = getString(R.string.etop_up_usd);
        tvBalance.setText(result.optString("balance" + index, "0") + usd);
        tvAvailable.setText(result.optString("available_balance" + index, "0") + usd);
        tvProgress.setText(result.optString("balance_progress" + index, "0") + usd);
        return number.trim().length() > 0;
    }

    private void getBalance(Context context) {
        // When offline, no request is sent: the spinner stops and the no-internet message replaces
        // both blocks.
        if (!UIUtils.isOnline(context)) {
            swipeRefreshLayout.setRefreshing(false);
            setMessageView(true, getString(R.string.no_internet));
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        try {
            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(context, User.KEY_TOKEN));
            NewRecordAPI api = new NewRecordAPI(context, 0);
            api.mRrequestJSONObjectHeader(APIConstants.getApiEtopUpCheckBalance(context), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject object) {
                    if (isDestroyed) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        MResponse mResponse = new Gson().fromJson(object.toString(), MResponse.class);
                        // Code 200 is success. 401 passes the response's name to the token-expired
                        // dialog and 301 to the old-version dialog. Any other code shows that name
                        // as the message.
                        if (mResponse.getCode() == 200) {
                            JSONObject result = object.getJSONObject("result");
                            // Shows both blocks again before filling them, so a message left by an
                            // earlier error disappears.
                            setMessageView(false, "");
                            boolean has1 = setAccount(result, 1, layoutEV1, tvEVNumber1, tvBalance1, tvAvailableBalance1, tvBalanceProgress1);
                            boolean has2 = setAccount(result, 2, layoutEV2, tvEVNumber2, tvBalance2, tvAvailableBalance2, tvBalanceProgress2);
                            // Example: ev_number1 is blank and ev_number2 is missing, so both
                            // blocks are hidden and the response's name is shown instead of an
                            // empty screen.
                            if (!has1 && !has2) {
                                setMessageView(true, mResponse.getName());
                            }
                        } else if (mResponse.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                        } else if (mResponse.getCode() == 301) {
                            dialogOldVersion(getActivity(), mResponse.getName());
                        } else {
                            setMessageView(true, mResponse.getName());
                        }
                    } catch (Exception e) {
                        // Any failure while parsing lands here, including a reply without a result
                        // object, and shows the network error text.
                        setMessageView(true, getString(R.string.nextwork_error));
                    }
                }
            });
        } catch (JSONException e) {
            // Only building the params can throw here, so the spinner started just before is
            // stopped again.
            swipeRefreshLayout.setRefreshing(false);
            setMessageView(true, getString(R.string.nextwork_error));
        }
    }
}
