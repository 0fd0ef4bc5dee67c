/*
 * Loads the user's e-top-up accounts from the server, lets the user pick one and enter a PIN, and
 * posts both for verification. On success it replaces itself with EtopUpMenuFragment.
 * onActivityCreated attaches the radio listener and the PIN validator, then starts the account
 * request. That response fills ev1, ev2 and res_code, and setContentView reads them to choose the
 * no-data layout, an error dialog, one preselected account or a two-way choice. onClickNext
 * requires a selected account, a PIN that passes the form and a connection before verifyPinCode
 * runs, and the network callbacks consult isDestroyed before most UI work.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.Incentive.VerifyPinFragment_Useless;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.StringUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.Validator6PINCode;

import org.json.JSONException;
import org.json.JSONObject;

public class EtopUpVerifyPinFragment_Useless extends BaseFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_select_account)
    LinearLayout layout_select_account;
    @BindView(R.id.tv_select_account)
    TextView tv_select_account;
    @BindView(R.id.rg_etop_account)
    RadioGroup rg_etop_account;
    @BindView(R.id.rbAcount1)
    RadioButton rbAcount1;
    @BindView(R.id.rbAcount2)
    RadioButton rbAcount2;
    @BindView(R.id.layout_pin)
    LinearLayout layout_pin;
    @BindView(R.id.tvEnterPinCode)
    TextView tvEnterPinCode;
    @BindView(R.id.editPinCode)
    EditText editPinCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Holds the single Validator6PINCode check added in initialValidator; form.validate() in
     * onClickNext gates the verify request.
     */
    private Form form = new Form();

    /**
     * Account numbers from the last 200 response; either may be empty, and setContentView picks
     * its layout from which of the two are empty.
     */
    private String ev1;
    private String ev2;
    /**
     * Account sent to verifyPinCode, set by oncheckEV or preselected in setContentView when only
     * one account exists; while it is null or blank, onClickNext only shows a toast.
     */
    private String EV_selected;
    private String pin_code;
    /**
     * Set in onDestroy so response callbacks that arrive after the fragment is gone skip dialogs
     * and view updates.
     */
    private boolean isDestroyed = false;
    /**
     * Code of the last parsed account response, 0 before any; setContentView shows the "no
     * account" dialog only when this is 200 and both accounts are empty.
     */
    private int res_code = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_incentive_pin_code, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener must be attached before setContentView checks a button, because that
        // setChecked fires oncheckEV, which clears the PIN and sets EV_selected again to the same
        // value.
        initialView();
        initialValidator();
        getActivity().setTitle(getString(R.string.incentive_verification));
        //get ev account
        getGetIncentiveEVAccount(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @OnClick(R.id.btnNext)
    public void onClickNext() {
        // The account check runs before validation, so with no account chosen the user sees the
        // account toast rather than a PIN error.
        if (EV_selected != null && EV_selected.trim().length() > 0) {
            if (form.validate()) {
                UIUtils.dismissKeyboard(editPinCode);
                if (UIUtils.isOnline(getContext())) {
                    pin_code = editPinCode.getText().toString();
                    verifyPinCode(getActivity(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), EV_selected, pin_code);
                } else
                    KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } else
            KitKatToast.makeText(getContext(), getString(R.string.incentive_no_select_ev_account), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry() {
        getGetIncentiveEVAccount(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home finishes the whole activity rather than popping this fragment, and the item still
        // goes to super.
        if (id == android.R.id.home) {
            UIUtils.dismissKeyboard(editPinCode);
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Reacts to user and programmatic selection alike: it clears any typed PIN, then copies ev1 or
     * ev2 into EV_selected by which button is checked, leaving EV_selected unchanged if neither
     * is.
     */
    private RadioGroup.OnCheckedChangeListener oncheckEV = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group.getId() == R.id.rg_etop_account) {
                editPinCode.setText("");
                if (rbAcount1.isChecked())
                    EV_selected = ev1;
                else if (rbAcount2.isChecked())
                    EV_selected = ev2;
            }
        }
    };

    private void initialValidator() {
        Validate validatePinCode = new Validate(editPinCode);
        validatePinCode.addValidator(new Validator6PINCode(getContext()
                , R.string.incentive_error_pin_code));
        form.addValidates(validatePinCode);
    }

    /**
     * The replace is not added to the back stack, so Back does not return to this PIN screen; the
     * title is switched before the transaction commits.
     */
    private void openEtopUpMenu() {
        UIUtils.dismissKeyboard(editPinCode);
        getActivity().setTitle(getString(R.string.incentive_statement));
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        fragmentTransaction.replace(R.id.container, EtopUpMenuFragment.newInstance())
                .commit();
    }

    private void initialView() {
        // A null transformation makes the buttons show their labels as written instead of any
        // theme-applied transformation such as all caps.
        btnNext.setTransformationMethod(null);
        btnRetry.setTransformationMethod(null);
        rg_etop_account.setOnCheckedChangeListener(oncheckEV);
    }

    private void setContentView() {
        // With both accounts empty, a 200 response means the user has no account and gets a
        // dialog, while any other outcome (error code, parse failure, offline) shows the retry
        // layout.
        if (StringUtils.isEmpty(ev1) && StringUtils.isEmpty(ev2)) {
            if (res_code == 200)
                dialogError(getContext(), null, getString(R.string.incentive_no_etop_up_account), true);
            else {
                layout_select_account.setVisibility(View.GONE);
                layout_pin.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            }
        } else if (!StringUtils.isEmpty(ev1) && !StringUtils.isEmpty(ev2)) {
            tv_select_account.setText(getString(R.string.incentive_select_etop_up_account));
            tvEnterPinCode.setText(getString(R.string.incentive_etop_up_pin_code));
            layout_select_account.setVisibility(View.VISIBLE);
            layout_pin.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            rbAcount1.setText(VerifyPinFragment_Useless.convertEVNumber(ev1));
            rbAcount2.setText(VerifyPinFragment_Useless.convertEVNumber(ev2));
        } else {
            tv_select_account.setText(getString(R.string.incentive_select_etop_up_account1));
            tvEnterPinCode.setText(getString(R.string.incentive_etop_up_pin_code1));
            layout_select_account.setVisibility(View.VISIBLE);
            layout_pin.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(ev1)) {
                EV_selected = ev1;
                rbAcount1.setChecked(true);
                rbAcount1.setText(VerifyPinFragment_Useless.convertEVNumber(ev1));
                rbAcount2.setVisibility(View.GONE);
            } else {
                EV_selected = ev2;
                rbAcount2.setChecked(true);
                rbAcount2.setText(VerifyPinFragment_Useless.convertEVNumber(ev2));
                rbAcount1.setVisibility(View.GONE);
            }
        }
    }

    //get ev account
    private void getGetIncentiveEVAccount(final Context context, String token) {
        if (UIUtils.isOnline(context)) {
            MProgressDialog.createProgressDialog(context);
            // One millisecond timestamp feeds all three format arguments: it is the input to
            // encodeText with the token, the plain query value, and the input to encryptMyPass;
            // spaces are then escaped as %20.
            String mTimes = System.currentTimeMillis() + "";
            String url = String.format(APIConstants.getApiETopUpGetEvAccount(context), CheckLogText
                    .encodeText(token, mTimes), mTimes,
                    Encryptor.encryptMyPass(mTimes, KeyConstants.PASSWORD)).replace(" ", "%20");
            // A one-element array lets the anonymous listener set the flag; only a 404 sets it,
            // and that suppresses the later setContentView so only the 404 dialog is shown.
            final boolean[] isShowDialog = {false};
            GetUpdateAPI mRequestAPI = new GetUpdateAPI(context, 35 * 1000);
            mRequestAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        // Stored before branching so setContentView can tell a successful response
                        // with no accounts from other outcomes.
                        res_code = mResponse.getCode();
                        if (mResponse.getCode() == 200) {
                            ev1 = mResponse.getResult().getEv_number1();
                            ev2 = mResponse.getResult().getEv_number2();
                        } else if (mResponse.getCode() == 401) {
                            // The 401 and 301 branches open their dialogs without checking
                            // isDestroyed.
                            MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                        } else if (mResponse.getCode() == 301) {
                            dialogOldVersion(getActivity(), mResponse.getName());
                        } else if (mResponse.getCode() == 404) {
                            isShowDialog[0] = true;
                            if (!isDestroyed)
                                dialogError(getContext(), null, mResponse.getName(), true);
                        } else {
                            if (!isDestroyed)
                                dialogError(getContext(), null, mResponse.getName(), false);
                        }
                    } catch (Exception ex) {
                        if (!isDestroyed)
                            KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after every outcome except 404, including error codes and parse
                    // failures, so the screen always leaves the loading state.
                    if (!isShowDialog[0] && !isDestroyed)
                        setContentView();
                }
            });
        } else {
            // Offline, the layout is built from whatever ev1, ev2 and res_code hold from any
            // earlier response.
            setContentView();
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    //verify pin code
    private void verifyPinCode(final Context context, String token, String ev_selected, String pin_code) {
        try {
            // No connectivity check here, since onClickNext already did it; the progress dialog is
            // dismissed only in the response listener.
            MProgressDialog.createProgressDialog(context);
            JSONObject postData = new JSONObject();
            postData.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            postData.put(APIConstants.API_KEY_INCENTIVE_EV_NUMBER, ev_selected);
            postData.put(APIConstants.API_KEY_INCENTIVE_PIN, pin_code);
            NewRecordAPI mRequestAPI = new NewRecordAPI(context, 0);
            mRequestAPI.mRrequestJSONObjectHeader(APIConstants.getApiEtopUpVerifyPin(context), postData, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    // The dialog is dismissed before the isDestroyed return, so it closes even
                    // when the fragment is gone.
                    if (isDestroyed) return;
                    try {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        // The PIN field is cleared on every parsed response, success or failure,
                        // before the code is examined.
                        editPinCode.setText("");
                        if (mResponse.getCode() == 200) {
                            openEtopUpMenu();
                        } else if (mResponse.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                        } else
                            dialogError(getActivity(), null, mResponse.getName(), false);
                    } catch (Exception ex) {
                        // A response that Gson cannot map is reported as a network error in a
                        // non-closing dialog.
                        dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {
        }
    }

}
