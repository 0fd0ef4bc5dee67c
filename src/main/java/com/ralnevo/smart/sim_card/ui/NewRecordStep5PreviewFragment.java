/*
 * Shows the last step of a new-record flow, a read-only preview of the subscriber and ID photos
 * held by the host activity, and runs the submission chain when the user confirms. A submit click
 * checks both captured photo files and shows a confirm dialog. Confirming then runs, in order, an
 * online check, a location-settings check, a permission check, an accuracy check, a mock-location
 * check and a second photo check. Next come server calls chosen by SIM type: an optional sell
 * limit check, an ID number check, then activation or swap. A background upload ends the chain,
 * followed by a move to the confirmation step. Location updates run between onResume and onPause
 * and keep the most precise fix in lastLocation and accuracy, which getCustomerForm and the
 * activation and swap requests read.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseSIM4G;
import com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.NewSubscriberSNActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Working state lives on the host activity held in mActivity (phone, sim_type, serial_number,
 * subscriber, uri_tmp1, uri_tmp2), so edits made here, such as a rescan, are seen by the other
 * steps that read the same activity.
 */
public class NewRecordStep5PreviewFragment extends NewRecordBaseFragment {

    /**
     * Extra put as true on the intent from openReScanSR_Phone.
     */
    public static String KEY_RE_SCAN = "KEY_RE_SCAN";

    /**
     * ButterKnife binds these views from the layout inflated in onCreateView, and setContentView
     * fills them from the subscriber.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSerialNumber)
    TextView tvSerialNumber;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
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
    @BindView(R.id.tv_id_front)
    TextView tv_id_front;
    @BindView(R.id.img_id_front)
    ImageView img_id_front;
    @BindView(R.id.tv_id_back)
    TextView tv_id_back;
    @BindView(R.id.img_id_back)
    ImageView img_id_back;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private Calendar dobCalendar;

    public String dob;
    /**
     * A fix counts as usable only when its accuracy radius in meters is strictly below 1500. For
     * example, 1499.9 passes and 1500 fails.
     */
    private final float MAX_ACCURACY = 1500f;
    /**
     * Once nbRetryLocation has reached this count, a fix that is missing or too coarse shows an
     * error dialog instead of failing silently.
     */
    private final int MAX_RETRY_LOCATION = 5;
    /**
     * Counts completed last-location lookups in checkUserPermissionGPS. It is raised after every
     * successful task, including ones that pass, and it is never reset here.
     */
    private int nbRetryLocation = 0;
    /**
     * Most precise fix seen so far. The update callback and the last-location task both write it,
     * and the submission requests and getCustomerForm read it; it stays null until the first fix
     * arrives.
     */
    private Location lastLocation;
    /**
     * Created in initialLocationRequest, and used both for continuous updates and for the one-shot
     * last-location query at submit time.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * The request and callback are built once in initialLocationRequest; start and stop skip their
     * calls while either is still null.
     */
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_record_step5_preview,
                container, false);
    }

    /**
     * Order matters: initialLocationRequest must run before anything starts updates, and
     * initialView sizes the image views before setContentView sets their images.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The screen is kept on from here until onDestroyView clears the same flag.
        setFlagScreenOn();
        initialLocationRequest();
        initialView();
        initialObject();
        // Fills every preview row from the subscriber already built by earlier steps.
        setContentView(mActivity.subscriber);
        ((NewRecordActivity) getActivity()).logEvent(NewRecordStep5PreviewFragment.this
                .getString(R.string.analytic_dealer_id), ""
                + User.getUser(getActivity()).getId(), mActivity.analytic_form);
    }

    private void setFlagScreenOn() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Request code shared by openReScanSR_Phone and the match in onActivityResult.
     */
    private final int REQUEST_RESCAN = 30;

    /**
     * Only the rescan result is handled when OK. Any RESULT_CANCELED, whatever its request code,
     * finishes the host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_RESCAN) {
                // Any failure here, such as a null data intent or null extras, is swallowed, so
                // the preview keeps its previous values.
                try {
                    Bundle b = data.getExtras();
                    // Missing keys give a null phone and serial and a SIM type of 0, and these are
                    // copied to the subscriber as they are.
                    mActivity.phone = b.getString(NewRecordActivity.KEY_PHONE, null);
                    mActivity.sim_type = b.getInt(NewRecordActivity.KEY_SIM_TYPE, 0);
                    mActivity.serial_number = b.getString(NewRecordActivity.KEY_SERIEL_NUMBER, null);
                    // update subscriber
                    mActivity.subscriber.setPhone(mActivity.phone);
                    // The subscriber is updated too, not only the activity fields, because
                    // setContentView and the later submission read the subscriber.
                    mActivity.subscriber.setSim_type(mActivity.sim_type);
                    mActivity.subscriber.setSerial_number(mActivity.serial_number);
                    // update UI
                    if (mActivity.tvTel != null)
                        mActivity.tvTel
                                .setText(String
                                        .format(
                                                getResources()
                                                        .getString(
                                                                R.string.new_record_title_tel),
                                                mActivity.phone));
                    // Redraws the preview so the new phone and serial show. A serial row hidden
                    // earlier is not made visible again by setContentView.
                    setContentView(mActivity.subscriber);
                } catch (Exception e) {
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            getActivity().finish();
        }
    }

    /**
     * Updates are paired with onPause so the callback only writes lastLocation while the fragment
     * is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        stopLocationUpdates();
        super.onPause();
    }

    /**
     * Undoes the keep-screen-on flag added in setFlagScreenOn.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnSubmit)
    public void click_btnSubmit(View v) {
        // Logs the full subscriber JSON before any checks run.
        DebugUtil.logInfo(new Exception(), "test subscriber="
                + mActivity.subscriber.toJson());
        // Both temporary capture files must exist before the confirm dialog is offered.
        // checkIdPhoto shows the toast for the first file that is missing.
        if (checkIdPhoto(mActivity.uri_tmp1.getPath(), mActivity.uri_tmp2.getPath())) {
            // The warning text is an option row in the local database, so it is read through the
            // shared query executor before the dialog is built.
            DatabaseManager.getInstance().executeQuery(
                    new QueryExecutor() {
                        @Override
                        public void run(SQLiteDatabase database) {
                            UserDAO userDAO = new UserDAO();
                            // The lookup key is "warning_msg_" followed by Constants.EN when the
                            // language setting is true, otherwise Constants.KM.
                            String keySearch = "warning_msg_"
                                    + (SharedPrefUtils.getBoolean(getActivity(),
                                    Constants.KEY_SETTING_LANGUAGE) ? Constants.EN
                                    : Constants.KM);
                            String warning_msg_sell_sim_kit = userDAO
                                    .getOptionByName(database, keySearch);
                            // A missing or blank option falls back to the built-in submit warning
                            // string.
                            if (warning_msg_sell_sim_kit == null
                                    || warning_msg_sell_sim_kit.trim().length() == 0)
                                warning_msg_sell_sim_kit = getString(R.string.subscriber_submit_warning);
                            // Only SIM kit sales show the configurable warning; every other SIM
                            // type shows the generic confirmation title.
                            String warning_msg = mActivity.sim_type == Subscriber.SIM_TYPE_SIM_KIT ? warning_msg_sell_sim_kit
                                    : getString(R.string.new_record_form_confirm_submission_title);
                            // The dialog is shown from inside the executor's run callback, after
                            // the message has been chosen.
                            dialogConfirmSubmission(mActivity, warning_msg);
                        }
                    });
            ((NewRecordActivity) getActivity()).logEvent(NewRecordStep5PreviewFragment.this
                    .getString(R.string.analytic_dealer_id), ""
                    + User.getUser(getActivity()).getId(), mActivity.analytic_form_click_submit);
        }

    }

    /**
     * Returns true only when both paths are non-null and name existing files. The front is checked
     * first, so at most one toast appears per call. The empty string fills the placeholder in each
     * message. It is called with the temporary capture paths on click, and with the subscriber's
     * stored paths after getCustomerForm.
     */
    private boolean checkIdPhoto(String path1, String path2) {
        if (path1 == null || !new File(path1).exists()) {
            KitKatToast
                    .makeText(
                            getContext(),
                            String.format(
                                    getString(R.string.new_record_msg_take_photo_front),
                                    ""), Toast.LENGTH_SHORT,
                            Gravity.CENTER).show();
            return false;
        } else {
            if (path2 == null || !new File(path2).exists()) {
                KitKatToast
                        .makeText(
                                getContext(),
                                String.format(
                                        getString(R.string.new_record_msg_take_photo_back),
                                        ""), Toast.LENGTH_SHORT,
                                Gravity.CENTER).show();
                return false;
            }
        }
        return true;
    }

    // ----- check user permission location
    public void checkUserPermissionGPS() {
        // Runs once the location settings check succeeds. It closes any progress dialog still
        // open, then, when permitted, queries the last known location and continues the submission
        // chain from the task callback.
        MProgressDialog.dismissProgresDialog();
        // Both fine and coarse permission must be granted here. Otherwise both are requested with
        // request code 1, and this method does not continue the chain by itself.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // initialize location updates
            startLocationUpdates();
            // The last-known fix competes with the fixes from the update callback: it replaces
            // lastLocation only if its radius is smaller than the best seen so far.
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful()) {
                                // Example: with accuracy at its starting value of 1,000,000 any
                                // first fix wins. If the best so far is 30 m, a last-known fix of
                                // 50 m is ignored and lastLocation keeps the 30 m fix.
                                if (task.getResult() != null && task.getResult().getAccuracy() < accuracy) {
                                    lastLocation = task.getResult();
                                    accuracy = lastLocation.getAccuracy();
                                }
                                // When the best fix is still not precise enough nothing else
                                // happens, and the user has to press submit and confirm again to
                                // retry.
                                if (checkAccuracyLocation(lastLocation, nbRetryLocation)) {
                                    // The submission is blocked only when both mock checks from
                                    // BaseSNFragment report true.
                                    if (BaseSNFragment.isMockSettingsON(getContext(), lastLocation) && BaseSNFragment.areThereMockPermissionApps(getContext())) {
                                        dialogError(getActivity(), null,
                                                getString(R.string.location_fake_gps), false);
                                    } else {
                                        // This writes location, photo paths and SIM data into the
                                        // same subscriber object, so the photo check that follows
                                        // uses the stored full paths instead of the temporary
                                        // capture paths.
                                        mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                                        if (checkIdPhoto(mActivity.subscriber.getIdentifyImageFrontFullPath(getContext()),
                                                mActivity.subscriber.getIdentifyImageBackFullPath(getContext()))) {
                                            // For a SIM kit, a true incentive_alert means the user
                                            // has already accepted the limit dialog, so the limit
                                            // check is skipped and the ID check runs directly.
                                            if (mActivity.subscriber.getSim_type() == Subscriber.SIM_TYPE_SIM_KIT) {
                                                if (BaseSNFragment.incentive_alert) {
                                                    checkIdNumber(mActivity, mActivity.subscriber.getId_number());
                                                } else {
                                                    checkLimitSellSimKit(mActivity, SharedPrefUtils.getString(mActivity, User.KEY_TOKEN));
                                                }
                                            } else {
                                                // Every other SIM type goes straight to the ID
                                                // number check.
                                                checkIdNumber(mActivity, mActivity.subscriber.getId_number());
                                            }
                                        }
                                    }
                                }
                                // Raised after each successful task, so the fifth and later
                                // retries with a coarse fix show the accuracy error dialog.
                                nbRetryLocation++;
                            } else {
                                // Reached when the last-location task fails. This message is
                                // shown even when permission was granted.
                                dialogError(getActivity(), null,
                                        getString(R.string.location_permission), false);
                            }
                        }
                    });
        } else {
            // request permission
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
    }

    /**
     * Smallest accuracy radius seen so far, paired with lastLocation. Its large start value makes
     * the first fix always accepted. It is never reset, so a newer fix must beat the best value
     * ever seen to replace lastLocation.
     */
    private float accuracy = 1000000f;

    /**
     * Builds the client, request and callback that startLocationUpdates and stopLocationUpdates
     * need, then starts updates at once; that start returns early if permission is missing.
     */
    private void initialLocationRequest() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());

        // Define a location request.
        mLocationRequest = LocationRequest.create();
        // An update about every 10 s, but no more often than every 5 s, at high-accuracy priority.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Initialize location callback.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A single result can carry several fixes; each is compared, and the most precise
                // one replaces lastLocation.
                for (Location location : locationResult.getLocations()) {
                    if (location.getAccuracy() < accuracy) {
                        lastLocation = location;
                        accuracy = lastLocation.getAccuracy();
                    }
                }
            }
        };
        startLocationUpdates();
    }

    /**
     * Returns early only when both fine and coarse permission are denied; with either one granted,
     * updates are requested. Callbacks arrive on the main looper, the same thread as the task
     * listener that also writes lastLocation.
     */
    public void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (fusedLocationClient != null && mLocationRequest != null && mLocationCallback != null) {
            fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        if (fusedLocationClient != null && mLocationCallback != null) {
            fusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Returns true only for a non-null fix under MAX_ACCURACY. Example: a 2000 m fix with nbRetry
     * 2 returns false silently; the same fix with nbRetry 5 also shows the accuracy error dialog.
     */
    private boolean checkAccuracyLocation(Location mLastLocation, int nbRetry) {
        if (mLastLocation != null && mLastLocation.getAccuracy() < MAX_ACCURACY) {
            return true;
        } else if (nbRetry >= MAX_RETRY_LOCATION) {
            dialogError(getContext(), null, getString(R.string.location_accuracy_too_far), false);
        }
        return false;
    }

    private void checkSettingGPSEnable() {
        // The settings check uses the activity's own location request and API client, not the
        // fields built in initialLocationRequest.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mActivity.mLocationRequest);
        PendingResult<LocationSettingsResult> results = LocationServices.SettingsApi
                .checkLocationSettings(mActivity.mGoogleApiClient, builder.build());
        results.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(
                    LocationSettingsResult locationSettingsResult) {
                final com.google.android.gms.common.api.Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    // Only SUCCESS continues to the permission and location step.
                    case LocationSettingsStatusCodes.SUCCESS:
                        checkUserPermissionGPS();
                        break;
                    // When settings cannot be changed, the chain stops with no message.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                    // Starts the system dialog to enable location. Its result goes to the host
                    // activity under REQUEST_CHECK_SETTINGS_GPS_FORM, and a failed send is
                    // ignored.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(mActivity,
                                    mActivity.REQUEST_CHECK_SETTINGS_GPS_FORM);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Creates and shows the progress dialog that activatePhoneNumber and swapSIM_NewSerial reuse,
     * because they only change its message and show it. It posts the access token and ID number,
     * and only a 200 reply moves the chain on.
     */
    private void checkIdNumber(final Context context,
                               final String idNumber) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
        MProgressDialog.showProgresDialog();
        try {
            final String access_token = SharedPrefUtils.getString(context,
                    User.KEY_TOKEN);
            JSONObject jsObject = new JSONObject();
            jsObject.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            jsObject.put(APIConstants.API_KEY_ID_NUMBER, idNumber);
            NewRecordAPI customerDetailAPI = new NewRecordAPI(context);
            customerDetailAPI.mRrequestJSONObjectHeader(
                    APIConstants.getApiCheckIdNumber(context), jsObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject arg0) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                MResponse response = new Gson().fromJson(
                                        arg0.toString(), MResponse.class);
                                // 200 continues, 401 shows the token-expired dialog, and any other
                                // code shows the server's message.
                                if (response.getCode() == 200) {
                                    String serial_number = mActivity.subscriber.getSerial_number();
                                    // After a passed ID check: a SIM kit is activated first, a
                                    // swap gets its new serial registered first, and every other
                                    // type is submitted at once.
                                    if (mActivity.subscriber.getSim_type() == Subscriber.SIM_TYPE_SIM_KIT) {
                                        activatePhoneNumber(mActivity, access_token, serial_number, mActivity.subscriber.getPhone());
                                    } else if (mActivity.subscriber.getSim_type() == Subscriber.SIM_TYPE_SWAP) {
                                        swapSIM_NewSerial(mActivity, access_token, mActivity.subscriber.getSubscriber_token(),
                                                serial_number, mActivity.subscriber.getPhone());
                                    } else {
                                        // submit doccument
                                        new SubmitSubscriberTask().execute(mActivity.subscriber);
                                    }
                                } else if (response.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(mActivity, response.getName());
                                } else {
                                    dialogError(getActivity(), null, response.getName(), false);
                                }
                            } catch (Exception e) {
                                // A reply that cannot be parsed, or that lacks a needed field,
                                // shows a network error toast. The earlier toast is cancelled
                                // first so they do not pile up.
                                if (toast != null)
                                    toast.cancel();
                                toast = KitKatToast.makeText(mActivity,
                                        getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    });
        } catch (JSONException e) {
            // If building the request body throws, the dialog opened above is closed and the same
            // toast is shown.
            MProgressDialog.dismissProgresDialog();
            if (toast != null)
                toast.cancel();
            toast = KitKatToast.makeText(mActivity,
                    getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Shown when activation answers 410. The first button, labelled OK, only dismisses; the second
     * opens the serial and phone rescan.
     */
    private void dialogActivateFailedRescan(Context context, String warningMsg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.GONE);
        TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(warningMsg);

        Button btnEdit = (Button) dialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.login_ok));
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_rescan_sn));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                openReScanSR_Phone();
            }
        });
        dialog.show();
    }

    private void activatePhoneNumber(Context context, String access_token,
                                     String serial_number, String phone) {
        // Only sets the message and shows; it relies on the progress dialog created by
        // checkIdNumber.
        MProgressDialog.setMessage(getString(R.string.subscriber_new_activating_phonenumber));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject jsObject = new JSONObject();
            jsObject.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            jsObject.put(APIConstants.API_KEY_SERIAL_NUMBER, serial_number);
            jsObject.put(APIConstants.API_KEY_PHONE, phone);
            // Location fields are sent only once a fix exists. Accuracy goes as a string, and "0"
            // is sent when the fix has no accuracy.
            if (lastLocation != null) {
                jsObject.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
                jsObject.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
                jsObject.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, lastLocation.hasAccuracy() ? lastLocation.getAccuracy() + "" : "0");
            }
            NewRecordAPI loginAPI = new NewRecordAPI(context, 0);
            loginAPI.mRrequestJSONObjectHeader(
                    APIConstants.getApiSellSIMKitActivatePhoneNumber(context),
                    jsObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject arg0) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                MResponse response = new Gson().fromJson(
                                        arg0.toString(), MResponse.class);
                                // 200 moves to the document submission, 401 shows the
                                // token-expired dialog, 410 offers a rescan, and other codes show
                                // the server message under a title with the phone.
                                if (response.getCode() == 200) {
                                    // submit doccument
                                    new SubmitSubscriberTask().execute(mActivity.subscriber);
                                } else if (response.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(mActivity, response.getName());
                                } else if (response.getCode() == 410) {
                                    dialogActivateFailedRescan(getContext(), response.getName());
                                } else {
                                    dialogError(getActivity(),
                                            String.format(
                                                    getResources()
                                                            .getString(
                                                                    R.string.new_record_title_tel),
                                                    phone), response.getName(), false);
                                }
                            } catch (Exception e) {
                                if (toast != null)
                                    toast.cancel();
                                toast = KitKatToast.makeText(mActivity,
                                        getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(
                    context,
                    getString(R.string.nextwork_error),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Registers the new serial for an existing subscriber, marks the profile as updated with "1",
     * and attaches location when known. Like activatePhoneNumber, it reuses the progress dialog
     * opened by checkIdNumber.
     */
    private void swapSIM_NewSerial(Context context, String access_token,
                                   String subscriber_token, String serial_number, String phone) {
        MProgressDialog.setMessage(getString(R.string.subscriber_swapping_sim));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject jsObject = new JSONObject();
            jsObject.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            jsObject.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
            jsObject.put(APIConstants.API_KEY_SERIAL_NUMBER, serial_number);
            jsObject.put(APIConstants.API_KEY_IS_UPDATED_PROFILE, "1");
            if (lastLocation != null) {
                jsObject.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
                jsObject.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
                jsObject.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, lastLocation.hasAccuracy() ? lastLocation.getAccuracy() + "" : "0");
            }
            NewRecordAPI loginAPI = new NewRecordAPI(context);
            loginAPI.mRrequestJSONObjectHeader(
                    APIConstants.getApiSwapSim4g(context),
                    jsObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject arg0) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                MResponse response = new Gson().fromJson(
                                        arg0.toString(), MResponse.class);
                                if (response.getCode() == 200) {
                                    // SQL queries returned by the server are run on the local
                                    // database by DatabaseUtils.ExecQueriesTask in the background.
                                    String[] queries = response.getResult().getQueries();
                                    if (queries != null) {
                                        // update local table
                                        new DatabaseUtils.ExecQueriesTask() {
                                            protected void onPostExecute(Boolean result) {
                                                DatabaseManager.getInstance().executeQuery(
                                                        new QueryExecutor() {
                                                            public void run(SQLiteDatabase database) {
                                                            }
                                                        });
                                            }
                                        }.execute(queries);
                                    }
                                    // The submission starts right after the query task is
                                    // launched, without waiting for it to finish, and also runs
                                    // when no queries came back.
                                    new SubmitSubscriberTask().execute(mActivity.subscriber);
                                } else if (response.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(mActivity, response.getName());
                                } else {
                                    dialogError(getActivity(),
                                            String.format(
                                                    getResources()
                                                            .getString(
                                                                    R.string.new_record_title_tel),
                                                    phone), response.getName(), false);
                                }
                            } catch (Exception e) {
                                if (toast != null)
                                    toast.cancel();
                                toast = KitKatToast.makeText(mActivity,
                                        getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(
                    context,
                    getString(R.string.nextwork_error),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Runs only for SIM kit sales that have not yet passed the limit dialog. It opens its own
     * progress dialog because it can run before checkIdNumber.
     */
    private void checkLimitSellSimKit(final Context context, String access_token) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.showProgresDialog();
        try {
            JSONObject jsObject = new JSONObject();
            jsObject.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            NewRecordAPI customerDetailAPI = new NewRecordAPI(context);
            customerDetailAPI.mRrequestJSONObjectHeader(
                    APIConstants.getApiCheckReachLimitSellSimKit(context), jsObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject arg0) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                MResponse response = new Gson().fromJson(
                                        arg0.toString(), MResponse.class);
                                // Cleared on every parsed reply, so the incentive flag is true
                                // only after the user confirms in dialogConfirmSellSimKit.
                                BaseSNFragment.incentive_alert = false;
                                if (response.getCode() == 200) {
                                    // When the limit is reached the user must confirm before the
                                    // ID check; otherwise the ID check runs directly.
                                    if (response.getResult().isIs_reached_limit()) {
                                        dialogConfirmSellSimKit(getActivity(), response.getName());
                                    } else {
                                        checkIdNumber(mActivity, mActivity.subscriber.getId_number());
                                    }
                                } else if (response.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(getActivity(),
                                            response.getName());
                                } else if (response.getCode() == 301) {
                                    dialogOldVersion(getActivity(), response.getName());
                                } else {
                                    dialogError(getActivity(), null, response.getName(), false);
                                }
                            } catch (Exception e) {
                                DebugUtil.logInfo(new Exception(), "test eee" + e.getMessage());
                                KitKatToast.makeText(
                                        context,
                                        getString(R.string.nextwork_error),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(
                    context,
                    getString(R.string.nextwork_error),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Cancel clears the flag and finishes
     * the activity. Confirm sets the flag, which the upload sends and which makes later submits
     * skip the limit check, and then runs the ID check.
     */
    private void dialogConfirmSellSimKit(Activity activity, String msg2) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        dialog.setCancelable(false);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.GONE);

        TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(msg2);

        Button btnEdit = (Button) dialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.cancel));
        btnEdit.setOnClickListener(view -> {
            dialog.dismiss();
            activity.finish();
            BaseSNFragment.incentive_alert = false;
        });
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.confirm));
        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
            BaseSNFragment.incentive_alert = true;
            checkIdNumber(mActivity, mActivity.subscriber.getId_number());
        });
        dialog.show();
    }

    /**
     * Uploads the subscriber off the main thread. onPreExecute shows progress and raises
     * MainActivity.is_sending, doInBackground sends through NewRecordAPI with retry, and
     * onPostExecute clears the flag and handles the reply.
     */
    class SubmitSubscriberTask extends AsyncTask<Subscriber, Void, String> {
        /**
         * Stays a fresh empty Subscriber until doInBackground replaces it with the one passed to
         * execute.
         */
        Subscriber _subscriber = new Subscriber();
        /**
         * Starts as the fragment's context and is replaced by the application context in the
         * background, so the file deletion in onPostExecute uses the application context.
         */
        Context mContext = getContext();

        @Override
        protected String doInBackground(Subscriber... params) {
            String access_token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
            mContext = mActivity.getApplicationContext();
            _subscriber = params[0];
            NewRecordAPI API = new NewRecordAPI(mContext, 400000);
            // The incentive flag set by the sell limit dialog goes along with the upload.
            String responseStr = API.submitSubscriberToServerWithRetry(access_token,
                    _subscriber.getSubscriber_token(), _subscriber, BaseSNFragment.incentive_alert);
            return responseStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared before any other step, so failed and errored uploads also reset the sending
            // flag.
            MainActivity.is_sending = false;
            try {
                MProgressDialog.dismissProgresDialog();
                DebugUtil.logInfo(new Exception(), "test onPostExecute responce=" + result);
                // A null reply from the API shows the generic error.
                if (result != null) {
                    MResponse response = new Gson().fromJson(result, MResponse.class);
                    if (response.getCode() == 200) {
                        // The EV numbers are stored on the activity for the confirmation step that
                        // follows.
                        mActivity.setEv_number1(response.getResult().getEv_number1());
                        mActivity.setEv_number2(response.getResult().getEv_number2());
                        // delete photo
                        _subscriber.deletedFiles(mContext);
                        Subscriber.deletedFiles(mActivity.uri_tmp1.getPath());
                        Subscriber.deletedFiles(mActivity.uri_tmp2.getPath());
                        // save and update local table
                        String[] queries = response.getResult().getQueries();
                        // When the server returns queries they update the local table. Otherwise
                        // the subscriber is saved locally and marked as sent.
                        if (queries != null) {
                            // update local table
                            new DatabaseUtils.ExecQueriesTask() {
                                protected void onPostExecute(Boolean result) {
                                    DatabaseManager.getInstance().executeQuery(
                                            new QueryExecutor() {
                                                public void run(SQLiteDatabase database) {
                                                }
                                            });
                                }
                            }.execute(queries);
                        } else {
                            _subscriber.setIs_sent(true);
                            SubscriberDAO submitDAO = new SubscriberDAO();
                            submitDAO.saveCustomer(_subscriber);
                        }

                        // Navigation follows right after the local update has started, without
                        // waiting for the query task.
                        openSuccessScreen(_subscriber);
                    } else {
                        dialogError(getActivity(), null, response.getName(), false);
                    }
                } else {
                    dialogError(getActivity(), null,
                            getString(R.string.something_went_wrong), false);
                }
            } catch (Exception e) {
                dialogError(getActivity(), null,
                        getString(R.string.something_went_wrong), false);
                DebugUtil.logInfo(new Exception(), "test SubmitSubscriberTask e=" + e.getMessage());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
            MProgressDialog.showProgresDialog();
            MainActivity.is_sending = true;
        }

    }

    /**
     * Update-profile and no-profile records first check whether the SIM is 4G. Every other type
     * goes straight to the confirmation step.
     */
    private void openSuccessScreen(Subscriber _submit) {
        if (_submit.getSim_type() == Subscriber.SIM_TYPE_UPDATE_PROFILE
                || _submit.getSim_type() == Subscriber.SIM_TYPE_NO_PROFILE) {
            checkSimIs4G(getContext(), _submit.getPhone());
        } else {
            mActivity.openNewRecordStep6Confirmation();
        }
    }

    /**
     * Sends a signed GET with the session key encoded against a millisecond timestamp, the
     * timestamp itself, an encrypted value derived from the timestamp, the phone and a fixed check
     * type. Every reply path ends on a confirmation screen.
     */
    private void checkSimIs4G(final Context context, String phone) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.swap_sim_4g_checking));
        MProgressDialog.showProgresDialog();

        String sessionKey = SharedPrefUtils.getString(context, User.KEY_TOKEN);
        // The same timestamp string feeds the session-key encoding, the URL and the encryption, so
        // all three agree.
        String timestamp = "" + System.currentTimeMillis();
        sessionKey = CheckLogText.encodeText(sessionKey, timestamp);

        String url = String.format(
                APIConstants.getApiSwapSim4gCheckSim4g(context),
                sessionKey,
                timestamp,
                Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD),
                phone,
                APIConstants.API_KEY_CHECK_SIM_4G_UPDATE_PROFILE);
        // Only spaces are percent-encoded; other characters in the formatted URL are sent as they
        // are.
        url = url.replace(" ", "%20");
        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 35000);
        getUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MProgressDialog.dismissProgresDialog();
                try {
                    ResponseSIM4G responseSIM4G = new Gson().fromJson(response, ResponseSIM4G.class);
                    // 200 with a 4G SIM goes to the normal confirmation, and 200 without a 4G SIM
                    // goes to the swap-4G confirmation with the dealer incentive. Any other code,
                    // or a parse error, falls back to the normal confirmation.
                    if (responseSIM4G.getCode() == 200) {
                        if (responseSIM4G.getResult().isIs_four_generation()) {
                            mActivity.openNewRecordStep6Confirmation();
                        } else {
                            mActivity.openNewRecordStep6ConfirmationSwap4G_SIM(responseSIM4G.getResult().getDealer_incentive());
                        }
                    } else {
                        mActivity.openNewRecordStep6Confirmation();
                    }
                } catch (Exception e) {
                    mActivity.openNewRecordStep6Confirmation();
                }
            }
        });
    }

    /**
     * Mutates and returns the same subscriber it receives. It copies SIM data from the activity,
     * stamps the modified time, stores each captured photo through getPhoto or keeps the existing
     * full path when no capture exists, adds location when known and marks the record as not sent.
     */
    private Subscriber getCustomerForm(Subscriber _subscriber) {
        _subscriber.setSim_type(mActivity.sim_type);
        _subscriber.setSerial_number(mActivity.serial_number);
        _subscriber.setSubscriber_token(mActivity.subscriber_token);
        String currDate = DateTimeUtil.getDateToString(new Date(),
                DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss);
        _subscriber.setModified(currDate);
        // Both photos go into the same identify folder and are told apart by PREFIX_ID and
        // PREFIX_ID_BACK.
        String pathFolderIdentify = Subscriber.getPathFolderUriID(mActivity);
        if (mActivity.uri_tmp1 != null) {
            String path1 = getPhoto(pathFolderIdentify,
                    PhotoConstants.PREFIX_ID, mActivity.uri_tmp1,
                    _subscriber);
            _subscriber.setImage_front(path1);
        } else {
            _subscriber.setImage_front(mActivity.subscriber.getIdentifyImageFrontFullPath(mActivity));
        }
        if (mActivity.uri_tmp2 != null) {
            String path2 = getPhoto(pathFolderIdentify,
                    PhotoConstants.PREFIX_ID_BACK, mActivity.uri_tmp2,
                    _subscriber);
            _subscriber.setImage_back(path2);
        } else {
            _subscriber.setImage_back(mActivity.subscriber.getIdentifyImageBackFullPath(mActivity));
        }
        if (lastLocation != null) {
            _subscriber.setLatitude(lastLocation.getLatitude());
            _subscriber.setLongitude(lastLocation.getLongitude());
            // Accuracy is stored as a string, with "0" when the fix has no accuracy, matching what
            // the activation and swap requests send.
            _subscriber.setAccuracy(lastLocation.hasAccuracy() ? lastLocation.getAccuracy() + "" : "0");
        }
        _subscriber.setIs_sent(false);
        return _subscriber;
    }

    private void initialView() {
        // A null transformation method keeps the button text in the case it was written in.
        btnSubmit.setTransformationMethod(null);
        dobCalendar = Calendar.getInstance();

        setWidthHeight(img_id_front);
        setWidthHeight(img_id_back);
    }

    /**
     * Each row formats a resource string with the value, or with the "unknown" string when the
     * value is null, blank or 0. The serial row is hidden instead. Nothing is drawn for a null
     * subscriber.
     */
    private void setContentView(Subscriber customer) {
        if (customer != null) {
            // The default ID title is kept when id_type is 0, and it also labels both photo
            // captions.
            String IDTypeTitle = getString(R.string.new_record_choose_id_1);
            // phone
            if (customer.getPhone() != null
                    && customer.getPhone().trim().length() > 0) {
                tvPhone.setText(fromHtml(String.format(
                        getResources().getString(R.string.new_record_detail_phone),
                        customer.getPhone())));
            } else {
                tvPhone.setText(fromHtml(String
                        .format(getResources()
                                .getString(R.string.new_record_detail_phone),
                                getResources()
                                        .getString(R.string.new_record_detail_unknown))));
            }
            // serial number
            if (customer.getSerial_number() != null
                    && customer.getSerial_number().trim().length() > 0) {
                tvSerialNumber.setText(fromHtml(String.format(
                        getResources().getString(R.string.new_record_detail_serial),
                        customer.getSerial_number())));
            } else {
                tvSerialNumber.setVisibility(View.GONE);
            }
            // first name
            if (customer.getFirst_name() != null
                    && customer.getFirst_name().trim().length() > 0) {
                tvFirstName.setText(fromHtml(String.format(
                        getResources().getString(R.string.new_record_detail_first_name),
                        customer.getFirst_name())));
            } else {
                tvFirstName.setText(fromHtml(String
                        .format(getResources()
                                        .getString(R.string.new_record_detail_first_name),
                                getResources().getString(
                                        R.string.new_record_detail_unknown))));
            }
            // last name
            if (customer.getLast_name() != null
                    && customer.getLast_name().trim().length() > 0) {
                tvLastName.setText(fromHtml(String.format(
                        getResources().getString(R.string.new_record_detail_last_name),
                        customer.getLast_name())));
            } else {
                tvLastName.setText(fromHtml(String
                        .format(getResources()
                                        .getString(R.string.new_record_detail_last_name),
                                getResources().getString(
                                        R.string.new_record_detail_unknown))));
            }

            // id type
            if (customer.getId_type() != 0) {
                IDTypeTitle = getTitleByIDType(getIdentityType(customer.getId_type()), getActivity());
                tvIDType.setText(fromHtml(String.format(
                        getResources().getString(
                                R.string.new_record_confirmation_id_type),
                        IDTypeTitle)));
            } else {
                tvIDType.setText(fromHtml(String.format(
                        getResources().getString(
                                R.string.new_record_confirmation_id_type),
                        getResources().getString(
                                R.string.new_record_detail_unknown))));
            }

            // ID Number
            if (customer.getId_number() != null
                    && customer.getId_number().trim().length() > 0) {
                tvIDNumber.setText(fromHtml(String.format(getResources()
                                .getString(R.string.new_record_confirmation_id_number),
                        customer.getId_number())));
            } else {
                tvIDNumber
                        .setText(fromHtml(String
                                .format(getResources()
                                                .getString(
                                                        R.string.new_record_confirmation_id_number),
                                        getResources().getString(
                                                R.string.new_record_detail_unknown))));
            }

            // Nationality
            if (customer.getNationality() != 0) {
                tvNationality.setText(fromHtml(String
                        .format(getResources().getString(
                                        R.string.new_record_detail_nationality),
                                customer.getNationality_title())));
            } else {
                tvNationality.setText(fromHtml(String.format(getResources()
                                .getString(R.string.new_record_detail_nationality),
                        getResources().getString(R.string.new_record_detail_unknown))));
            }

            // Gender
            if (customer.getGender() != null
                    && customer.getGender().trim().length() > 0) {
                String gen;
                // Only a case-insensitive match with GENDERS[0] shows male; any other non-empty
                // value shows female.
                if (customer.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]))
                    gen = getString(R.string.new_record_male);
                else
                    gen = getString(R.string.new_record_female);
                tvGender.setText(fromHtml(String.format(
                        getResources().getString(R.string.new_record_detail_gender),
                        gen)));
            } else {
                tvGender.setText(fromHtml(String.format(getResources()
                                .getString(R.string.new_record_detail_gender),
                        getResources().getString(R.string.new_record_detail_unknown))));
            }

            // DOB
            if (customer.getBirthday() != null
                    && customer.getBirthday().trim().length() > 0) {
                // Converts the stored yyyyMMdd birthday into day-month-year order for display.
                String display_dob = DateTimeUtil.getStringToString(
                        DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                        DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,
                        customer.getBirthday());
                tvDOB.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_detail_dob), display_dob)));
            } else {
                tvDOB.setText(fromHtml(String
                        .format(getResources()
                                        .getString(R.string.new_record_detail_dob),
                                getResources().getString(
                                        R.string.new_record_detail_unknown))));
            }
            // front photo
            tv_id_front.setText(String.format(
                    getResources().getString(R.string.new_record_form_id_front),
                    IDTypeTitle));
            // Images are set only when a temporary capture exists; otherwise the views keep their
            // layout content.
            if (mActivity.uri_tmp1 != null) {
                img_id_front.setImageURI(mActivity.uri_tmp1);
            }

            // back photo
            tv_id_back.setText(String.format(getResources()
                    .getString(R.string.new_record_form_id_back), IDTypeTitle));
            if (mActivity.uri_tmp2 != null) {
                img_id_back.setImageURI(mActivity.uri_tmp2);
            }
        }
    }

    /**
     * Sizes an ID image view to the screen width minus side padding, with the height from the ID
     * card proportions. Example: medium and large paddings of 16 px and 24 px give 40 px per side,
     * so 80 px in total. The width_image and height_image fields are overwritten on each call, so
     * both images get the same size.
     */
    private void setWidthHeight(ImageView imageView) {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium) +
                getContext().getResources().getDimensionPixelSize(R.dimen.padding_large);
        padding = padding * 2; // space default 2 sides
        width_image = getWidthImage(getActivity(), padding, 1, 1);
        height_image = getHeightImage(PhotoConstants.ID_CARD_WIDTH,
                PhotoConstants.ID_CARD_HEIGHT, width_image);
        imageView.getLayoutParams().height = height_image;
        imageView.getLayoutParams().width = width_image;
        imageView.requestLayout();
    }

    /**
     * No only dismisses. Yes requires a connection and then starts the location settings check,
     * which leads on to the rest of the submission chain; without a connection a no-internet toast
     * replaces any earlier toast.
     */
    private void dialogConfirmSubmission(Context ctx, String msg2) {
        final Dialog dialog = new Dialog(ctx, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.GONE);
        TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(msg2);

        Button btnEdit = (Button) dialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.new_record_cancel_no));
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_cancel_yes));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (UIUtils.isOnline(mActivity)) {
                    checkSettingGPSEnable();
                } else {
                    if (toast != null)
                        toast.cancel();
                    toast = KitKatToast.makeText(mActivity,
                            getString(R.string.no_internet),
                            Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Started from the fragment with REQUEST_RESCAN, so the result reaches this fragment's
     * onActivityResult, which reads the new phone, SIM type and serial from the returned extras.
     */
    private void openReScanSR_Phone() {
        Intent intent = new Intent(getActivity(), NewSubscriberSNActivity.class);
        intent.putExtra(KEY_RE_SCAN, true);
        startActivityForResult(intent, REQUEST_RESCAN);
    }
}
