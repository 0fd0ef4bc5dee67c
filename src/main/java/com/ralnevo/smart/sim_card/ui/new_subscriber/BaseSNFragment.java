/*
 * Collects a SIM serial number and a phone number, validates them, checks the local database for a
 * duplicate phone, then sends both to the server together with a GPS fix. Pressing Next runs
 * validation, the duplicate lookup and an online check, then asks the location settings API. When
 * settings are fine, checkUserPermissionGPS reads the last known location, checks its accuracy and
 * whether it is a mock fix, and only then calls checkPhoneNumber, whose reply is routed by
 * response code. lastLocation, accuracy and nbRetryLocation are shared between the continuous
 * update callback and that one-shot read. initialLocationRequest must run before the lifecycle
 * hooks can start or stop updates.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import static android.app.Activity.RESULT_OK;
import static android.lib_google.APIConstants.API_KEY_ACCESS_TOKEN;
import static android.lib_google.APIConstants.API_KEY_PHONE;
import static android.lib_google.APIConstants.API_KEY_SERIAL_NUMBER;
import static android.lib_google.APIConstants.API_KEY_SUBSCRIBER_ACCURACY;
import static android.lib_google.APIConstants.API_KEY_SUBSCRIBER_LATITUDE;
import static android.lib_google.APIConstants.API_KEY_SUBSCRIBER_LONGITUDE;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.FullScannerFragmentActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorSerialNumber;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Registers itself as the Play services connection callback and failure listener for
 * mGoogleApiClient. The LocationListener method is not passed to any request in this class;
 * updates arrive through mLocationCallback instead.
 */
public class BaseSNFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Request code for the CAMERA permission prompt in openBarcodeScanner.
     */
    final public static int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Request code for the scanner activity; its OK result carries the scanned text under
     * "KEY_RESULT".
     */
    public final int REQUEST_SCANNER = 10;
    /**
     * Request code for the new record screen; an OK result from it finishes the hosting activity.
     */
    public final static int REQUEST_SUBSCRIBER = 20;
    /**
     * Static, so the value is shared by every instance. Each server reply in checkLimitSellSimKit
     * resets it to false, and only the Confirm button of dialogConfirmSellSimKit sets it to true.
     */
    public static boolean incentive_alert = false;
    public Toast toast;
    /**
     * Not assigned in this class; it must be set before openBarcodeScanner or the offline toast in
     * onClick_btnNext use it.
     */
    public Activity activity;
    /**
     * Receives successCheckPhoneNumber(phone, serial) when the server answers 200; it must be set
     * before checkPhoneNumber gets a reply.
     */
    public CheckPhoneNumber checkPhoneNumber;
    @BindView(R.id.editSerialNumber)
    public EditText editSerialNumber;
    @BindView(R.id.editPhoneNumber)
    public EditText editPhoneNumber;
    @BindView(R.id.btnNext)
    public Button btnNext;
    @BindView(R.id.btnScanBarcode)
    public Button btnScanBarcode;
    @BindView(R.id.imgQRcode)
    public ImageView imgQRcode;

    /**
     * The same Form object is reused across presses. validator_form adds validators to it, and
     * onActivityResult clears its shown errors.
     */
    public Form form = new Form();
    public FusedLocationProviderClient fusedLocationClient;

    private String prefix;
    private final int SMALLEST_DISPLACE_METTER = 10;
    // for location google
    public LocationRequest mLocationRequest;
    /**
     * Request code passed to the settings resolution dialog when location settings need changing.
     */
    public final static int REQUEST_CHECK_SETTINGS_GPS = 12;
    /**
     * Holds the most accurate fix seen so far, whatever its age. Both location sources replace it
     * only with a strictly smaller accuracy radius.
     */
    public Location lastLocation;
    /**
     * Accuracy radius in metres of lastLocation, where smaller is better. It starts at 1,000,000
     * so that the first real fix, such as one of 30 m, is always accepted.
     */
    public float accuracy = 1000 * 1000;
    /**
     * A fix passes only with a radius below 1500 m: 1200 m passes, while 1500 m or 1600 m fail.
     */
    public final float MAX_ACCURACY = 1500;
    public final int MAX_RETRY_LOCATION = 5;
    /**
     * Counts completed getLastLocation reads. checkAccuracyLocation shows its error once this
     * value reaches MAX_RETRY_LOCATION.
     */
    public int nbRetryLocation = 0;
    public LocationCallback mLocationCallback;
    public GoogleApiClient mGoogleApiClient;
    public static int REQUEST_CODE_ACCESS_FINE_LOCATION = 2;

    /**
     * Handles results for the scanner and new record request codes only. A result for
     * REQUEST_CHECK_SETTINGS_GPS matches neither branch, so the lookup is not resumed and Next
     * must be pressed again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            DebugUtil.logInfo(new Exception(), "test onActivityResult 22 resultCode=" + resultCode + "\t requestCode=" + requestCode);
            form.closeAllErrors();
            // The scanned text replaces whatever is currently in the serial field.
            if (requestCode == REQUEST_SCANNER) { // Scan TAG Barcode
                updateEditSerial(data.getExtras().getString("KEY_RESULT"), false);
            } else if (requestCode == REQUEST_SUBSCRIBER) {
                getActivity().finish();
            }

        } else {
            // Any result other than OK passes null here, which leaves the serial field unchanged.
            updateEditSerial(null, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes continuous updates after a pause. This does nothing until initialLocationRequest
        // has created the client, request and callback.
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        // Updates are removed before the fragment is paused so the callback does not keep running
        // while the screen is hidden.
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is simply reconnected; nothing else depends on the connected
        // state in this class.
        mGoogleApiClient.connect();// Try to reconnect
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores any fix without the accuracy comparison that the other two location paths apply.
        lastLocation = location;
        KitKatToast.makeText(getContext(), "onLocationChanged getAccuracy=" + location.getAccuracy(), Toast.LENGTH_LONG).show();
    }

    /**
     * check if user's permission locatoin GPS is OK
     */
    public void checkUserPermissionGPS() {
        // Both FINE and COARSE permissions must be granted here, whereas startLocationUpdates goes
        // ahead when either one is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // recovery GPS location
            startLocationUpdates();
            // The completion listener is tied to the activity and runs after the read finishes.
            // The phone check therefore happens asynchronously, after this method has returned.
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(getActivity(), task -> {
                        if (task.isSuccessful()) {
                            // The last known fix is adopted only if it beats the stored accuracy.
                            // If it does not, the earlier and better fix from the update callback
                            // is used instead.
                            if (task.getResult() != null && task.getResult().getAccuracy() < accuracy) {
                                lastLocation = task.getResult();
                                accuracy = lastLocation.getAccuracy();
                            }
                            // A failing check stops here without a server call. The user has to
                            // press Next again, and each retry counts toward the error dialog.
                            if (checkAccuracyLocation(lastLocation, nbRetryLocation)) {
                                // A fix is rejected only when it is flagged as mock and some other
                                // installed app also requests mock location. Either condition
                                // alone lets the check continue.
                                if (isMockSettingsON(getContext(), lastLocation) && areThereMockPermissionApps(getContext())) {
                                    dialogError(getActivity(), null, getString(R.string.location_fake_gps), false);
                                } else {
                                    checkPhoneNumber(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), editSerialNumber.getText().toString(),
                                            editPhoneNumber.getText().toString(), lastLocation);
                                }
                            }
                            // The count rises after every completed read, whether it passed or
                            // failed. The values 0 to 4 fail silently, and from the sixth read
                            // (value 5) on, a failed check shows the accuracy dialog.
                            nbRetryLocation++;
                        } else {
                            dialogError(getActivity(), null, getString(R.string.location_permission), false);
                        }
                    });
        } else {
            // Without both permissions, the user is shown an explanation first. The system prompt
            // is raised only when they press OK.
            dialogShowMsgLocationPermission(getContext(), null, getString(R.string.location_permission_msg));
        }
    }

    /**
     * show dialog to notify that the application need location permission
     *
     * @param mTitle
     * @param mMsg
     */
    private void dialogShowMsgLocationPermission(final Context context, String mTitle, String mMsg) {
        // Builds a cancelable dialog from the shared error layout. It is reused here so that OK
        // can trigger the permission request.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        // A null title hides the title view instead of showing an empty line.
        if (mTitle == null)
            tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(fromHtml(mTitle));
        }

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(mMsg));

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        // Clearing the transformation method drops the button's default all-caps styling, so the
        // label shows as written.
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only ACCESS_FINE_LOCATION is requested, with request code 2. The result reaches
                // onRequestPermissionsResult, which does nothing, so the user must press Next
                // again after granting.
                ActivityCompat.requestPermissions(BaseSNFragment.this.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ACCESS_FINE_LOCATION);
            }
        });

        dialog.show();
    }

    /**
     * prepare google api client and location request
     */
    public void initialLocationRequest() {
        // Creates both location entry points: the fused client for updates and last-location
        // reads, and the GoogleApiClient used only by the settings check in checkSettingGPSEnable.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(BaseSNFragment.this)
                .addOnConnectionFailedListener(BaseSNFragment.this)
                .build();
        // High-accuracy updates every 10 s, accepted as often as every 5 s. The same request is
        // also what checkSettingGPSEnable asks the settings API about.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);                        // 10 seconds
        mLocationRequest.setFastestInterval(5000);               // 5 second
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Each batch of locations is scanned and the smallest radius is kept. For example, if the
        // stored radius is 40 m and the batch holds 25 m and 60 m fixes, the 25 m fix replaces it.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    if (location.getAccuracy() < accuracy) {
                        lastLocation = location;
                        accuracy = lastLocation.getAccuracy();
                    }
                }
            }
        };
        // add checking location permission
        startLocationUpdates();
    }

    public void startLocationUpdates() {
        // Returns early only when both permissions are denied; one granted permission is enough to
        // request updates.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The null checks make this safe to call from onResume before initialLocationRequest has
        // run, in which case nothing happens.
        if (fusedLocationClient != null && mLocationRequest != null && mLocationCallback != null) {
            // Callbacks are delivered on the main looper, so lastLocation and accuracy are only
            // changed on the UI thread, the same thread as the getLastLocation listener.
            fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                    Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        // Removes the same callback object that was registered, which is why mLocationCallback is
        // kept as a field.
        if (fusedLocationClient != null && mLocationCallback != null) {
            fusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * check accuracy by comparing its value to its max accruacy
     *
     * @param location
     * @param maxRetry
     * @return true : if less then max accuracy
     */
    public boolean checkAccuracyLocation(Location location, int maxRetry) {
        boolean isOK = true;
        // A null location counts as a failure, so callers can rely on a true result meaning the
        // location is non-null.
        if (location == null || location.getAccuracy() >= MAX_ACCURACY) {
            isOK = false;
            // show error once the retries are used up
            if (maxRetry >= MAX_RETRY_LOCATION)
                dialogError(getContext(), null, getString(R.string.location_accuracy_too_far), false);
        }
        // The maxRetry argument only decides whether the dialog is shown; it never changes the
        // result.
        return isOK;
    }

    /**
     * create connection to check setting of GPS
     */
    private void checkSettingGPSEnable() {
        // Asks whether the device settings can satisfy mLocationRequest. This needs
        // initialLocationRequest to have run, because it uses both mLocationRequest and
        // mGoogleApiClient.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Settings are fine, so the flow continues to the permission and location
                    // read.
                    case LocationSettingsStatusCodes.SUCCESS:
                        checkUserPermissionGPS(); // check  user permission
                        break;
                    // The system dialog to turn location on is started. Its result comes back to
                    // onActivityResult under REQUEST_CHECK_SETTINGS_GPS.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(
                                    getActivity(), REQUEST_CHECK_SETTINGS_GPS);// need to enable GPS setting
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    // Settings cannot be changed from the app, so the flow stops here without any
                    // message.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects only a client that was built and is still connected; the client is connected
        // in onStart.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client exists only after initialLocationRequest, so this is skipped if that has not
        // been called yet.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @OnClick(R.id.imgQRcode)
    public void onClick_imgQRcode() {
        // Scanning may instead raise a camera permission prompt. The analytics event below is
        // logged in either case.
        openBarcodeScanner();

        //Analytic
        ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(),
                getString(R.string.analytic_sell_sim_enter_phone_sn_click_scan_sn));
    }

    @OnClick(R.id.btnNext)
    public void onClick_btnNext() {
        // Validation runs first; if it fails, the form shows its own errors and nothing else
        // happens.
        if (validator_form()) {
            UIUtils.dismissKeyboard(editSerialNumber);
            // The duplicate check and everything after it run inside the database query callback,
            // so the location flow starts from there.
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    final SubscriberDAO subscriberDAO = new SubscriberDAO();
                    User user = User.getUser(getActivity());
                    //check duplicte phone number
                    boolean isDuplicate = subscriberDAO.isExist(db, user.getId(), editPhoneNumber.getText().toString());
                    // A phone number already stored for this user stops the flow with a dialog
                    // that includes the number.
                    if (isDuplicate) {
                        dialogError(getActivity(), null, String.format(getString(R.string.mainpage_dialog_twice_msg), editPhoneNumber.getText().toString()), false);
                    } else {
                        //check internet
                        if (!UIUtils.isOnline(activity)) {
                            // The previous toast is cancelled before a new one is shown, so
                            // repeated presses do not queue up messages.
                            if (toast != null)
                                toast.cancel();
                            toast = KitKatToast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            // check location
                            checkSettingGPSEnable();
                            //Analytic
                            ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + user.getId(),
                                    getString(R.string.analytic_sell_sim_enter_phone_sn_click_next));
                        }
                    }
                }
            });
        }
    }

    /**
     * validate form serial number and phone
     *
     * @return
     */
    public boolean validator_form() {
        // A new serial validator is added to the shared form on every call.
        Validate v1 = new Validate(editSerialNumber);
        v1.addValidator(new ValidatorSerialNumber(getContext(), R.string.validator_error_serial));
        form.addValidates(v1);
        // Reads the allowed phone prefixes from the stored options. An empty or blank value falls
        // back to LoginFragment.smart_prefix.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                UserDAO userDAO = new UserDAO();
                prefix = userDAO.getOptionByName(database, "smart_prefixes");
                if (prefix == null || prefix.trim().length() == 0)
                    prefix = LoginFragment.smart_prefix;
            }
        });

        // Because of the short-circuit, the phone is only checked against the prefixes when the
        // serial number passes validation.
        return form.validate() && LoginFragment.isSmartNumber(getContext(), editPhoneNumber, prefix);
    }


    /**
     * update Edit Serial Number
     *
     * @param Serial
     * @param isValite
     */
    public void updateEditSerial(String Serial, boolean isValite) {
        // A null serial leaves the field as it is. The second parameter is not read.
        if (Serial != null) {
            editSerialNumber.setText("");
            editSerialNumber.append(Serial);
        }

    }

    /**
     * Open Scanner Barcode
     */
    public void openBarcodeScanner() {
        // Without camera permission the scanner is not opened this time. The permission result
        // handler is empty, so the user taps again after granting.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    ZBAR_CAMERA_PERMISSION);
        } else {
            // The scanner is started for a result so that onActivityResult can copy the scanned
            // serial into the field.
            Intent intent = new Intent(activity, FullScannerFragmentActivity.class);
            intent.putExtra(FullScannerFragmentActivity.KEY_TITLE, getString(R.string.subscriber_new_sn_scan));
            startActivityForResult(intent, REQUEST_SCANNER);
        }
    }

    /**
     * Account has set to get Fake GPS location . If it is no, it should be real
     *
     * @param ctx
     * @return
     */
    static public boolean isMockSettingsON(Context ctx, Location location) {
        // Relies only on the fix's own mock flag; the context is not used. The location must be
        // non-null, which the caller guarantees through checkAccuracyLocation.
        return location.isFromMockProvider();
    }

    /**
     * Check Apps which may set app to use Fake GPS in the device
     *
     * @param context
     * @return
     */
    static public boolean areThereMockPermissionApps(Context context) {
        int count = 0;

        // Scans every installed application's requested permissions. A package that cannot be
        // found is logged and skipped.
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        // This app itself is excluded, so only other packages requesting
                        // ACCESS_MOCK_LOCATION are counted.
                        if (requestedPermissions[i]
                                .equals("android.permission.ACCESS_MOCK_LOCATION")
                                && !applicationInfo.packageName.equals(context.getPackageName())) {
                            count++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Got exception ", e.getMessage());
            }
        }

        // Any single match is enough to return true.
        if (count > 0)
            return true;
        return false;
    }

    /**
     * check the phone number and serial number with the server
     *
     * @param context
     * @param token
     * @param serial_number
     * @param phone
     * @param location
     */
    public void checkPhoneNumber(final Context context, String token, final String serial_number,
                                 final String phone, Location location) {
        // The progress dialog stays up until a server reply arrives or the JSON cannot be built.
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.subscriber_new_sn_scan_requesting_phonenumber));
        MProgressDialog.showProgresDialog();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(API_KEY_ACCESS_TOKEN, token);
            jsonObject.put(API_KEY_SERIAL_NUMBER, serial_number);
            jsonObject.put(API_KEY_PHONE, phone);
            // The location must be non-null here. checkUserPermissionGPS only calls this after
            // checkAccuracyLocation has passed.
            jsonObject.put(API_KEY_SUBSCRIBER_LATITUDE, location.getLatitude());
            jsonObject.put(API_KEY_SUBSCRIBER_LONGITUDE, location.getLongitude());
            // Accuracy is sent as a string, such as "12.5" for a 12.5 m radius. A fix without
            // accuracy sends "0".
            jsonObject.put(API_KEY_SUBSCRIBER_ACCURACY, location.hasAccuracy() ? "" + location.getAccuracy() : "0");
            DebugUtil.logInfo(new Exception(), "test checkPhoneNumber");
            NewRecordAPI newRecordAPI = new NewRecordAPI(context);
            newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiSellSIMKitCheckPhoneNumber(context),
                    jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is dismissed before the reply is parsed, so a parsing
                            // failure still leaves the screen usable.
                            MProgressDialog.dismissProgresDialog();
                            // The serial that was sent is written back into the field.
                            updateEditSerial(serial_number, true);
                            try {
                                Gson gson = new Gson();
                                MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                                // Response codes: 200 hands off to the checkPhoneNumber listener,
                                // 401 shows the token expiry dialog, 301 shows the old version
                                // dialog, and any other code shows the server message under a
                                // title containing the phone.
                                if (mResponse.getCode() == 200)
                                {
                                    checkPhoneNumber.successCheckPhoneNumber(phone, serial_number);
                                } else if (mResponse.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(activity, mResponse.getName());
                                } else if (mResponse.getCode() == 301) {
                                    dialogOldVersion(getActivity(), mResponse.getName());
                                } else {
                                    dialogError(getActivity(), String.format(getResources().getString(R.string.new_record_title_tel), phone),
                                            mResponse.getName(), false);
                                }
                            } catch (Exception e) {
                                // Any parse or handling exception, including a reply Gson cannot
                                // map, ends up as the generic network error toast.
                                KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (JSONException e1) {
            // The request was never sent, so the dialog is closed here instead of in the listener.
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Open the new record screen for the subscriber
     *
     * @param phone
     * @param serialNumber
     */
    private void openNewRecord(String phone, String serialNumber) {
        // display infor for user input
        User user = User.getUser(getContext());
        // Starts the record screen with REQUEST_SUBSCRIBER. When it returns OK, onActivityResult
        // finishes the host activity.
        Intent intent = new Intent(getContext(), NewRecordActivity.class);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        // The SIM type sent along is the stored user's permission value.
        intent.putExtra(NewRecordActivity.KEY_SIM_TYPE, user.getPermission_sim_kit());
        intent.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, serialNumber);
        startActivityForResult(intent, REQUEST_SUBSCRIBER);
    }

    /**
     * check with the server whether the sell sim kit limit is reached
     *
     * @param context
     * @param token
     */
    public void checkLimitSellSimKit(final Context context, String token) {
        // Shows a progress dialog, which is dismissed when the reply arrives or the JSON fails.
        MProgressDialog.createProgressDialog(context);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(API_KEY_ACCESS_TOKEN, token);
            NewRecordAPI newRecordAPI = new NewRecordAPI(context);
            newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiCheckReachLimitSellSimKit(context),
                    jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                DebugUtil.logInfo(new Exception(), "test response=" + response);
                                Gson gson = new Gson();
                                MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                                // The flag is reset on every reply, so it is true only if the
                                // confirm dialog from this reply is accepted.
                                incentive_alert = false;
                                if (mResponse.getCode() == 200)
                                {
                                    // A 200 reply shows the confirm dialog only when the limit is
                                    // reached; otherwise nothing is shown.
                                    if (mResponse.getResult().isIs_reached_limit())
                                        dialogConfirmSellSimKit(getActivity(), mResponse.getName());
                                } else if (mResponse.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(activity, mResponse.getName());
                                } else if (mResponse.getCode() == 301) {
                                    dialogOldVersion(getActivity(), mResponse.getName());
                                } else {
                                    dialogError(getActivity(), null, mResponse.getName(), false);
                                }
                            } catch (Exception e) {
                                DebugUtil.logInfo(new Exception(), "test eee" + e.getMessage());
                                KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (JSONException e1) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the user to either proceed past the limit or leave. The result is recorded in the
     * static incentive_alert.
     */
    public void dialogConfirmSellSimKit(final Activity activity, String msg) {
        final Dialog confirmDialog = new Dialog(activity, R.style.Theme_Dialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.layout_dialog_confirm);
        // Not cancelable, so the user has to pick one of the two buttons.
        confirmDialog.setCancelable(false);

        TextView tvMsg = (TextView) confirmDialog.findViewById(R.id.tvMsg);
        // Only the second message view is used in this layout, and it shows the server's text.
        tvMsg.setVisibility(View.GONE);

        TextView tvMsg2 = (TextView) confirmDialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(msg);

        Button btnEdit = (Button) confirmDialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.cancel));
        // Cancel closes the dialog and finishes the given activity, which leaves the flow.
        btnEdit.setOnClickListener(v -> {
            confirmDialog.dismiss();
            activity.finish();
            incentive_alert = false;
        });

        Button btnOk = (Button) confirmDialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.confirm));
        // Confirm keeps the screen open and records acceptance in incentive_alert.
        btnOk.setOnClickListener(v -> {
            confirmDialog.dismiss();
            incentive_alert = true;
        });
        confirmDialog.show();
    }

    /**
     * Permission results for the camera and location requests are ignored; each flow is retried by
     * the user's next tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
