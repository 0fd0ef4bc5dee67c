/*
 * Runs the last step of selling a special number: it shows the subscriber's details and ID photos,
 * asks for confirmation, waits for a GPS fix that is accurate enough, then sends the record to the
 * server. Data comes from the host activity (mActivity), which holds the subscriber, photo URIs,
 * payment, booking token and flags. This fragment reads those fields and writes back to them. A
 * confirm tap goes through checkSettingGPSEnable and checkUserPermissionGPS. getCustomerForm then
 * fills in the subscriber, and one of two AsyncTasks submits it. A normal sale goes on to
 * openEPayment, and onActivityResult finishes it. An incomplete sale ends in a success dialog.
 * Location updates run between onResume and onPause, and they share lastLocation and accuracy with
 * the one-shot getLastLocation request.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.payment.MPayment;
import com.ralnevo.smart.sim_card.model.response.DeepLink;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.model.response.special_number.MResSellSpecialSubmit;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordStep5PreviewFragment;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.WebViewPaymentActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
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

public class NewSellSpecialNumberStep5PreviewFragment extends NewSellSpecialNumberBaseFragment {

    public static String KEY_RE_SCAN = "KEY_RE_SCAN";
    /**
     * Request code for the rescan activity opened by openReScanSR_Phone; onActivityResult matches
     * it to read back a new phone and serial number.
     */
    public static final int REQUEST_RESCAN = 30;
    // GPS
    public FusedLocationProviderClient fusedLocationClient;
    @BindView(R.id.tvSerialNumber)
    TextView tvSerialNumber;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.tvDOB)
    TextView tvDOB;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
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
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Filled by SubmitSubscriberTask on a code-200 reply and held until the e-payment screen
     * returns; onActivityResult then passes them, with queriesFinal, to successAction.
     */
    Subscriber _subscriberFinal;
    /**
     * Queries returned by the server on a successful submit; when null, successAction saves the
     * subscriber locally instead of running them.
     */
    String[] queriesFinal;
    public String dob;
    private Calendar dobCalendar;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * Most accurate fix seen so far, from either the continuous location callback or
     * getLastLocation; it is replaced only by a fix with a strictly smaller accuracy radius.
     */
    private Location lastLocation;
    /**
     * Accuracy radius in meters of lastLocation, starting very large so the first real fix is
     * always taken; e.g. a first fix of 40 m sets it to 40, a later 60 m fix is ignored and a 25 m
     * fix replaces it.
     */
    private float accuracy = 1000000f;
    /**
     * checkAccuracyLocation accepts a fix only when its radius is below this value, so a 1499 m
     * fix passes and a 1500 m fix does not.
     */
    private final float MAX_ACCURACY = 1500;//in meters
    private final int MAX_RETRY_LOCATION = 5;
    /**
     * Counts getLastLocation attempts that completed successfully, whether or not the fix passed;
     * it is never reset in this class, so the too-far dialog keeps appearing once the limit is
     * reached.
     */
    private int nbRetryLocation = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_record_step5_preview_special_num, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The location client, request and callback must exist before startLocationUpdates can
        // register them, both here and in onResume, which runs after onActivityCreated.
        initialLocationRequest();
        initialObject();
        initialView();
        // Renders whatever the activity already holds; a null subscriber leaves the layout's
        // default text.
        setContentView(mActivity.subscriber);
        // On resubmit the ID images live on the server, so they are downloaded into the temp URIs
        // in the background and shown when done; the submit button then skips the local photo
        // check.
        if (mActivity.subscriber != null && mActivity.isResubmit) {
            new Downloading().execute("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_RESCAN) {
                try {

                    // The rescan screen returns the new phone and serial; they are copied onto
                    // both the activity and its subscriber, the toolbar title is refreshed and the
                    // preview redrawn. Any exception, such as missing extras, is only logged and
                    // the preview stays as it was.
                    Bundle extras = data.getExtras();
                    mActivity.phone = extras.getString(NewRecordActivity.KEY_PHONE, null);
                    mActivity.serial_number = extras.getString(NewRecordActivity.KEY_SERIEL_NUMBER, null);

                    mActivity.subscriber.setPhone(mActivity.phone);
                    mActivity.subscriber.setSerial_number(mActivity.serial_number);
                    if (mActivity.tvTel != null) {
                        mActivity.tvTel.setText(String.format(getResources().getString(R.string.new_record_title_tel), mActivity.phone));
                    }
                    setContentView(mActivity.subscriber);
                } catch (Exception e) {
                    DebugUtil.logInfo(new Exception(),"test onActivityResult Exception e=" + e.getMessage());
                }

                // Stops here so that the rescan result is never treated as a payment result.
                return;
            } else if (requestCode == REQUEST_EPAYMENT) {
                // A paid sale moves to step 6 first, then runs successAction with the queries and
                // subscriber stored by SubmitSubscriberTask; a failed payment reports failure to
                // the activity.
                if (data.getExtras().getBoolean(WebViewPaymentActivity.KEY_IS_SUCCESS)) {
                    mActivity.msg_success = data.getExtras().getString(WebViewPaymentActivity.KEY_MSG_SUCCESS);
                    mActivity.openNewRecordStep6Confirmation();
                    successAction(getContext(),queriesFinal, _subscriberFinal);
                } else {

                    mActivity.setResultSuccess(false);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelling any activity started from here, rescan or payment, closes the whole host
            // activity.
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps refining lastLocation while the screen is visible, so a good fix is usually ready
        // by the time the user confirms; onPause removes the updates.
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnSubmit)
    public void click_btnSubmit(View v) {
        // Both branches build the same confirmation text; the resubmit branch skips checkIdPhoto
        // because its photos are downloaded from the server rather than taken on this device.
        if (mActivity.isResubmit) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase database) {
                    // The option key is "warning_msg_" plus Constants.EN when the language
                    // preference is true, otherwise plus Constants.KM; a missing or blank option
                    // falls back to the built-in warning string.
                    String key = SharedPrefUtils.getBoolean(getActivity(), Constants.KEY_SETTING_LANGUAGE) ? Constants.EN : Constants.KM;
                    String submit_mgs = new UserDAO().getOptionByName(database, "warning_msg_" + key);
                    if (submit_mgs == null || submit_mgs.trim().length() == 0) {
                        submit_mgs = getString(R.string.subscriber_submit_warning);
                    }
                    if (mActivity.sim_type == Subscriber.SIM_TYPE_SIM_KIT) ; //SIM KIT keeps the warning message
                    else if (mActivity.isInCompletedSell) {
                        submit_mgs = getString(R.string.new_record_form_confirm_submission_title);
                    } else if (mActivity.getImeiDevice() != null && mActivity.getImeiDevice().trim().length() > 0) {
                        submit_mgs = String.format(getString(R.string.sim_redemption_confirm_msg),
                                mActivity.phone,
                                mActivity.getImeiDevice());
                    } else {
                        submit_mgs = String.format(getString(R.string.confirm_process_payment),
                                mActivity.phone,
                                mActivity.getmPayment().getPaymentAmount() + "",
                                mActivity.getmPayment().getTitle());
                    }

                    // The dialog is shown from the database executor's callback with the message
                    // chosen above.
                    dialogConfirmSubmission(mActivity, submit_mgs);
                }
            });
        } else if (checkIdPhoto(mActivity.uri_tmp1.getPath(), mActivity.uri_tmp2.getPath())) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase database) {
                    String key = SharedPrefUtils.getBoolean(getActivity(), Constants.KEY_SETTING_LANGUAGE) ? Constants.EN : Constants.KM;
                    String submit_mgs = new UserDAO().getOptionByName(database, "warning_msg_" + key);
                    if (submit_mgs == null || submit_mgs.trim().length() == 0) {
                        submit_mgs = getString(R.string.subscriber_submit_warning);
                    }
                    if (mActivity.sim_type == Subscriber.SIM_TYPE_SIM_KIT) ; //SIM KIT keeps the warning message
                    else if (mActivity.isInCompletedSell) {
                        submit_mgs = getString(R.string.new_record_form_confirm_submission_title);
                    } else if (mActivity.getImeiDevice() != null && mActivity.getImeiDevice().trim().length() > 0) {
                        submit_mgs = String.format(getString(R.string.sim_redemption_confirm_msg),
                                mActivity.phone,
                                mActivity.getImeiDevice());
                    } else {
                        submit_mgs = String.format(getString(R.string.confirm_process_payment),
                                mActivity.phone,
                                mActivity.getmPayment().getPaymentAmount() + "",
                                mActivity.getmPayment().getTitle());
                    }

                    dialogConfirmSubmission(mActivity, submit_mgs);
                }
            });
        }
    }

    /**
     * The front photo is checked first, so when both are missing only the front toast appears;
     * true is returned only when both paths are non-null and both files exist.
     */
    private boolean checkIdPhoto(String front, String back) {
        if (front == null || !new File(front).exists()) {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), ""), Toast.LENGTH_SHORT, Gravity.CENTER).show();
            return false;
        } else if (back == null || !new File(back).exists()) {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_back), ""), Toast.LENGTH_SHORT, Gravity.CENTER).show();
            return false;
        }
        return true;
    }

    public void checkUserPermissionGPS() {
        // Both fine and coarse permissions must be granted to go on; otherwise both are requested
        // from the activity with request code 1 and nothing is submitted on this tap.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Registers continuous updates again and then asks once for the last known fix, which
            // is compared against the best fix already held.
            startLocationUpdates();
            fusedLocationClient.getLastLocation().addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful()) {
                        // A null result or a less accurate fix leaves lastLocation as it was, so
                        // the check below may still pass on a fix from the continuous callback.
                        if (task.getResult() != null && task.getResult().getAccuracy() < accuracy) {
                            lastLocation = task.getResult();
                            accuracy = lastLocation.getAccuracy();
                        }
                        // Submission runs only when the best fix passes the accuracy check and is
                        // not judged mock; a failing check just waits for the user to confirm
                        // again.
                        if (checkAccuracyLocation(lastLocation, nbRetryLocation)) {
                            // A location counts as faked only when both hold: mock settings are on
                            // for this fix, and apps with the mock-location permission are
                            // installed.
                            boolean isLocationFaked = BaseSNFragment.isMockSettingsON(getContext(), lastLocation) && BaseSNFragment.areThereMockPermissionApps(getContext());
                            if (isLocationFaked) {
                                dialogError(getActivity(), null, getString(R.string.location_fake_gps), false);
                            } else {
                                // The location and photo paths are written onto the subscriber
                                // just before sending, so the submitted record carries the best
                                // fix at confirm time.
                                mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                                // Resubmits skip the photo check; new sales check the subscriber's
                                // stored full image paths rather than the temp URIs checked when
                                // the button was tapped.
                                if (mActivity.isResubmit || checkIdPhoto(mActivity.subscriber.getIdentifyImageFrontFullPath(getContext()), mActivity.subscriber.getIdentifyImageBackFullPath(getContext()))) {
                                    // An incomplete sale uses the task that ends in a success
                                    // dialog; every other sale uses the task that leads to
                                    // e-payment.
                                    if (mActivity.isInCompletedSell) {
                                        new SubmitSubscriberIncompletSellTask().execute(mActivity.subscriber);
                                    } else {
                                        new SubmitSubscriberTask().execute(mActivity.subscriber);
                                    }
                                }
                            }
                        }
                        // Counted after the check, so checkAccuracyLocation sees 0 on the first
                        // attempt and 5 on the sixth.
                        nbRetryLocation++;
                    } else {
                        // A failed last-location task is reported with the location permission
                        // message.
                        dialogError(getActivity(), null, getString(R.string.location_permission), false);
                    }
                }
            });
        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
    }

    /**
     * Asks for high-accuracy fixes about every 10 seconds and at most every 5 seconds; each batch
     * delivered to the callback can only improve lastLocation, never worsen it.
     */
    private void initialLocationRequest() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    if (location.getAccuracy() < accuracy) {
                        lastLocation = location;
                        accuracy = location.getAccuracy();
                    }
                }
            }
        };
        // Registers at once when permission is already held, and returns silently otherwise.
        startLocationUpdates();
    }

    public void startLocationUpdates() {
        // Returns only when neither permission is granted; holding either one is enough to request
        // updates.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Guards against being called, for example from onResume, before initialLocationRequest
        // has created the client, request and callback.
        if (fusedLocationClient != null && mLocationRequest != null && mLocationCallback != null) {
            // Callbacks are delivered on the main looper, so lastLocation and accuracy are written
            // on the UI thread, as they are by the getLastLocation listener.
            fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        if (fusedLocationClient != null && mLocationCallback != null) {
            fusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    private boolean checkAccuracyLocation(Location location, int nbRetryLocation) {
        // For example, an 800 m fix returns true; a null or 2000 m fix returns false silently when
        // the retry count is 3, and shows the too-far dialog as well when it is 5.
        if (location != null && location.getAccuracy() < MAX_ACCURACY) {
            return true;
        }
        if (nbRetryLocation >= MAX_RETRY_LOCATION) {
            dialogError(getContext(), null, getString(R.string.location_accuracy_too_far), false);
        }
        return false;
    }

    private void checkSettingGPSEnable() {
        // Uses the activity's location request and Google API client, not this fragment's
        // mLocationRequest, to ask whether device location settings allow the fix.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mActivity.mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mActivity.mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onResult(LocationSettingsResult result) {

                final com.google.android.gms.common.api.Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Only a satisfied settings check goes on to permissions, location and
                    // submission.
                    case LocationSettingsStatusCodes.SUCCESS:
                        checkUserPermissionGPS();
                        // All location settings are satisfied. Client can initialize location requests here
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog
                        try {
                            // Shows the system dialog for turning location on; its result is
                            // delivered to the activity under its own request code, not to this
                            // fragment's onActivityResult.
                            status.startResolutionForResult(mActivity, mActivity.REQUEST_CHECK_SETTINGS_GPS_FORM);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    // Nothing is shown in this case, and status codes not listed here are ignored
                    // too, so the confirm tap ends quietly.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    private void successAction(Context context, String[] queries, Subscriber subscriber) {
        // When the server sent queries they run in a background task against the local database;
        // otherwise the subscriber is marked as sent and saved locally.
        if (queries != null) {
            new DatabaseUtils.ExecQueriesTask() {
                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                        @Override
                        public void run(SQLiteDatabase database) {
                        }
                    });
                }
            }.execute(queries);
        } else {
            //save the subscriber
            subscriber.setIs_sent(true);
            new SubscriberDAO().saveCustomer(subscriber);
        }
    }

    /*Get customer form
     * */
    private Subscriber getCustomerForm(Subscriber subscriber) {
        subscriber.setSim_type(mActivity.sim_type);
        subscriber.setSerial_number(mActivity.serial_number);
        subscriber.setSubscriber_token(mActivity.subscriber_token);
        // The modified time is the current device time in the DateTimeUtil format the record uses.
        subscriber.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        // A temp URI means a newly taken photo: getPhoto stores it under the ID folder with the
        // front or back prefix. Without one, the path already recorded on the activity's
        // subscriber is kept.
        if (mActivity.uri_tmp1 != null) {
            subscriber.setImage_front(getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID, mActivity.uri_tmp1, subscriber));
        } else {
            subscriber.setImage_front(mActivity.subscriber.getIdentifyImageFrontFullPath(mActivity));
        }
        if (mActivity.uri_tmp2 != null) {
            subscriber.setImage_back(getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID_BACK, mActivity.uri_tmp2, subscriber));
        } else {
            subscriber.setImage_back(mActivity.subscriber.getIdentifyImageBackFullPath(mActivity));
        }
        //location
        if (lastLocation != null) {
            subscriber.setLatitude(lastLocation.getLatitude());
            subscriber.setLongitude(lastLocation.getLongitude());
            subscriber.setAccuracy(lastLocation.hasAccuracy() ? lastLocation.getAccuracy() + "" : "0");
        }
        subscriber.setIs_sent(false);
        return subscriber;
    }

    private void initialView() {
        // Clearing the transformation method keeps the button text in the case the string resource
        // gives it.
        btnSubmit.setTransformationMethod(null);//keep the button text case as written
        // The label follows the same rule as the confirmation message: an incomplete sale keeps
        // the layout's text, a device IMEI means a plain submit, and otherwise the user is about
        // to pay.
        if (!mActivity.isInCompletedSell){
            if(mActivity.getImeiDevice() != null && mActivity.getImeiDevice().trim().length() > 0 ){
                btnSubmit.setText(getString(R.string.new_record_form_submit));
            }else{
                btnSubmit.setText(getString(R.string.process_payment));
            }
        }
        dobCalendar = Calendar.getInstance();//get current date
        // Both ID image views get the same size, worked out from the screen width and the ID card
        // shape.
        setWidthHeight(img_id_front);
        setWidthHeight(img_id_back);
    }

    /**
     * Each field shows the "unknown" text when empty, except the serial number, whose row is
     * hidden instead.
     */
    private void setContentView(final Subscriber subscriber) {
        if (subscriber != null) {
            // The generic ID title stays for the photo captions below unless a nonzero ID type
            // replaces it with that type's title.
            String idTitle = getString(R.string.new_record_choose_id_1);
            if (subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0) {
                tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), subscriber.getPhone())));
            } else {
                tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), getResources().getString(R.string.new_record_detail_unknown))));
            }
            if (subscriber.getSerial_number() != null && subscriber.getSerial_number().trim().length() > 0) {
                tvSerialNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_serial), subscriber.getSerial_number())));
            } else {
                tvSerialNumber.setVisibility(View.GONE);
            }
            if (subscriber.getFirst_name() != null && subscriber.getFirst_name().trim().length() > 0) {
                tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), subscriber.getFirst_name())));
            } else {
                tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getLast_name() != null && subscriber.getLast_name().trim().length() > 0) {
                tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), subscriber.getLast_name())));
            } else {
                tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), getResources().getString(R.string.new_record_detail_unknown))));
            }
            if (subscriber.getId_type() != 0) {
                idTitle = getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity());
                tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), idTitle)));
            } else {
                tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), subscriber.getId_number())));
            } else {
                tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getNationality() != 0) {
                tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), subscriber.getNationality_title())));
            } else {
                tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getGender() != null && subscriber.getGender().trim().length() > 0) {
                // A case-insensitive match with the first entry of Subscriber.GENDERS shows male;
                // any other non-blank value shows female.
                String gender = subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? getString(R.string.new_record_male) : getString(R.string.new_record_female);
                tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), gender)));
            } else {
                tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                // The stored birthday is reformatted from one DateTimeUtil pattern to another for
                // display; this local dob is separate from the public dob field.
                String dob = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), dob)));
            } else {
                tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), getResources().getString(R.string.new_record_detail_unknown))));
            }

            tv_id_front.setText(String.format(getResources().getString(R.string.new_record_form_id_front), idTitle));
            // Images are set only when a temp URI exists; on resubmit the Downloading task fills
            // them in later.
            if (mActivity.uri_tmp1 != null) {
                img_id_front.setImageURI(mActivity.uri_tmp1);
            }

            tv_id_back.setText(String.format(getResources().getString(R.string.new_record_form_id_back), idTitle));
            if (mActivity.uri_tmp2 != null) {
                img_id_back.setImageURI(mActivity.uri_tmp2);
            }
        }
    }

    private void setWidthHeight(ImageView imageView) {
        // Horizontal padding is twice the medium plus large padding; for example, 16 px and 24 px
        // give (16 + 24) * 2 = 80 px, which is taken off when the image width is worked out.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium);
        padding += getContext().getResources().getDimensionPixelSize(R.dimen.padding_large);
        padding = padding * 2;
        width_image = getWidthImage(getActivity(), padding, 1, 1);
        // The height keeps the ID card's width-to-height ratio for the chosen width; both values
        // are stored in the inherited width_image and height_image fields, so each call overwrites
        // them.
        height_image = getHeightImage(PhotoConstants.ID_CARD_WIDTH, PhotoConstants.ID_CARD_HEIGHT, width_image);
        imageView.getLayoutParams().height = height_image;
        imageView.getLayoutParams().width = width_image;
        imageView.requestLayout();
    }

    private void dialogConfirmSubmission(   Context context, String submit_mgs) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_process_payment);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        // The upper message line is hidden for incomplete sales and shows the redemption title
        // when there is a device IMEI; otherwise the layout's own text stays.
        if (mActivity.isInCompletedSell) {
            tvMsg.setVisibility(View.GONE);
        } else if (mActivity.getImeiDevice() != null && mActivity.getImeiDevice().trim().length() > 0) {
            tvMsg.setText(context.getText(R.string.sim_redemption_confirm_title));
        }

        ((TextView) dialog.findViewById(R.id.tvMsg2)).setText(BaseFragment.fromHtml(submit_mgs));
        ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Without a network connection the location check is never started; the earlier
                // toast is cancelled first so that only one no-internet toast is on screen.
                if (UIUtils.isOnline(mActivity)) {
                    // Starts the settings, permission, location and submit chain; the dialog is
                    // already dismissed, so the progress dialog from the submit task is what the
                    // user sees next.
                    checkSettingGPSEnable();

                } else {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = KitKatToast.makeText(mActivity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        dialog.show();
    }

    /*Open Scan different SIM Photo to change phone number
     *
     * */
    private void openReScanSR_Phone(MPayment mPayment, String phone, String booking_token) {
        // The rescan screen receives the rescan flag, booking token, current phone and payment;
        // its reply comes back through onActivityResult as REQUEST_RESCAN.
        Intent intent = new Intent(getActivity(), SpecialNumberSNActivity.class);
        intent.putExtra(NewRecordStep5PreviewFragment.KEY_RE_SCAN, true);
        intent.putExtra(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(MPayment.KEY_M_PAYMENT, mPayment);
        startActivityForResult(intent, REQUEST_RESCAN);
    }

    /*Show Dialog Rescan*/
    private void dialogErrorReScan(Context context, String title, String message) {
        // Used for server code 4409; it cannot be dismissed by touching outside or pressing back,
        // so the user must choose between Cancel, which keeps the preview, and Scan, which opens
        // the rescan screen.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_50);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_special_number_error);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvMsg)).setText(message);
        ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        ((Button) dialog.findViewById(R.id.btnScan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openReScanSR_Phone(mActivity.getmPayment(), mActivity.phone, mActivity.booking_token);
            }
        });
        dialog.show();
    }

    private void dialogSuccess(Context context, String title, String message) {
        // Ends an incomplete sale: the only way out is Done, which reports success to the
        // activity.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_50);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_special_number_success);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvMsg)).setText(message);
        Button btnDone = ((Button) dialog.findViewById(R.id.btnDone));
        btnDone.setAllCaps(true);//make text button Uppercase
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mActivity.setResultSuccess(true);
            }
        });
        dialog.show();
    }

    private void dialogErrorFSO(Context context, String title, String message) {
        // Used for server code 4408; it reuses the success layout, but Done reports failure to the
        // activity.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_50);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_special_number_success);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvMsg)).setText(message);
        Button btnDone = ((Button) dialog.findViewById(R.id.btnDone));
        btnDone.setAllCaps(true);//make text button Uppercase
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mActivity.setResultSuccess(false);
            }
        });
        dialog.show();
    }

    /**
     * Open Payment Screen
     */
    final int REQUEST_PAYMENT = 33;
    /**
     * Matched in onActivityResult to finish a sale once the web e-payment screen returns.
     */
    final int REQUEST_EPAYMENT = 300;

    /**
     * Opens the web payment screen for the special-number feature with sale id "0", since this
     * sale has none; its result comes back under REQUEST_PAYMENT.
     */
    void openPayment(String title, String payment_method, String payment_url, String purchase_token, DeepLink deepLink) {
        Intent intent = new Intent(getContext(), WebViewPaymentActivity.class);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD_TITLE, title);        // title of payment method
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_URL, payment_url);           // url of payment
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD, payment_method);     //payment method name
        intent.putExtra(WebViewPaymentActivity.KEY_PURCHASE_TOKEN, purchase_token);     // purchase token
        intent.putExtra(WebViewPaymentActivity.KEY_FEATURE, WebViewPaymentActivity.FEATURE.SELL_SPECIAL_NUMBER.getValue());     // Feature
        intent.putExtra(WebViewPaymentActivity.KEY_SALE_ID, "0");                       // Sell special number don't have sale id
        intent.putExtra(WebViewPaymentActivity.KEY_DEEPLINK_OBJ, deepLink);
        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    void openEPayment(EPayment mPayment, ResponseEPayment.ResultEpayment ePayment, String booking_token) {
        DebugUtil.logInfo(new Exception(),"test openEPayment booking_token=" + booking_token);
        DebugUtil.logInfo(new Exception(),"test openEPayment resultEpayment=" + new Gson().toJson(ePayment));
        Intent it = new Intent(getContext(), WebViewEPaymentActivity.class);
        // The booking token is written into the server's payment result as its purchase token
        // before the object goes into the intent, so the payment screen gets it both there and as
        // a separate extra.
        ePayment.setPurchase_token(booking_token);
        it.putExtra("KEY_EPAYMENT_RESULT", ePayment);
        it.putExtra("ARG_RESULT_PAYMENT", mPayment);
        it.putExtra(WebViewPaymentActivity.KEY_PURCHASE_TOKEN, booking_token);
        it.putExtra("KEY_FEATURE", WebViewPaymentActivity.FEATURE.SELL_SPECIAL_NUMBER.getValue());
        it.putExtra("KEY_SALE_ID", "0");
        startActivityForResult(it, REQUEST_EPAYMENT);
    }

    /**
     * Submit customer Data
     */
    @SuppressLint("StaticFieldLeak")
    class SubmitSubscriberTask extends AsyncTask<Subscriber, Void, String> {
        /**
         * Replaced by the submitted subscriber in doInBackground, so onPostExecute deletes that
         * subscriber's files, not this empty default.
         */
        Subscriber _subscriber = new Subscriber();
        Context mContext = getContext();

        @Override
        protected String doInBackground(Subscriber... params) {
            String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
            // The application context is used for the API call and for deleting files in
            // onPostExecute.
            mContext = mActivity.getApplicationContext();
            _subscriber = params[0];
            return new NewRecordAPI(mContext, 400000).submitSellSpecialNumberSubscriberToServerWithRetry(token, mActivity.booking_token, _subscriber.getSubscriber_token(), _subscriber, BaseSNFragment.incentive_alert, mActivity.isInCompletedSell);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MainActivity.is_sending = false;
            try {

                DebugUtil.logInfo(new Exception(),"test onPostExecute responce=" + result);
                MProgressDialog.dismissProgresDialog();
                if (result != null) {
                    ResponseEPayment response = new Gson().fromJson(result, ResponseEPayment.class);
                    int code = response.getCode();
                    if (code == 200) {
                        //delete the file
                        _subscriber.deletedFiles(mContext);
                        Subscriber.deletedFiles(mActivity.uri_tmp1.getPath());
                        Subscriber.deletedFiles(mActivity.uri_tmp2.getPath());
                        // Kept so that onActivityResult can save the record or run the queries
                        // after payment succeeds.
                        _subscriberFinal = _subscriber;
                        mActivity.setEv_number1(response.getResult().getEv_number1());
                        mActivity.setEvNumber2(response.getResult().getEv_number2());
                        queriesFinal = response.getResult().getQueries();
                        mActivity.msg_success = response.getName();
                        // The booking token for payment comes from the activity's payment object,
                        // not from mActivity.booking_token used in the submit call.
                        openEPayment( mActivity.getePayment(), response.getResult(), mActivity.getmPayment().getBooking_token());
                    } else if (code == 201) {
                        // Code 201 skips payment and goes straight to the confirmation step,
                        // without deleting files or running queries.
                        mActivity.openNewRecordStep6Confirmation();
                    }else if (code == 4409) {
                        dialogErrorReScan(getContext(), getString(R.string.sell_special_number_error), response.getName());
                    } else if (code == 4408) {
                        dialogErrorFSO(getContext(), getString(R.string.sell_special_number_failed), response.getName());
                    } else {
                        dialogError(getActivity(), null, response.getName(), false);
                    }
                } else {
                    dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                }
            } catch (Exception e) {
                DebugUtil.logInfo(new Exception(),"test Exception e=" + e.getMessage());
                dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MProgressDialog.startProgresDialog(getContext(), "", false);
            MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
            MProgressDialog.showProgresDialog();
            MainActivity.is_sending = true;
        }
    }

    /**
     * Submit customer Data
     */
    @SuppressLint("StaticFieldLeak")
    class SubmitSubscriberIncompletSellTask extends AsyncTask<Subscriber, Void, String> {
        Subscriber _subscriber = new Subscriber();
        Context mContext = getContext();

        @Override
        protected String doInBackground(Subscriber... params) {
            String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
            mContext = mActivity.getApplicationContext();
            _subscriber = params[0];
            return new NewRecordAPI(mContext, 400000).submitSellSpecialNumberSubscriberToServerWithRetry(token, mActivity.booking_token, _subscriber.getSubscriber_token(), _subscriber, BaseSNFragment.incentive_alert, mActivity.isInCompletedSell);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MainActivity.is_sending = false;
            try {
                MProgressDialog.dismissProgresDialog();
                if (result != null) {
                    MResSellSpecialSubmit response = new Gson().fromJson(result, MResSellSpecialSubmit.class);
                    int code = response.getCode();
                    // On success the EV numbers are stored and local photos deleted, then the
                    // returned queries run or the record is saved; the success dialog is shown
                    // without waiting for those steps.
                    if (code == 200) {
                        mActivity.setEv_number1(response.getResult().getEv_number1());
                        mActivity.setEvNumber2(response.getResult().getEv_number2());
                        //delete the file
                        _subscriber.deletedFiles(mContext);
                        Subscriber.deletedFiles(mActivity.uri_tmp1.getPath());
                        Subscriber.deletedFiles(mActivity.uri_tmp2.getPath());

                        //run the queries returned by the server
                        String[] queries = response.getResult().getQueries();
                        // Same choice as successAction: the returned queries run against the local
                        // database, and only when there are none is the subscriber itself saved as
                        // sent.
                        if (queries != null) {
                            new DatabaseUtils.ExecQueriesTask() {
                                @Override
                                protected void onPostExecute(Boolean isSuccess) {
                                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                        @Override
                                        public void run(SQLiteDatabase database) {
                                        }
                                    });
                                }
                            }.execute(queries);
                        } else {
                            //save the subscriber
                            _subscriber.setIs_sent(true);
                            new SubscriberDAO().saveCustomer(_subscriber);
                        }
                        String msg = response.getName();
                        // The server's name field is shown as the success message; pressing Done
                        // reports success to the activity.
                        dialogSuccess(getContext(), getString(R.string.sell_special_number_success), msg);

                    } else if (code == 4409) {
                        dialogErrorReScan(getContext(), getString(R.string.sell_special_number_error), response.getName());
                    } else if (code == 4408) {
                        dialogErrorFSO(getContext(), getString(R.string.sell_special_number_failed), response.getName());
                    } else {
                        dialogError(getActivity(), null, response.getName(), false);
                    }
                } else {
                    dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                }
            } catch (Exception e) {
                DebugUtil.logInfo(new Exception(),"test Exception e=" + e.getMessage());
                dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MProgressDialog.startProgresDialog(getContext(), "", false);
            MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
            MProgressDialog.showProgresDialog();
            MainActivity.is_sending = true;
        }
    }

    /*Downloading images for resubmit
     *
     * */
    public class Downloading extends AsyncTask<String, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            // The front image is stored under the front-capture fragment's file name and the back
            // image as "tmp2.jpg", so the temp files match the ones the capture steps use.
            mActivity.uri_tmp1 = mActivity.getUriFromUrl(mActivity.subscriber.getImage_front(), NewSellSpecialNumberStep2CaptureFrontFragment.FILE_NAME);
            mActivity.uri_tmp2 = mActivity.getUriFromUrl(mActivity.subscriber.getImage_back(), "tmp2.jpg");
            return null;
        }

        @Override
        public void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // A null URI, for example from a failed download, leaves that image view unchanged.
            if (mActivity.uri_tmp1 != null)
                img_id_front.setImageURI(mActivity.uri_tmp1);
            if (mActivity.uri_tmp2 != null)
                img_id_back.setImageURI(mActivity.uri_tmp2);
        }
    }
}
