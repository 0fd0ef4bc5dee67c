/*
 * Runs the scan-and-check flow for a smart-home device. initialView opens the barcode scanner,
 * first asking for camera permission if needed. The scanner's text arrives in onActivityResult,
 * where it is cleaned and accepted only if it is exactly 14 digits; otherwise scanning restarts.
 * checkSN_PhoneNumber sends that value to the CPE-check API together with a timestamp, a derived
 * key and the encoded access token. A 200 response hides the scan button and fills layoutInfo
 * through setViewIMEI.
 */
package com.ralnevo.smart.sim_card.ui.smart_home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseSmartHome;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.FullScannerFragmentActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.ValidatorException;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeStatusFragment extends BaseFragment {
    /**
     * Optional minus sign, digits, then an optional fraction: "-12.5" and "7" match, while "3."
     * and "" do not; only isNumeric uses it.
     */
    private Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
    /**
     * Exactly fourteen digits with nothing before or after: "12345678901234" matches, while a
     * 15-digit value or one with spaces does not.
     */
    private final Pattern IMEI_PATTERN = Pattern.compile("^([0-9]{14})$");
    /**
     * Set in onActivityCreated by casting getActivity(), so this fragment must be hosted by
     * SmartHomeStatusActivity; it is used for permission requests, starting the scanner and
     * finishing.
     */
    SmartHomeStatusActivity activity;

    @BindView(R.id.btnScanBarcode)
    public Button btnScanBarcode;
    public final int REQUEST_SCANNER = 10;

    @BindView(R.id.layoutInfo)
    LinearLayout layoutInfo;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.tvStatus)
    public TextView tvStatus;

    @BindView(R.id.layoutMsg)
    LinearLayout layoutMsg;
    @BindView(R.id.tvMsg)
    public TextView tvMsg;

    @BindView(R.id.btnDone)
    public Button btnDone;
    /**
     * Status codes compared in setViewIMEI: 2 means activated and 1 means not activated, while any
     * other value, including 0, falls to the not-found branch.
     */
    final int CPE_STATUS[] = {0, 1, 2};


    /**
     * Attaches an empty argument bundle; SmartHomeStatusActivity creates the fragment with the
     * plain constructor.
     */
    public static SmartHomeStatusFragment newInstance() {
        SmartHomeStatusFragment fragment = new SmartHomeStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smart_home_status, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast throws ClassCastException under any other host; it must run before initialView
        // because openBarcodeScanner reads activity.
        activity = (SmartHomeStatusActivity) getActivity();

        initialView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), "test onActivityResult 22 resultCode=" + resultCode + "\t requestCode=" + requestCode);
        // A non-OK scanner result, such as the user backing out, closes the host; OK results with
        // other request codes are ignored here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCANNER) {
                try {
                    // A null intent, missing extras or a missing KEY_RESULT throws inside this try
                    // and is handled the same way as an invalid code.
                    Bundle resultData = data.getExtras();
                    String serial = resultData.getString("KEY_RESULT");
                    DebugUtil.logInfo(new Exception(), "test serial11=" + serial);
                    // Trims surrounding whitespace, then removes literal backslash-n pairs and
                    // real newlines: "1234567" + newline + "8901234" becomes "12345678901234".
                    serial = serial.trim().replace("\\n", "").replace("\n", "");
                    DebugUtil.logInfo(new Exception(), "test serial22=" + serial);

                    // Only a 14-digit value reaches the API; anything else reopens the scanner and
                    // shows the invalid-IMEI toast.
                    if (isNumeric14Digits(serial)) {
                        checkSN_PhoneNumber(getContext(), serial);
                    }else {
                        openBarcodeScanner();
                        showToast(getString(R.string.smart_home_imei_invalid));
                    }
                } catch (Exception e) {
                    openBarcodeScanner();
                    showToast(getString(R.string.smart_home_imei_invalid));
                }
            }
        } else {
            activity.finish();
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
     * Lets the user restart scanning by hand; the view-binding class wires it with a debouncing
     * listener.
     */
    @OnClick(R.id.btnScanBarcode)
    public void onClick_btnScanBarcode() {
        openBarcodeScanner();
    }


    /**
     * Starts scanning as soon as the view is ready and hides the result panel until a successful
     * lookup shows it.
     */
    private void initialView() {
        openBarcodeScanner();
        layoutInfo.setVisibility(View.GONE);
        btnScanBarcode.setTransformationMethod(null);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.finish();
            }
        });

    }

    /**
     * Null-safe check against pattern; for example, "abc" and "" both return false.
     */
    public boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        return pattern.matcher(strNum).matches();
    }

    /**
     * Has no null check, so a null argument throws NullPointerException, which the caller's catch
     * turns into a rescan.
     */
    public boolean isNumeric14Digits(String strNum) throws ValidatorException {
         return IMEI_PATTERN.matcher(strNum).matches();
    }

    /**
     * Without camera permission, it asks for it with code 1 through the activity, so the answer
     * goes to SmartHomeStatusActivity.onRequestPermissionsResult, which calls back here once it is
     * granted. With permission, it starts the scanner for REQUEST_SCANNER.
     */
    public void openBarcodeScanner() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(activity, FullScannerFragmentActivity.class);
            intent.putExtra(FullScannerFragmentActivity.KEY_TITLE, getString(R.string.smart_home_scan_qr));
            startActivityForResult(intent, REQUEST_SCANNER);
        }
    }

    /**
     * Returns the phone number and serial to the caller as RESULT_OK extras under
     * NewRecordActivity's keys, then finishes the host.
     */
    private void setResult(String phoneNum, String serial) {
        Intent intent = new Intent();
        intent.putExtra(NewRecordActivity.KEY_PHONE, phoneNum);
        intent.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, serial);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * The IMEI is shown through an HTML-formatted string and the status name goes into tvStatus,
     * while the text colour and message depend on the status code.
     */
    void setViewIMEI(ResponseSmartHome.SmartHome cpeInfo) {
        tvImei.setText(fromHtml(String.format(getString(R.string.smart_home_imei), cpeInfo.getImei())));

        if (cpeInfo.getCpe_status() == CPE_STATUS[2]) {
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            // Converts activated_date between two DateTimeUtil formats; the split below needs at
            // least one space in the result, because dateString[1] is read.
            String date = DateTimeUtil.FormatDate(DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy_HHmmss, cpeInfo.getActivated_date());
            String[] dateString = date.split(" ");

            String smartHomeSuccess = String.format(getString(R.string.smart_home_msg_activated), cpeInfo.getPhone_number(), dateString[0], dateString[1]);
            tvMsg.setText(smartHomeSuccess);
        } else if (cpeInfo.getCpe_status() == CPE_STATUS[1]) {
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.alert_yellow));
            tvMsg.setText(getString(R.string.smart_home_msg_not_activated));
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            tvMsg.setText(getString(R.string.smart_home_msg_not_found));
        }
        tvStatus.setText(cpeInfo.getCpe_status_name());
    }


    //API check of the CPE status by IMEI
    void checkSN_PhoneNumber(final Context context, final String ime) {
        // The progress dialog is not cancelable; it is dismissed in onResponse and in the
        // JSONException handler.
        MProgressDialog.startProgresDialog(context, getString(R.string.smart_home_checking), false);
        MProgressDialog.showProgresDialog();
        try {
            JSONObject jsonObject = new JSONObject();
            // One timestamp feeds the unique key, the token passed through encodeText, and the
            // request body.
            String timeStamp = "" + System.currentTimeMillis();
            String uniqueKey = Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD);
            String access_token = SharedPrefUtils.getString(context, User.KEY_TOKEN);
            access_token = CheckLogText.encodeText(access_token, timeStamp);

            jsonObject.put(APIConstants.API_KEY_TIMESTAMP, timeStamp);
            jsonObject.put(APIConstants.API_KEY_UNIQUE_KEY, uniqueKey);
            jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            // The cleaned 14-digit value from onActivityResult is sent under the CPE IMEI key.
            jsonObject.put(APIConstants.KEY_CPE_IME, ime);
            DebugUtil.logInfo(new Exception(), "test checkSN_PhoneNumber cpe_ime=" + ime);

            NewRecordAPI requestProAffClass = new NewRecordAPI(context);
            requestProAffClass.requestJsonObject(APIConstants.getAPI_CHECK_CPE_SmartHome(context), jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed first, so each branch below, including the error dialogs, runs
                    // without the progress overlay.
                    MProgressDialog.dismissProgresDialog();
                    try {
                        DebugUtil.logInfo(new Exception(), "test checkSN_PhoneNumber response=" + response);
                        //Parse Json to object
                        Gson gson = new Gson();
                        ResponseSmartHome smartHome = gson.fromJson(response.toString(), ResponseSmartHome.class);
                        // Code 200 shows the device panel, 401 the token-expired dialog and 301
                        // the old-version dialog; any other code shows an error dialog with the
                        // formatted IMEI text and the server's name field.
                        if (smartHome.getCode() == 200) {
                            btnScanBarcode.setVisibility(View.GONE);
                            layoutInfo.setVisibility(View.VISIBLE);

                            // A 200 response without a result or cpe_info throws
                            // NullPointerException here and ends in the network-error dialog
                            // below.
                            setViewIMEI(smartHome.getResult().getCpe_info());

                        } else if (smartHome.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(activity, smartHome.getName());
                        } else if (smartHome.getCode() == 301) {
                            dialogOldVersion(getActivity(), smartHome.getName());
                        } else {
                            dialogError(getActivity(), String.format(getResources().getString(R.string.smart_home_imei), ime), smartHome.getName(), true);
                        }
                    } catch (Exception e) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                        dialogError(getActivity(), null, getString(R.string.nextwork_error), true);
                    }
                }
            });
        } catch (JSONException e) {
            DebugUtil.logInfo(new Exception(), "test JSONException e1=" + e.getMessage());
            // The progress dialog started above must be closed here, because no response callback
            // will run.
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.nextwork_error), true);
        }
    }
}
