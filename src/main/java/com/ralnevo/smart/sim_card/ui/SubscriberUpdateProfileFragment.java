/*
 * Lets a dealer enter a subscriber phone number, checks it, and starts the profile-update record
 * flow for that number. Tapping Next validates the number against a prefix list read from the
 * local option table, stores it in shared preferences, rejects numbers already recorded for the
 * logged-in user, and requires a network connection. It then makes sure location settings and the
 * fine-location permission are in place, starts a single location fix, and posts the access token
 * and phone to the subscriber-PIN endpoint. A 200 reply runs the returned SQL statements locally,
 * refreshes the saved user and opens the next record screen, whose OK result finishes the host
 * activity. The GoogleApiClient is built in onViewCreated, connected in onStart and disconnected
 * in onDestroy.
 */
package com.ralnevo.smart.sim_card.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.ralnevo.smart.sim_card.constants.LogConstants;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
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
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriberUpdateProfileFragment extends BaseFragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Shared-preferences key under which the last number accepted by Next is kept; onViewCreated
     * reads it back so the field is refilled when the screen returns.
     */
    public static String KEY_PHONE = "key_phone_subscriber";

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @BindView(R.id.btnNext)
    Button btnNext;

    private Form form_is_smart = new Form();

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    /**
     * Minimum movement in meters between location updates, passed to setSmallestDisplacement.
     */
    private final int SMALLEST_DISPLACE_METTER = 10;

    /**
     * Request code for the location-settings resolution dialog; an OK result for it reruns the
     * permission check in onActivityResult.
     */
    public static final int REQUEST_CHECK_SETTINGS_GPS = 12;
    /**
     * Request code for the record screen opened after a successful PIN request; an OK result for
     * it finishes the host activity.
     */
    public static final int REQUEST_UPDATE_PROFILE = 13;

    /**
     * Last no-internet toast, kept so repeated taps on Next cancel it before showing a new one
     * instead of queuing several.
     */
    private Toast toast;

    /**
     * When true, initialView hides the whole layout; it has to be set through setParam before the
     * view is created, since it is read only there.
     */
    private boolean is_hide = false;

    /**
     * Number last stored under KEY_PHONE or accepted by Next; it is the value written back into
     * the field and sent to the PIN endpoint.
     */
    private String phone = "";
    /**
     * Allowed number prefixes, loaded from the "smart_prefixes" option in onViewCreated and handed
     * to isSmartNumber when Next is tapped.
     */
    private String prefix;

    public SubscriberUpdateProfileFragment() {
        // Required empty public constructor
    }

    public void setParam(boolean is_hide) {
        this.is_hide = is_hide;
    }


    /**
     * Creates the fragment with an empty arguments bundle; layout visibility is set separately
     * through setParam.
     */
    public static SubscriberUpdateProfileFragment newInstance() {
        SubscriberUpdateProfileFragment fragment = new SubscriberUpdateProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a non-blank stored number is written back; clearing first and then appending leaves
        // the field holding just that number.
        if (this.phone != null && this.phone.trim().length() > 0) {
            editPhoneNumber.setText("");
            editPhoneNumber.append(this.phone);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscriber_exist, container, false);

        // Needed so onOptionsItemSelected receives the Up (home) item.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialView();

        // Builds the client and request before onStart connects the client; both are used later by
        // the settings check and by location updates.
        initialLocationRequest();

        // Read before the first onResume, so that call already refills the field with the stored
        // number.
        phone = SharedPrefUtils.getString(getActivity(), KEY_PHONE);

        // Analytics event for entering this screen; the cast to BaseAppCompatActivity and the user
        // lookup can throw, and any exception is swallowed so logging never stops the screen from
        // opening.
        try {
            ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
                    User.getUser(getActivity()).getId() + "",
                    getString(R.string.analytic_update_profile_enter_phone));
        } catch (Exception ignored) {
        }

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                prefix = new UserDAO().getOptionByName(db, "smart_prefixes");
                // A null or whitespace-only option falls back to the static prefix of
                // LoginFragment.
                if (prefix == null || prefix.trim().length() == 0) {
                    prefix = LoginFragment.smart_prefix;
                }
            }
        });
    }

    @Override
    public void onConnected(Bundle connectionHint) {

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects straight away so later settings checks and location requests have a connected
        // client.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stops updates on the first fix, so each granted request yields at most one location; the
        // location itself is not read here.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Runs once location settings are satisfied. Without fine-location permission it only shows
     * the explanation dialog and returns; nothing in this fragment resumes the flow after a grant,
     * so a later tap on Next repeats all checks. With permission it starts location updates and
     * sends the PIN request at once with the stored access token and current number, without
     * waiting for a fix.
     */
    public void checkUserPermissionGPS() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            dialogShowMsgLocationPermission(getContext(), null, getString(R.string.location_permission_msg));
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        requestSubcriberPINCode(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), phone);
    }

    // explains the location permission, then asks for it when the user confirms
    private void dialogShowMsgLocationPermission(Context context, String title, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        // A null title hides the title view, which is how the permission check calls this dialog.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(fromHtml(title));
        }

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(msg));

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then asks the host activity for fine location with request code
                // 1.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        });

        dialog.show();
    }

    /**
     * Sets up a fused-location client with this fragment as its connection callbacks, and a
     * high-accuracy request every 10 s (5 s at fastest) that reports only after a 10-meter move.
     */
    private void initialLocationRequest() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACE_METTER);
    }

    /**
     * Asks Play services whether the needs of mLocationRequest are met. SUCCESS goes straight to
     * the permission check; RESOLUTION_REQUIRED shows the system dialog whose result comes back
     * with REQUEST_CHECK_SETTINGS_GPS; SETTINGS_CHANGE_UNAVAILABLE ends the flow without a
     * message.
     */
    private void checkSettingGPSEnable() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        checkUserPermissionGPS();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // If the resolution intent cannot be sent, the exception is dropped
                            // and the flow stops here.
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_GPS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }

            }
        });
    }

    /**
     * Only RESULT_OK leads anywhere: code 12 resumes at the permission check and code 13 closes
     * the host activity; any other result just refills the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), "test onActivityResult resultCode=" + resultCode + "\t requestCode=" + requestCode);

        // refill phone
        editPhoneNumber.setText("");
        editPhoneNumber.append(this.phone);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
                checkUserPermissionGPS();
            } else if (requestCode == REQUEST_UPDATE_PROFILE) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disconnects only a connected client.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects on every start; onConnected does nothing, as the connection is only used by the
        // settings check and location updates.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Closes the keyboard before finishing the host activity so the soft input does not
            // linger.
            case android.R.id.home:
                UIUtils.dismissKeyboard(editPhoneNumber);
                getActivity().finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Next is ignored unless isSmartNumber accepts the field against the loaded prefixes. An
     * accepted number is saved to preferences before the duplicate check, so it is kept even when
     * rejected below. Inside the database query, a number already recorded for this user shows the
     * duplicate dialog, an offline device shows the toast, and otherwise the location-settings
     * check starts the PIN flow.
     */
    @OnClick(R.id.btnNext)
    public void onClick_btnNext() {
        if (LoginFragment.isSmartNumber(getContext(), editPhoneNumber, prefix)) {
            phone = editPhoneNumber.getText().toString();
            SharedPrefUtils.setString(getActivity(), KEY_PHONE, phone);
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    if (new SubscriberDAO().isExist(db, User.getUser(getActivity()).getId(), phone)) {
                        dialogTwicePhone(getActivity(), phone);
                    } else {
                        if (UIUtils.isOnline(getContext())) {

                            try {
                                ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
                                        User.getUser(getActivity()).getId() + "",
                                        getString(R.string.analytic_update_profile_enter_phone_click_next));
                            } catch (Exception e) {
                                DebugUtil.logInfo(new Exception(), "test eee=" + e.getMessage());
                            }

                            checkSettingGPSEnable();
                        } else {
                            // Cancels the previous toast so rapid repeated taps show a single
                            // message.
                            if (toast != null)
                                toast.cancel();
                            toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }
            });

            // Runs after executeQuery returns, whichever branch the query takes.
            UIUtils.dismissKeyboard(editPhoneNumber);
        }
    }


    /**
     * Shows the duplicate-number message with the number formatted into it; touches outside are
     * ignored, so only OK closes it.
     */
    private void dialogTwicePhone(Context context, String phone) {
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(String.format(getString(R.string.mainpage_dialog_twice_msg), phone)));

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    // request api
    private void requestSubcriberPINCode(Context context, String token, String smartNumber) {
        // Posts the access token and smart number to the update-profile PIN endpoint behind a
        // progress dialog showing the matching message. The reply is read as MResponse: 200
        // applies the server's SQL and opens the record screen; 401 shows the token-expired
        // dialog, 301 the old-version dialog, and 403, 500 and any other code the error dialog
        // with the reply's name text.
        MProgressDialog.startProgresDialog(context, "", false);

        DebugUtil.log(new Exception(), LogConstants.REQUEST_URL + APIConstants.getApiUpdateProfileGetSubscriberPin(context));

        MProgressDialog.setMessage(getString(R.string.new_record_matching_subscriber_pin));
        MProgressDialog.showProgresDialog();

        try {
            JSONObject reqObj = new JSONObject();
            reqObj.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            reqObj.put(APIConstants.API_KEY_PHONE, smartNumber);

            NewRecordAPI api = new NewRecordAPI(context);
            api.mRrequestJSONObjectHeader(APIConstants.getApiUpdateProfileGetSubscriberPin(context), reqObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                // Any exception while parsing or dispatching the reply, such as a
                                // missing result on a 200 code, ends in the network-error toast;
                                // the progress dialog is already closed.
                                MResponse res = new Gson().fromJson(response.toString(), MResponse.class);
                                if (res.getCode() == 200) {
                                    final String[] queries = res.getResult().getQueries();
                                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                        @Override
                                        public void run(SQLiteDatabase db) {
                                            // Each statement runs on its own and a failing one is
                                            // skipped, so one bad query does not stop the rest;
                                            // the user is reloaded by the saved phone and stored
                                            // again only when queries were sent.
                                            if (queries != null) {
                                                for (String s : queries) {
                                                    try {
                                                        db.execSQL(s);
                                                    } catch (SQLiteException ignored) {
                                                    }
                                                }
                                                User user = new UserDAO().getUserByUserPhone(db, User.getUser(context).getPhone());
                                                User.saveUser(context, user);
                                            }

                                            // Opens the record screen even when no queries came
                                            // back, passing the number and the subscriber token
                                            // from the same reply.
                                            openNewRecord(smartNumber, res.getResult().getSubscriber_token());
                                        }
                                    });

                                } else if (res.getCode() == 403) {
                                    dialogError(getActivity(), smartNumber, res.getName(), false);
                                } else if (res.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(getActivity(), res.getName());
                                } else if (res.getCode() == 500) {
                                    dialogError(getActivity(), smartNumber, res.getName(), false);
                                } else if (res.getCode() == 301) {
                                    dialogOldVersion(getActivity(), res.getName());
                                } else {
                                    dialogError(getActivity(), smartNumber, res.getName(), false);
                                }
                            } catch (Exception e) {
                                KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (JSONException e) {
            // Building the request JSON failed, so the progress dialog opened above is closed
            // before the toast.
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    private void initialView() {
        layout.setVisibility(is_hide ? View.GONE : View.VISIBLE);

        // A null transformation keeps the label's own letter case instead of the theme's all-caps.
        btnNext.setTransformationMethod(null);
    }

    /**
     * Starts the first record step with REQUEST_UPDATE_PROFILE so its OK result finishes this
     * screen's activity.
     */
    private void openNewRecord(String phone, String token) {
        Intent intent = new Intent(getActivity(), NewRecordStep0Activity.class);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(NewRecordActivity.KEY_SUBSCRIBER_TOKEN, token);
        startActivityForResult(intent, REQUEST_UPDATE_PROFILE);
    }

    private void checkPermissionUpdateProfile(Context context, String token) {
        MProgressDialog.createProgressDialog(context);

        try {
            JSONObject reqObj = new JSONObject();
            reqObj.put(APIConstants.API_KEY_ACCESS_TOKEN, token);

            NewRecordAPI api = new NewRecordAPI(context);
            api.mRrequestJSONObjectHeader(APIConstants.getApiCheckReachLimitSellSimKit(context), reqObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                MProgressDialog.dismissProgresDialog();
                                DebugUtil.logInfo(new Exception(), "test response=" + response);
                                MResponse res = new Gson().fromJson(response.toString(), MResponse.class);
                                if (res.getCode() != 200) {
                                    if (res.getCode() == 401) {
                                        MainActivity.dialogErrorTokenExpire(getActivity(), res.getName());
                                    } else if (res.getCode() == 301) {
                                        dialogOldVersion(getActivity(), res.getName());
                                    } else {
                                        // error
                                        dialogError(getActivity(), null, res.getName(), true);
                                    }
                                }
                            } catch (Exception e) {
                                MProgressDialog.dismissProgresDialog();
                                dialogError(getActivity(), null, getString(R.string.something_went_wrong), true);
                            }
                        }
                    });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.nextwork_error), true);
        }
    }
}
