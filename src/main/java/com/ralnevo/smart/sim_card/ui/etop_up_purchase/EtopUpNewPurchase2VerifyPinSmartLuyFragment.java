/*
 * Collects a PIN, validates it locally, and sends it to the PIN verification endpoint along with
 * the stored access token and the host's purchase token. On 200 it stores the returned message on
 * the activity and opens the success screen. On 401 it shows the expired-token dialog. Any other
 * code shows an error dialog, which for 408 sends the user back to the amount step once dismissed.
 * The fragment casts its host to ETopUpNewPurchaseActivity, so it only works there.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.app.Dialog;
import android.content.Context;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.Validator4PINCode;

import org.json.JSONException;
import org.json.JSONObject;

public class EtopUpNewPurchase2VerifyPinSmartLuyFragment extends BaseFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvEnterPinCode)
    TextView tvEnterPinCode;
    @BindView(R.id.editPinCode)
    EditText editPinCode;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Set in onDestroy and checked by the response callback, which may arrive after the fragment
     * is gone and must not touch its views then.
     */
    private boolean isDestroyed = false;
    /**
     * Holds the PIN field's validator; submit proceeds only when it passes.
     */
    private Form form = new Form();
    private String pin_code;
    /**
     * The host, which supplies the purchase token and receives the success message.
     */
    private ETopUpNewPurchaseActivity mActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_etop_up_new_purchase_pin_code, container, false);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cast before anything else because the request later reads the result through this
        // reference; any other host would throw here.
        mActivity = (ETopUpNewPurchaseActivity) getActivity();
        initialView();
        initialValidator();
        getActivity().setTitle(getString(R.string.etop_up_new_purchase));

    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit(){
        // No request is sent for a PIN the validator rejects.
        if(form.validate()){
            UIUtils.dismissKeyboard(editPinCode);
            verifySmartLuyPinForEvPurchase(getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }


    private void initialValidator() {
        Validate validator = new Validate(editPinCode);
        // The validator's error text comes from R.string.incentive_error_pin_code4.
        validator.addValidator(new Validator4PINCode(getContext(), R.string.incentive_error_pin_code4));
        form.addValidates(validator);
    }

    private void setContentView() {

    }

    private void initialView() {
        btnSubmit.setTransformationMethod(null);
    }


    private void verifySmartLuyPinForEvPurchase(Context context){
        try {
            // The progress dialog is dismissed only inside the response callback, and only while
            // the fragment is alive.
            MProgressDialog.createProgressDialog(context);

            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            // A null result on the activity would throw here, so setResult must have run before
            // submit.
            params.put(APIConstants.KEY_PURCHASE_TOKEN, mActivity.getResult().getPurchase_token());
            params.put(APIConstants.API_KEY_INCENTIVE_PIN, editPinCode.getText().toString());
            NewRecordAPI api = new NewRecordAPI(context, 0);

            api.mRrequestJSONObjectHeader(APIConstants.getAPI_verifySmartLuyPinForEvPurchase(context), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // Once destroyed, the fragment's activity and PIN field can no longer be used,
                    // so the whole response is skipped.
                    if (!isDestroyed) {
                        MProgressDialog.dismissProgresDialog();
                        try {

                            Gson gson = new Gson();
                            ResponseEtopUpPurchase response1 = gson.fromJson(response.toString(), ResponseEtopUpPurchase.class);

                            int code = response1.getCode();
                            if (code == 200) {

                                // Stored before switching screens because the success fragment
                                // reads it as soon as its activity-created callback runs.
                                mActivity.setMsg_success(response1.getName());
                                mActivity.openEtopUpSuccess();

                            } else if (code == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), response1.getName());
                            } else {
                                boolean isFinish = false;
                                // For 408 the dialog's OK triggers the host's back handling, which
                                // on the PIN step reopens the amount screen. For 400 the entered
                                // PIN is cleared so it can be typed again, and the user stays on
                                // this step.
                                if (response1.getCode() == RES_CODE_INSUFFICIENT){
                                    isFinish = true;
                                }else if(response1.getCode() == 400){
                                    editPinCode.setText("");
                                    editPinCode.append("");
                                }
                                dialogError2(getActivity(), null, response1.getName(),isFinish);
                            }

                        } catch (Exception e) {
                            // Any failure while parsing or handling the response, such as JSON
                            // that Gson cannot map, ends in the generic network error without
                            // going back.
                            dialogError2(getActivity(), null, getString(R.string.nextwork_error), false);
                        }
                    }
                }
            });
        } catch (JSONException e) {
        }

    }
    /**
     * Response code that, per the branch above, makes the error dialog leave the PIN step.
     */
    int RES_CODE_INSUFFICIENT = 408;

    /**
     * Shows a modal error dialog that ignores outside touches and the back key, so OK is the only
     * way out. A null title hides the title view, and the message is passed through fromHtml
     * before display.
     */
    void dialogError2(Context context, String title, String displayMsg, boolean isFinish) {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);

        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }


        tvMsg.setText(fromHtml(displayMsg));

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only after dismissing does the host's back handling run, and only when isFinish
                // is set.
                if(isFinish){
                    getActivity().onBackPressed();
                }
            }
        });

        dialog.show();
    }

}
