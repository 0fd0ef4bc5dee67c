/*
 * Drives a sale of PIN-based top-up stock. It loads the dealer's available denominations into a
 * list and takes a customer phone number, typed or scanned from a QR code. It then walks the sale
 * through a server-side chain of subscriber check, OTP request, OTP verification and final
 * confirmation, each step opening the dialog for the next on a 200 reply. The sale token returned
 * by the server passes from step to step, while finalPhone and finalAmount carry the server's sale
 * details to a 4G SIM check that picks which success screen replaces this fragment. Every network
 * callback returns early once isDestroyed is set, and a location client is built when the activity
 * is created, connected in onStart and disconnected in onDestroy.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.Denomination;
import com.ralnevo.smart.sim_card.model.SC_Sale;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.model.response.ResponseSIM4G;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.QRScannerETopUpActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.QRScannerETopUpFragment;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchasePINBase1Fragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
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

import java.util.ArrayList;

import net.simonvt.numberpicker.NumberPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class EtopUpPerformPINBaseFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Request code 12 is shared by the location-settings resolution and the location permission
     * request, so both onActivityResult and onRequestPermissionsResult route on this one value.
     */
    public static final int REQUEST_CHECK_SETTINGS_GPS = 12;
    private LocationRequest mLocationRequest;
    /**
     * Passed to setSmallestDisplacement, so a new location update needs at least 10 metres of
     * movement.
     */
    private final int SMALLEST_DISPLACE_METTER = 10;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Filled from the fused provider's last known fix in checkUserPermissionGPS.
     */
    private Location lastLocation;
    private ETopUpPerformActivity mActivity;
    /**
     * Set in onDestroy; each network callback checks it first, so a reply that arrives after the
     * fragment is gone touches no views or dialogs.
     */
    private boolean isDestroyed = false;
    /**
     * Toggled in onResume and onPause; in this class it is read only by a log line in the stock
     * response.
     */
    private boolean isPause = false;
    /**
     * Number to prefill into editPhoneNumber; set by setParam or by a QR scan result, and shown by
     * setPhoneView.
     */
    private String phone0;
    /**
     * Request code for the QR scanner activity, matched in onActivityResult.
     */
    private final int REQUEST_QRCODE_SCANNER = 100;
    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @BindView(R.id.editPhoneNumberConfirm)
    EditText editPhoneNumberConfirm;

    final int TAB0 = 0;
    private String phone;
    private String phone_confirm;
    /**
     * Last chosen quantity. It starts at 1 and is reused as the picker's initial value the next
     * time the quantity dialog opens, even after Cancel.
     */
    int quantity = 1;
    Dialog dialogEnterQty;
    Dialog dialogVerifyOTP;
    Dialog dialogConfirmSale;
    /**
     * Denominations from the last successful stock load. The list click indexes into this field,
     * so it must be the same list the adapter shows.
     */
    ArrayList<Denomination> denominations;

    /**
     * Single toast reused by isAllEditTextsPINFilled, so a new message cancels the one still on
     * screen.
     */
    private Toast toast;
    /**
     * ev_num_1 is shown in the OTP dialog, and both EV numbers are forwarded to the PIN-based
     * success page; neither is sent to the server here.
     */
    private String ev_num_1;
    private String ev_num_2;
    /**
     * Only stores the values. Call it before the view is created, because the phone prefill is
     * applied in initialView and after a QR scan, not here.
     */
    public void setParam(String ev_num_1, String ev_num_2, String phone1){
        this.ev_num_1 = ev_num_1;
        this.ev_num_2 = ev_num_2;
        this.phone0 = phone1;
    }
    public static EtopUpPerformPINBaseFragment newInstance() {
        return new EtopUpPerformPINBaseFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_sell_pin_base, container, false);
    }

    /**
     * Order matters here. The location client must exist before onStart connects it, mActivity
     * must be set before initialView's listeners call getPrefix, and the views must be wired
     * before the stock response writes to the adapter and the retry button.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialLocationRequest();
        mActivity = (ETopUpPerformActivity) getActivity();
        initialView();
        getAvailableDealerStock(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    private void setPhoneView(){
        // A null or blank number leaves the field untouched. Otherwise the field is cleared and
        // the number appended, replacing whatever was typed.
        if (phone0 != null && phone0.trim().length() > 0) {
            editPhoneNumber.setText("");
            editPhoneNumber.append(phone0);
        }
    }

    private void openQRcodeScannerETopUp(Activity activity) {
        Intent intent = new Intent(activity, QRScannerETopUpActivity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with request code 100.
        startActivityForResult(intent, REQUEST_QRCODE_SCANNER);
    }

    /**
     * Only the superclass state is saved; fields such as phone0, quantity and the EV numbers are
     * not kept across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @BindView(R.id.imgQRcode)
    ImageView imgQRcode;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.lvStock)
    ListView lvStock;
    ListStockAdapter mAdapter;
    /**
     * Wires the QR icon, the retry button, phone validation on both fields and the stock list. A
     * row click is what starts a sale.
     */
    private void initialView() {
        imgQRcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQRcodeScannerETopUp(getActivity());
            }
        });
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAvailableDealerStock(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            }
        });
        setPhoneView();
        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each field's watcher checks the other field, not itself: typing in the main
                // field clears the confirm field's error once the confirm field holds a valid
                // number.
                if (EtopUpNewPurchasePINBase1Fragment.isSmartNumber(editPhoneNumberConfirm, mActivity.getPrefix())) {
                    editPhoneNumberConfirm.setError(null);
                }
            }
        });
        editPhoneNumberConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (EtopUpNewPurchasePINBase1Fragment.isSmartNumber(editPhoneNumber, mActivity.getPrefix())) {
                    editPhoneNumber.setError(null);
                }
            }
        });
        // Errors are set only when focus leaves a field. The row click clears focus on both fields
        // first, which runs these checks before the sale starts.
        editPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!EtopUpNewPurchasePINBase1Fragment.isSmartNumber(editPhoneNumber, mActivity.getPrefix())) {
                        editPhoneNumber.setError(getString(R.string.etop_up_sell_phone_invalid));
                    }
                }
            }
        });
        editPhoneNumberConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!EtopUpNewPurchasePINBase1Fragment.isSmartNumber(editPhoneNumberConfirm, mActivity.getPrefix())) {
                        editPhoneNumberConfirm.setError(getString(R.string.etop_up_sell_phone_invalid));
                    }
                }
            }
        });

        mAdapter = new ListStockAdapter(getContext());
        // On first creation denominations is still null, so getCount returns 0 and the list stays
        // empty until a stock response supplies a list.
        mAdapter.setParam(denominations);
        lvStock.setAdapter(mAdapter);
        lvStock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editPhoneNumber.clearFocus();
                editPhoneNumberConfirm.clearFocus();
                // phone is captured here and later sent by the OTP request; clickPerformSellETopUp
                // reads the field again for the subscriber check.
                phone = editPhoneNumber.getText().toString();
                clickPerformSellETopUp(denominations.get(position));
            }
        });
    }

    /**
     * Fetches the dealer's available stock with a GET whose token and password are both derived
     * from the current time in milliseconds, so each call builds a fresh URL. The reply either
     * fills the list or shows the retry button.
     */
    private void getAvailableDealerStock(Context context, String accessToken) {
        MProgressDialog.createProgressDialog(context);
        String token;
        String timestamp = "" + System.currentTimeMillis();
        // The same timestamp string feeds the token encoding, the password and the URL, so all
        // three must come from this one reading.
        token = CheckLogText.encodeText(accessToken, timestamp);
        String password = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);

        // The APIConstants format takes token, timestamp and password in that order; spaces are
        // then encoded as %20 for the URL.
        String url = String.format(APIConstants.getApiAvailableDealerStock(context), token, timestamp, password).replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test getAvailableDealerStock url=" + url);
        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // A late reply returns here, before the progress dialog is dismissed or any view
                // is touched.
                if (isDestroyed) {
                    return;
                }
                try {
                    MProgressDialog.dismissProgresDialog();
                    ResponseEtopUpPurchase model = new Gson()
                            .fromJson(response.toString(), ResponseEtopUpPurchase.class);
                    DebugUtil.logInfo(new Exception(), "test isPause=" + isPause);
                    // Code 200 with a missing or empty list is handled like an error: the retry
                    // button appears and, on tab 0, a no-stock message. Only a non-empty list
                    // reaches the adapter.
                    if (model.getCode() == 200) {
                        denominations = model.getResult().getSc_available();
                        if (denominations == null || denominations.size() == 0) {
                            btnRetry.setVisibility(View.VISIBLE);
                            // Dialogs from this load are shown only while the activity's default
                            // tab equals TAB0 (0); the retry button is updated whatever the tab.
                            if (mActivity.getDefault_tab() == TAB0) {
                                dialogError(getContext(), null, getString(R.string.etop_up_sell_no_stock_available), false);
                            }
                        } else {
                            // The adapter and the denominations field now share one list, so a row
                            // position from the click handler picks the same denomination the row
                            // shows.
                            mAdapter.setParam(denominations);
                            mAdapter.notifyDataSetChanged();
                            btnRetry.setVisibility(View.GONE);
                        }
                    } else if (model.getCode() == 401) {
                        if (mActivity.getDefault_tab() == TAB0) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), model.getName());
                        }
                    } else if (model.getCode() == 301) {// force update version
                        if (mActivity.getDefault_tab() == TAB0) {
                            dialogOldVersion(getActivity(), model.getName());
                        }
                    } else if (model.getCode() == 404) {
                        // 404 and any other code behave alike: the retry button is shown and, on
                        // tab 0, the server's message.
                        btnRetry.setVisibility(View.VISIBLE);
                        if (mActivity.getDefault_tab() == TAB0) {
                            dialogError(getContext(), null, model.getName(), false);
                        }
                    } else {
                        btnRetry.setVisibility(View.VISIBLE);
                        if (mActivity.getDefault_tab() == TAB0) {
                            dialogError(getContext(), null, model.getName(), false);
                        }
                    }
                } catch (final Exception e) {
                    // Any exception, such as a null model or a missing result from an unparseable
                    // reply, shows the retry button and a generic error text.
                    btnRetry.setVisibility(View.VISIBLE);
                    if (mActivity.getDefault_tab() == TAB0) {
                        dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
                    }
                }
            }
        });
    }

    /**
     * First server step of a sale: posts the access token and phone. A 200 reply with
     * allow_subscriber equal to 1 opens the quantity dialog; any other allow value shows the
     * suspended-number message.
     */
    private void getCheckSubscriberNumber(Context context, String phone, Denomination denomination) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject mParams = new JSONObject();
            mParams.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            mParams.put(APIConstants.KEY_PHONE_NUMBER, phone);

            NewRecordAPI api = new NewRecordAPI(context, 0);
            api.mRrequestJSONObjectHeader(APIConstants.getAPI_CheckSubscriberNumber(context), mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (isDestroyed) {
                        return;
                    }
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseEtopUpPurchase model = new Gson().fromJson(response.toString(), ResponseEtopUpPurchase.class);

                        if (model.getCode() == 200) {
                            if (model.getResult().getAllow_subscriber() == 1) {
                                // Opens with the last chosen quantity, for example 3 if the
                                // previous quantity dialog closed with 3 selected.
                                dialogEnterQuantity(getActivity(), denomination, quantity);
                            } else {
                                dialogError(getContext(), null, getString(R.string.etop_up_sell_suspended_phone), false);
                            }
                        } else if (model.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), model.getName());
                        } else if (model.getCode() == 301) {// force update version
                            dialogOldVersion(getActivity(), model.getName());
                        } else {
                            dialogError(getContext(), null, model.getName(), false);
                        }
                    } catch (Exception e) {
                        // Here the generic network-error text replaces the server message, also
                        // for parse failures of a received reply.
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {}
    }


    /**
     * Entry point for a row click. The main number must pass isSmartNumber; the confirm field may
     * be left empty, but if filled it must equal the main field exactly. A valid number with an
     * empty confirm field passes, while a confirm field differing by one digit puts the mismatch
     * error on both fields and nothing is sent.
     */
    public void clickPerformSellETopUp(Denomination denomination) {
        if (validateForm() && (editPhoneNumberConfirm.length() == 0 || validateFormAndMatchField())) {
            if (UIUtils.isOnline(getContext())) {
                // finalPhone starts as the typed number and finalAmount is cleared; both are
                // replaced by the server's sale values when the OTP request succeeds.
                finalPhone = editPhoneNumber.getText().toString();
                finalAmount = "";
                getCheckSubscriberNumber(getActivity(), finalPhone, denomination);
            } else {
                // Offline, only a toast appears and no request is made.
                KitKatToast.makeText(getContext(), getString(R.string.no_internet),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean validateForm() {
        // Only editPhoneNumber is checked here. A filled confirm field must match it, which
        // validateFormAndMatchField checks.
        if (QRScannerETopUpFragment.isSmartNumber(getContext(), editPhoneNumber, mActivity.getPrefix())) {
            return true;
        } else {
            editPhoneNumber.setError(getString(R.string.etop_up_sell_phone_invalid));
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes, so a cancelled scan
        // leaves the phone field as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHECK_SETTINGS_GPS: {
                    // After the user accepts the location-settings change, permission is checked
                    // and either updates start or the permission is requested.
                    checkUserPermissionGPS();
                    break;
                }
                case REQUEST_QRCODE_SCANNER:
                    // The scanned number arrives in the KEY_RESULT extra; it becomes the prefill
                    // and replaces the main field's contents.
                    phone0 = data.getExtras().getString("KEY_RESULT");
                    setPhoneView();
                    break;
            }
        }
    }

    /**
     * Masks all but the last three characters behind six x's, e.g. "123456789" becomes
     * "xxxxxx789". Null and strings of three or fewer characters are returned unchanged.
     */
    public static String convertEVNumber(String evNum) {
        String evNumShort = evNum;
        if (evNum != null && evNum.length() > 3) {
            evNumShort = "xxxxxx" + evNum.substring(evNum.length() - 3, evNum.length());
        }
        return evNumShort;
    }


    /**
     * Compares ignoring case and needs a non-blank first field, so two empty fields return false.
     */
    private boolean matchPhoneNumber(EditText editPhoneNumber, EditText editPhoneNumberConfirm) {
        if (editPhoneNumber != null && editPhoneNumberConfirm != null) {
            final String phone1 = editPhoneNumber.getText().toString();
            final String phone2 = editPhoneNumberConfirm.getText().toString();
            if (phone1 != null && phone1.trim().length() > 0
                    && phone1.equalsIgnoreCase(phone2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive comparison of the raw text, so a trailing space counts: "0812" and
     * "0812 " differ. Both values are also stored in phone and phone_confirm.
     */
    private boolean validateFormAndMatchField() {
        phone = editPhoneNumber.getText().toString();
        phone_confirm = editPhoneNumberConfirm.getText().toString();
        if (phone.equals(phone_confirm)) {
            return true;
        } else {
            editPhoneNumber.setError(getString(R.string.etop_up_number_not_match));
            editPhoneNumberConfirm.setError(getString(R.string.etop_up_number_not_match));
            return false;
        }
    }


    /**
     * Sale amount and phone taken from the OTP request reply; read after confirmation by the 4G
     * check to fill the success page.
     */
    String finalAmount = "";
    String finalPhone = "";
    /**
     * Builds a non-cancellable dialog whose picker runs from MIN_QTY to the denomination's current
     * stock. Cancel and Confirm both save the picker value into the quantity field. Confirm keeps
     * the dialog open and requests an OTP, and the dialog is dismissed only when that request
     * returns 200.
     */
    private void dialogEnterQuantity(Activity context, Denomination denomination, int quantity) {
        dialogEnterQty = new Dialog(context, R.style.Theme_Dialog_full_50);
        dialogEnterQty.getWindow().setBackgroundDrawableResource(R.color.gray_tran80);
        dialogEnterQty.setCanceledOnTouchOutside(false);
        dialogEnterQty.setCancelable(false);
        dialogEnterQty.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnterQty.setContentView(R.layout.layout_dialog_etop_up_sell_quantity);
        TextView tvPIN = (TextView) dialogEnterQty.findViewById(R.id.tvPIN);
        tvPIN.setText(denomination.getName());
        final NumberPicker numberPicker = (NumberPicker) dialogEnterQty.findViewById(R.id.numberPicker);
        numberPicker.setMinValue(MIN_QTY);
        // With a current stock of 15 the picker range is 1 to 15, and wrapping lets scrolling past
        // 15 continue at 1.
        numberPicker.setMaxValue(denomination.getCurrent_stock());
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setValue(quantity);

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });

        EditText editText = (EditText) numberPicker.findViewById(R.id.np__numberpicker_input);
        Button btnCancel = (Button) dialogEnterQty.findViewById(R.id.btnCancel);
        btnCancel.setAllCaps(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The method parameter quantity shadows the field, so the outer field is named
                // explicitly.
                EtopUpPerformPINBaseFragment.this.quantity = getValueNumberPicker(numberPicker);
                dialogEnterQty.dismiss();
            }
        });

        Button btnConfirm = (Button) dialogEnterQty.findViewById(R.id.btnConfirm);
        btnConfirm.setAllCaps(true);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EtopUpPerformPINBaseFragment.this.quantity = getValueNumberPicker(numberPicker);
                // phone is the field captured at the row click; the picker value read just above
                // is the quantity.
                getRequestOTP(context, phone, denomination, EtopUpPerformPINBaseFragment.this.quantity);
            }
        });

        dialogEnterQty.show();
    }

    /**
     * MIN_QTY is the picker's lower bound; the upper bound comes from the denomination's stock.
     */
    final int MIN_QTY = 1;
    final int MAX_QTY = 10;
    /**
     * Reads the picker's inner text box first, so a number typed but not yet committed is used. If
     * parsing fails, e.g. empty or non-numeric text, the picker's committed value is returned
     * instead.
     */
    int getValueNumberPicker(NumberPicker numberPicker) {
        try {
            EditText editText = (EditText) numberPicker.findViewById(R.id.np__numberpicker_input);
            return Integer.parseInt(editText.getText().toString());
        } catch (Exception e) {
            return numberPicker.getValue();
        }
    }

    /**
     * Second server step: posts token, phone, denomination id and quantity. A 200 reply closes the
     * quantity dialog, records the server's total amount and phone number into finalAmount and
     * finalPhone, and opens the OTP dialog with the returned sale token. On any other code the
     * quantity dialog stays open.
     */
    private void getRequestOTP(Context context, String phone, Denomination denomination, int quantity) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject mParams = new JSONObject();
            mParams.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            mParams.put(APIConstants.KEY_PHONE_NUMBER, phone);
            // Numbers are sent as strings by prefixing "", so quantity 3 becomes "3".
            mParams.put(APIConstants.KEY_DENOMINATION_ID, "" + denomination.getId());
            mParams.put(APIConstants.KEY_QUANTITY, "" + quantity);

            NewRecordAPI api = new NewRecordAPI(context, 0);
            api.mRrequestJSONObjectHeader(APIConstants.getAPI_RequestOtpEtopUp(context), mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (isDestroyed) {
                        return;
                    }
                    try {
                        MProgressDialog.dismissProgresDialog();
                        DebugUtil.logInfo(new Exception(), "test getRequestOTP response=" + response.toString());
                        ResponseEtopUpPurchase model = new Gson().fromJson(response.toString(), ResponseEtopUpPurchase.class);
                        if (model.getCode() == 200) {
                            // The only place the quantity dialog is dismissed after Confirm.
                            dialogEnterQty.dismiss();
                            finalAmount = model.getResult().getSc_sale().getTotal_amount();
                            // From here on the phone from the server's sale record replaces the
                            // typed number.
                            finalPhone = model.getResult().getSc_sale().getPhone_number();
                            dialogVerifyOTP(context, model.getResult().getSale_token());
                        } else if (model.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), model.getName());
                        } else if (model.getCode() == 301) {// force update version
                            dialogOldVersion(getActivity(), model.getName());
                        } else {
                            dialogError(getContext(), null, model.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {}
    }

    /**
     * Kept as fields because the inner PinTextWatcher and PinOnKeyListener classes reach them by
     * index; each new OTP dialog replaces both.
     */
    EditText[] editDigits;
    Button btnConfirmOTP;
    /**
     * Six single-digit boxes with focus moving between them. Confirm starts disabled and is
     * enabled by the watchers once all six boxes are non-blank.
     */
    private void dialogVerifyOTP(Context context, String sale_token) {
        dialogVerifyOTP = new Dialog(context, R.style.Theme_Dialog_full_50);
        dialogVerifyOTP.getWindow().setBackgroundDrawableResource(R.color.gray_tran80);
        dialogVerifyOTP.setCanceledOnTouchOutside(false);
        dialogVerifyOTP.setCancelable(false);
        dialogVerifyOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogVerifyOTP.setContentView(R.layout.layout_dialog_etop_up_sell_verity_otp);
        TextView tvEVNumber = (TextView) dialogVerifyOTP.findViewById(R.id.tvEVNumber);
        tvEVNumber.setText(ev_num_1);
        // The array must exist before the watchers are built, because PinTextWatcher's constructor
        // reads editDigits.length to find the last box.
        editDigits = new EditText[6];
        editDigits[0] = (EditText) dialogVerifyOTP.findViewById(R.id.editDigit1);
        editDigits[1] = (EditText) dialogVerifyOTP.findViewById(R.id.editDigit2);
        editDigits[2] = (EditText) dialogVerifyOTP.findViewById(R.id.editDigit3);
        editDigits[3] = (EditText) dialogVerifyOTP.findViewById(R.id.editDigit4);
        editDigits[4] = (EditText) dialogVerifyOTP.findViewById(R.id.editDigit5);
        editDigits[5] = (EditText) dialogVerifyOTP.findViewById(R.id.editDigit6);

        editDigits[0].addTextChangedListener(new PinTextWatcher(0));
        editDigits[1].addTextChangedListener(new PinTextWatcher(1));
        editDigits[2].addTextChangedListener(new PinTextWatcher(2));
        editDigits[3].addTextChangedListener(new PinTextWatcher(3));
        editDigits[4].addTextChangedListener(new PinTextWatcher(4));
        editDigits[5].addTextChangedListener(new PinTextWatcher(5));

        editDigits[0].setOnKeyListener(new PinOnKeyListener(0));
        editDigits[1].setOnKeyListener(new PinOnKeyListener(1));
        editDigits[2].setOnKeyListener(new PinOnKeyListener(2));
        editDigits[3].setOnKeyListener(new PinOnKeyListener(3));
        editDigits[4].setOnKeyListener(new PinOnKeyListener(4));
        editDigits[5].setOnKeyListener(new PinOnKeyListener(5));

        Button btnCancel = (Button) dialogVerifyOTP.findViewById(R.id.btnCancel);
        btnCancel.setAllCaps(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVerifyOTP.dismiss();
            }
        });

        btnConfirmOTP = (Button) dialogVerifyOTP.findViewById(R.id.btnConfirm);
        btnConfirmOTP.setAllCaps(true);
        setEnableBtn(getContext(), btnConfirmOTP, false);
        btnConfirmOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click: a blank box shows a toast and stops the request.
                if (isAllEditTextsPINFilled(editDigits)) {
                    String otp = getOTP_Code(editDigits);
                    getVerifyOTP(context,  otp, sale_token);
                }
            }
        });
        dialogVerifyOTP.show();
    }

    /**
     * Joins the boxes in order, e.g. boxes holding 1 to 6 give "123456"; the text is not trimmed
     * here.
     */
    String getOTP_Code(EditText[] editDigits) {
        String otp = "";
        for (int i = 0; i < editDigits.length; i++) {
            if (i == 0) {
                otp = editDigits[i].getText().toString();
            } else {
                otp = otp + editDigits[i].getText().toString();
            }
        }
        return otp;
    }

    /**
     * Stops at the first box whose trimmed text is empty and shows one toast. The previous toast,
     * if any, is cancelled first so messages do not pile up.
     */
    private boolean isAllEditTextsPINFilled(EditText[] editDigits) {
        for (EditText editText : editDigits) {
            if (editText.getText().toString().trim().length() == 0) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getContext(), getString(R.string.etop_up_sell_enter_otp_invalid), Toast.LENGTH_LONG);
                toast.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Changes both the enabled state and the background drawable, so the button looks disabled
     * whenever it cannot be clicked.
     */
    private void setEnableBtn(Context context, Button btnLogin, boolean isEnable) {
        btnLogin.setEnabled(isEnable);
        btnLogin.setBackground(ContextCompat.getDrawable(context, isEnable ? R.drawable.selector_btn : R.drawable.bg_btn_disable));
    }

    /**
     * Third step: posts the token and the code, with the sale token passed separately to
     * requestJSONObjectVerifyOTP. On 200 the OTP dialog closes and the confirm dialog opens,
     * titled with the server's message. The sale token from this reply, not the one sent, is what
     * the confirm and cancel calls use.
     */
    private void getVerifyOTP(Context context, String otp, String sale_token) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject mParams = new JSONObject();
            mParams.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            mParams.put(APIConstants.KEY_VERIFICATION_CODE, otp);

            NewRecordAPI api = new NewRecordAPI(context, 0);
            api.requestJSONObjectVerifyOTP(sale_token, APIConstants.getAPI_VerifyOtpEtopUp(context), mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (isDestroyed) {
                        return;
                    }
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseEtopUpPurchase model = new Gson().fromJson(response.toString(), ResponseEtopUpPurchase.class);
                        if (model.getCode() == 200) {
                            dialogVerifyOTP.dismiss();
                            dialogConfirmSell(context, model.getName(), model.getResult().getSale_token(), model.getResult().getSc_sale());
                        } else if (model.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), model.getName());
                        } else if (model.getCode() == 301) {// force update version
                            dialogOldVersion(getActivity(), model.getName());
                        } else {
                            dialogError(getContext(), null, model.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {}
    }

    /**
     * Non-cancellable. It closes only when confirm or cancel-booking returns 200, so a failed call
     * leaves it open for another try.
     */
    private void dialogConfirmSell(Context context, String title, final String sale_token, final SC_Sale sc_sale) {
        dialogConfirmSale = new Dialog(context, R.style.Theme_Dialog_full_50);
        dialogConfirmSale.getWindow().setBackgroundDrawableResource(R.color.gray_tran80);
        dialogConfirmSale.setCanceledOnTouchOutside(false);
        dialogConfirmSale.setCancelable(false);
        dialogConfirmSale.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmSale.setContentView(R.layout.layout_dialog_etop_up_sell_confirm);

        TextView tvTitle = (TextView) dialogConfirmSale.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        Button btnCancel = (Button) dialogConfirmSale.findViewById(R.id.btnCancel);
        btnCancel.setAllCaps(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not close the dialog itself; the cancel-booking reply does.
                getCancelBookingSalePinBased(getActivity(), sale_token);
            }
        });

        Button btnConfirm = (Button) dialogConfirmSale.findViewById(R.id.btnConfirm);
        btnConfirm.setAllCaps(true);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmSale(context, sale_token);
            }
        });
        dialogConfirmSale.show();
    }

    /**
     * Final step: sends the access token with the sale token. On 200 the dialog closes and the 4G
     * SIM check runs with finalPhone and finalAmount from the OTP reply and with the server's
     * message.
     */
    private void getConfirmSale(Context context, String sale_token) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject mParams = new JSONObject();
            mParams.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));

            NewRecordAPI api = new NewRecordAPI(context, 0);
            api.requestJSONObjectVerifyOTP(sale_token, APIConstants.getAPI_ConfirmSale(context), mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (isDestroyed) {
                        return;
                    }
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseEtopUpPurchase model = new Gson().fromJson(response.toString(), ResponseEtopUpPurchase.class);
                        if (model.getCode() == 200) {
                            dialogConfirmSale.dismiss();
                            checkSimIs4G(getActivity(), finalPhone, finalAmount, model.getName());

                        } else if (model.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), model.getName());
                        } else if (model.getCode() == 301) {// force update version
                            dialogOldVersion(getActivity(), model.getName());
                        } else {
                            dialogError(getContext(), null, model.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {}
    }

    /**
     * Unless the fragment is gone, every reply ends on a success page. A 200 with a 4G SIM opens
     * the PIN-based success page, and a 200 with a non-4G SIM opens the 3G page with the dealer
     * incentive. Any other code, a null reply or an exception falls back to the PIN-based success
     * page.
     */
    private void checkSimIs4G(Context activity, String finalPhone, String finalAmount, String msg) {
        MProgressDialog.startProgresDialog(activity, "", false);
        MProgressDialog.setMessage(getString(R.string.swap_sim_4g_checking));
        MProgressDialog.showProgresDialog();

        String timestamp;
        String url;
        String password;
        String accessToken = SharedPrefUtils.getString(activity, User.KEY_TOKEN);
        String token = accessToken;
        timestamp = "" + System.currentTimeMillis();
        token = CheckLogText.encodeText(token, timestamp);
        password = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
        // The format takes token, timestamp, password, phone and the PIN-based check key, in that
        // order.
        url = String.format(APIConstants.getApiSwapSim4gCheckSim4g(activity), token, timestamp, password, finalPhone, APIConstants.API_KEY_CHECK_SIM_4G_PIN_BASED).replace(" ", "%20");

        new GetUpdateAPI(activity, 35000).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Also checks getActivity, since every branch below starts a fragment transaction
                // on the host activity.
                if (isDestroyed || getActivity() == null) {
                    return;
                }
                MProgressDialog.dismissProgresDialog();
                try {
                    if (response != null) {
                        ResponseSIM4G mReponse = new Gson().fromJson(response, ResponseSIM4G.class);
                        if (mReponse.getCode() == 200) {
                            if (mReponse.getResult().isIs_four_generation()) {
                                // Passes the field finalAmount, which holds the same value as this
                                // method's finalAmount parameter.
                                openPageSuccessPINLess(msg, finalPhone, EtopUpPerformPINBaseFragment.this.finalAmount, ev_num_1, ev_num_2);
                            } else {
                                openPageSuccessSIM3GPINLess(finalPhone, finalAmount, mReponse.getResult().getDealer_incentive());
                            }
                        } else {
                            openPageSuccessPINLess(msg, finalPhone, EtopUpPerformPINBaseFragment.this.finalAmount, ev_num_1, ev_num_2);
                        }
                    } else {
                        openPageSuccessPINLess(msg, finalPhone, EtopUpPerformPINBaseFragment.this.finalAmount, ev_num_1, ev_num_2);
                    }
                } catch (Exception e) {
                    openPageSuccessPINLess(msg, finalPhone, EtopUpPerformPINBaseFragment.this.finalAmount, ev_num_1, ev_num_2);
                }

            }
        });
    }

    /**
     * Replaces the container with the 3G success page. commitAllowingStateLoss avoids the
     * exception a plain commit throws after the activity's state was saved, but the transaction
     * may then be lost if the activity is restored.
     */
    private void openPageSuccessSIM3GPINLess(String finalPhone, String finalAmount, String dealer_incentive) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        EtopUpPerformSuccessSIM3GFragment fm = EtopUpPerformSuccessSIM3GFragment.newInstance();
        fm.setParam(finalPhone, finalAmount, dealer_incentive);
        ft.replace(R.id.container, fm).commitAllowingStateLoss();
    }

    /**
     * Cancels the booked sale using the sale token. On 200 the confirm dialog is dismissed if it
     * exists; otherwise a message is shown and the dialog stays.
     */
    private void getCancelBookingSalePinBased(Context context, String sale_token) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject mParams = new JSONObject();
            mParams.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));

            NewRecordAPI api = new NewRecordAPI(context, 0);
            api.requestJSONObjectCancelSaleEtopUpPINBased(sale_token, APIConstants.getAPI_CancelBookSale(context), mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (isDestroyed) {
                        return;
                    }
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseEtopUpPurchase model = new Gson().fromJson(response.toString(), ResponseEtopUpPurchase.class);
                        if (model.getCode() == 200) {
                            if (dialogConfirmSale != null) {
                                dialogConfirmSale.dismiss();
                            }
                        } else if (model.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), model.getName());
                        } else if (model.getCode() == 301) {// force update version
                            dialogOldVersion(getActivity(), model.getName());
                        } else {
                            dialogError(getContext(), null, model.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {}

    }

    /**
     * Handles backspace in the OTP boxes: a delete key press in an empty box moves focus to the
     * previous box, except in the first box.
     */
    public class PinOnKeyListener implements View.OnKeyListener {

        private int currentIndex;

        PinOnKeyListener(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (editDigits[currentIndex].getText().toString().isEmpty() && currentIndex != 0)
                    editDigits[currentIndex - 1].requestFocus();
            }
            // Returning false lets the box handle the key as well, so delete still removes text in
            // a non-empty box.
            return false;
        }
    }

    /**
     * Per-box watcher. After exactly one character is typed it moves focus to the next box, and
     * after every change it enables Confirm only when all six boxes are non-blank.
     */
    public class PinTextWatcher implements TextWatcher {

        private int currentIndex;
        private boolean isFirst = false, isLast = false;
        private String newTypedString = "";

        PinTextWatcher(int currentIndex) {
            this.currentIndex = currentIndex;

            // Index 0 is first and index editDigits.length - 1 (5 for six boxes) is last; because
            // of the else, a box can be marked first or last but not both.
            if (currentIndex == 0)
                this.isFirst = true;
            else if (currentIndex == editDigits.length - 1)
                this.isLast = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps only the text inserted by this change. A deletion gives an empty string and a
            // two-character paste gives length 2, so neither moves focus.
            newTypedString = s.subSequence(start, start + count).toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (newTypedString.length() == 1) {
                moveToNext();
            }

            if (isAllEditTextsFilled()) {
                setEnableBtn(getContext(), btnConfirmOTP, true);
            } else {
                setEnableBtn(getContext(), btnConfirmOTP, false);
            }
        }

        /**
         * Moves focus forward unless in the last box. When the last box gets its digit and all
         * boxes are full, focus is cleared and the keyboard hidden.
         */
        private void moveToNext() {
            if (!isLast)
                editDigits[currentIndex + 1].requestFocus();

            if (isAllEditTextsFilled() && isLast) {
                editDigits[currentIndex].clearFocus();
                UIUtils.dismissKeyboard(editDigits[0]);
            }
        }

        /**
         * Moves focus back one box unless this is the first box.
         */
        private void moveToPrevious() {
            if (!isFirst)
                editDigits[currentIndex - 1].requestFocus();
        }

        /**
         * Same test as isAllEditTextsPINFilled but without a toast, since it runs on every
         * keystroke.
         */
        private boolean isAllEditTextsFilled() {
            for (EditText editText : editDigits)
                if (editText.getText().toString().trim().length() == 0)
                    return false;
            return true;
        }
    }


    /**
     * Replaces the container with the PIN-based success page, carrying the server's message,
     * phone, amount and both EV numbers; committed the same way as the 3G page.
     */
    private void openPageSuccessPINLess(String title, String finalPhone, String finalAmount, String ev_num_1, String ev_num_2){
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        ft.replace(R.id.container, EtopUpPerformSuccessPINBaseFragment.newInstance(title, finalPhone, finalAmount, ev_num_1, ev_num_2)).commitAllowingStateLoss();
    }

    /**
     * Non-cancellable message dialog whose Done button closes it and finishes the given activity.
     */
    private void dialogSuccess2(final Activity mActivity, String message) {
        final Dialog dialog = new Dialog(mActivity, R.style.Theme_Dialog_full_50);
        dialog.getWindow().setBackgroundDrawableResource(R.color.gray_tran80);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_etop_up_sell_success);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(message);
        Button btnDone = (Button) dialog.findViewById(R.id.btnDone);
        btnDone.setAllCaps(true);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mActivity.finish();
            }
        });
        dialog.show();
    }


    private void setTvEtopUpAccountView() {
    }

    /**
     * Only request code 12 is handled. shouldShowRequestPermissionRationale returns false both
     * when the permission is granted and when the user chose not to be asked again, so the grant
     * check separates those cases: granted starts location updates, otherwise the activity's
     * app-settings dialog opens. After a plain denial the rationale flag is true and nothing
     * happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null && permissions.length > 0) {
            switch (requestCode) {
                case REQUEST_CHECK_SETTINGS_GPS: {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        if (ActivityCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                            checkUserPermissionGPS();
                        } else {
                            String dialogString = getString(R.string.location_permission);
                            ((ETopUpPerformActivity) getActivity()).dialogSettingApp(getContext(), dialogString);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * With fine location granted, starts updates from the fused provider and reads its last known
     * fix. Otherwise it requests the permission with code 12, whose answer comes back to
     * onRequestPermissionsResult.
     */
    public void checkUserPermissionGPS() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CHECK_SETTINGS_GPS);
        }
    }

    /**
     * Must run before onStart so the client exists to connect. It asks for high-accuracy fixes
     * every 10 s, no faster than every 5 s, and only after 10 m of movement.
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


    @Override
    public void onStart() {
        super.onStart();
        // The null check covers an onStart before onActivityCreated has built the client.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before disconnecting, so any network reply still pending is ignored.
        isDestroyed = true;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }


    /**
     * Asks the settings API whether the device satisfies mLocationRequest. SUCCESS goes straight
     * to the permission check and RESOLUTION_REQUIRED shows the system dialog. That dialog's
     * result goes to the host activity's onActivityResult, since getActivity is passed.
     */
    private void checkSettingGPSEnable() {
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
                        checkUserPermissionGPS();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_GPS);
                        } catch (IntentSender.SendIntentException e) {

                        }
                        break;
                    // No dialog can fix the settings in this case, so the check ends without
                    // further action.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first update removes the listener, so each request yields at most one fix; the
        // location passed in is not stored.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects straight away when the connection is suspended.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Adapter for the stock list: shows each denomination's name and current stock from whichever
     * list setParam last gave it.
     */
    public class ListStockAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        ArrayList<Denomination> denominations;

        public ListStockAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setParam(ArrayList<Denomination> denominations) {
            // Keeps the caller's list reference, so later changes to that list appear after
            // notifyDataSetChanged.
            this.denominations = denominations;
        }


        @Override
        public int getCount() {
            // A null list counts as empty, which is the state before the first stock reply.
            return denominations != null ? denominations.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return denominations != null ? denominations.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the denomination ids, or 0 when no list is set.
            return denominations != null ? denominations.get(position).getId() : 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            // Rows are recycled: a new row stores its two text views in a ViewHolder tag, and a
            // reused row takes them back from that tag.
            if (view == null) {
                vh = new ViewHolder();
                view = mInflater.inflate(R.layout.layout_etop_up_sell_pin_base_item, viewGroup, false);
                vh.tvPIN = (TextView) view.findViewById(R.id.tvPIN);
                vh.tvStockValue = (TextView) view.findViewById(R.id.tvStockValue);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            Denomination denomination = denominations.get(i);
            vh.tvPIN.setText(denomination.getName());
            // The stock text is the label string followed directly by the number, e.g. a stock of
            // 15 appends 15 with no separator added here.
            vh.tvStockValue.setText(getString(R.string.etop_up_sell_stock) + denomination.getCurrent_stock());
            return view;
        }


        class ViewHolder {
            TextView tvPIN;
            TextView tvStockValue;
        }
    }

    /**
     * Works the same way as ListStockAdapter and inflates the same row layout.
     */
    public class GridViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        ArrayList<Denomination> denominations;

        public GridViewAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setParam(ArrayList<Denomination> denominations) {
            this.denominations = denominations;
        }


        @Override
        public int getCount() {
            return denominations != null ? denominations.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return denominations != null ? denominations.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return denominations != null ? denominations.get(position).getId() : 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            if (view == null) {
                vh = new ViewHolder();
                view = mInflater.inflate(R.layout.layout_etop_up_sell_pin_base_item, viewGroup, false);
                vh.tvPIN = (TextView) view.findViewById(R.id.tvPIN);
                vh.tvStockValue = (TextView) view.findViewById(R.id.tvStockValue);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            Denomination denomination = denominations.get(i);
            vh.tvPIN.setText(denomination.getName());
            vh.tvStockValue.setText(getString(R.string.etop_up_sell_stock) + denomination.getCurrent_stock());
            return view;
        }


        class ViewHolder {
            TextView tvPIN;
            TextView tvStockValue;
        }
    }

}
