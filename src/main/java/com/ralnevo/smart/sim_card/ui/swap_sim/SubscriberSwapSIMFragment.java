/*
 * Runs the first step of a SIM swap: the dealer enters a subscriber phone number and the fragment
 * asks the server for a swap PIN, then opens the verification screen. When the view is created, it
 * restores the last phone from shared preferences and loads the number prefixes from the local
 * database. It also asks the server whether the dealer has an EV number. Pressing Next validates
 * the number, rejects duplicates held locally, checks connectivity, then checks GPS settings and
 * location permission before the PIN request. The has_ev_number flag decides whether Next goes
 * straight to the PIN request or first repeats the EV check, which may show a confirm dialog.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim;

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
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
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

/**
 * Registers itself as the connection and location listener of the GoogleApiClient it builds, so
 * the location callbacks below all share mGoogleApiClient.
 */
public class SubscriberSwapSIMFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code passed to startResolutionForResult; onActivityResult compares against it to
     * resume the flow once the user has enabled location.
     */
    public static int REQUEST_CHECK_SETTINGS_GPS = 12;

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @BindView(R.id.layout)
    LinearLayout layout;

    private Form form_is_smart = new Form();
    private Toast toast;
    /**
     * Set through setParam before the view exists; initialView reads it to hide or show the input
     * layout.
     */
    private boolean is_hide = false;
    /**
     * Starts as an empty string and is replaced from preferences in onViewCreated. It is also
     * updated when Next accepts a number, and it is the phone sent in the PIN request.
     */
    private String phone = "";
    /**
     * Filled asynchronously from the options table and passed to the Smart-number check; it falls
     * back to LoginFragment.smart_prefix when the stored option is null or blank.
     */
    private String prefix;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;

    //User will receive update after moving at least SMALLEST_DISPLACE_METTER Metter
    private final int SMALLEST_DISPLACE_METTER = 10;

    public static SubscriberSwapSIMFragment newInstance() {
        SubscriberSwapSIMFragment fragment = new SubscriberSwapSIMFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before onViewCreated to take effect, because initialView reads the flag only
     * once.
     */
    public void setParam(boolean is_hide) {
        this.is_hide = is_hide;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the field from the remembered phone, skipping null or whitespace-only values so
        // an empty field is not overwritten with blanks.
        if (phone != null && phone.trim().length() > 0) {
            editPhoneNumber.setText("");
            editPhoneNumber.append(phone);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscriber_swap_sim, container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialView();

        // Restores the number that onClick_btnNext saved, so the field is prefilled on return.
        phone = SharedPrefUtils.getString(getActivity(), SubscriberUpdateProfileFragment.KEY_PHONE);

        initialLocationRequest();

        // Analytics failures, such as a host activity that is not a BaseAppCompatActivity, are
        // swallowed so they cannot block the screen.
        try {
            ((BaseAppCompatActivity) getActivity()).logEvent(
                    getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(),
                    getString(R.string.analytic_swap4g_enter_phone));
        } catch (Exception ignored) {
        }

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

            @Override
            public void run(SQLiteDatabase database) {
                // Reads the prefix list stored under the option name smart_prefixes; a null or
                // blank value falls through to the default prefix.
                prefix = new UserDAO().getOptionByName(database, "smart_prefixes");
                if (prefix == null || prefix.trim().length() == 0)
                    prefix = LoginFragment.smart_prefix;
            }
        });

        // Passing false makes this an upfront check: it may show the confirm dialog but never
        // starts a PIN request by itself.
        checkHasEvOrNot(false, getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int error) {
        // Reconnects immediately after a suspension so later location and settings calls keep a
        // connected client.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult error) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only one fix is wanted. Updates are removed on the first callback and the Location value
        // itself is not used.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Entered only after the GPS settings check succeeds, either directly or from
     * onActivityResult. With fine location granted, it starts updates and then either requests the
     * PIN (EV already confirmed) or reruns the EV check with is_next_btn true. Without the
     * permission, it explains why and asks for it.
     */
    public void checkUserPermissionGPS() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

                // Uses mLocationRequest from initialLocationRequest, so that method must have run
                // first.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

                // has_ev_number is true only after the user pressed Confirm in
                // dialogConfirmSellSimKit; otherwise the server is asked again.
                if(has_ev_number) {
                    requestSwapPINCode(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), phone, User.getUser(getContext()).getPermission_swap_sim());
                }
                else {
                    checkHasEvOrNot(true, getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
                }
        } else {
            // A null title hides the title view, so only the message is shown.
            dialogShowMsgLocationPermission(getContext(), null, getString(R.string.location_permission_msg));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    }

    /**
     * Shows an error-styled dialog whose OK button dismisses it and then raises the system
     * permission prompt for fine location.
     */
    private void dialogShowMsgLocationPermission(Context activity, String title, String mgs) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView mTvTitle = dialog.findViewById(R.id.tvTitle);
        // The title row is collapsed with GONE rather than left empty when no title is given.
        if (title == null) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(BaseFragment.fromHtml(title));
        }
        TextView mTvMessage = dialog.findViewById(R.id.tvMsg);
        mTvMessage.setText(BaseFragment.fromHtml(mgs));

        Button dialogButton = dialog.findViewById(R.id.btnOk);
        dialogButton.setTransformationMethod(null);
        // if button is clicked, close the dialog and ask for the location permission
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Request code 1 is used here; onRequestPermissionsResult does nothing with the
                // result, so the user must press Next again after granting.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        });

        dialog.show();
    }

    private void initialLocationRequest() {
        // The client is only built here; onStart connects it and onDestroy disconnects it.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

        // High-accuracy updates every 60 000 ms (1 * 60 * 1000), no faster than every 5000 ms, and
        // only after at least 10 m of movement.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1 * 60 * 1000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACE_METTER);
    }

    /**
     * Asks Play services whether the device's location settings meet mLocationRequest, and
     * continues the Next flow from the asynchronous callback.
     */
    private void checkSettingGPSEnable() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Settings already satisfy the request, so the permission check and swap flow
                    // continue right away.
                    case LocationSettingsStatusCodes.SUCCESS:
                        checkUserPermissionGPS();
                        break;
                    // Location is off or too coarse: the system dialog is shown, and
                    // onActivityResult resumes on RESULT_OK with REQUEST_CHECK_SETTINGS_GPS. Other
                    // status codes end the flow silently.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // If the resolution intent cannot be sent, the exception is swallowed
                            // and the flow stops here.
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_GPS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refills the field for every result, including returns from the verify-code activity
        // started with request code 13.
        editPhoneNumber.setText("");
        editPhoneNumber.append(phone);

        // Only a successful return from the GPS settings resolution restarts the permission and
        // PIN steps; other results just refill the field.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
                checkUserPermissionGPS();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects only a connected client, and does nothing when onViewCreated never built
        // one.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects on each start; the null guard covers a start before onViewCreated has built the
        // client.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow hides the keyboard and finishes the host activity rather than
        // popping the fragment.
        if (id == android.R.id.home) {
            UIUtils.dismissKeyboard(editPhoneNumber);
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnNext)
    public void onClick_btnNext() {
        DebugUtil.logInfo(new Exception(), "test phone="+editPhoneNumber.getText().toString());
        // Nothing happens unless the number passes the Smart-number check against the loaded
        // prefixes.
        if (LoginFragment.isSmartNumber(getContext(), editPhoneNumber, prefix)) {

            phone = editPhoneNumber.getText().toString();
            // Persists the accepted number so onViewCreated can restore it the next time the
            // screen is created.
            SharedPrefUtils.setString(getActivity(), SubscriberUpdateProfileFragment.KEY_PHONE, phone);

            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

                @Override
                public void run(SQLiteDatabase database) {
                    // A number this dealer already has in the local subscriber table is refused
                    // with the duplicate dialog, and no network call is made.
                    if (new SubscriberDAO().isExist(database, User.getUser(getActivity()).getId(), phone)) {
                        dialogTwicePhone(getActivity(), phone);
                    } else {
                        // GPS checking, and through it the PIN request, starts only when the
                        // device is online; otherwise a single toast reports no internet.
                        if (UIUtils.isOnline(getContext())) {

                            checkSettingGPSEnable();

                            try {
                                ((BaseAppCompatActivity) getActivity()).logEvent(
                                        getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(),
                                        getString(R.string.analytic_swap4g_enter_phone_click_next));
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Cancels any earlier toast first so repeated presses do not stack
                            // messages.
                            if (toast != null) toast.cancel();
                            toast = KitKatToast.makeText(getContext(),
                                    getString(R.string.no_internet), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }
            });

            UIUtils.dismissKeyboard(editPhoneNumber);
        }
    }

    /**
     * Tells the dealer that this number was already entered. The dialog can be closed only with
     * its OK button, not by touching outside.
     */
    private void dialogTwicePhone(Context context, String number) {
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView textViewMsg = dialog.findViewById(R.id.tvMsg);
        textViewMsg.setText(BaseFragment.fromHtml(String.format(
                getString(R.string.mainpage_dialog_twice_msg), number)));

        Button buttonOK = dialog.findViewById(R.id.btnOk);
        buttonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends the access token, phone and SIM type (the user's swap-SIM permission value) to the
     * swap PIN endpoint behind a progress dialog. On code 200 it applies the returned SQL,
     * refreshes the stored user and opens the verification screen with the subscriber token.
     */
    private void requestSwapPINCode(final Context context, String access_token, final String phone, int type) {
        String code = "";
        // The empty code string is passed as the progress dialog's initial text; setMessage then
        // replaces it.
        MProgressDialog.startProgresDialog(context, code, false);
        MProgressDialog.setMessage(getString(R.string.new_record_matching_subscriber_pin));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject data = new JSONObject();
            data.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            data.put(APIConstants.API_KEY_PHONE, phone);
            data.put(APIConstants.API_KEY_SIM_TYPE, type);
            NewRecordAPI swapAPI = new NewRecordAPI(context);
            swapAPI.mRrequestJSONObjectHeader(APIConstants.getApiSwapSimGetSubscriberPin(context), data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        DebugUtil.logInfo(new Exception(), "test requestSwapPINCode response=" + response.toString());
                        // The progress dialog is dismissed before parsing, so every response
                        // branch below starts with it already closed.
                        MProgressDialog.dismissProgresDialog();
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                        // Branches on the code inside the body: 200 succeeds, 401 means an expired
                        // token, 301 means an outdated app, and 403, 500 and any other code show
                        // the server's name text in an error dialog.
                        if (mResponse.getCode() == 200) {
                            final String[] queries = mResponse.getResult().getQueries();
                            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

                                @Override
                                public void run(SQLiteDatabase database) {
                                    // Returned statements are executed one by one and a failing
                                    // statement is skipped, so the others still run.
                                    if (queries != null) {
                                        for (String query : queries) {
                                            try {
                                                database.execSQL(query);
                                            } catch (SQLiteException e) {

                                            }
                                        }
                                        // After the SQL has run, the user is reloaded by the
                                        // current user's phone and saved again, so later reads see
                                        // the updated row.
                                        User user = new UserDAO().getUserByUserPhone(database, User.getUser(context).getPhone());
                                        User.saveUser(context, user);

                                    }

                                    // Runs even when queries is null, so a 200 reply always leads
                                    // to the verification screen.
                                    openNewRecord(phone, mResponse.getResult().getSubscriber_token());
                                }
                            });
                        } else if (mResponse.getCode() == 401) {
                            // Reports the expired session through the main activity's token
                            // dialog, using the server's name text.
                            MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                        } else if (mResponse.getCode() == 403) {
                            dialogError(getActivity(), phone, mResponse.getName(), false);
                        } else if (mResponse.getCode() == 500) {
                            dialogError(getActivity(), phone, mResponse.getName(), false);
                        } else if (mResponse.getCode() == 301) {
                            // A 301 reply is treated as an outdated app version.
                            BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                        } else {
                            dialogError(getActivity(), phone, mResponse.getName(), false);
                        }
                    } catch (Exception e) {
                        // Any parsing or runtime failure while handling the reply is shown as a
                        // generic network error toast.
                        KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (JSONException e) {
            // Only building the JSON body can throw here; the dialog is closed because no request
            // was sent.
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    private void initialView() {
        btnNext.setTransformationMethod(null);
        // is_hide true collapses the input layout with GONE.
        layout.setVisibility(is_hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts the verify-code activity with the phone and subscriber token under
     * NewRecordActivity's keys. Its result comes back to onActivityResult with request code 13.
     */
    private void openNewRecord(String phone, String subscriber_token) {
        Intent intentMatching = new Intent(getActivity(), SubscriberSwapSIMVerifyCodeActivity.class);
        intentMatching.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intentMatching.putExtra(NewRecordActivity.KEY_SUBSCRIBER_TOKEN, subscriber_token);
        startActivityForResult(intentMatching, 13);
    }

    /**
     * Asks the reach-limit endpoint with the access token and, on code 200, chains into
     * checkHasEvOrNot with is_next_btn false. Every other outcome dismisses the progress dialog
     * and shows a token, version or error dialog.
     */
    private void checkPermissionSwapSIM4G(Context context, String access_token) {
        MProgressDialog.createProgressDialog(context);

        try {
            JSONObject data = new JSONObject();
            data.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);

            NewRecordAPI newRecordAPI = new NewRecordAPI(context);
            newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiCheckReachLimitSellSimKit(context), data,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                DebugUtil.logInfo(new Exception(), "test response="+response);

                                MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                                // Leaves the progress dialog to checkHasEvOrNot, which closes it
                                // when its own reply arrives.
                                if(mResponse.getCode() == 200) {
                                    checkHasEvOrNot(false, getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
                                }
                                else if (mResponse.getCode() == 401) {
                                    MProgressDialog.dismissProgresDialog();
                                    MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                                }
                                else if (mResponse.getCode() == 301) {
                                    MProgressDialog.dismissProgresDialog();
                                    BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                                }
                                else {
                                    // Error dialogs from this method pass true as the last
                                    // argument, unlike those from the PIN and EV checks.
                                    MProgressDialog.dismissProgresDialog();
                                    dialogError(getActivity(), null, mResponse.getName(), true);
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

    /**
     * Set true only by the Confirm button of dialogConfirmSellSimKit, and reset on each EV reply
     * and by Cancel. A reply saying the dealer already has an EV number leaves it false, so each
     * Next press repeats the EV check.
     */
    private boolean has_ev_number = false;
    /**
     * Asks the server whether the dealer has an EV number. If not, it shows the confirm dialog; if
     * so and is_next_btn is true, it goes straight to the PIN request. is_next_btn is passed into
     * the dialog so that Confirm continues the swap only when Next started the check.
     */
    private void checkHasEvOrNot(boolean is_next_btn, final Context context, String access_token) {
        MProgressDialog.createProgressDialog(context);

        try {
            JSONObject data = new JSONObject();
            data.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);

            NewRecordAPI newRecordAPI = new NewRecordAPI(context);
            newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiSwapSimHasEvOrNot(context), data,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Dismissed first so that no branch, including the exception path,
                            // leaves the dialog open.
                            MProgressDialog.dismissProgresDialog();
                            try {
                                DebugUtil.logInfo(new Exception(), "test checkHasEvOrNot response="+response);

                                MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);

                                // Cleared before reading the reply, so a failed or non-200 reply
                                // never leaves an earlier confirmation in place.
                                has_ev_number = false;

                                if(mResponse.getCode() == 200) {

                                    // The dealer lacks an EV number, so the server's name text is
                                    // shown as a confirmation the dealer must accept.
                                    if(!mResponse.getResult().isHas_ev_dealer()) {
                                        dialogConfirmSellSimKit(is_next_btn, getActivity(), mResponse.getName());
                                    }
                                    else {
                                        // With is_next_btn false (the check from onViewCreated or
                                        // the reach-limit check), nothing more happens here.
                                        if(is_next_btn) {
                                            requestSwapPINCode(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), phone, User.getUser(getContext()).getPermission_swap_sim());
                                        }
                                    }
                                }
                                else if (mResponse.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                                }
                                else if (mResponse.getCode() == 301) {
                                    BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                                }
                                else {
                                    dialogError(getActivity(), null, mResponse.getName(), false);
                                }
                            } catch (Exception e) {
                                // Logs the exception message and then shows the generic network
                                // error toast.
                                DebugUtil.logInfo(new Exception(), "test eee"+e.getMessage());
                                KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows a non-cancellable two-button dialog with the server message in the second text view.
     * Cancel closes the host activity; Confirm marks the EV step as accepted and, when reached
     * from Next, requests the swap PIN.
     */
    private void dialogConfirmSellSimKit(boolean is_next_btn, final Activity activity, String message) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        // Not cancellable, so the dealer must pick Cancel or Confirm and the has_ev_number state
        // is always settled.
        dialog.setCancelable(false);

        TextView textView = dialog.findViewById(R.id.tvMsg);
        textView.setVisibility(View.GONE);
        textView = dialog.findViewById(R.id.tvMsg2);
        textView.setText(message);
        Button button = dialog.findViewById(R.id.btnEdit);
        button.setTransformationMethod(null);
        button.setText(getString(R.string.cancel));
        // The edit button is relabelled as Cancel; it finishes the whole activity as well as
        // clearing has_ev_number.
        button.setOnClickListener(view -> {
            dialog.dismiss();
            activity.finish();
            has_ev_number = false;
        });

        Button buttonOK = dialog.findViewById(R.id.btnOk);
        buttonOK.setTransformationMethod(null);
        buttonOK.setText(getString(R.string.confirm));

        // Sets has_ev_number so later Next presses skip the EV check and call requestSwapPINCode
        // directly from checkUserPermissionGPS.
        buttonOK.setOnClickListener(view -> {
            dialog.dismiss();
            has_ev_number = true;
            if(is_next_btn) {
                requestSwapPINCode(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), phone, User.getUser(getContext()).getPermission_swap_sim());
            }
        });
        dialog.show();
    }

}
