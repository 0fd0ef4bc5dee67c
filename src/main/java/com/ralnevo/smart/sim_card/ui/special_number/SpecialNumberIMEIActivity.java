/*
 * Validates a typed or scanned IMEI and checks it against the booking before the SIM step. Next
 * accepts only a trimmed value of exactly fifteen digits, then sends the access token, the booking
 * token from the starting intent and the IMEI to the server. A 200 answer starts
 * SpecialNumberSNActivity, and any other answer shows as an error on the input field. The camera
 * icon first makes sure the camera permission is granted, and the scanner's result replaces the
 * field's text. The scanner and the SIM step both report back through onActivityResult, where a
 * finished sale is passed up as RESULT_OK and this screen closes.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.databinding.FragmentSellSpecialNumScanImeiBinding;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.FullScannerFragmentActivity;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SIM redemption: before the blank SIM is scanned, the IMEI of the device sold with the number is
 * typed or scanned and checked with the server. It then goes on to SpecialNumberSNActivity with
 * everything this screen was opened with, plus the IMEI under KEY_IMEI.
 */
public class SpecialNumberIMEIActivity extends BaseAppCompatActivity {
    /**
     * Extra key under which the checked IMEI reaches SpecialNumberSNActivity.
     */
    public static final String KEY_IMEI = "KEY_IMEI";
    /**
     * Alias name of the payment method that stands for a SIM redemption.
     */
    private static final String ID_REDEMPTION = APIConstants.KEY_SELL_REDEMPTION;
    /**
     * Example: "12345" fails on length; a fifteen-character value with one letter passes the
     * length test but fails the digit test.
     */
    private static final int IMEI_LENGTH = 15;
    /**
     * Request code that identifies the scanner's result in onActivityResult.
     */
    private final int REQUEST_SCANNER = 10;
    /**
     * Request code that matches the camera permission answer in onRequestPermissionsResult.
     */
    private final int CAMERA_PERMISSION = 1;

    private FragmentSellSpecialNumScanImeiBinding binding;

    /**
     * SearchResultFragment compares a payment alias against this value to decide whether the sale
     * goes through this screen.
     */
    public static String getIdRedemption() {
        return ID_REDEMPTION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentSellSpecialNumScanImeiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.sell_special_number));
        binding.btnNext.setTransformationMethod(null);
        binding.imgQRcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBarcodeScanner();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so spaces around a pasted or scanned value do not fail the length
                // check.
                String imei = binding.editImei.getText().toString().trim();
                // String.matches tests the whole string, so together with the length test only
                // exactly fifteen digits 0 to 9 pass.
                if (imei.length() != IMEI_LENGTH || !imei.matches("\\d+")) {
                    binding.editImei.setError(getString(R.string.smart_home_imei_invalid));
                } else {
                    // The keyboard is closed before the progress dialog appears.
                    UIUtils.dismissKeyboard(binding.editImei);
                    checkDeviceImei(SpecialNumberIMEIActivity.this, imei);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openBarcodeScanner() {
        // Without the permission, the request goes out first and its answer arrives in
        // onRequestPermissionsResult, which calls this method again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, FullScannerFragmentActivity.class);
            intent.putExtra(FullScannerFragmentActivity.KEY_TITLE, getString(R.string.sell_special_number));
            startActivityForResult(intent, REQUEST_SCANNER);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION) {
            return;
        }
        // The permission is checked again rather than read from grantResults. When it is denied
        // and no rationale is due, the user has chosen not to be asked again, so the settings
        // dialog is the only way left; a plain denial does nothing, and a later tap asks again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openBarcodeScanner();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            dialogSettingApp(this, getString(R.string.camera_permission));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes, so the typed IMEI and this screen
        // stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SCANNER) {
            // The field is cleared first so the scanned value replaces whatever was typed; this
            // expects the scanner to return its text under KEY_RESULT.
            binding.editImei.setText("");
            binding.editImei.append(data.getExtras().getString("KEY_RESULT"));
        } else if (requestCode == SearchResultActivity.REQUEST_SPECIAL_NUMBER) {
            // The sale finished in the SIM step, so RESULT_OK goes back to SearchResultFragment,
            // which then closes the results.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    private void checkDeviceImei(final Context context, final String imei) {
        // Dismissed when the response arrives, before it is parsed, or in the JSONException
        // branch.
        MProgressDialog.createProgressDialog(context);
        try {
            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(context, User.KEY_TOKEN));
            // The booking token is the one SearchResultFragment.openSellNumber placed in the
            // intent that started this screen.
            params.put(APIConstants.API_KEY_BOOKING_TOKEN, getIntent().getStringExtra(APIConstants.API_KEY_BOOKING_TOKEN));
            params.put(APIConstants.API_KEY_DEVICE_IMEI, imei);
            new NewRecordAPI(context).mRrequestJSONObjectHeader(APIConstants.getAPI_CheckDeviceImei(context), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                        if (mResponse.getCode() == 200) {
                            Intent intent = new Intent(context, SpecialNumberSNActivity.class);
                            // Copies every extra this screen was started with (phone, booking
                            // token, payment and flags) so the SIM step gets the same data, plus
                            // the IMEI.
                            intent.putExtras(getIntent());
                            intent.putExtra(KEY_IMEI, imei);
                            // The same request code brings the SIM step's outcome back to this
                            // screen's onActivityResult.
                            startActivityForResult(intent, SearchResultActivity.REQUEST_SPECIAL_NUMBER);
                        } else if (mResponse.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(SpecialNumberIMEIActivity.this, mResponse.getName());
                        } else {
                            // The server's message shows on the field, so the dealer can correct
                            // the IMEI and tap Next again.
                            binding.editImei.setError(mResponse.getName());
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed shows the network error on the field.
                        binding.editImei.setError(getString(R.string.nextwork_error));
                    }
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            binding.editImei.setError(getString(R.string.nextwork_error));
        }
    }
}
