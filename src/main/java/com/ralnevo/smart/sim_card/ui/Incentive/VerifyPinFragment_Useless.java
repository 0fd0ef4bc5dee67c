/*
 * Fetches the user's Etop Up accounts from the server, lets the user pick one and checks a PIN for
 * it, then swaps in IncentiveStatementFragment on success. onActivityCreated wires the radio
 * listener and validator before the first call to getGetIncentiveEVAccount, whose response fills
 * ev1, ev2 and res_code and then calls setContentView to pick which layouts show. EV_selected is
 * set either by setContentView (single account) or by the radio listener (two accounts), and
 * onClickNext reads it to call verifyPinCode. The async callbacks check isDestroyed so they do not
 * touch a fragment that has already been destroyed.
 */
package com.ralnevo.smart.sim_card.ui.Incentive;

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

public class VerifyPinFragment_Useless extends BaseFragment {

    // Layout Select Account Etop Up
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

    // Layout Pin code
    @BindView(R.id.layout_pin)
    LinearLayout layout_pin;
    @BindView(R.id.tvEnterPinCode)
    TextView tvEnterPinCode;
    @BindView(R.id.editPinCode)
    EditText editPinCode;
    @BindView(R.id.btnNext)
    Button btnNext;

    // Layout No data
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Holds the PIN validator added in initialValidator; onClickNext only proceeds when
     * form.validate() passes, so initialValidator must run before the first click.
     */
    private Form form = new Form();
    /**
     * Set in onDestroy and read by both network callbacks, because a response can arrive after the
     * fragment is gone.
     */
    private boolean isDestroyed = false;
    /**
     * Account number sent with the PIN; null or blank means nothing is chosen yet, which
     * onClickNext rejects with a toast.
     */
    private String EV_selected;
    /**
     * Raw account numbers from the last successful account response; stay null until a 200
     * response, so setContentView treats them as empty before that.
     */
    private String ev1;
    private String ev2;
    private String pin_code;
    /**
     * Kept so a new "no internet" toast can cancel the previous one instead of stacking when Retry
     * is pressed repeatedly offline.
     */
    private Toast toast;

    /**
     * Maps the checked radio button to its stored account number; the group id check means only
     * rg_etop_account changes EV_selected.
     */
    RadioGroup.OnCheckedChangeListener oncheckEV = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group.getId() == R.id.rg_etop_account) {
                // Clears the PIN on every switch so a PIN typed for one account is not submitted
                // with the other.
                editPinCode.setText("");
                if (rbAcount1.isChecked()) {
                    // etop account 1
                    EV_selected = ev1;
                } else if (rbAcount2.isChecked()) {
                    // etop account 2
                    EV_selected = ev2;
                }
            }
        }
    };

    /**
     * Checks run in order: an account must be selected, the PIN must pass the form validator, and
     * the device must be online; only then is the PIN stored and sent with the saved token.
     */
    @OnClick(R.id.btnNext)
    public void onClickNext(){
        // trim() makes a whitespace-only account number count as not selected.
        if (EV_selected == null || EV_selected.trim().length() <= 0) {
            KitKatToast.makeText(getContext(), getString(R.string.incentive_no_select_ev_account), Toast.LENGTH_SHORT).show();
            return;
        }
        if (form.validate()) {
            UIUtils.dismissKeyboard(editPinCode);
            if (UIUtils.isOnline(getContext())) {
                // The PIN is copied into the field before the request because verifyPinCode's
                // response clears the EditText.
                pin_code = editPinCode.getText().toString();
                verifyPinCode(getActivity(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), EV_selected,
                        pin_code);
            } else
                KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Repeats the account lookup with the stored token; this is the button shown in the no-data
     * layout.
     */
    @OnClick(R.id.btnRetry)
    public void onClickRetry(){
        getGetIncentiveEVAccount(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    /**
     * inflate the pin code layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so onOptionsItemSelected receives the home (up) item.
        this.setHasOptionsMenu(true);// show menu
        View rootView = inflater.inflate(R.layout.fragment_incentive_pin_code, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialView and initialValidator run before the account request, so the radio listener
        // and validator are in place before setContentView can check a radio button.
        initialView();
        initialValidator();

        // set title
        getActivity().setTitle(getString(R.string.incentive_verification));

        // Get list Etop up account
        getGetIncentiveEVAccount(getContext(),
                SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    /**
     * Home finishes the whole activity rather than popping the fragment; the keyboard is dismissed
     * first so it does not linger.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            UIUtils.dismissKeyboard(editPinCode);
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only flags destruction; pending requests are not cancelled, so their callbacks rely on this
     * flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * initialValidator form for the pin code EditText
     */
    private void initialValidator() {
        // validator for pin code
        Validate validator_mdin = new Validate(editPinCode);
        // The validator reports R.string.incentive_error_pin_code on editPinCode when the PIN
        // fails its check.
        validator_mdin.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
        form.addValidates(validator_mdin);
    }

    /**
     * replace this fragment with IncentiveStatementFragment
     */
    private void openIncentiveStatement() {
        // Keyboard is dismissed and the title changed before the replace, since this fragment's
        // views go away with it.
        UIUtils.dismissKeyboard(editPinCode);
        FragmentTransaction mFragmentTransaction;
        getActivity().setTitle(getString(R.string.incentive_statement));
        mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.animate_enter_from_right,
                R.anim.animate_exit_to_left);
        // Replaces whatever is in R.id.container with a new IncentiveStatementFragment using
        // slide-in from right / slide-out to left animations; no back-stack entry is added.
        mFragmentTransaction.replace(R.id.container, new IncentiveStatementFragment()).commit();
    }

    private void initialView() {
        // Null transformation method keeps button text in its original case instead of all caps.
        btnNext.setTransformationMethod(null);// non-capAll
        btnRetry.setTransformationMethod(null);// non-capAll
        rg_etop_account.setOnCheckedChangeListener(oncheckEV);
    }

    private void setContentViewOld() {
        // set UI layout integrate service Get Account Etop Up
        if (StringUtils.isEmpty(ev1) || StringUtils.isEmpty(ev2)) {
            if (StringUtils.isEmpty(ev1) && StringUtils.isEmpty(ev2)) {
                // Account Etop Up empty
                // Hide layout select account etop up
                layout_select_account.setVisibility(View.GONE);
                // Hide layout verify Etop up account
                layout_pin.setVisibility(View.GONE);
                // Show layout no data
                layout_no_data.setVisibility(View.VISIBLE);
            } else {
                // Only one Account Etop Up
                tvEnterPinCode.setText(getString(R.string.incentive_etop_up_pin_code1));
                // Hide layout select account etop up
                layout_select_account.setVisibility(View.GONE);
                // Show layout verify Etop up account
                layout_pin.setVisibility(View.VISIBLE);
                // Hide layout no data
                layout_no_data.setVisibility(View.GONE);
                // EV number selected
                if (!StringUtils.isEmpty(ev1))
                    EV_selected = ev1;
                else
                    EV_selected = ev2;
            }
        } else {
            tvEnterPinCode.setText(getString(R.string.incentive_etop_up_pin_code));
            // Account Etop Up valid
            // Show layout select account etop up
            layout_select_account.setVisibility(View.VISIBLE);
            // Show layout verify Etop up account
            layout_pin.setVisibility(View.VISIBLE);
            // Hide layout no data
            layout_no_data.setVisibility(View.GONE);

            // Set list EV account
            if (ev1 != null && ev1.length() > 3) {
                rbAcount1.setText("xxxxxx" + ev1.substring(ev1.length() - 3, ev1.length()));
            }
            if (ev2 != null && ev2.length() > 3) {
                rbAcount2.setText("xxxxxx" + ev2.substring(ev2.length() - 3, ev2.length()));
            }
        }
    }

    /**
     * Masks an account number to its last three characters, e.g. "0123456789" becomes "xxxxxx789";
     * null or strings of three characters or fewer are returned unchanged.
     */
    public static String convertEVNumber(String number) {
        if (number != null && number.length() > 3) {
            return "xxxxxx" + number.substring(number.length() - 3, number.length());
        } else {
            return number;
        }
    }

    /**
     * Chooses between three states from ev1 and ev2: both empty, exactly one present, or both
     * present.
     */
    private void setContentView() {
        // set UI layout integrate service Get Account Etop Up
        if (StringUtils.isEmpty(ev1) || StringUtils.isEmpty(ev2)) {
            if (StringUtils.isEmpty(ev1) && StringUtils.isEmpty(ev2)) {
                // Account Etop Up empty
                if (res_code == 200) {
                    dialogError(getContext(), null, getString(R.string.incentive_no_etop_up_account), true);
                } else {
                    // Hide layout select account etop up
                    layout_select_account.setVisibility(View.GONE);
                    // Hide layout verify Etop up account
                    layout_pin.setVisibility(View.GONE);
                    // Show layout no data
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                // Only one Account Etop Up
                tv_select_account.setText(getString(R.string.incentive_select_etop_up_account1));
                // With one account the radio group is still shown, but only that account's button
                // is visible and pre-checked, so EV_selected is set without user input.
                tvEnterPinCode.setText(getString(R.string.incentive_etop_up_pin_code1));
                // Show layout select account etop up
                layout_select_account.setVisibility(View.VISIBLE);
                // Show layout verify Etop up account
                layout_pin.setVisibility(View.VISIBLE);
                // Hide layout no data
                layout_no_data.setVisibility(View.GONE);
                // EV number selected
                if (!StringUtils.isEmpty(ev1)) {
                    EV_selected = ev1;
                    // setChecked triggers oncheckEV, which also clears the PIN field and sets
                    // EV_selected to the same value.
                    rbAcount1.setChecked(true);
                    // set text for Radio button Etop up account 1
                    rbAcount1.setText(convertEVNumber(ev1));
                    rbAcount2.setVisibility(View.GONE);
                } else {
                    EV_selected = ev2;
                    rbAcount2.setChecked(true);
                    // set text for Radio button Etop up account 2
                    rbAcount2.setText(convertEVNumber(ev2));
                    rbAcount1.setVisibility(View.GONE);
                }
            }
        } else {
            // With two accounts neither button is checked here, so EV_selected stays as before
            // until the user picks one.
            tv_select_account.setText(getString(R.string.incentive_select_etop_up_account));
            tvEnterPinCode.setText(getString(R.string.incentive_etop_up_pin_code));
            // Account Etop Up valid
            // Show layout select account etop up
            layout_select_account.setVisibility(View.VISIBLE);
            // Show layout verify Etop up account
            layout_pin.setVisibility(View.VISIBLE);
            // Hide layout no data
            layout_no_data.setVisibility(View.GONE);

            // Set list EV account
            // set text for Radio button Etop up account 1
            rbAcount1.setText(convertEVNumber(ev1));
            // set text for Radio button Etop up account 2
            rbAcount2.setText(convertEVNumber(ev2));
        }
    }

    // response code
    private int res_code = 0;

    /**
     * call the server and get the user's Etop Up accounts
     */
    private void getGetIncentiveEVAccount(final Context context, String token) {
        // When offline, no request is made and setContentView runs straight away with whatever
        // ev1, ev2 and res_code already hold.
        if (UIUtils.isOnline(context)) {

            MProgressDialog.startProgresDialog(context,
                    getString(R.string.incentive_checking_account), false);
            MProgressDialog.showProgresDialog();

            // The current time in milliseconds as a string is used three ways: combined with the
            // token by CheckLogText.encodeText, sent as is, and encrypted with
            // KeyConstants.PASSWORD; all three fill the URL template.
            String timMili = System.currentTimeMillis() + "";
            String content = CheckLogText.encodeText(token, timMili);
            String values = String.format(APIConstants.getApiIncentiveGetEvAccount(context), content,
                    timMili, Encryptor.encryptMyPass(timMili, KeyConstants.PASSWORD));
            // Spaces left in the formatted URL are percent-encoded so the request URL is valid.
            String url = values.replace(" ", "%20");

            GetUpdateAPI netObj = new GetUpdateAPI(context, 35000);
            netObj.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    MProgressDialog.dismissProgresDialog();
                    // isError stops setContentView for a 404 only; on 200, 401, 301, other codes
                    // and parse failures the layout is still refreshed.
                    boolean isError = false;
                    try {
                        Gson gson = new Gson();
                        MResponse forgetResponse = gson.fromJson(response.toString(), MResponse.class);
                        // Stored before branching so setContentView can tell a real empty 200 from
                        // a failed lookup.
                        res_code = forgetResponse.getCode();
                        // Only a 200 updates ev1 and ev2; other codes keep the previous values.
                        if (forgetResponse.getCode() == 200) {
                            ev1 = forgetResponse.getResult().getEv_number1();
                            ev2 = forgetResponse.getResult().getEv_number2();
                        } else if (forgetResponse.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), forgetResponse.getName());
                        } else if (forgetResponse.getCode() == 301) {
                            BaseFragment.dialogOldVersion(getActivity(), forgetResponse.getName());
                        } else if (forgetResponse.getCode() == 404) {
                            // 404 shows the server's message in a dialog with the flag set to true
                            // and skips the layout update.
                            isError = true;
                            if (!isDestroyed) {
                                dialogError(getContext(), null, forgetResponse.getName(), true);
                            }
                        } else {
                            if (!isDestroyed) {
                                dialogError(getContext(), null, forgetResponse.getName(), false);
                            }
                        }
                    } catch (Exception e) {
                        if (!isDestroyed) {
                            KitKatToast.makeText(getContext(),
                                    getString(R.string.nextwork_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The layout is skipped after destruction because its views are no longer
                    // usable.
                    if (!isError && !isDestroyed) {
                        setContentView();
                    }
                }
            });
        } else {
            // setContentView runs before the toast so the no-data layout with Retry is visible
            // while offline.
            setContentView();
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                // Cancelling the old toast before creating a new one keeps only one message on
                // screen.
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * call the server and verify pin code
     */
    private void verifyPinCode(final Context context, String token, String EV_selected,
                               String pin_code) {
        try {
            // The progress dialog is shown before the request and dismissed first thing in the
            // callback.
            MProgressDialog.startProgresDialog(context,
                    getString(R.string.incentive_verifying_pin_code), false);
            MProgressDialog.showProgresDialog();

            // The request body carries the access token, the selected account number and the PIN
            // under API key constants.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jsonObject.put(APIConstants.API_KEY_INCENTIVE_EV_NUMBER, EV_selected);
            jsonObject.put(APIConstants.API_KEY_INCENTIVE_PIN, pin_code);

            String url = APIConstants.getApiIncentiveVerifyPin(context);
            NewRecordAPI netObj = new NewRecordAPI(context, 0);
            netObj.mRrequestJSONObjectHeader(url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    // Returns after dismissing the dialog so no view of a destroyed fragment is
                    // touched.
                    if (isDestroyed) return;
                    try {
                        Gson gson = new Gson();
                        MResponse forgetResponse = gson.fromJson(response.toString(),
                                MResponse.class);
                        // The PIN is cleared on every parsed reply, success or not, so a failed
                        // PIN must be typed again.
                        editPinCode.setText("");
                        // 200 opens the statement, 401 shows the token-expired dialog, and any
                        // other code shows the server's message.
                        if (forgetResponse.getCode() == 200) {
                            openIncentiveStatement();
                        } else if (forgetResponse.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), forgetResponse.getName());
                        } else {
                            dialogError(getActivity(), null, forgetResponse.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {
        }
    }
}
