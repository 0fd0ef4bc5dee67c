/*
 * Runs the first screen of a top-up purchase: the user picks an EV account, enters an amount and
 * chooses a payment method, and the server is asked for a purchase summary to confirm. For
 * PAYMENT_METHODS[1] and [2], checkSummaryPurchaseV2 returns a payment URL, openPayment shows it
 * in WebViewPaymentActivity, and onActivityResult then polls checkEVPurchaseStatus until the host
 * activity opens its success screen. For PAYMENT_METHODS[3], the location settings and permission
 * are checked first, because checkSummaryPurchase sends the device position, and confirming opens
 * the host's PIN step. The state shared across these steps is payment_method, ev_num_selected,
 * lastLocation and the result stored on the host ETopUpNewPurchaseActivity. The isDestroyed and
 * isPaused flags stop late network callbacks and the polling loop once the fragment is gone or in
 * the background.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.Manifest;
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
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.EtopUpPerformPINLessFragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.StringUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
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
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NumericValidator;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the GoogleApiClient connection listener and the fused location listener, so the
 * location callbacks below arrive on this fragment and call back into the purchase flow.
 */
public class EtopUpNewPurchase1FragmentDeprecated extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    @BindView(R.id.editAmount)
    EditText editAmount;
    @BindView(R.id.tv_select_account)
    TextView tv_select_account;
    @BindView(R.id.rbAcount1)
    RadioButton rbAcount1;
    @BindView(R.id.rbAcount2)
    RadioButton rbAcount2;
    @BindView(R.id.rg_etop_account)
    RadioGroup rg_etop_account;

    /**
     * Confirmation dialog of the payment-URL flow, kept in a field so the button listeners built
     * in dialogConfirmPiPayPayment can dismiss it.
     */
    Dialog dialogConfirmPurchase;

    /**
     * Takes no arguments, so setParam has to be called before the fragment is shown on a fresh
     * start; otherwise both EV numbers stay null.
     */
    public static EtopUpNewPurchase1FragmentDeprecated newInstance() {
        return new EtopUpNewPurchase1FragmentDeprecated();
    }

    /**
     * Inclusive bounds that checkForm applies to the entered amount: 20 passes, 19 fails the
     * minimum and 5001 fails the maximum.
     */
    public static double min_amount = 20;
    public static double max_amount = 5000;

    @BindView(R.id.layoutABA)
    LinearLayout layoutABA;
    @BindView(R.id.img_aba_checked)
    ImageView img_aba_checked;
    @BindView(R.id.img_pipay_checked)
    ImageView img_pipay_checked;
    @BindView(R.id.layoutPipay)
    LinearLayout layoutPipay;

    @BindView(R.id.layoutSmartLuyNum)
    LinearLayout layoutSmartLuyNum;

    @BindView(R.id.layoutSmartLuy)
    LinearLayout layoutSmartLuy;
    @BindView(R.id.img_smartluy_checked)
    ImageView img_smartluy_checked;
    @BindView(R.id.editSmartLuyWallet)
    EditText editSmartLuyWallet;
    @BindView(R.id.tvEnterSmartLuyWallet)
    TextView tvEnterSmartLuyWallet;
    /**
     * The payment option currently highlighted, and its check icon. setUpdateView assigns both
     * together and resets them when another option is picked.
     */
    LinearLayout layoutChecked;
    ImageView imgChecked;

    @BindView(R.id.btnContinue)
    Button btnContinue;
    private ETopUpNewPurchaseActivity mActivity;

    //GG location
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Minimum movement in metres before the location request reports a new fix.
     */
    private final int SMALLEST_DISPLACE_METTER = 10;
    /**
     * Used both as the permission request code and as the request code for the location settings
     * resolution.
     */
    public static int REQUEST_CHECK_SETTINGS_GPS = 12;
    /**
     * Position sent by checkSummaryPurchase. It must be set before that call and is filled from
     * the cached fix or from the first update.
     */
    private Location lastLocation;

    private Form form = new Form();
    /**
     * ev_num_selected is the account that will be charged, and checkForm refuses to go on while it
     * is empty; prefix is the number prefix list that the PAYMENT_METHODS[3] number check uses.
     */
    private String ev_num_1, ev_num_2, smartLuy_num, prefix, ev_num_selected;
    private boolean isExistSmartLuy = false;
    /**
     * Zero means no method chosen yet, and onClickContinue then only shows a toast; the click
     * listeners in initialView set it to one of PAYMENT_METHODS[1..3].
     */
    private int payment_method = 0;
    private boolean isDestroyed = false;
    /**
     * Set only for the one status check that follows a RESULT_OK from the payment screen.
     * onActivityResult resets it to false every time.
     */
    private boolean payment_success = false;

    /**
     * Parsed amount from the last passing checkForm. The request bodies re-read the text field
     * rather than this value.
     */
    private float amount;
    public static String KEY_EV_NUMBER1 = "KEY_EV_NUMBER1";
    public static String KEY_EV_NUMBER2 = "KEY_EV_NUMBER2";
    /**
     * Shared-preferences key from which onActivityCreated reloads smartLuy_num.
     */
    public static String KEY_SMART_LUY = "KEY_SMART_LUY";
    /**
     * Request code that marks the payment screen result in onActivityResult.
     */
    final int REQUEST_PAYMENT = 30;

    /**
     * Set the EV account numbers and the SmartLuy number
     */
    public void setParam(String ev_num_1, String ev_num_2, String smartLuy_num) {
        // Only the two EV numbers survive from here: onActivityCreated replaces smartLuy_num with
        // the value stored under KEY_SMART_LUY.
        this.ev_num_1 = ev_num_1;
        this.ev_num_2 = ev_num_2;
        this.smartLuy_num = smartLuy_num;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_new_purchase, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Builds the location client first, since onStart connects it and every location path
        // below uses it.
        initialLocationRequest();

        // On recreation only the two EV numbers come back from the bundle; the selected account is
        // not saved, and setTvEtopUpAccountView re-selects it only when exactly one number exists.
        if (savedInstanceState != null) {
            try {
                ev_num_1 = savedInstanceState.getString(KEY_EV_NUMBER1);
                ev_num_2 = savedInstanceState.getString(KEY_EV_NUMBER2);
            } catch (Exception e) {
            }
        }
        mActivity = ((ETopUpNewPurchaseActivity) getActivity());
        // Replaces any SmartLuy number passed to setParam with the stored one; the result is null
        // or empty when nothing is stored.
        smartLuy_num = SharedPrefUtils.getString(getContext(), KEY_SMART_LUY);
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                UserDAO userDAO = new UserDAO();
                prefix = userDAO.getOptionByName(db, "smart_prefixes");
                // A missing or blank option, such as "  ", falls back to
                // LoginFragment.smart_prefix, so the number check always has a prefix source.
                if (prefix == null || prefix.trim().length() == 0) {
                    prefix = LoginFragment.smart_prefix;
                }
            }
        });
        // Listeners must be in place before setContentView, which may check a radio button and
        // open the no-account dialog.
        initialView();
        setContentView();
        getActivity().setTitle(getString(R.string.etop_up_new_purchase));
    }

    /**
     * Gives the chosen option the selected border and filled check icon, and returns the previous
     * one to the plain style. On the first call nothing was selected before, so the reset is
     * skipped. The wallet number row is shown only for PAYMENT_METHODS[3] and hidden for the rest.
     */
    private void setUpdateView(int payment_method, Context context, LinearLayout layout, ImageView imageView1) {
        if (this.layoutChecked != null) {
            this.layoutChecked.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
            this.imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));
        }

        layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
        imageView1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));
        this.layoutChecked = layout;
        this.imgChecked = imageView1;

        if (payment_method == EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS[3]) {
            layoutSmartLuyNum.setVisibility(View.VISIBLE);
        } else {
            layoutSmartLuyNum.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the stored wallet number with a GET. The URL template is filled with the
     * token encoded against the current timestamp, the timestamp itself and the timestamp
     * encrypted with KeyConstants.PASSWORD, so each request carries a fresh time-bound credential.
     * Spaces become %20 before sending.
     */
    private void getSmartLuyNumber(final Context context, String token) {
        MProgressDialog.createProgressDialog(context);
        String currentTimeStamp = System.currentTimeMillis() + "";
        String api = APIConstants.getAPI_getSmartLuyNumber(context);

        api = String.format(api, CheckLogText.encodeText(token, currentTimeStamp), currentTimeStamp, Encryptor.encryptMyPass(currentTimeStamp, KeyConstants.PASSWORD));
        api = api.replace(" ", "%20");
        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 35000);
        getUpdateAPI.mRequestGetUpdateGzip(api, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A response that arrives after onDestroy is dropped, progress dialog included, so
                // no view or dialog is touched on a dead fragment.
                if (!isDestroyed) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        Gson gson = new Gson();
                        ResponseEtopUpPurchase responseEtopUpPurchase = gson.fromJson(s.toString(), ResponseEtopUpPurchase.class);
                        // Code 200 fills the wallet field when the returned number is not empty.
                        // 401 shows the token-expired dialog, 301 the old-version dialog, and any
                        // other code shows the server's name text as an error.
                        if (responseEtopUpPurchase.getCode() == 200) {
                            smartLuy_num = responseEtopUpPurchase.getResult().getSl_number();
                            if (!StringUtils.isEmpty(smartLuy_num)) {
                                editSmartLuyWallet.setText("");
                                editSmartLuyWallet.append(smartLuy_num);
                            }
                        } else if (responseEtopUpPurchase.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), responseEtopUpPurchase.getName());
                        } else if (responseEtopUpPurchase.getCode() == 301) {
                            dialogOldVersion(getActivity(),
                                    responseEtopUpPurchase.getName());
                        } else if (responseEtopUpPurchase.getCode() == 404) {
                            dialogError(getContext(), null,
                                    responseEtopUpPurchase.getName(), false);
                        } else {
                            dialogError(getContext(), null,
                                    responseEtopUpPurchase.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null,
                                getString(R.string.nextwork_error), false);
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onActivityCreated under the same keys.
        outState.putString(KEY_EV_NUMBER1, ev_num_1);
        outState.putString(KEY_EV_NUMBER2, ev_num_2);
    }

    boolean isPaused = false;

    @Override
    public void onPause() {
        super.onPause();
        // Read by checkEVPurchaseStatus and its delayed re-check: no new poll is started while the
        // fragment is in the background.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once so that later location calls still have a connected client.
        mGoogleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before anything else, so that every pending network callback sees the fragment as
        // gone.
        isDestroyed = true;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is built in onActivityCreated, which runs before onStart, so this connects it
        // each time the fragment becomes visible.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removes updates first, so a single fix leads to one summary request and not one per
        // interval.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        if (location == null) {
            return;
        }
        lastLocation = location;
        checkSummaryPurchase(getContext());
    }

    //User check permission for GPS
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only permissions for which no rationale is to be shown are handled. When granted under
        // REQUEST_CHECK_SETTINGS_GPS, the location lookup is retried. Otherwise, which covers a
        // denial the system will not ask about again, the host shows its dialog pointing to app
        // settings. A permission that still wants a rationale is left alone.
        for (String permission : permissions) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                if (ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
                        checkUserPermissionGPS();
                    }
                } else {
                    String locationPermission = getString(R.string.location_permission);
                    ((ETopUpNewPurchaseActivity) getActivity()).dialogSettingApp(getContext(), locationPermission);
                }

            }
        }
    }

    /**
     * Needs a connected client. Without fine location permission it asks for it, and
     * onRequestPermissionsResult calls back here once it is granted.
     */
    public void checkUserPermissionGPS() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // The summary is requested at once when a cached fix already exists. Without one,
            // updates are requested and the first fix received requests it.
            if (lastLocation != null) {
                checkSummaryPurchase(getContext());//Check summary
            } else {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                        mLocationRequest, this);
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CHECK_SETTINGS_GPS);
        }
    }

    private void initialLocationRequest() {
        // The client is built here but connected later, in onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // High accuracy, updates every 10 s and no faster than every 5 s, and only after 10 m of
        // movement. onLocationChanged stops updates after the first fix anyway.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACE_METTER);
    }

    //Check Setting GPS
    private void checkSettingGPSEnable() {
        // Checks the device location settings against mLocationRequest. If they already match, the
        // flow goes on to the permission check. If the user can fix them, the system settings
        // dialog is shown. Any other status ends the flow silently.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_GPS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SUCCESS:
                        checkUserPermissionGPS();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btnContinue)
    public void onClickContinue() {
        // The keyboard is closed first so that error marks and dialogs are not hidden behind it.
        UIUtils.dismissKeyboard(editAmount);

        // Only a selected EV account and a valid amount get this far. PAYMENT_METHODS[1] and [2]
        // go straight to the summary with their KEY_PAYMENT_METHODS value. PAYMENT_METHODS[3]
        // first needs a wallet number that LoginFragment.isSmartNumber accepts against prefix,
        // then the GPS chain. No method chosen only shows a toast.
        if (checkForm()) {
            if (payment_method == EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS[1]) {//ABA
                checkSummaryPurchaseV2(getContext(), getString(R.string.payment_method_aba), EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS[1]);
            } else if (payment_method == EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS[2]) {//Pipay
                checkSummaryPurchaseV2(getContext(), getString(R.string.payment_method_pipay), EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS[2]);
            } else if (payment_method == EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS[3]) {//SmartLuy
                if (LoginFragment.isSmartNumber(getContext(), editSmartLuyWallet, prefix)) {//Check smart
                    checkSettingGPSEnable();
                } else {
                    editSmartLuyWallet.requestFocus();
                }
            } else {
                showToast(getString(R.string.payment_method_choose_empty));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String urlPayment;
        // Cleared on every result so that a RESULT_OK from an earlier payment cannot leak into
        // this check.
        payment_success = false;
        // Any result other than RESULT_OK still triggers a status check, with a null URL, which
        // String.format writes into the request as the text "null". The purchase token comes from
        // the summary stored on the host by checkSummaryPurchaseV2. The progress dialog opened
        // here is closed in checkEVPurchaseStatus.
        if (requestCode == REQUEST_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                payment_success = true;
                urlPayment = data.getExtras().getString(WebViewPaymentFragment.KEY_URL_SUCCESS);
            } else {
                urlPayment = null;
            }
            MProgressDialog.createProgressDialog(getContext());
            checkEVPurchaseStatus(getContext(), mActivity.getResult().getPurchase_token(), urlPayment);
        }
    }

    /**
     * Opens the payment page for the chosen method. Its result comes back to onActivityResult
     * under REQUEST_PAYMENT.
     */
    void openPayment(String title, String payment_method, String payment_url) {
        Intent intent = new Intent(getContext(), WebViewPaymentActivity.class);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD_TITLE, title);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_URL, payment_url);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD, payment_method);
        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    private void initialView() {
        rg_etop_account.setOnCheckedChangeListener(oncheckEV);
        // Digits only, with no decimal point, so checkForm can parse the text with
        // Float.parseFloat once the form passes.
        editAmount.setInputType(InputType.TYPE_CLASS_NUMBER);//Number
        Validate validate = new Validate(editAmount);
        validate.addValidator(new NumericValidator(getContext(), R.string.etop_up_validator_amount_min));
        form.addValidates(validate);

        layoutABA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_method = EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS[1];
                setUpdateView(payment_method, getContext(), layoutABA, img_aba_checked);
            }
        });

        layoutPipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_method = EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS[2];
                setUpdateView(payment_method, getContext(), layoutPipay, img_pipay_checked);
            }
        });

        // Hidden at setup, so on this screen PAYMENT_METHODS[3] can only be chosen if something
        // else makes the option visible.
        layoutSmartLuy.setVisibility(View.GONE);
        layoutSmartLuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_method = EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS[3];
                setUpdateView(payment_method, getContext(), layoutSmartLuy, img_smartluy_checked);
            }
        });
    }

    private void setContentView() {
        // Pre-fills the amount kept on the host activity, for example when coming back to this
        // step.
        setViewEditAmount(mActivity.amount);
        setTvEtopUpAccountView(smartLuy_num);
    }

    private void setViewEditAmount(String amount) {
        if (!StringUtils.isEmpty(amount)) {
            editAmount.setText("");
            editAmount.append(amount);
        }
    }

    public void setSmartLuyNum(String smartLuy) {
        if (!StringUtils.isEmpty(smartLuy)) {
            editSmartLuyWallet.setText("");
            editSmartLuyWallet.append(smartLuy);
        }
    }

    /**
     * Both numbers set: both radio buttons are shown and none is checked, so the user must pick
     * one. Neither set: a blocking dialog closes the activity. Exactly one set: it is selected
     * directly and the other button is hidden. The parameter is not used in the body.
     */
    private void setTvEtopUpAccountView(String smartLuy_num) {
        if (!StringUtils.isEmpty(ev_num_1) && !StringUtils.isEmpty(ev_num_2)) {
            tv_select_account.setText("" + getString(R.string.etop_up_new_purchase_msg_choose_ev_number));
            rbAcount1.setText(EtopUpPerformPINLessFragment.convertEVNumber(ev_num_1));
            rbAcount2.setText(EtopUpPerformPINLessFragment.convertEVNumber(ev_num_2));
        } else if (StringUtils.isEmpty(ev_num_1) && StringUtils.isEmpty(ev_num_2)) {
            dialogNoEVAccount(getContext(), null,
                    getString(R.string.etop_un_no_ev_account_msg), true);
        } else {
            tv_select_account.setText("" + getString(R.string.etop_up_new_purchase_msg_ev_number1));
            if(!StringUtils.isEmpty(ev_num_1)) {
                // Sets the selection directly, so checkForm accepts it without relying on the
                // radio group listener.
                this.ev_num_selected = ev_num_1;
                rbAcount1.setChecked(true);
                rbAcount1.setText(EtopUpPerformPINLessFragment.convertEVNumber(ev_num_1));
                rbAcount2.setVisibility(View.GONE);
            } else {
                this.ev_num_selected = ev_num_2;
                rbAcount2.setChecked(true);
                rbAcount2.setText(EtopUpPerformPINLessFragment.convertEVNumber(ev_num_2));
                rbAcount1.setVisibility(View.GONE);
            }
        }
        DebugUtil.logInfo(new Exception(), "test setTvEtopUpAccountView ev_num_1=" + ev_num_1);
    }

    /**
     * Blocking error dialog that cannot be cancelled by tapping outside or pressing back. With
     * isFinish true, OK also finishes the host activity.
     */
    private void dialogNoEVAccount(Context context, String title, String msg, boolean isFinish) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(msg));
        Button btnOK = (Button) dialog.findViewById(R.id.btnOk);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFinish) {
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Two decimal places in the default locale: 20 becomes "20.00" where the decimal mark is a
     * dot.
     */
    public static String getDouble2Digits(double f_double) {
        return String.format("%.2f", f_double);
    }

    /**
     * Returns the amount formatted by the number format for the "bn" locale tag. If building or
     * using that format throws, it returns plain concatenation, for example 12.5 becomes "12.5".
     */
    public static String currencyFormatter(double money) {
        try {
            DecimalFormat f = new DecimalFormat("##,##,##,###.##");
            f = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.forLanguageTag("bn"));
            return f.format(money);
        } catch (Exception e) {
        }
        return "" + money;
    }

    /**
     * The checks run in order: an account must be selected, then the numeric validator must pass,
     * then the parsed value must lie within [min_amount, max_amount]. Example: 15 fails with the
     * minimum message showing 20.00, and 6000 fails with the maximum message showing 5000.00. A
     * validator failure also reports the minimum message.
     */
    private boolean checkForm() {
        if (!StringUtils.isEmpty(ev_num_selected)) {
            if (form.validate()) {
                amount = Float.parseFloat(editAmount.getText().toString());
                if (amount < min_amount) {//Check input value
                    editAmount.requestFocus();
                    editAmount.setError(String.format(getString(R.string.etop_up_validator_amount_min), getDouble2Digits(min_amount)));
                    return false;
                } else if (amount > max_amount) {
                    editAmount.requestFocus();
                    editAmount.setError(String.format(getString(R.string.etop_up_validator_amount_max), getDouble2Digits(max_amount)));
                    return false;
                }
            } else {
                editAmount.requestFocus();
                editAmount.setError(String.format(getString(R.string.etop_up_validator_amount_min), getDouble2Digits(min_amount)));
                return false;
            }
            return true;
        } else {
            showToast(getString(R.string.incentive_no_select_ev_account));
            return false;
        }
    }

    /**
     * True only for digits, a dot and exactly two digits: "12.50" matches, while "12.5", "12" and
     * ".50" do not.
     */
    boolean isNumberWith2Decimals(String input) {
        return input.matches("^\\d+\\.\\d{2}$");
    }

    /**
     * Confirmation for the PAYMENT_METHODS[3] flow. The title argument is not shown. OK writes the
     * current amount text back to the host and moves on to its PIN verification with false. Cancel
     * only closes the dialog, so the user can edit and press Continue again.
     */
    private void dialogConfirm(Context context, String title, String amount, String discount, String total) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);

        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        tvAmount.setText(fromHtml(amount));
        TextView tvDiscount = (TextView) dialog.findViewById(R.id.tvDiscount);
        tvDiscount.setText(fromHtml(discount));
        TextView tvTotalPayment = (TextView) dialog.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(fromHtml(total));

        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mActivity.amount = editAmount.getText().toString();
                mActivity.openEtopUpVerifyPin(false);
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Turns focus, touch focus and clicks on or off together, which makes the field read-only or
     * editable again without disabling it.
     */
    private void setEditable(EditText editText, boolean isEditable) {
        editText.setFocusable(isEditable);
        editText.setFocusableInTouchMode(isEditable);
        editText.setClickable(isEditable);
    }

    /**
     * Summary request for the location-based flow. It sends the token, the selected account, the
     * wallet number, the trimmed amount and the device position. On 200 the result is stored on
     * the host, and dialogConfirm shows the returned amount, discount and total with the returned
     * wallet number. 401 shows the token-expired dialog, and other codes or parse errors show an
     * error.
     */
    private void checkSummaryPurchase(Context context) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject parentObj = new JSONObject();
            parentObj.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            parentObj.put(APIConstants.KEY_EV_NUMBER, ev_num_selected);
            parentObj.put(APIConstants.KEY_SMARTLUY_NUMBER, smartLuy_num);
            parentObj.put(APIConstants.KEY_AMOUNT, editAmount.getText().toString().trim());
            // lastLocation must be non-null here. Both callers in this class ensure it first.
            // Accuracy is sent as a string, with "0" when the fix has none.
            parentObj.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
            parentObj.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
            // For example, an accuracy of 12.5 m is sent as "12.5".
            parentObj.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY,
                    lastLocation.hasAccuracy() ? lastLocation.getAccuracy() + "" : "0");
            NewRecordAPI newRecordAPI = new NewRecordAPI(context, 0);
            newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_getSummaryFromEvPurchase(context), parentObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isDestroyed) {
                        MProgressDialog.dismissProgresDialog();
                        try {
                            Gson gson = new Gson();
                            ResponseEtopUpPurchase responseEtopUpPurchase = gson.fromJson(response.toString(), ResponseEtopUpPurchase.class);
                            if (responseEtopUpPurchase.getCode() == 200) {
                                mActivity.setResult(responseEtopUpPurchase.getResult());

                                ResponseEtopUpPurchase.Purchase purchase = mActivity.getResult().getPurchase_detail();
                                String msgAmount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_amount), purchase.getPurchase_amount() + getString(R.string.etop_up_usd), EtopUpPerformPINLessFragment.convertEVNumber(purchase.getEv_number()));
                                String msgDiscount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_discount), purchase.getDiscount_amount() + getString(R.string.etop_up_usd));
                                String msgTotal = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_total_payment), purchase.getTotal_amount() + getString(R.string.etop_up_usd), purchase.getSl_number());
                                dialogConfirm(getContext(), getString(R.string.etop_up_new_purchase_dialog_title), msgAmount, msgDiscount, msgTotal);//Show dialog confirm
                            } else if (responseEtopUpPurchase.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), responseEtopUpPurchase.getName());
                            } else {
                                dialogError(getActivity(), null,
                                        responseEtopUpPurchase.getName(), false);
                            }
                        } catch (Exception e) {
                            dialogError(getActivity(), null,
                                    getString(R.string.nextwork_error), false);
                        }
                    }
                }
            });
        } catch (JSONException e) {

        }
    }

    /**
     * Summary request for the payment-page flow. It sends no location but includes the method key.
     * A 200 reply counts only when it carries a payment URL. Then the result is stored on the
     * host, and the confirmation lists the method title in place of a wallet number. Without a
     * URL, a generic error is shown.
     */
    private void checkSummaryPurchaseV2(Context context, final String title_payment, final String payment_method) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject parentObj = new JSONObject();
            parentObj.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            parentObj.put(APIConstants.KEY_EV_NUMBER, ev_num_selected);
            parentObj.put(APIConstants.KEY_AMOUNT, editAmount.getText().toString().trim());
            parentObj.put(APIConstants.KEY_PAYMENT_METHOD, payment_method);
            NewRecordAPI newRecordAPI = new NewRecordAPI(context, 0);
            newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_getSummaryFromEvPurchase(context), parentObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isDestroyed) {
                        MProgressDialog.dismissProgresDialog();
                        try {
                            Gson gson = new Gson();
                            ResponseEtopUpPurchase responseEtopUpPurchase = gson.fromJson(response.toString(), ResponseEtopUpPurchase.class);
                            DebugUtil.logInfo(new Exception(), "test onResponse response=" + response.toString());
                            if (responseEtopUpPurchase.getCode() == 200) {
                                if (responseEtopUpPurchase.getResult().getPayment_url() != null) {
                                    mActivity.setResult(responseEtopUpPurchase.getResult());

                                    ResponseEtopUpPurchase.Purchase purchase = mActivity.getResult().getPurchase_detail();
                                    String msgAmount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_amount), purchase.getPurchase_amount() + getString(R.string.etop_up_usd), EtopUpPerformPINLessFragment.convertEVNumber(purchase.getEv_number()));
                                    String msgDiscount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_discount), purchase.getDiscount_amount() + getString(R.string.etop_up_usd));
                                    String msgTotal = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_total_payment), purchase.getTotal_amount() + getString(R.string.etop_up_usd), title_payment);

                                    dialogConfirmPiPayPayment(getContext(), getString(R.string.etop_up_new_purchase_dialog_title),
                                            msgAmount, msgDiscount, msgTotal, title_payment, payment_method, mActivity.getResult().getPayment_url());//Show dialog confirm
                                } else {
                                    dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
                                }
                            } else if (responseEtopUpPurchase.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), responseEtopUpPurchase.getName());
                            } else {
                                dialogError(getActivity(), null,
                                        responseEtopUpPurchase.getName(), false);
                            }
                        } catch (Exception e) {
                            dialogError(getActivity(), null,
                                    getString(R.string.nextwork_error), false);
                        }
                    }
                }
            });
        } catch (JSONException e) {

        }
    }

    /**
     * OK opens the payment page with the URL from the summary, and only then dismisses the dialog.
     * Cancel just closes it, and the stored summary stays on the host until the next request
     * replaces it.
     */
    private void dialogConfirmPiPayPayment(Context context, String title, String amount, String discount, String total,
                                           final String title_payment, final String payment_method, final String payment_url) {
        dialogConfirmPurchase = new Dialog(context, R.style.Theme_Dialog);
        dialogConfirmPurchase.setCanceledOnTouchOutside(false);
        dialogConfirmPurchase.setCancelable(false);
        dialogConfirmPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmPurchase.setContentView(R.layout.layout_dialog_confirm_top_up);

        TextView tvAmount = (TextView) dialogConfirmPurchase.findViewById(R.id.tvAmount);
        tvAmount.setText(fromHtml(amount));
        TextView tvDiscount = (TextView) dialogConfirmPurchase.findViewById(R.id.tvDiscount);
        tvDiscount.setText(fromHtml(discount));
        TextView tvTotalPayment = (TextView) dialogConfirmPurchase.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(fromHtml(total));

        Button btnOK = (Button) dialogConfirmPurchase.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPayment(title_payment, payment_method, payment_url);
                dialogConfirmPurchase.dismiss();
            }
        });

        Button btnCancel = (Button) dialogConfirmPurchase.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmPurchase.dismiss();
            }
        });
        dialogConfirmPurchase.show();
    }

    /**
     * Keeps ev_num_selected in step with the checked radio button. If neither button is checked,
     * the previous selection is kept.
     */
    RadioGroup.OnCheckedChangeListener oncheckEV = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getId();
            if (id == R.id.rg_etop_account) {
                if (rbAcount1.isChecked()) {
                    ev_num_selected = ev_num_1;
                } else if (rbAcount2.isChecked()) {
                    ev_num_selected = ev_num_2;
                }
            }
        }
    };

    /**
     * GET status check for a purchase token. The URL is filled with the time-bound token and pin,
     * the purchase token and the success URL. After a successful payment page, a 200 reply opens
     * the host's success screen, 401 shows the token-expired dialog, 301 the old-version dialog,
     * and any other code an error. Otherwise it only acts while the screen is in front and
     * PAYMENT_METHODS[1] is chosen: 200 opens success, 3610 schedules another check, and other
     * codes stop quietly.
     */
    private void checkEVPurchaseStatus(final Context context, String purchase_token, String urlSuccess) {
        String currentTimeStamp = System.currentTimeMillis() + "";

        String api = APIConstants.getAPI_getCheckEvPurchaseStatus(context);
        final String pin = Encryptor.encryptMyPass(currentTimeStamp, KeyConstants.PASSWORD);
        String accessToken = CheckLogText.encodeText(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), currentTimeStamp);

        api = String.format(api, accessToken, currentTimeStamp, pin, purchase_token, urlSuccess);
        api = api.replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test checkEVPurchaseStatus");
        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 35000);
        getUpdateAPI.mRequestGetUpdateGzip(api, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                DebugUtil.logInfo(new Exception(), "test checkEVPurchaseStatus s=" + s);
                try {
                    Gson gson = new Gson();
                    ResponseEtopUpPurchase responseEtopUpPurchase = gson.fromJson(s.toString(), ResponseEtopUpPurchase.class);
                    // Closes the dialog opened in onActivityResult or by the previous poll before
                    // any branch shows a screen or dialog.
                    MProgressDialog.dismissProgresDialog();
                    if (payment_success) {
                        MProgressDialog.dismissProgresDialog();
                        if (responseEtopUpPurchase.getCode() == 200) {
                            mActivity.setMsg_success(responseEtopUpPurchase.getName());
                            mActivity.openEtopUpSuccess();
                        } else if (responseEtopUpPurchase.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), responseEtopUpPurchase.getName());
                        } else if (responseEtopUpPurchase.getCode() == 301) {
                            dialogOldVersion(getActivity(),
                                    responseEtopUpPurchase.getName());
                        } else {
                            dialogError(getContext(), null, responseEtopUpPurchase.getName(), false);
                        }
                    } else if (!isPaused) {
                        if (payment_method == EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS[1]) {//ABA
                            if (responseEtopUpPurchase.getCode() == 200) {
                                mActivity.setMsg_success(responseEtopUpPurchase.getName());
                                mActivity.openEtopUpSuccess();
                            } else if (responseEtopUpPurchase.getCode() == 3610) {
                                reCallCheckEVPurchaseStatus(context, purchase_token, urlSuccess);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Unlike the other callbacks, the dialog is dismissed even after destruction,
                    // and only the error dialog is guarded.
                    MProgressDialog.dismissProgresDialog();
                    if (!isDestroyed) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            }
        });
    }

    /**
     * Polls again after 5000 ms on a Handler bound to the calling thread's looper. Both flags are
     * checked when the delay ends, so a poll due while paused or destroyed is dropped and onResume
     * does not restart the loop.
     */
    private void reCallCheckEVPurchaseStatus(final Context context, final String purchase_token, final String urlSuccess) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugUtil.logInfo(new Exception(), "test reCallCheckPaymentStatus isDestroyed=" + isDestroyed + "\t isPaused=" + isPaused);
                if (!isDestroyed && !isPaused)
                    checkEVPurchaseStatus(context, purchase_token, urlSuccess);
            }
        }, 5000);
    }

    /**
     * Posts the token with confirmUrl to the cancel-booking endpoint. A 200 reply closes the
     * progress dialog and does nothing else. 401, 301 and other codes get the same dialogs as the
     * status check.
     */
    private void getCancelBookingPurchasePinBased(Context context, String confirmUrl) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject parentObj = new JSONObject();
            parentObj.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            NewRecordAPI newRecordAPI = new NewRecordAPI(context, 0);
            newRecordAPI.requestJSONObjectConfirmPurchase(confirmUrl, APIConstants.getAPI_CancelBookPurchase(context), parentObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isDestroyed) {
                        try {
                            MProgressDialog.dismissProgresDialog();
                            Gson gson = new Gson();
                            ResponseEtopUpPurchase responseBookPayment = gson.fromJson(response.toString(), ResponseEtopUpPurchase.class);
                            DebugUtil.logInfo(new Exception(), "test response=" + response);
                            if (responseBookPayment.getCode() == 200) {

                            } else if (responseBookPayment.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), responseBookPayment.getName());
                            } else if (responseBookPayment.getCode() == 301) {
                                dialogOldVersion(getActivity(),
                                        responseBookPayment.getName());
                            } else {
                                dialogError(getContext(), null, responseBookPayment.getName(), false);
                            }
                        } catch (Exception e) {
                            dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                        }
                    }
                }
            });
        } catch (JSONException e) {

        }
    }
}
