/*
 * Shows the screen where a phone number and SIM serial are checked for a new record, building on
 * the shared logic of BaseSNFragment. onViewCreated stores this fragment as the phone-check
 * callback and logs an analytics event. It then restores the re-scan flag from saved state or from
 * the launching intent, and starts a sell-SIM-kit limit check against the server. When a number
 * passes the check, successCheckPhoneNumber either hands the values back to the calling activity
 * or opens NewRecordActivity, depending on is_rescan. The server checks show a progress dialog and
 * give response codes 200, 401 and 301 separate outcomes.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordStep5PreviewFragment;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSubscriberSNFragment extends BaseSNFragment implements CheckPhoneNumber {


    /**
     * When true, initialView hides the main layout. It only takes effect if setParam is called
     * before the view is created, because the flag is read once.
     */
    private boolean is_hide = false;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * Must run before onViewCreated, since initialView applies is_hide a single time.
     */
    public void setParam(boolean is_hide) {
        this.is_hide = is_hide;
    }


    /**
     * Attaches an empty arguments Bundle, so the re-scan flag is read later from the host
     * activity's intent or from saved state.
     */
    public static NewSubscriberSNFragment newInstance() {
        NewSubscriberSNFragment NewSubscriberSNFragment = new NewSubscriberSNFragment();
        Bundle args = new Bundle();
        NewSubscriberSNFragment.setArguments(args);
        return NewSubscriberSNFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subscriber_new_scan_sn, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Needed so that onOptionsItemSelected receives the toolbar home button.
        setHasOptionsMenu(true);
        activity = getActivity();
        // Stores this fragment in the inherited checkPhoneNumber field as the CheckPhoneNumber
        // implementation.
        checkPhoneNumber = this;
        initialLocationRequest();
        initialView();

        try {
            BaseAppCompatActivity base = (BaseAppCompatActivity) getActivity();
            base.logEvent(getString(R.string.analytic_dealer_id)
                    , "" + User.getUser(getActivity()).getId()
                    , getString(R.string.analytic_sell_sim_enter_phone_sn));

            // Saved state takes priority, so a recreated fragment keeps its flag; on first
            // creation the flag comes from the activity's intent extras. If both are null,
            // getBoolean throws, the empty catch swallows it and is_rescan stays false. Because
            // the logging call shares the same try, an exception there also skips this read.
            Bundle bundle = savedInstanceState;
            if (bundle == null) {
                bundle = getActivity().getIntent().getExtras();
            }
            is_rescan = bundle.getBoolean(NewRecordStep5PreviewFragment.KEY_RE_SCAN);

        } catch (Exception ex) {

        }

        // Runs on every view creation, including after a configuration change, and uses the access
        // token kept in shared preferences.
        checkLimitSellSimKit(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the flag so that onViewCreated can restore it without relying on the original
        // intent.
        outState.putBoolean(NewRecordStep5PreviewFragment.KEY_RE_SCAN, is_rescan);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id)
                        , "" + User.getUser(getActivity()).getId()
                        , getString(R.string.analytic_sell_sim_enter_phone_sn_click_cancel));
                // Hides the keyboard before finishing. The event still falls through to
                // super.onOptionsItemSelected afterwards.
                UIUtils.dismissKeyboard(editPhoneNumber);
                getActivity().finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * True when this screen was opened to replace an existing number and serial. It chooses
     * between setResult and openNewRecord2.
     */
    public boolean is_rescan = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void initialView() {

        // Passing null removes the button's transformation method, so the labels show as written
        // instead of being transformed, for example into all caps.
        btnScanBarcode.setTransformationMethod(null);
        btnNext.setTransformationMethod(null);
        layout.setVisibility(is_hide ? View.GONE : View.VISIBLE);
        editPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Posting defers the scroll until after the pending layout pass. ScrollView
                    // clamps the y value to its maximum, so scrolling by its own height reaches
                    // the bottom.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0,scrollView.getHeight());
                        }
                    });
                }
            }
        });

    }

    // Scrolls to the bottom when the visible area shrinks, e.g. when the soft keyboard opens
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int rootViewHeight  = scrollView.getRootView().getHeight();
            int scrollView2Height = scrollView.getHeight();
            // diff is how much taller the root view is than the scroll view, and top is the
            // content view's offset in the window. For example, a root of 1920 and a scroll view
            // of 1200 give a diff of 720; that exceeds a top of 75, so the view scrolls to the
            // bottom.
            int diff = rootViewHeight - scrollView2Height;
            int top = getActivity().getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
            if (diff > top) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0,scrollView.getHeight());
                    }
                });
            }
        }
    };

    @Override
    public void successCheckPhoneNumber(String sPhoneNumber, String sSerialSim) {
        // A re-scan returns the values to the caller; otherwise a new record flow starts.
        if (is_rescan) {
            setResult(sPhoneNumber, sSerialSim);
        } else {
            openNewRecord2(sPhoneNumber, sSerialSim);
        }
    }

    /**
     * Request code 20 identifies the result when NewRecordActivity returns. The SIM type comes
     * from the stored user's permission, not from the entered data.
     */
    private void openNewRecord2(String sPhoneNumber, String sSerialSim) {
        User user = User.getUser(getContext());
        Intent intentNewRecord = new Intent(getContext(), NewRecordActivity.class);
        intentNewRecord.putExtra(NewRecordActivity.KEY_PHONE, sPhoneNumber);
        intentNewRecord.putExtra(NewRecordActivity.KEY_SIM_TYPE, user.getPermission_sim_kit());
        intentNewRecord.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, sSerialSim);
        startActivityForResult(intentNewRecord, 20);
    }


    /**
     * Sends the same three extras as openNewRecord2 back to the activity that started this one,
     * then finishes it, so the caller receives RESULT_OK.
     */
    private void setResult(String sPhoneNumber, String sSerialSim) {
        User user = User.getUser(getContext());
        Intent intentNewRecord = new Intent();
        intentNewRecord.putExtra(NewRecordActivity.KEY_PHONE, sPhoneNumber);
        intentNewRecord.putExtra(NewRecordActivity.KEY_SIM_TYPE, user.getPermission_sim_kit());
        intentNewRecord.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, sSerialSim);
        getActivity().setResult(Activity.RESULT_OK, intentNewRecord);
        getActivity().finish();
    }
    /**
     * First stage of a two-request check. It shows a progress dialog and posts the token, and only
     * on code 200 does it keep the dialog open while checkLimitSellSimKit2 sends the same request
     * again. Every other outcome dismisses the dialog here.
     */
    private void checkPermissionSellSimKit(final Context mContext, final String token) {

        MProgressDialog.startProgresDialog(mContext, "", false);
        MProgressDialog.setMessage(getString(R.string.message_loading));
        MProgressDialog.showProgresDialog();

        try {
            JSONObject jsonRegisterID = new JSONObject();
            jsonRegisterID.put(APIConstants.API_KEY_ACCESS_TOKEN, token);

            NewRecordAPI newRecordAPI = new NewRecordAPI(mContext);
            newRecordAPI.mRrequestJSONObjectHeader(
                    APIConstants.getApiCheckReachLimitSellSimKit(mContext),
                    jsonRegisterID,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                DebugUtil.logInfo(new Exception(), "test response=" + response);
                                Gson gson = new Gson();
                                MResponse mResponse = gson.fromJson(
                                        response.toString(),
                                        MResponse.class);

                                // 200 continues the chain, 401 shows the expired-token dialog and
                                // 301 shows the old-version dialog. Any other code shows the
                                // server's message.
                                if (mResponse.getCode() == 200) {
                                    checkLimitSellSimKit2(mContext, token);
                                } else if (mResponse.getCode() == 401) {
                                    MProgressDialog.dismissProgresDialog();
                                    MainActivity.dialogErrorTokenExpire(activity, mResponse.getName());
                                } else if (mResponse.getCode() == 301) {
                                    MProgressDialog.dismissProgresDialog();
                                    BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                                } else {
                                    MProgressDialog.dismissProgresDialog();
                                    dialogError(getActivity(), null, mResponse.getName(), true);
                                }
                            } catch (Exception ex) {
                                // Reached when parsing fails or when the body maps to a null
                                // object.
                                MProgressDialog.dismissProgresDialog();
                                dialogError(getActivity(), null, getString(R.string.something_went_wrong), true);
                            }
                        }
                    });


        } catch (JSONException e) {
            // Only building the request body can throw JSONException here.
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.nextwork_error), true);
        }
    }

    /**
     * Second stage: it dismisses the progress dialog left open by checkPermissionSellSimKit as
     * soon as any response arrives, then reads whether the limit has been reached.
     */
    private void checkLimitSellSimKit2(final Context mContext, String token) {
        try {
            JSONObject jsonRegisterID = new JSONObject();
            jsonRegisterID.put(APIConstants.API_KEY_ACCESS_TOKEN, token);

            NewRecordAPI newRecordAPI = new NewRecordAPI(mContext);
            newRecordAPI.mRrequestJSONObjectHeader(
                    APIConstants.getApiCheckReachLimitSellSimKit(mContext),
                    jsonRegisterID,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                DebugUtil.logInfo(new Exception(), "test response=" + response);
                                Gson gson = new Gson();
                                MResponse mResponse = gson.fromJson(
                                        response.toString(),
                                        MResponse.class);

                                // Cleared for every parsed response, whatever its code.
                                incentive_alert = false;
                                if (mResponse.getCode() == 200) {
                                    // A 200 response with the limit not reached shows nothing and
                                    // leaves the user on this screen.
                                    if (mResponse.getResult().isIs_reached_limit()) {
                                        dialogConfirmSellSimKit(getActivity(), mResponse.getName());
                                    }
                                } else if (mResponse.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(activity, mResponse.getName());
                                } else if (mResponse.getCode() == 301) {
                                    BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                                } else {
                                    // Unlike the first stage, errors here pass false as the last
                                    // dialogError argument.
                                    dialogError(getActivity(), null, mResponse.getName(), false);
                                }
                            } catch (Exception ex) {
                                // Any failure while parsing, including a missing result object,
                                // ends in a network-error toast rather than a dialog.
                                DebugUtil.logInfo(new Exception(), "test eee" + ex.getMessage());
                                KitKatToast.makeText(mContext, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });


        } catch (JSONException e) {
            // Dismissed here because the progress dialog opened by the first stage would otherwise
            // stay on screen.
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(mContext, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }
}
