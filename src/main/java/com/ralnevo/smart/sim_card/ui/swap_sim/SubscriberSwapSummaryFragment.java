/*
 * Shows a read-only summary of the subscriber held by the hosting
 * SubscriberSwapSIMVerifyCodeActivity, and lets the user either submit a SIM swap or go back and
 * change the profile. In onActivityCreated it sets the button labels, casts the host activity and
 * fills eight labelled rows from the host's subscriber, showing an "unknown" string for any
 * missing value. The submit button opens a yes/no dialog. On yes, and only when online,
 * swapSIM_NewSerial posts the swap request under a progress dialog. The reply then leads to a
 * confirmation step, a token-expiry dialog or an error dialog. All swap data is read from the
 * host's public fields, so the host must be of that activity type.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriberSwapSummaryFragment extends BaseFragment {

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
     * Host activity cached in onActivityCreated. The click handlers and the network callback read
     * phone, sim_type, tokens, serial number and subscriber from it, so it must be set before any
     * click.
     */
    private SubscriberSwapSIMVerifyCodeActivity mActivity;
    /**
     * Last toast shown, so it can be cancelled before a new one appears; repeated errors then
     * replace each other instead of queueing up.
     */
    private Toast toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views come from this layout, and the _ViewBinding class looks up each of their
        // ids as required.
        View contentView = inflater.inflate(R.layout.fragment_new_record_step0_summary, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialView runs before mActivity is set because it only touches the bound buttons;
        // those must already be bound at this point.
        initialView();
        mActivity = (SubscriberSwapSIMVerifyCodeActivity) getActivity();
        // If the subscriber is null, setContentView changes nothing and the rows keep their layout
        // text.
        setContentView(mActivity.subscriber);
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
        dialogConfirmSubmission(mActivity);
    }

    @OnClick(R.id.btnUpdate)
    public void click_btnUpdate(View v) {
        // Hands every current swap field back to the host's openNewRecord so the subscriber data
        // can be changed; this path sends no request.
        mActivity.openNewRecord(mActivity.phone, mActivity.sim_type,
                mActivity.subscriber_token, mActivity.subscriber, mActivity.serial_number);
    }

    /**
     * Builds the confirm dialog from layout_dialog_confirm, using its btnEdit as the "no" button
     * and its btnOk as the "yes" button.
     */
    private void dialogConfirmSubmission(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        // The first message line is hidden, so only tvMsg2 carries the confirmation text.
        tvMsg.setVisibility(View.GONE);

        TextView tvMsg2 = dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(getString(R.string.new_record_form_confirm_submission_title));

        Button btnEdit = dialog.findViewById(R.id.btnEdit);
        // Clearing the transformation method drops any text transformation, such as forced
        // capitals, so the label shows exactly as written in the resource.
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.new_record_cancel_no));
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_cancel_yes));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so it is gone whether the request starts or the
                // offline toast appears.
                dialog.dismiss();

                // Connectivity is checked only at confirm time. The access token is read from
                // shared preferences under User.KEY_TOKEN.
                if (UIUtils.isOnline(mActivity)) {
                    swapSIM_NewSerial(mActivity, SharedPrefUtils.getString(mActivity, User.KEY_TOKEN),
                            mActivity.subscriber_token, mActivity.serial_number, mActivity.phone);

                } else {
                    if(toast != null) {
                        toast.cancel();
                    }
                    toast = KitKatToast.makeText(mActivity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

        dialog.show();
    }

    /**
     * The layout is shared, so both button labels are set here for the swap flow, and btnOk is
     * forced visible.
     */
    private void initialView() {
        btnUpdate.setTransformationMethod(null);
        btnOk.setTransformationMethod(null);
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setText(getString(R.string.subscriber_swap_sim_submit));
        btnUpdate.setText(getString(R.string.subscriber_swap_sim_update_profile));
    }

    /**
     * Each row is filled by formatting a resource template with a value and passing the result
     * through fromHtml, so the templates may contain markup. A string field counts as missing when
     * it is null or blank after trimming, for example a first name of "  " trims to length 0. The
     * numeric id type and nationality count as missing when they are 0. Any missing value is shown
     * as new_record_detail_unknown.
     */
    private void setContentView(Subscriber subscriber) {
        if (subscriber != null) {
            if (subscriber.getFirst_name() != null && subscriber.getFirst_name().trim().length() > 0) {
                tvFirstName.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_first_name), subscriber.getFirst_name())));
            } else {
                tvFirstName.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_first_name), getResources()
                        .getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getLast_name() != null && subscriber.getLast_name().trim().length() > 0) {
                tvLastName.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_last_name), subscriber.getLast_name())));
            } else {
                tvLastName.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_last_name), getResources()
                        .getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0) {
                tvPhone.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_phone), subscriber.getPhone())));
            } else {
                tvPhone.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_phone), getResources()
                        .getString(R.string.new_record_detail_unknown))));
            }

            // The numeric id type is turned into a display title through getIdentityType and then
            // getTitleByIDType.
            if (subscriber.getId_type() != 0) {
                tvIDType.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_confirmation_id_type), getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity()))));
            } else {
                tvIDType.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_confirmation_id_type), getResources()
                        .getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                tvIDNumber.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_confirmation_id_number), subscriber.getId_number())));
            } else {
                tvIDNumber.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_confirmation_id_number), getResources()
                        .getString(R.string.new_record_detail_unknown))));
            }

            // The test is on the numeric nationality code, but the text shown is
            // getNationality_title.
            if (subscriber.getNationality() != 0) {
                tvNationality.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_nationality), subscriber.getNationality_title())));
            } else {
                tvNationality.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_nationality), getResources()
                        .getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getGender() != null && subscriber.getGender().trim().length() > 0) {
                // Only GENDERS[0], compared ignoring case, maps to the male label; any other
                // non-blank value maps to the female label.
                String gender = subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? getString(R.string.new_record_male) : getString(R.string.new_record_female);
                tvGender.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_gender), gender)));
            } else {
                tvGender.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_gender), getResources()
                        .getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                // Converts the stored birthday from the DATE_FORMAT_yyyyMMdd pattern to the
                // DATE_FORMAT_dd_MM_yyyy pattern before display.
                String dob = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                tvDOB.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_dob), dob)));
            } else {
                tvDOB.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_dob), getResources()
                        .getString(R.string.new_record_detail_unknown))));
            }
        }
    }

    /**
     * Sends the swap request. The progress dialog opened here is dismissed either when the
     * response arrives or when building the JSON fails. phone is final because the callback uses
     * it in the error title.
     */
    private void swapSIM_NewSerial(final Context context, String token, String subscriber_token, String serial_number, final String phone) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.subscriber_swapping_sim));
        MProgressDialog.showProgresDialog();

        try {
            JSONObject paramJ = new JSONObject();
            paramJ.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            paramJ.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
            paramJ.put(APIConstants.API_KEY_SERIAL_NUMBER, serial_number);
            // From this screen the profile-updated flag is always sent as "0".
            paramJ.put(APIConstants.API_KEY_IS_UPDATED_PROFILE, "0");

            NewRecordAPI api = new NewRecordAPI(context);
            // The endpoint comes from APIConstants.getApiSwapSim4g, and only a success listener is
            // passed.
            api.mRrequestJSONObjectHeader(APIConstants.getApiSwapSim4g(context), paramJ, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed before parsing, so the dialog closes even when parsing then
                    // throws.
                    MProgressDialog.dismissProgresDialog();
                    try {
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                        // On code 200, any queries the server returns go to
                        // DatabaseUtils.ExecQueriesTask. The move to the confirmation step comes
                        // right after that task is started and does not wait for it.
                        if (mResponse.getCode() == 200) {
                            final String[] queries = mResponse.getResult().getQueries();
                            if (queries != null) {
                                new DatabaseUtils.ExecQueriesTask() {
                                    @Override
                                    protected void onPostExecute(Boolean executed) {
                                        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                            @Override
                                            public void run(SQLiteDatabase db) {

                                            }
                                        });
                                    }
                                }.execute(queries);
                            }
                            mActivity.openNewRecordStep2ConfirmationSwap4G();
                        } else {
                            // Code 401 shows the token-expiry dialog with the response name. Any
                            // other code shows an error dialog titled with the formatted phone
                            // number.
                            if(mResponse.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
                            } else {
                                dialogError(getActivity(), String.format(getResources().getString(R.string.new_record_title_tel), phone), mResponse.getName(), false);
                            }
                        }
                    } catch (Exception e) {
                        // Catches any failure while parsing or handling the reply, including a
                        // null result from getResult, and shows the network error toast.
                        if(toast != null) {
                            toast.cancel();
                        }
                        toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });

        } catch (JSONException e) {
            // A JSONException can only come from building the parameters. This toast is not stored
            // in the toast field, so later toasts cannot cancel it.
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }
}
