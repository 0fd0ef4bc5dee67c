/*
 * Runs the first step of an e-top-up purchase: the user picks one of up to two EV accounts, types
 * an amount and picks a payment method that is loaded from the server. Continue checks the form,
 * then sends a summary request carrying the chosen method's alias. A 200 reply with a payment URL
 * or deeplink fills a confirm dialog, and its OK starts WebViewEPaymentActivity for
 * REQUEST_EPAYMENT; a successful result makes the host activity open the success screen. A second
 * path is driven by location: checkUserPermissionGPS leads to a fix, then to checkSummaryPurchase,
 * then to a confirm dialog whose OK opens PIN verification. Callbacks share ev_num_selected,
 * ePayment and lastLocation, and each network callback checks isDestroyed before it touches any
 * view.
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

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.epayment.EPaymentActivity;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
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
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the GoogleApiClient callbacks and LocationListener so the fragment itself is
 * registered as the client's listener and receives fused location fixes.
 */
public class EtopUpNewPurchase1Fragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Host activity, cast in onActivityCreated; it carries the amount, the summary results and the
     * navigation methods shared with the later purchase steps.
     */
    private ETopUpNewPurchaseActivity mActivity;

    /**
     * Bundle keys used by onSaveInstanceState and onActivityCreated; KEY_SMART_LUY is instead a
     * shared-preferences key.
     */
    public static String KEY_EV_NUMBER1 = "KEY_EV_NUMBER1", KEY_EV_NUMBER2 = "KEY_EV_NUMBER2";
    public static String KEY_SMART_LUY = "KEY_SMART_LUY";
    /**
     * Passed to setSmallestDisplacement, which takes meters, so no update is delivered until the
     * device has moved at least this far.
     */
    private final int SMALLEST_DISPLACE_METTER = 10;
    /**
     * One request code serves both the permission request and the settings resolution;
     * onRequestPermissionsResult re-enters checkUserPermissionGPS only when it sees this code.
     */
    public static int REQUEST_CHECK_SETTINGS_GPS = 12;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Must be non-null before checkSummaryPurchase runs, because that method reads its latitude,
     * longitude and accuracy without a check.
     */
    private Location lastLocation;

    /**
     * Static, so the bounds are shared by every instance and can be changed through the setters.
     * checkForm accepts amounts from min to max inclusive: 19.99 fails, 20 and 5000 pass, 5000.01
     * fails.
     */
    private static double min_amount = 20.0;
    private static double max_amount = 5000.0;
    /**
     * Amount parsed by checkForm; it becomes NaN when the text does not parse.
     */
    private float amount;
    /**
     * EV number sent in both summary requests. It is set directly when only one account exists, or
     * by the radio listener when there are two.
     */
    private String ev_num_selected;

    @BindView(R.id.tv_select_account)
    TextView tv_select_account;

    @BindView(R.id.editAmount)
    EditText editAmount;

    @BindView(R.id.btnContinue)
    Button btnContinue;


    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;

    @BindView(R.id.layout_payment_method)
    LinearLayout layout_payment_method;

    @BindView(R.id.rg_etop_account)
    RadioGroup rg_etop_account;

    @BindView(R.id.rbAcount1)
    RadioButton rbAcount1;

    @BindView(R.id.rbAcount2)
    RadioButton rbAcount2;

    /**
     * Holds the NotEmptyValidator attached to editAmount in initialView; checkForm tests the range
     * itself.
     */
    private Form form = new Form();
    private String ev_num_1;
    private String ev_num_2;
    private String smartLuy_num;
    private boolean isExistSmartLuy = false;
    private String prefix;
    /**
     * Row view currently highlighted as the chosen payment method; it is handed to setUpdateView
     * as the previous row so its highlight can be cleared.
     */
    private View viewChecked;//thay doi payment method
    private int payment_method = 0;
    /**
     * Set in onDestroy; the network callbacks and the delayed offline toast return early when it
     * is true.
     */
    private boolean isDestroyed = false;
    /**
     * Previous selection used by the four-argument setUpdateView overload.
     */
    LinearLayout layoutChecked;
    ImageView imgChecked;
    /**
     * Chosen payment method, set either by tapping a row or by the request-200 result in
     * onActivityResult; while it is null, Continue only shows a toast.
     */
    EPayment ePayment;

    /**
     * Only a 200 payment-options reply assigns this, so after a failed reply the previous list, or
     * null, is drawn again.
     */
    private ArrayList<EPayment> payments;
    private Gson gson;

    public EtopUpNewPurchase1Fragment() {
    }

    /**
     * Takes no arguments; the EV and SmartLuy numbers come in through setParam.
     */
    public static EtopUpNewPurchase1Fragment newInstance() {
        EtopUpNewPurchase1Fragment fragment = new EtopUpNewPurchase1Fragment();

        return fragment;
    }

    /**
     * Must be called before onActivityCreated, because setTvEtopUpAccountView reads the EV numbers
     * there. The SmartLuy number stored here is replaced by the shared-preferences value in
     * onActivityCreated.
     */
    public void setParam(String ev_num_1, String ev_num_2, String smartluy_num) {
        this.ev_num_1 = ev_num_1;
        this.ev_num_2 = ev_num_2;
        this.smartLuy_num = smartluy_num;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_etop_up_new_purchase, container, false);
    }

    /**
     * Builds the location client first, so it already exists when onStart, which runs later,
     * connects it. After recreation the saved EV numbers are restored, because values given
     * through setParam do not survive on the new instance.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialLocationRequest();
        if (savedInstanceState != null) {
            try {
                ev_num_1 = savedInstanceState.getString(KEY_EV_NUMBER1);
                ev_num_2 = savedInstanceState.getString(KEY_EV_NUMBER2);
            } catch (Exception ex) {
            }
        }
        mActivity = (ETopUpNewPurchaseActivity) getActivity();

        // Shared preferences supply the SmartLuy number, overriding any value passed through
        // setParam.
        smartLuy_num = SharedPrefUtils.getString(getContext(), KEY_SMART_LUY);
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

            @Override
            public void run(SQLiteDatabase sqLiteDatabase) {
                // Reads the "smart_prefixes" option; a null or blank value falls back to
                // LoginFragment.smart_prefix.
                prefix = new UserDAO().getOptionByName(sqLiteDatabase, "smart_prefixes");
                if (prefix == null || prefix.trim().length() == 0) {
                    prefix = LoginFragment.smart_prefix;
                }
            }
        });

        // initialView attaches the radio listener and the validator before setContentView checks
        // radios and fills the amount. The payment-method request is issued last, after gson has
        // been created.
        initialView();
        setContentView();
        getActivity().setTitle(getString(R.string.etop_up_new_purchase));
        //lay danh sach payment method
        getPaymentMethods(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), EPaymentActivity.getPRODUCT_TYPES()[0]);
    }

    /*
    Ham thay doi view khi user chon phuong thuc thanh toan khac
     */
    private void setUpdateView(int pos, Context context, LinearLayout layout, ImageView img) {
        // Resets the previously highlighted layout to the unselected drawables, then highlights
        // the given one and remembers it. On the first call nothing is reset, because
        // layoutChecked is still null.
        if (layoutChecked != null) {
            layoutChecked.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
            imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));
        }

        layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));
        layoutChecked = layout;
        imgChecked = img;
    }

    /**
     * Only the EV numbers are saved; the SmartLuy number is read from preferences again on
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_EV_NUMBER1, ev_num_1);
        outState.putString(KEY_EV_NUMBER2, ev_num_2);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects as soon as the connection is suspended.
        mGoogleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        // Sets the flag that makes pending network callbacks skip their UI work. The client is
        // disconnected only when it is currently connected.
        super.onDestroy();
        isDestroyed = true;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        // Connects on every start. onConnected is empty, so connecting does not by itself request
        // a location.
        super.onStart();
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // shouldShowRequestPermissionRationale returns false both when the permission is granted
        // and when it was denied with "don't ask again". The grant check separates those two
        // cases: granted retries the GPS flow for request code 12, and permanent denial opens the
        // settings dialog. When a rationale could be shown (denied but askable again), nothing
        // happens.
        for (String perm : permissions) {
            boolean showRationale = shouldShowRequestPermissionRationale( perm );
            if (!showRationale) {
                // no rationale to show: permission is granted or denied for good
                if (ActivityCompat.checkSelfPermission(getContext(), perm) == PackageManager.PERMISSION_GRANTED) {
                    if( requestCode== REQUEST_CHECK_SETTINGS_GPS){
                        checkUserPermissionGPS();
                    }

                } else {
                    String msg = getString(R.string.location_permission);
                    ((ETopUpNewPurchaseActivity) getActivity()).dialogSettingApp(getContext(), msg);
                }
            }
        }


    }

    /*
    check GPS neu bat nhan vi tri, chua bat thi thong bao yeu caau
     */
    public void checkUserPermissionGPS() {
        // Without fine location permission, the request is made and the flow resumes in
        // onRequestPermissionsResult; with it, a location is looked up.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CHECK_SETTINGS_GPS);
        } else {
            // The summary is requested at once if a cached fix exists. Without one, updates are
            // requested and the first fix received requests it.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (lastLocation != null) {
                checkSummaryPurchase(getContext());
            } else {
                // Updates follow mLocationRequest; onLocationChanged removes them after the first
                // fix, so only one summary request results.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        }
    }

    private void initialLocationRequest() {
        // Registers this fragment for connection and failure callbacks. The request asks for high
        // accuracy, every 10 seconds, no more often than every 5 seconds, and only after a move of
        // at least SMALLEST_DISPLACE_METTER meters.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // Create the location request
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000L)
                .setFastestInterval(5000L)
                .setSmallestDisplacement(SMALLEST_DISPLACE_METTER);

    }

    private void checkSettingGPSEnable() {
        // Asks the settings API whether the device settings satisfy mLocationRequest before any
        // location is read.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Settings are adequate, so the flow moves on to the permission check.
                        checkUserPermissionGPS();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the system dialog for changing the settings; its result is
                            // delivered to the host activity with request code 12.
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_GPS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // No resolution is possible, so the flow stops silently here.
                        break;
                }

            }
        });
    }


    @OnClick(R.id.btnContinue)
    public void onClickContinue() {
        // Dismisses the keyboard first, then validates; the summary is requested only after the
        // form passes and a payment method has been chosen.
        UIUtils.dismissKeyboard(editAmount);
        if (checkForm()) {

            if(ePayment!=null) {
                checkSummaryPurchasePinLessEPayment(getContext(), ePayment);
            }else{
                showToast(getString(R.string.payment_method_choose_empty));
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), "test onActivityResult requestCode=" + requestCode + "\t resultCode=" + resultCode);
        // Only RESULT_OK is handled. For REQUEST_EPAYMENT the success flag decides whether the
        // host activity opens the success screen with the returned message.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EPAYMENT) {
                if (data.getExtras().getBoolean(WebViewPaymentActivity.KEY_IS_SUCCESS)) {
                    mActivity.setMsg_success(data.getExtras().getString(WebViewPaymentActivity.KEY_MSG_SUCCESS));
                    mActivity.openEtopUpSuccess();
                }


            } else if (requestCode == 200) {

                // Request 200 returns a serialized EPayment under "ARG_RESULT_PAYMENT"; it becomes
                // the selection and the summary is requested at once.
                ePayment = (EPayment) data.getExtras().getSerializable("ARG_RESULT_PAYMENT");
                DebugUtil.logInfo(new Exception(), "test onActivityResult payment=" + new Gson().toJson(ePayment));

                checkSummaryPurchasePinLessEPayment(getContext(), ePayment);
            }

        }
    }

    /**
     * Request code for the web payment activity started in openEPayment; onActivityResult branches
     * on it.
     */
    final int REQUEST_EPAYMENT = 300;

    private void initialView() {
        // Attached before setContentView checks a radio button, so the listener also sees those
        // programmatic changes.
        rg_etop_account.setOnCheckedChangeListener(oncheckEV);
        //amount
        editAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Only emptiness is validated here; parsing and the min/max range are checked in
        // checkForm.
        Validate validate = new Validate(editAmount);
        validate.addValidator(new NotEmptyValidator(getContext()));

        form.addValidates(validate);
        // Must exist before the payment-options callback, which parses with this field.
        gson = new Gson();
        // Refresh shows a progress dialog and fetches the payment methods again; the response, or
        // the offline branch, dismisses the dialog.
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MProgressDialog.createProgressDialog(getContext());
                getPaymentMethods(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), EPaymentActivity.getPRODUCT_TYPES()[0]);
            }
        });
    }

    private void setContentView() {
        // Restores the amount kept in the host activity, for example after coming back from PIN
        // verification, then sets up the account choice.
        setViewEditAmount(mActivity.amount);
        setTvEtopUpAccountView(smartLuy_num);
    }

    private void setViewEditAmount(String msisdn) {
        // Nothing happens for empty text. Otherwise the field is cleared and the text appended,
        // which leaves the cursor at the end.
        if (!StringUtils.isEmpty(msisdn)) {
            editAmount.setText("");
            editAmount.append(msisdn);
        }
    }

    public void setSmartLuyNum(String smartLuyNum) {
        StringUtils.isEmpty(smartLuyNum);
    }

    private void setTvEtopUpAccountView(String smartLuy_num) {
        // Three cases. With both numbers, both radios show them and the user must pick one. With
        // neither, a blocking dialog closes the activity. With exactly one, it is preselected and
        // the other radio is hidden; for example, an empty ev_num_1 and a filled ev_num_2 leave
        // only rbAcount2, checked.
        if (!StringUtils.isEmpty(ev_num_1) && !StringUtils.isEmpty(ev_num_2)) {
            //neu co ca hai thi hien thi 2 cho de user chon
            tv_select_account.setText("" + getString(R.string.etop_up_new_purchase_msg_choose_ev_number));

            // Labels show the numbers converted by EtopUpPerformPINLessFragment.convertEVNumber;
            // the raw numbers stay in the fields and are what the requests send.
            rbAcount1.setText(EtopUpPerformPINLessFragment.convertEVNumber(ev_num_1));
            rbAcount2.setText(EtopUpPerformPINLessFragment.convertEVNumber(ev_num_2));

        } else if (StringUtils.isEmpty(ev_num_1) && StringUtils.isEmpty(ev_num_2)) {
            // isFinish is true, so pressing OK also finishes the activity, since a purchase cannot
            // proceed without an EV account.
            dialogNoEVAccount(getContext(), null, getString(R.string.etop_un_no_ev_account_msg), true);
        } else {
            tv_select_account.setText("" + getString(R.string.etop_up_new_purchase_msg_ev_number1));
            if (!StringUtils.isEmpty(ev_num_1)) {
                ev_num_selected = ev_num_1;
                rbAcount1.setChecked(true);
                rbAcount1.setText(EtopUpPerformPINLessFragment.convertEVNumber(ev_num_1));
                rbAcount2.setVisibility(View.GONE);
            } else {
                ev_num_selected = ev_num_2;
                rbAcount2.setChecked(true);
                rbAcount2.setText(EtopUpPerformPINLessFragment.convertEVNumber(ev_num_2));
                rbAcount1.setVisibility(View.GONE);
            }
        }


    }

    private void dialogNoEVAccount(final Context context, String title, String msg, final boolean isFinish) {
        // Cannot be cancelled by back or an outside touch, so OK is the only way out. The title is
        // hidden when null, and the message is rendered as HTML through fromHtml.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        final TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(msg));
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        // A null transformation shows the label exactly as written instead of the button's default
        // all-caps transformation.
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (isFinish) {
                    getActivity().finish();
                }


            }
        });
        dialog.show();
    }

	/*
	CHECKING RADIO BUTTON
     */

    RadioGroup.OnCheckedChangeListener oncheckEV = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // checkedId is the RadioButton selected

            if (group.getId() == R.id.rg_etop_account) {
                // Maps the checked radio to its number; when neither is checked, the previous
                // selection is kept.
                if (rbAcount1.isChecked()) {
                    ev_num_selected = ev_num_1;
                } else if (rbAcount2.isChecked()) {
                    ev_num_selected = ev_num_2;
                }
            }
        }
    };

    //CHECK FORM
    public static double getMin_amount() {
        return min_amount;
    }

    /**
     * Changes the bound for all instances, because the field is static.
     */
    public static void setMin_amount(double min_amount) {
        EtopUpNewPurchase1Fragment.min_amount = min_amount;
    }

    public static double getMax_amount() {
        return max_amount;
    }

    public static void setMax_amount(double max_amount) {
        EtopUpNewPurchase1Fragment.max_amount = max_amount;
    }

    public static String getDouble2Digits(double value) {
        // Uses the default locale; for example, 20.0 gives "20.00" in a locale with a dot
        // separator. The error messages in checkForm embed this text.
        return String.format("%.2f", value);
    }

    /*
    format a number with the grouping of the bn locale
     */
    public static String currencyFormatter(double number) {
        try {
            DecimalFormat formatter = new DecimalFormat("##,##,##,###.##");

            // The result comes from the locale's NumberFormat cast to DecimalFormat. Any
            // exception, including a failed cast, falls back to the plain double text, such as
            // "20.0".
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.forLanguageTag("bn"));
            DecimalFormat decimalFormat = (DecimalFormat) nf;
            String result = decimalFormat.format(number);
            return result;
        } catch (Exception ex) {
        }
        return "" + number;

    }

    private boolean checkForm() {
        // The account check comes first, so with no account selected only the toast appears and
        // the amount is not validated.
        if (StringUtils.isEmpty(ev_num_selected)) {
            showToast(getString(R.string.incentive_no_select_ev_account));
            return false;
        }
        if (form.validate()) {
            try {
                amount = Float.parseFloat(editAmount.getText().toString());
            } catch (NumberFormatException e) {
                // NaN makes the next check fail, because every comparison with NaN is false; for
                // example, an entry of "." lands in the minimum error.
                amount = Float.NaN;
            }

            // Written as !(amount >= min) rather than amount < min so that NaN is rejected too.
            // For example, "25" passes and "6000" shows the maximum error.
            if (!(amount >= min_amount)) {
                editAmount.requestFocus();
                editAmount.setError(String.format(getString(R.string.etop_up_validator_amount_min), getDouble2Digits(min_amount)));
                return false;
            } else if (amount > max_amount) {
                editAmount.requestFocus();
                editAmount.setError(String.format(getString(R.string.etop_up_validator_amount_max), getDouble2Digits(max_amount)));
                return false;
            }
            return true;
        } else {
            // An empty field fails the form and shows the minimum-amount message as well.
            editAmount.requestFocus();
            editAmount.setError(String.format(getString(R.string.etop_up_validator_amount_min), getDouble2Digits(min_amount)));
            return false;
        }
    }

    boolean isNumberWith2Decimals(String str) {
        // Accepts digits, a dot and exactly two digits: "12.50" matches, while "12.5" and "12" do
        // not.
        return str.matches("^\\d+\\.\\d{2}$");
    }

    /**
     * Kept in a field so the OK and Cancel listeners of dialogConfirmEPayment dismiss the same
     * dialog.
     */
    Dialog dialogConfirmPurchase;

    private void dialogConfirm(final Context context, String title, String strAmount, String discount, String strTotalPayment) {
        // Confirm dialog for the location-based summary; OK continues to PIN verification and
        // Cancel only closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        tvAmount.setText(fromHtml(strAmount));

        TextView tvDiscount = (TextView) dialog.findViewById(R.id.tvDiscount);
        tvDiscount.setText(fromHtml(discount));
        TextView tvTotalPayment = (TextView) dialog.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(fromHtml(strTotalPayment));

        Button btnOk = (Button) dialog.findViewById(R.id.btnOK);

        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Stores the current amount text in the activity before opening PIN verification,
                // so the next steps and a later setContentView see it.
                mActivity.amount = editAmount.getText().toString();
                mActivity.openEtopUpVerifyPin(false);
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();


            }
        });

        dialog.show();
    }

    private void checkSummaryPurchase(final Context context) {
        try {
            // Sends token, selected EV number, SmartLuy number, trimmed amount and the coordinates
            // as a GET through NewRecordAPI. Callers reach this only with a non-null lastLocation.
            MProgressDialog.createProgressDialog(context);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            jsonObject.put(APIConstants.KEY_EV_NUMBER, ev_num_selected);
            jsonObject.put(APIConstants.KEY_SMARTLUY_NUMBER, smartLuy_num);
            jsonObject.put(APIConstants.KEY_AMOUNT, editAmount.getText().toString().trim());
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
            // Accuracy is sent as text, and as "0" when the fix has no accuracy.
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, lastLocation.hasAccuracy() ? lastLocation.getAccuracy() + "" : "0");
            NewRecordAPI recordAPI = new NewRecordAPI(context, Request.Method.GET);
            recordAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_getSummaryFromEvPurchase(context), jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Returns before dismissing the progress dialog or touching views once the
                    // fragment is destroyed.
                    if (isDestroyed) {
                        return;
                    }
                    MProgressDialog.dismissProgresDialog();

                    try {
                        Gson gson = new Gson();
                        ResponseEtopUpPurchase res = gson.fromJson(response.toString(), ResponseEtopUpPurchase.class);
                        if (res.getCode() == 200) {
                            // The summary is stored in the host activity, and the dialog text is
                            // built from the stored copy.
                            mActivity.setResult(res.getResult());
                            ResponseEtopUpPurchase.Purchase purchase_detail = mActivity.getResult().getPurchase_detail();

                            // Each amount gets the USD string appended; the amount line also shows
                            // the converted EV number.
                            String amount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_amount),
                                    purchase_detail.getPurchase_amount() + getString(R.string.etop_up_usd)
                                    , EtopUpPerformPINLessFragment.convertEVNumber(purchase_detail.getEv_number()));

                            String discountAmount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_discount), purchase_detail.getDiscount_amount() + getString(R.string.etop_up_usd));

                            // The total line fills its second slot with the SmartLuy number; the
                            // payment-method path puts the method's display name there instead.
                            String total = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_total_payment)
                                    , purchase_detail.getTotal_amount() + getString(R.string.etop_up_usd)
                                    , purchase_detail.getSl_number());
                            //Xac nhan mua the
                            dialogConfirm(getContext(), getString(R.string.etop_up_new_purchase_dialog_title),
                                    amount,
                                    discountAmount,
                                    total);

                        } else if (res.getCode() == 401) {
                            // A 401 reply is treated as an expired token and handled by
                            // MainActivity's dialog.
                            MainActivity.dialogErrorTokenExpire(getActivity(), res.getName());
                        } else {
                            dialogError(getActivity(), null, res.getName(), false);
                        }
                    } catch (Exception ex) {
                        // Any parse or formatting exception shows the generic network error.
                        dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException ex) {

        }
    }

    /*
payment method
 */
    private void getPaymentMethods(final Context context, final String token, final String productType) {
        // Offline skips the request and instead shows a delayed toast.
        if (UIUtils.isOnline(context)) {

            // One timestamp is used both as a query value and as input to encoding the token and
            // to Encryptor, so all three parts agree.
            final String tmspForgotPass = System.currentTimeMillis() + "";
            final String url = String.format(APIConstants.getAPI_Epayment_PAYMENT_OPTION(context), CheckLogText.encodeText(token, tmspForgotPass),
                    tmspForgotPass,
                    Encryptor.encryptMyPass(tmspForgotPass, KeyConstants.PASSWORD),
                    productType

            ).replace(" ", "%20");

            GetUpdateAPI getUpdate = new GetUpdateAPI(context, 35000);
            getUpdate.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (isDestroyed) {
                        return;
                    }

                    try {
                        ResponseEPayment res = gson.fromJson(response.toString(), ResponseEPayment.class);
                        if (res.getCode() == 200) {
                            // Only a 200 reply replaces the list. 401 is handled as token expiry,
                            // 301 shows the old-version dialog, 404 shows an error with the flag
                            // true, and any other code shows it with false.
                            payments = res.getResult().getList_payments();

                        } else if (res.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), res.getName());
                        } else if (res.getCode() == 301) {
                            dialogOldVersion(getActivity(), res.getName());
                        } else if (res.getCode() == 404) {
                            dialogError(getContext(), null, res.getName(), true);
                        } else {
                            dialogError(getContext(), null, res.getName(), false);
                        }
                    } catch (Exception e) {
                        // show dialog neu parse lỗi
                        dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
                    }

                    // Runs after every reply, successful or not, so the list area and the refresh
                    // image always reflect the current payments field.
                    setContentViewPaymentMethod(payments);
                    MProgressDialog.dismissProgresDialog();
                }
            });
        } else {
            // Dismisses any progress dialog, such as the refresh one, then shows the no-internet
            // toast after 3 seconds unless the fragment has been destroyed by then.
            MProgressDialog.dismissProgresDialog();
            Handler handler = new Handler();
            Runnable runnableNoInternet = new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed) return;
                    KitKatToast.makeText(getContext(), getString(R.string.no_internet), 0).show();

                }
            };
            handler.postDelayed(runnableNoInternet, 3000);
        }
    }

    /*
Them view su co thong tin payment method ( neu khong co payment, hien thi anh giao dien)
 */
    private void setContentViewPaymentMethod(ArrayList<EPayment> payments) {
        // A null or empty list shows only the refresh image, so the user can try again.
        if (payments == null || payments.size() <= 0) {
            imgRefresh.setVisibility(View.VISIBLE);
            layout_payment_method.setVisibility(View.GONE);
        } else {
            DebugUtil.logInfo(new Exception(), "test setContentViewPaymentMethod payments.size()=" + payments.size());
            imgRefresh.setVisibility(View.GONE);
            layout_payment_method.setVisibility(View.VISIBLE);
            addViewPaymentMethod(layout_payment_method, getContext(), payments);
        }

    }

    private void addViewPaymentMethod(LinearLayout layout, final Context context, ArrayList<EPayment> payments) {
        // Rebuilds all rows from scratch. ePayment and viewChecked are not cleared here, so a
        // selection made before a refresh is still held.
        layout.removeAllViews();
        for (final EPayment epayment : payments) {
            final View view = LayoutInflater.from(context).
                    inflate(R.layout.layout_item_epayment_list_payment, null, false);
            final LinearLayout layoutPayment = view.findViewById(R.id.layoutPayment);
            final TextView tvTitile = (TextView) view.findViewById(R.id.tvTitle);
            final TextView tvSubTitile = (TextView) view.findViewById(R.id.tvSubTitle);
            ImageView imgEPayment = (ImageView) view.findViewById(R.id.imgEPayment);


            tvTitile.setText(epayment.getDisplay_name());
            // set icon for payment method
            if (epayment.getAlias_name().equalsIgnoreCase("CASH")) {
                ImageLoaderHelper.diaplayImage(epayment.getLogo(), imgEPayment, ImageLoaderHelper
                        .getOptionDefault(R.drawable.ic_cash, R.drawable.ic_cash));
            } else {

                ImageLoaderHelper.diaplayImage(epayment.getLogo(), imgEPayment, ImageLoaderHelper.getOptionDefault(0, 0));
            }
            // set sub title for payment
            if (epayment.getSub_text() != null && epayment.getSub_text().trim().length() > 0) {
                tvSubTitile.setVisibility(View.VISIBLE);
                tvSubTitile.setText(epayment.getSub_text());
            } else {
                tvSubTitile.setVisibility(View.GONE);
            }
            // Each row carries its EPayment as a tag, so the click listener reads the method
            // straight from the tapped view.
            layoutPayment.setTag(epayment);
            layoutPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row both selects the method and moves the highlight. Tapping the
                    // same row twice resets it and then highlights it again, so it stays selected.
                    ePayment =  (EPayment)(v.getTag());


                    setUpdateView(context, viewChecked, layoutPayment);
                    viewChecked = view;
                }
            });
            layout.addView(view);
        }
    }

    private void checkSummaryPurchasePinLessEPayment(final Context context, final EPayment ePayment) {
        try {
            MProgressDialog.createProgressDialog(context);
            // Unlike checkSummaryPurchase, this request sends no SmartLuy number or location; it
            // adds the chosen method's alias and reads the reply as ResponseEPayment.
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            jsonObject.put(APIConstants.KEY_EV_NUMBER, ev_num_selected);
            jsonObject.put(APIConstants.KEY_AMOUNT, editAmount.getText().toString().trim());
            jsonObject.put(APIConstants.KEY_PAYMENT_METHOD, ePayment.getAlias_name());

            NewRecordAPI recordAPI = new NewRecordAPI(context, Request.Method.GET);
            recordAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_getSummaryFromEvPurchase(context), jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    if (isDestroyed) {
                        return;
                    }
                    MProgressDialog.dismissProgresDialog();
                    try {
                        // A null reply is reported as a network error rather than parsed.
                        if (response != null) {
                            Gson gson = new Gson();
                            ResponseEPayment res = gson.fromJson(response.toString(), ResponseEPayment.class);

                            if (res.getCode() == 200) {
                                // The log uses the fragment's gson field through the outer this,
                                // while parsing uses the local instance.
                                DebugUtil.logInfo(new Exception(), "test onResponse res=" + EtopUpNewPurchase1Fragment.this.gson.toJson(res.getResult().getPayment_detail()));
                                paymentSummary(ePayment, res);


                            } else if (res.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), res.getName());
                            } else {
                                dialogError(getActivity(), null, res.getName(), false);
                            }
                        } else {
                            dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                        }
                    } catch (Exception ex) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + ex.getMessage());
                        dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException ex) {

        }
    }

    /**
     * view is the previously highlighted row, null on the first tap, and viewCurrent is the new
     * one. In each, the layoutPayment and imgChecked children are looked up and given the
     * unselected or selected drawables.
     */
    private void setUpdateView(final Context context, View view, View viewCurrent) {
        if (view != null) {
            LinearLayout layoutPayment = (LinearLayout) view.findViewById(R.id.layoutPayment);
            final ImageView imgChecked = (ImageView) view.findViewById(R.id.imgChecked);

            layoutPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
            imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));

        }
        if (viewCurrent != null) {
            LinearLayout layoutPayment = (LinearLayout) viewCurrent.findViewById(R.id.layoutPayment);
            ImageView imgChecked = (ImageView) viewCurrent.findViewById(R.id.imgChecked);
            layoutPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
            imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));
        }
    }

    /*
    Hien thi form comfirm
     */
    private void paymentSummary(final EPayment ePayment, ResponseEPayment res) {
        // At least one of payment URL or deeplink is required before confirming, since the web
        // payment step needs somewhere to go; with both null, a generic error is shown.
        if (res.getResult().getPayment_url() == null && res.getResult().getPayment_deeplink() == null) {
            dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
        } else {
            // Stores the result in the host activity and reads the purchase detail back from it to
            // build the dialog text.
            mActivity.setResultEpayment(res.getResult());
            ResponseEtopUpPurchase.Purchase purchase_detail = mActivity.getResultEpayment().getPurchase_detail();

            String strAmount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_amount),
                    purchase_detail.getPurchase_amount() + getString(R.string.etop_up_usd)
                    , EtopUpPerformPINLessFragment.convertEVNumber(purchase_detail.getEv_number()));

            String discountAmount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_discount), purchase_detail.getDiscount_amount() + getString(R.string.etop_up_usd));

            // The total line names the chosen payment method in its second slot.
            String total = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_total_payment)
                    , purchase_detail.getTotal_amount() + getString(R.string.etop_up_usd)
                    , ePayment.getDisplay_name());


            // The purchase token from this reply is carried through the dialog to openEPayment.
            dialogConfirmEPayment(getContext(), getString(R.string.etop_up_new_purchase_dialog_title),
                    strAmount,
                    discountAmount,
                    total,
                    ePayment,
                    mActivity.getResultEpayment(),
                    res.getResult().getPurchase_token()
            );
        }
    }

    private void dialogConfirmEPayment(final Context context, String title, String strAmount, String discount, String strTotalPayment, final EPayment ePayment, final ResponseEPayment.ResultEpayment resultEpayment, final String purchase_token) {
        // Held in the field dialogConfirmPurchase; OK opens the payment screen and then dismisses,
        // while Cancel only dismisses.
        dialogConfirmPurchase = new Dialog(context, R.style.Theme_Dialog);
        dialogConfirmPurchase.setCanceledOnTouchOutside(false);
        dialogConfirmPurchase.setCancelable(false);
        dialogConfirmPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmPurchase.setContentView(R.layout.layout_dialog_confirm_top_up);
        TextView tvAmount = (TextView) dialogConfirmPurchase.findViewById(R.id.tvAmount);
        tvAmount.setText(fromHtml(strAmount));

        TextView tvDiscount = (TextView) dialogConfirmPurchase.findViewById(R.id.tvDiscount);
        tvDiscount.setText(fromHtml(discount));
        TextView tvTotalPayment = (TextView) dialogConfirmPurchase.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(fromHtml(strTotalPayment));

        Button btnOk = (Button) dialogConfirmPurchase.findViewById(R.id.btnOK);

        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //Show webview payment
                openEPayment(ePayment, resultEpayment, purchase_token);
                dialogConfirmPurchase.dismiss();
            }
        });
        Button btnCancel = (Button) dialogConfirmPurchase.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogConfirmPurchase.dismiss();


            }
        });

        dialogConfirmPurchase.show();
    }

    void openEPayment(EPayment ePayment, ResponseEPayment.ResultEpayment resultEpayment, String purchase_token) {
        DebugUtil.logInfo(new Exception(), "test openEPayment ePayment=" + new Gson().toJson(ePayment));
        DebugUtil.logInfo(new Exception(), "test openEPayment resultEpayment=" + new Gson().toJson(resultEpayment));
        // Sends the purchase token, the summary result, the chosen EPayment, the feature value and
        // a sale id to the web payment activity.
        final Intent overviewPayment = new Intent(getContext(), WebViewEPaymentActivity.class);
        overviewPayment.putExtra(WebViewPaymentActivity.KEY_PURCHASE_TOKEN, purchase_token);
        overviewPayment.putExtra("KEY_EPAYMENT_RESULT", resultEpayment);
        overviewPayment.putExtra("ARG_RESULT_PAYMENT", ePayment);
        overviewPayment.putExtra("KEY_FEATURE", WebViewPaymentActivity.FEATURE.PURCHASE_ETOPUP_PIN_LESS.getValue());
        // Concatenation makes the sale id the string "0" rather than an int extra.
        overviewPayment.putExtra("KEY_SALE_ID", "" + 0);
        // Started for result, so the outcome comes back to onActivityResult under
        // REQUEST_EPAYMENT.
        startActivityForResult(overviewPayment, REQUEST_EPAYMENT);

    }

    /**
     * Nothing starts on connection; a location is looked up only when checkUserPermissionGPS is
     * called.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Connection failures are ignored, so the GPS path simply does not proceed.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates are removed first, so even when fixes arrive in quick succession only one
        // summary request follows. A null location stops the flow without a request.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        if (location == null) {
            return;
        }
        lastLocation = location;
        checkSummaryPurchase(getContext());
    }

}
