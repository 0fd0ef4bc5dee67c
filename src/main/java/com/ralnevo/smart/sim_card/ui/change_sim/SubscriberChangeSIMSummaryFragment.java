/*
 * Shows a read-only summary of the subscriber held by the hosting SIM-change activity, and hands
 * the flow back to that activity when either button is pressed. After the layout is inflated and
 * bound, onActivityCreated stores the activity reference, reads its subscriber and fills one
 * labelled TextView per field through setContentView. Both click handlers read phone, SIM type,
 * subscriber token, subscriber and serial number from that same activity and pass them to
 * openNewRecord. The stored activity reference is the state these handlers share, so they rely on
 * onActivityCreated having run first.
 */
package com.ralnevo.smart.sim_card.ui.change_sim;

import android.content.Context;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriberChangeSIMSummaryFragment extends BaseFragment {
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

    /**
     * Host activity, cast once in onActivityCreated; it supplies the subscriber shown here and
     * every value the buttons forward.
     */
    private SubscriberChangeSIMSerialCodeActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_record_step0_summary, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();
        // The cast throws ClassCastException if any other activity hosts this fragment. The
        // reference must be set before the buttons can be handled.
        mActivity = (SubscriberChangeSIMSerialCodeActivity) getActivity();
        Subscriber subscriber = mActivity.subscriber;
        setContentView(subscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the activity's fields when the button is pressed, so it forwards their values at that
     * moment rather than the ones present when the summary was drawn.
     */
    @OnClick(R.id.btnOk)
    public void click_btnOk(View v) {
        mActivity.openNewRecord(
                mActivity.phone,
                mActivity.sim_type,
                mActivity.subscriber_token,
                mActivity.subscriber,
                mActivity.serial_number);
    }

    /**
     * Makes the same openNewRecord call, with the same arguments, as click_btnOk.
     */
    @OnClick(R.id.btnUpdate)
    public void click_btnUpdate(View v) {
        mActivity.openNewRecord(
                mActivity.phone,
                mActivity.sim_type,
                mActivity.subscriber_token,
                mActivity.subscriber,
                mActivity.serial_number);
    }

    private void initialView() {

    }

    /**
     * Builds a JSON body holding the access token and the subscriber token, then sends it through
     * NewRecordAPI's header request to the update-profile URL; the listener does nothing with the
     * reply. A JSONException from put dismisses the shared progress dialog and shows the network
     * error toast.
     */
    private void getCorrectSubscriberInfo(final Context context, String access_token, String subscriber_token) {
        try {
            JSONObject jParam = new JSONObject();
            jParam.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            jParam.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
            NewRecordAPI mRecordAPI = new NewRecordAPI(context);
            String url = APIConstants.getApiUpdateProfileCorrectSubscriberInfo(context);
            mRecordAPI.mRrequestJSONObjectHeader(url, jParam, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context,
                    getString(R.string.nextwork_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills each TextView by inserting a value into its resource format string and passing the
     * result through Html.fromHtml, so the resource text can carry markup. A string that is null,
     * empty or only whitespace, or a numeric code of 0, shows the unknown string instead. A null
     * subscriber sets nothing, so the views keep the layout's own text.
     */
    private void setContentView(Subscriber subscriber) {
        if (subscriber != null) {

            if (subscriber.getFirst_name() != null &&
                    subscriber.getFirst_name().trim().length() > 0) {
                this.tvFirstName.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), subscriber.getFirst_name())));
            } else {
                this.tvFirstName.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getLast_name() != null &&
                    subscriber.getLast_name().trim().length() > 0) {
                this.tvLastName.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), subscriber.getLast_name())));
            } else {
                this.tvLastName.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getPhone() != null &&
                    subscriber.getPhone().trim().length() > 0) {
                this.tvPhone.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), subscriber.getPhone())));
            } else {
                this.tvPhone.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), getResources().getString(R.string.new_record_detail_unknown))));
            }

            // An id type of 0 counts as unknown. Any other code is turned into an IDENTIFY_TYPE
            // and then into a display title, using the host activity.
            if (subscriber.getId_type() != 0) {
                Subscriber.IDENTIFY_TYPE arrStr = getIdentityType(subscriber.getId_type());
                String id_title = getTitleByIDType(arrStr, this.getActivity());
                this.tvIDType.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), id_title)));
            } else {
                this.tvIDType.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_number() != null &&
                    subscriber.getId_number().trim().length() > 0) {
                this.tvIDNumber.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), subscriber.getId_number())));
            } else {
                this.tvIDNumber.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), getResources().getString(R.string.new_record_detail_unknown))));
            }

            // Only the numeric code is tested here; the text shown comes from the separate title
            // field.
            if (subscriber.getNationality() != 0) {
                this.tvNationality.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), subscriber.getNationality_title())));
            } else {
                this.tvNationality.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getGender() != null &&
                    subscriber.getGender().trim().length() > 0) {
                // A case-insensitive match with the first GENDERS entry shows the male string. Any
                // other non-blank value, whatever it holds, shows the female string.
                String gender_title = subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? getString(R.string.new_record_male) : getString(R.string.new_record_female);
                this.tvGender.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), gender_title)));
            } else {
                this.tvGender.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getBirthday() != null &&
                    subscriber.getBirthday().trim().length() > 0) {
                // Parses the stored birthday with the yyyyMMdd pattern and reformats it with the
                // dd_MM_yyyy pattern before display.
                String dob = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                this.tvDOB.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), dob)));
            } else {
                this.tvDOB.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), getResources().getString(R.string.new_record_detail_unknown))));
            }
        }
    }
}
