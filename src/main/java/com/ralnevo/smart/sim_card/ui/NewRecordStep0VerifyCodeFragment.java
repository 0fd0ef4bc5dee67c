/*
 * Checks a subscriber's PIN with the server and then loads that subscriber's record to decide
 * which registration step comes next. State is shared through the hosting NewRecordStep0Activity:
 * its phone, subscriber_token, subscriber and sim_type fields are read and written here and then
 * passed to its open methods. When the user may skip the PIN and a token already exists,
 * onActivityCreated goes straight to getSubscriberInfo. Otherwise the Next button validates the
 * typed code and calls verifySubcriberPINCode, whose success leads into getSubscriberInfo.
 * Whichever of these starts the chain opens one progress dialog, which is dismissed when a
 * response is handled or when a request body cannot be built.
 */
package com.ralnevo.smart.sim_card.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.CountryDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorPINCode;

import java.net.HttpURLConnection;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRecordStep0VerifyCodeFragment extends BaseFragment {
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Hosting activity, cast in onActivityCreated; its fields carry the phone, token and
     * subscriber between this fragment and the later steps.
     */
    private NewRecordStep0Activity mActivity;
    /**
     * Holds the PIN validator added in initialView; click_btnNext runs it through validate().
     */
    private Form form = new Form();
    /**
     * Logged-in user, loaded only when a phone is present; its permission_verify_code flag decides
     * whether PIN entry can be skipped.
     */
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_record_step0_verify_code, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialView needs only the bound views, so it can run before mActivity is set; each time
        // it runs it adds another validator to form.
        initialView();
        mActivity = (NewRecordStep0Activity) getActivity();
        // Shows the activity's phone in the prompt; this runs before the phone is checked for null
        // or empty.
        setContentView(mActivity.phone);
        if (mActivity.phone != null && mActivity.phone.length() != 0) {
            user = User.getUser(getContext());
            // With the permission and an existing token, the PIN step is skipped: the dialog is
            // opened here and getSubscriberInfo, which only changes its message, fetches the
            // record directly. Otherwise the screen waits for the user to type the code.
            if (user.isPermission_verify_code() && mActivity.subscriber_token != null) {
                MProgressDialog.startProgresDialog(getContext(), "", false);
                MProgressDialog.showProgresDialog();
                getSubscriberInfo(getActivity(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), mActivity.subscriber_token);
            }
        } else {
            // Without a phone number there is nothing to verify, so an error dialog is shown
            // instead.
            dialogError(getContext(), getString(R.string.update_profile_no_phone_title),
                    getString(R.string.update_profile_no_phone_msg), true);
        }
        ((NewRecordStep0Activity) (getActivity())).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), getString(R.string.analytic_update_profile_verify_code));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnNext)
    public void click_btnNext(View view) {
        UIUtils.dismissKeyboard(editCode);
        // The request is sent only when the PIN validator passes, and the typed code is sent as
        // entered, without trimming.
        if (form.validate()) {
            verifySubcriberPINCode(mActivity, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), mActivity.subscriber_token, editCode.getText().toString());
            ((NewRecordStep0Activity) (getActivity())).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), getString(R.string.analytic_update_profile_verify_code_click_next));
        } else {
            // On failure the message depends on the trimmed length: "1234" has 4 characters and
            // gets validator_error_pin_smart, "123456" has 6 and gets validator_error_pin_smart_2,
            // and a 5-character code that still fails gets no message from this branch.
            String pincode = editCode.getText().toString();
            if (pincode != null && pincode.trim().length() < 5) {
                editCode.setError(getString(R.string.validator_error_pin_smart));
            } else if (pincode != null && pincode.trim().length() > 5) {
                editCode.setError(getString(R.string.validator_error_pin_smart_2));
            }
        }
    }

    /**
     * Posts the access token, subscriber token and typed code. The outcome is chosen by the code
     * field of the JSON body, parsed by Gson into MResponse, not by the transport status.
     */
    private void verifySubcriberPINCode(final Context context, final String access_token, String subscriber_token, String verification_code) {
        // The dialog opened here stays up on success because getSubscriberInfo reuses it.
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.new_record_verifing_verification_code));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject json = new JSONObject();
            json.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            json.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
            json.put(APIConstants.API_KEY_VERIFICATION_CODE, verification_code);
            NewRecordAPI mNewRecordAPI = new NewRecordAPI(context);
            mNewRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiUpdateProfileVerifySubscriberPin(context), json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        if (mResponse.getCode() == HttpURLConnection.HTTP_OK) {
                            // The server returns a new subscriber token, which replaces the old
                            // one on the activity before it is used for the info request and the
                            // later steps.
                            mActivity.subscriber_token = mResponse.getResult().getSubscriber_token();
                            getSubscriberInfo(getActivity(), access_token, mActivity.subscriber_token);
                        } else if (mResponse.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            MProgressDialog.dismissProgresDialog();
                            MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
                        } else {
                            MProgressDialog.dismissProgresDialog();
                            dialogError(context, mActivity.mTitle, mResponse.getName(),false);
                        }
                    } catch (Exception e) {
                        MProgressDialog.dismissProgresDialog();
                        KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Completes the activity's subscriber from the server record. It copies in the current token
     * and phone and looks up the nationality title by id through CountryDAO. It stamps created and
     * modified with the same time in yyyy-MM-dd HH:mm:ss form and takes the id from the current
     * millisecond. Callers pass mActivity.subscriber itself, so the first assignment keeps the
     * same object.
     */
    private void getSubscriber(final Subscriber subscriber, final String msisdn, final int sub_status) {
        // The work runs through DatabaseManager's executor, which supplies the SQLiteDatabase used
        // for the country lookup.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                mActivity.subscriber = subscriber;
                mActivity.subscriber.setSubscriber_token(mActivity.subscriber_token);
                mActivity.subscriber.setPhone(msisdn);
                String countryTitle = new CountryDAO().getCountryById(db, subscriber.getNationality());
                mActivity.subscriber.setNationality_title(countryTitle);
                mActivity.subscriber.setStatus(sub_status);
                String current_date = DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss);
                mActivity.subscriber.setCreated(current_date);
                mActivity.subscriber.setId(System.currentTimeMillis());
                mActivity.subscriber.setUser_id(User.getUser(getContext()).getId());
                mActivity.subscriber.setModified(current_date);
            }
        });
    }

    /**
     * Asks for the subscriber's record and routes by its subscriber_status. It assumes a progress
     * dialog was already started, since it only changes the dialog's message and later dismisses
     * it.
     */
    private void getSubscriberInfo(final Context context, String access_token, String subscriber_token) {
        MProgressDialog.setMessage(getString(R.string.new_record_verification_code_get_information));
        try {
            JSONObject json = new JSONObject();
            json.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            json.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
            NewRecordAPI mNewRecordAPI = new NewRecordAPI(context);
            mNewRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiUpdateProfileGetSubscriberInfo(context), json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Dismissed first, so every branch below, including the error dialogs,
                        // runs without the progress dialog.
                        MProgressDialog.dismissProgresDialog();
                        User user = User.getUser(context);
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        if (mResponse.getCode() == HttpURLConnection.HTTP_OK) {
                            MResponse.Result data = mResponse.getResult();
                            int sub_status = data.getSubscriber_status();
                            // Status 0: no stored profile, so the new-record form opens with
                            // sim_type from the no-profile permission and whatever subscriber is
                            // already on the activity.
                            if (sub_status == 0) {
                                mActivity.sim_type = user.getPermission_no_profile();
                                mActivity.openNewRecord(mActivity.phone, mActivity.sim_type, mActivity.subscriber_token, mActivity.subscriber);
                            } else if (sub_status == -1) {
                                mActivity.subscriber = data.getSubscriber_info();
                                mActivity.sim_type = user.getPermission_update_profile();
                                getSubscriber(mActivity.subscriber, mActivity.phone, sub_status);
                                mActivity.openNewRecord(mActivity.phone, mActivity.sim_type, mActivity.subscriber_token, mActivity.subscriber);    // open new record with fill information
                            } else if (sub_status == 1) {
                                mActivity.subscriber = data.getSubscriber_info();
                                mActivity.sim_type = user.getPermission_update_profile();
                                getSubscriber(mActivity.subscriber, mActivity.phone, sub_status);
                                mActivity.openNewRecordStep0Summary();
                            } else {
                                dialogError(mActivity, mActivity.phone, mResponse.getName(), false);
                            }
                        } else if (mResponse.getCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                            dialogError(mActivity, mActivity.phone, mResponse.getName(), true);
                        } else {
                            dialogError(getActivity(), mActivity.phone, mResponse.getName(), false);
                        }
                    } catch (Exception e) {
                        KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Attaches the PIN validator to editCode and registers it with form, which click_btnNext
     * checks.
     */
    private void initialView() {
        btnNext.setTransformationMethod(null); // keep the text's own case instead of all caps
        Validate editCodeValidate = new Validate(editCode);
        editCodeValidate.addValidator(new ValidatorPINCode(getContext(), R.string.validator_error_pin_smart));
        form.addValidates(editCodeValidate);
    }

    /**
     * Puts the phone into the new_record_verify_msg format string and renders the result as HTML
     * through BaseFragment.fromHtml.
     */
    private void setContentView(String data) {
        tvMsg.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_verify_msg), data)));
    }
}
