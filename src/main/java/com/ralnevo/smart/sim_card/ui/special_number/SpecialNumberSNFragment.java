/*
 * Collects a SIM serial number for a special-number sale, checks it with the server against a
 * booking token, then either hands the serial and phone back to the caller or opens the sale
 * screen. onActivityCreated reads the phone, booking token, payment objects, IMEI and rescan flag
 * from the host activity's intent, then initialView fills the read-only phone field and wires the
 * Next button. The serial is typed, or comes back from the barcode scanner activity through
 * onActivityResult and updateEditSerial. Next runs validator_form and, when online,
 * checkSN_PhoneNumber, whose 200 response leads to setResult or openNewRecord depending on
 * is_rescan.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.payment.MPayment;
import com.ralnevo.smart.sim_card.model.response.special_number.ResponseSpecialNumber;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordStep5PreviewFragment;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.FullScannerFragmentActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorSerialNumber;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialNumberSNFragment extends BaseFragment {

    @BindView(R.id.btnNext) public Button btnNext;
    @BindView(R.id.layout) LinearLayout layout;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.editSerialNumber) public EditText editSerialNumber;
    @BindView(R.id.editPhoneNumber) public EditText editPhoneNumber;
    @BindView(R.id.btnScanBarcode) public Button btnScanBarcode;
    /**
     * Holds the serial-number validation; onActivityResult clears its error display after a
     * successful scan.
     */
    Form form = new Form();
    /**
     * Request code passed to requestPermissions when the camera permission is missing.
     */
    public static final int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Keeps the last no-internet toast so a new tap cancels it rather than stacking another.
     */
    Toast toast;
    /**
     * Filled from the intent extras; booking_token is sent with the check and forwarded,
     * imeiDevice is forwarded to the sale screen and defaults to an empty string.
     */
    String phone_number, booking_token, imeiDevice;
    /**
     * When true the caller only wants the serial back, so a successful check ends in setResult
     * instead of opening the sale screen.
     */
    public boolean is_rescan = false;
    /**
     * Host activity cast in onActivityCreated; any other host type throws ClassCastException
     * there.
     */
    SpecialNumberSNActivity activity;
    // Get params
    private MPayment mPayment;
    private EPayment ePayment;
    private boolean isInCompletedSell = false;
    /**
     * Set by validator_form from the database option, falling back to LoginFragment.smart_prefix.
     */
    private String prefix;

    /**
     * Matched in onActivityResult to recognise results from the scanner activity.
     */
    public final int REQUEST_SCANNER = 10;

    public SpecialNumberSNFragment() {
    }

    /**
     * The arguments bundle stays empty; every input is read from the activity's intent instead.
     */
    public static SpecialNumberSNFragment newInstance() {
        SpecialNumberSNFragment fragment = new SpecialNumberSNFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscriber_new_scan_sn, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (SpecialNumberSNActivity) getActivity();
        // If the intent has no extras, the first getString call on null throws, the empty catch
        // swallows it, fields keep their defaults (null, false), and initialView still runs.
        try {
            Bundle bundle = getActivity().getIntent().getExtras();
            // Every field comes from the launching intent's extras. After recreation the rescan
            // flag comes from the saved state, which only holds that flag.
            Bundle savedState = savedInstanceState;
            // From here on savedInstanceState points at the intent extras, so each read below
            // comes from the intent.
            savedInstanceState = bundle;
            phone_number = savedInstanceState.getString(NewRecordActivity.KEY_PHONE);
            booking_token = savedInstanceState.getString(APIConstants.API_KEY_BOOKING_TOKEN);
            // A missing key yields false, so a sale is treated as not incomplete by default.
            isInCompletedSell = savedInstanceState.getBoolean("KEY_IS_INCOMPLETED_SELL");
            mPayment = (MPayment) savedInstanceState.getSerializable(MPayment.KEY_M_PAYMENT);
            ePayment = (EPayment) savedInstanceState.getSerializable("ARG_RESULT_PAYMENT");
            imeiDevice = savedInstanceState.getString(SpecialNumberIMEIActivity.KEY_IMEI, "");
            // Example: after rotation with is_rescan true in the saved state, the flag stays true
            // even if the intent carried false.
            is_rescan = (savedState != null ? savedState : bundle).getBoolean(NewRecordStep5PreviewFragment.KEY_RE_SCAN);
            DebugUtil.logInfo(new Exception(), "test onCreate imei_device=" + imeiDevice);
            DebugUtil.logInfo(new Exception(), "test onActivityCreated mPayment=" + new Gson().toJson(mPayment));
        }catch (Exception e){

        }
        initialView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the rescan flag is stored, since every other field is re-read from the intent.
        outState.putBoolean(NewRecordStep5PreviewFragment.KEY_RE_SCAN, is_rescan);
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            DebugUtil.logInfo(new Exception(), "test onActivityResult 22 resultCode=" + resultCode + "\t requestCode=" + requestCode);
            form.closeAllErrors();
            if (requestCode == REQUEST_SCANNER) {
                // Handle scan result
                String scanned_message = data.getExtras().getString("KEY_RESULT");
                updateEditSerial(scanned_message, false);
            }
        } else {
            // reset result
            updateEditSerial(null, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both the scan button and the QR image open the same scanner.
     */
    @OnClick(R.id.btnScanBarcode)
    public void onClick_btnScanBarcode() {
        openBarcodeScanner();
    }

    @OnClick(R.id.imgQRcode)
    public void onClick_imgQRcode() {
        openBarcodeScanner();
    }

    private void initialView() {
        layout.setVisibility(View.GONE);
        // A null transformation shows the button text as written instead of the default all-caps
        // form.
        btnScanBarcode.setTransformationMethod(null);
        // The phone number is fixed by the intent and cannot be edited here.
        editPhoneNumber.setEnabled(false);
        DebugUtil.logInfo(new Exception(), "test initialView phone_number=" + phone_number);
        editPhoneNumber.setText(phone_number);

        // Next Button
        btnNext.setTransformationMethod(null);
        btnNext.setOnClickListener(view -> {
            // Validation runs first, then the connectivity check, and only then the server
            // request.
            if (validator_form()) {
                // button click
                UIUtils.dismissKeyboard(editSerialNumber);

                if (UIUtils.isOnline(activity)) {
                    checkSN_PhoneNumber(getContext(), editSerialNumber.getText().toString(), editPhoneNumber.getText().toString(), booking_token);
                } else {
                    if (toast != null) toast.cancel();
                    toast = KitKatToast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
    }


    /**
     * Open barcode scanner
     */
    public void openBarcodeScanner() {
        // Without camera permission this only requests it and returns; the user must tap again
        // once it is granted.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
        } else {
            // add extra data
            Intent intent = new Intent(activity, FullScannerFragmentActivity.class);
            intent.putExtra(FullScannerFragmentActivity.KEY_TITLE, getString(R.string.subscriber_new_sn_scan));
            // The result returns to this fragment's onActivityResult with REQUEST_SCANNER.
            startActivityForResult(intent, REQUEST_SCANNER);
        }
    }

    /**
     * Returns true only when the serial passes its validator and the phone number matches the
     * smart prefix.
     */
    public boolean validator_form() {
        Validate validateSerial = new Validate(editSerialNumber);
        validateSerial.addValidator(new ValidatorSerialNumber(getContext(), R.string.validator_error_serial));
        form.addValidates(validateSerial);

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                UserDAO userDAO = new UserDAO();
                // The prefix is read inside this query block and used on the return line below.
                prefix = userDAO.getOptionByName(db, "smart_prefixes");
                // A missing or blank option such as "   " falls back to the built-in prefix.
                if (prefix == null || prefix.trim().length() == 0)
                    prefix = LoginFragment.smart_prefix;
            }
        });

        // The && short-circuits, so the phone check runs only when the serial form is valid.
        return form.validate() && LoginFragment.isSmartNumber(getContext(), editPhoneNumber, prefix);
    }

    /**
     * Packs the checked values into extras for NewSellSpecialNumberActivity, marking the SIM as
     * blank, with an empty Subscriber and resubmit set to false.
     */
    private void openNewRecord(EPayment ePayment, MPayment mPayment, String phone, String serial_number,
                               String booking_token, boolean isInCompletedSell,
                               String imei_device) {
        DebugUtil.logInfo(new Exception(), "test openNewRecord phone=" + phone +
                "\t serial_number=" + serial_number + "\t booking_token=" + booking_token);
        Intent intent = new Intent(getContext(), NewSellSpecialNumberActivity.class);
        intent.putExtra("ARG_RESULT_PAYMENT", ePayment);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, serial_number);
        intent.putExtra(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
        intent.putExtra(NewRecordActivity.KEY_SIM_TYPE, Subscriber.SIM_TYPE_BLANK_SIM);
        intent.putExtra("KEY_IS_INCOMPLETED_SELL", isInCompletedSell);
        intent.putExtra(MPayment.KEY_M_PAYMENT, mPayment);
        intent.putExtra(NewRecordActivity.KEY_SUBSCRIBER, new Subscriber());
        intent.putExtra("KEY_RESUBMIT", false);
        intent.putExtra(SpecialNumberIMEIActivity.KEY_IMEI, imei_device);
        // Started through the activity, so the result goes to the activity's onActivityResult
        // under REQUEST_SPECIAL_NUMBER, not to this fragment.
        getActivity().startActivityForResult(intent, SearchResultActivity.REQUEST_SPECIAL_NUMBER);
    }

    /**
     * Returns the phone and serial to whoever started the activity with RESULT_OK, then closes it.
     */
    private void setResult(String phone, String serial_number) {
        Intent intent = new Intent();
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, serial_number);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Update serial number edit-text
     */
    void updateEditSerial(String scanned_message, boolean isResetResult) {
        // Only non-null text replaces the field content.
        if (scanned_message != null) {
            editSerialNumber.setText("");
            editSerialNumber.append(scanned_message);
        }
    }

    /**
     * Check the sim serial number with the server
     */
    void checkSN_PhoneNumber(final Context context, final String serial_number, final String phone, String booking_token) {
        // show ProgressDialog
        MProgressDialog.startProgresDialog(context, "", false);
        // The progress dialog is dismissed either in the response listener or in the JSONException
        // branch.
        MProgressDialog.setMessage(getString(R.string.subscriber_new_sn_scan_requesting_phonenumber));
        MProgressDialog.showProgresDialog();
        try {

            JSONObject jsonRequest = new JSONObject();
            // The same millisecond timestamp feeds both the unique key and the encoded access
            // token.
            String timestamp = "" + System.currentTimeMillis();
            String token = SharedPrefUtils.getString(context, User.KEY_TOKEN);

            jsonRequest.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            jsonRequest.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            // encrypt token, this token always change every request by timestamp
            jsonRequest.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(token, timestamp));
            // The phone number is not sent; it is used only when routing the response.
            jsonRequest.put(APIConstants.API_KEY_SERIAL_NUMBER, serial_number);
            jsonRequest.put(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
            NewRecordAPI newRecordAPI = new NewRecordAPI(context);
            // The response is delivered to the listener below, which first dismisses the progress
            // dialog.
            newRecordAPI.requestJsonObject(APIConstants.getAPI_CHECK_BLANK_SIM(context), jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            MProgressDialog.dismissProgresDialog();
                            // Writes the checked serial back into the field.
                            updateEditSerial(serial_number, true);
                            try {
                                DebugUtil.logInfo(new Exception(), "test checkSN_PhoneNumber response=" + response.toString());
                                // parse response and read its code
                                ResponseSpecialNumber responsePostLogin = new Gson().fromJson(response.toString(), ResponseSpecialNumber.class);
                                int resultCode = responsePostLogin.getCode();
                                // 200 continues the flow, 401 shows the token-expiry dialog, 301
                                // the old-version dialog, and any other code an error dialog
                                // titled with the phone number.
                                if (resultCode == 200) {
                                    if (is_rescan) {
                                        setResult(phone, serial_number);
                                    } else {
                                        openNewRecord(ePayment, mPayment, phone, serial_number, booking_token, isInCompletedSell, imeiDevice);
                                    }
                                } else if (resultCode == 401) {
                                    MainActivity.dialogErrorTokenExpire(activity, responsePostLogin.getName());
                                } else if (resultCode == 301) {
                                    dialogOldVersion(getActivity(), responsePostLogin.getName());
                                } else {
                                    dialogError(getActivity(), String.format(getResources().getString(R.string.new_record_title_tel), phone), responsePostLogin.getName(), false);
                                }
                            } catch (Exception e) {
                                KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (JSONException e) {
            // A failure while building the request closes the dialog before the toast, since no
            // response will arrive.
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }


}
