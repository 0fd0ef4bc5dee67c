/*
 * Shows a read-only summary of the subscriber held by the hosting NewRecordStep0Activity and lets
 * the user either confirm it or go on to edit it. Once the host activity exists, the fragment
 * reads the activity's subscriber and fills eight labelled text views, putting an "unknown" string
 * in place of any missing value. The OK button posts the stored access token and the activity's
 * subscriber token to a profile-confirmation endpoint, ignores the response and finishes the
 * activity at once. The update button passes the activity's phone, SIM type, token and subscriber
 * back to the activity to open the editing flow. Showing the screen and each button press also log
 * an analytics event carrying the dealer id.
 */
package com.ralnevo.smart.sim_card.ui;

import android.content.Context;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRecordStep0SummaryFragment extends BaseFragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * and must not take arguments.
     */
    public NewRecordStep0SummaryFragment() {
    }

    // Reference UI Objects
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvDOB)
    TextView tvDOB;

    @BindView(R.id.btnOk)
    Button btnOk;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    /**
     * Set in onActivityCreated and null before that; both click handlers read host state through
     * it.
     */
    private NewRecordStep0Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_record_step0_summary, container, false);

        // The bound fields are not filled in here; initialView and setContentView depend on them
        // having been bound before onActivityCreated runs.
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the subscriber is read because it only touches the buttons, which must
        // already be bound.
        initialView();

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        mActivity = (NewRecordStep0Activity) getActivity();
        // A null subscriber leaves every text view exactly as the layout inflated it.
        setContentView(mActivity.subscriber);

        ((NewRecordStep0Activity) getActivity()).logEvent(getString(R.string.analytic_dealer_id) ,"" + User.getUser( getActivity() ).getId(), getString(R.string.analytic_update_profile_info) );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnOk)
    public void click_btnOk(View v) {
        // The access token comes from shared preferences under User.KEY_TOKEN, while the
        // subscriber token comes from the host activity.
        getCorrectSubscriberInfo( getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), mActivity.subscriber_token       );
        // finish() only schedules teardown, so the getActivity() call in the following log
        // statement still returns the host.
        getActivity().finish();

        ((NewRecordStep0Activity) getActivity()).logEvent(getString(R.string.analytic_dealer_id) ,"" + User.getUser( getActivity() ).getId(),
                getString(R.string.analytic_update_profile_info_click_ok) );
    }

    @OnClick(R.id.btnUpdate)
    public void click_btnUpdate(View v) {
        // The fragment does not finish the activity here; the activity decides what the editing
        // flow replaces.
        mActivity.openNewRecord(mActivity.phone, mActivity.sim_type, mActivity.subscriber_token, mActivity.subscriber);

        ((NewRecordStep0Activity) getActivity()).logEvent(getString(R.string.analytic_dealer_id) ,"" + User.getUser( getActivity() ).getId(),
                getString(R.string.analytic_update_profile_info_click_update) );
    }

    //================================== Private Methods ===================================

    private void initialView() {
        // Clearing the transformation method removes the default text transformation on buttons,
        // such as all caps, so each label shows exactly as written.
        btnOk.setTransformationMethod(null);
        btnUpdate.setTransformationMethod(null);
    }

    /**
     * Builds a JSON body with two keys, the access token and the subscriber token, and sends it
     * with a listener that does nothing.
     */
    private void getCorrectSubscriberInfo( final Context context, String atk, String subscriber_token ) {
        try {
            String url = APIConstants.getApiUpdateProfileCorrectSubscriberInfo(context);
            JSONObject json = new JSONObject();
            json.put(APIConstants.API_KEY_ACCESS_TOKEN, atk);
            json.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);

            new NewRecordAPI(context).mRrequestJSONObjectHeader(url, json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) { // the response is not used
                }
            });
        } catch (JSONException e) {
            // Reached only if building the JSON body throws; failures of the request itself are
            // not caught here.
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), 1).show();
        }
    }

    /**
     * Each field follows one pattern: if the value is usable, it is formatted into its
     * string-resource template and rendered as HTML; otherwise the "unknown" string is formatted
     * into the same template. For example, a first name of "   " trims to length 0 and shows as
     * unknown, while " Ann " passes the check and is shown untrimmed.
     */
    private void setContentView(Subscriber subscriber) {
        if ( subscriber != null ) {
            String value = "";
            if ( subscriber.getFirst_name() != null && subscriber.getFirst_name().trim().length() > 0 ) {
                value = subscriber.getFirst_name();
                tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), value)));
            } else {
                value = getResources().getString(R.string.new_record_detail_unknown);
                tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), value)));
            }

            if ( subscriber.getLast_name() != null && subscriber.getLast_name().trim().length() > 0 ) {
                value = subscriber.getLast_name();
                tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), value)));
            } else {
                value = getResources().getString(R.string.new_record_detail_unknown);
                tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), value)));
            }

            if ( subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0 ) {
                value = subscriber.getPhone();
                tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), value)));
            } else {
                value = getResources().getString(R.string.new_record_detail_unknown);
                tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), value)));
            }

            // Integer fields treat 0 as unset; a nonzero type is mapped to a display title before
            // it is shown.
            if ( subscriber.getId_type() != 0 ) {
                value = getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity());
                tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), value)));
            } else {
                value = getResources().getString(R.string.new_record_detail_unknown);
                tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), value)));
            }

            if ( subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0 ) {
                value = subscriber.getId_number();
                tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), value)));
            } else {
                value = getResources().getString(R.string.new_record_detail_unknown);
                tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), value)));
            }

            if ( subscriber.getNationality() != 0 ) {
                // The nationality id only decides whether the field is set; the text shown is the
                // separate nationality title.
                value = subscriber.getNationality_title();
                tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), value)));
            } else {
                value = getResources().getString(R.string.new_record_detail_unknown);
                tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), value)));
            }

            if ( subscriber.getGender() != null && subscriber.getGender().trim().length() > 0 ) {
                // The gender is compared with GENDERS[0] ignoring case; every other non-blank
                // value is shown as female.
                value = getString(subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? R.string.new_record_male : R.string.new_record_female);
                tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), value)));
            } else {
                value = getResources().getString(R.string.new_record_detail_unknown);
                tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), value)));
            }

            if ( subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0 ) {
                // The stored birthday is converted from the DATE_FORMAT_yyyyMMdd pattern to the
                // DATE_FORMAT_dd_MM_yyyy pattern before it is displayed.
                value = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), value)));
            } else {
                value = getResources().getString(R.string.new_record_detail_unknown);
                tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), value)));
            }
        }
    }
}
