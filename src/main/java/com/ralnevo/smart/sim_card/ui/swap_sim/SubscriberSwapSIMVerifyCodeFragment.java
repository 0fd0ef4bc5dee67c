package com.ralnevo.smart.sim_card.ui.swap_sim;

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
import com.ralnevo.smart.sim_card.ui.MainActivity;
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

/**
 * First step of a swap: the PIN the subscriber received is checked, then the subscriber is read.
 * Its status tells the serial step whether the swap can go straight through (1) or the profile
 * must be completed first.
 */
public class SubscriberSwapSIMVerifyCodeFragment extends BaseFragment {
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnNext)
    Button btnNext;
    private SubscriberSwapSIMVerifyCodeActivity mActivity;
    private Form form = new Form();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_record_step0_verify_code, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnNext.setTransformationMethod(null);
        Validate editCodeValidate = new Validate(editCode);
        editCodeValidate.addValidator(new ValidatorPINCode(getContext(), R.string.validator_error_pin_smart));
        form.addValidates(editCodeValidate);
        mActivity = (SubscriberSwapSIMVerifyCodeActivity) getActivity();
        tvMsg.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_verify_msg), mActivity.phone)));
    }

    @OnClick(R.id.btnNext)
    public void click_btnNext(View view) {
        UIUtils.dismissKeyboard(editCode);
        if (form.validate()) {
            verifySubcriberPINCode(mActivity, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), mActivity.subscriber_token, editCode.getText().toString());
        } else {
            String pincode = editCode.getText().toString();
            if (pincode.trim().length() < 5) {
                editCode.setError(getString(R.string.validator_error_pin_smart));
            } else if (pincode.trim().length() > 5) {
                editCode.setError(getString(R.string.validator_error_pin_smart_2));
            }
        }
    }

    /**
     * On 200 the progress dialog stays open for getSubscriberInfo.
     */
    private void verifySubcriberPINCode(final Context context, final String access_token, String subscriber_token, String verification_code) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.new_record_verifing_verification_code));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject json = new JSONObject();
            json.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            json.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
            json.put(APIConstants.API_KEY_VERIFICATION_CODE, verification_code);
            new NewRecordAPI(context).mRrequestJSONObjectHeader(APIConstants.getApiSwapSimGetVerifyPinSubscriber(context), json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                        if (mResponse.getCode() == HttpURLConnection.HTTP_OK) {
                            mActivity.subscriber_token = mResponse.getResult().getSubscriber_token();
                            getSubscriberInfo(context, access_token, mActivity.subscriber_token);
                        } else if (mResponse.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            MProgressDialog.dismissProgresDialog();
                            MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
                        } else {
                            MProgressDialog.dismissProgresDialog();
                            dialogError(context, mActivity.phone, mResponse.getName(), false);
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

    private void getSubscriberInfo(final Context context, String access_token, String subscriber_token) {
        MProgressDialog.setMessage(getString(R.string.new_record_verification_code_get_information));
        try {
            JSONObject json = new JSONObject();
            json.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            json.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
            new NewRecordAPI(context).mRrequestJSONObjectHeader(APIConstants.getApiSwapSimGetSubscriberInfo(context), json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                        if (mResponse.getCode() == HttpURLConnection.HTTP_OK) {
                            MResponse.Result data = mResponse.getResult();
                            // No profile yet (status 0) gives an empty subscriber for the new record.
                            Subscriber subscriber = data.getSubscriber_info() != null ? data.getSubscriber_info() : new Subscriber();
                            mActivity.sim_type = User.getUser(context).getPermission_swap_sim();
                            setSubscriber(subscriber, data.getSubscriber_status());
                            mActivity.openSwapSIMSerial();
                        } else if (mResponse.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
                        } else if (mResponse.getCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                            dialogError(mActivity, mActivity.phone, mResponse.getName(), true);
                        } else {
                            dialogError(mActivity, mActivity.phone, mResponse.getName(), false);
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
     * Fills the local fields of the subscriber read from the server, as a new local record of
     * this dealer.
     */
    private void setSubscriber(final Subscriber subscriber, final int sub_status) {
        mActivity.subscriber = subscriber;
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                subscriber.setSubscriber_token(mActivity.subscriber_token);
                subscriber.setPhone(mActivity.phone);
                subscriber.setNationality_title(new CountryDAO().getCountryById(db, subscriber.getNationality()));
                subscriber.setStatus(sub_status);
                String current_date = DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss);
                subscriber.setCreated(current_date);
                subscriber.setModified(current_date);
                subscriber.setId(System.currentTimeMillis());
                subscriber.setUser_id(User.getUser(getContext()).getId());
            }
        });
    }
}
