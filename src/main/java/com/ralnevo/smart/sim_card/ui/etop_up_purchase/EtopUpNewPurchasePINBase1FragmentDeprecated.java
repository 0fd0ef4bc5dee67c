/*
 * Drives a two-step purchase of PIN-based top-up stock and its payment. Step one loads
 * denominations from the server, shows one quantity field per denomination and checks the total
 * against EtopUpNewPurchase1Fragment's limits. Step two posts the selected ids and quantities,
 * keeps the returned purchase_token and sc_purchase, and shows the server's summary. From there a
 * payment-method dialog asks the confirm endpoint for a payment URL and opens it in
 * WebViewPaymentActivity for a result, after which onActivityResult checks or polls the purchase
 * status; cancel and back at step two post to the cancel-booking endpoint and return to step one.
 * The where field, purchase_token, payment_method and the isPaused and isDestroyed flags are
 * shared by these callbacks and decide which branch each one takes, while a separate location path
 * posts a summary with coordinates and hands its confirm dialog to the activity's verify-PIN
 * screen.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ralnevo.smart.sim_card.model.Denomination;
import com.ralnevo.smart.sim_card.model.SC_Purchase;
import com.ralnevo.smart.sim_card.model.ScratchCard;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * this fragment use only account enabled etopup pinbased
 * is use to confirm purchase etop up pinbased and payment
 *
 */
public class EtopUpNewPurchasePINBase1FragmentDeprecated extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, IOnBackPressed {
    /**
     * Location read by checkSummaryPurchase; set either from getLastLocation or from the first
     * update delivered to onLocationChanged.
     */
    private Location lastLocation;
    /**
     * Host activity, cast in onActivityCreated; checkSummaryPurchase stores results on it and the
     * confirm dialogs call its openEtopUpVerifyPin, so the fragment must be hosted by
     * ETopUpNewPurchaseActivity.
     */
    private ETopUpNewPurchaseActivity mActivity;
    /**
     * Current step. STEP1_CHOOSE_PIN makes back and cancel finish the activity and makes Next
     * validate quantities; STEP2_SUMMARY makes them cancel the booking and makes Next open the
     * payment chooser. Only a 200 summary reply moves it to step two, and only a 200 cancel reply
     * moves it back.
     */
    private WHERES where;
    /**
     * Built in initialLocationRequest, connected in onStart and disconnected in onDestroy; every
     * FusedLocationApi and SettingsApi call below goes through it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * High-accuracy request set up in initialLocationRequest and used both for the settings check
     * and for requestLocationUpdates.
     */
    private LocationRequest mLocationRequest;
    /**
     * Shared request code, used for the location-settings resolution dialog and for the
     * fine-location permission request; onRequestPermissionsResult checks it before re-entering
     * the permission path.
     */
    public static int REQUEST_CHECK_SETTINGS_GPS = 12;
    /**
     * Minimum movement in meters between location updates, passed to setSmallestDisplacement.
     */
    private final int SMALLEST_DISPLACE_METTER = 10;

    /**
     * Returns a fragment with no arguments; smartLuy_num is read from preferences in
     * onActivityCreated and can be replaced through setSmartLuyNum.
     */
    public static EtopUpNewPurchasePINBase1FragmentDeprecated newInstance() {
        return new EtopUpNewPurchasePINBase1FragmentDeprecated();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Container that setViewChoosePINStep1 clears and refills with one quantity row per
     * denomination.
     */
    @BindView(R.id.layoutChoosePIN)
    LinearLayout layoutChoosePIN;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.layoutStep1)
    LinearLayout layoutStep1;
    @BindView(R.id.layoutStep2)
    LinearLayout layoutStep2;
    @BindView(R.id.layoutSummaryPurchase)
    LinearLayout layoutSummaryPurchase;
    @BindView(R.id.tvStockValue)
    TextView tvStockValue;
    @BindView(R.id.tvDiscountValue)
    TextView tvDiscountValue;

    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;

    /**
     * Rows for step one. Each ScratchCard holds its Denomination, the EditText bound to it and the
     * quantity that getScratchCards copies from that field. The list is replaced when
     * denominations load and again on each rebuild of step one.
     */
    ArrayList<ScratchCard> scratchCards = new ArrayList<>();

    /**
     * Only inflates the layout; the location client, the retry handler and the first request are
     * set up later in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_etop_up_new_purchase_pin_base1, container, false);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The location client is built first, so that onStart, which follows this callback, finds
        // it and connects it.
        initialLocationRequest();

        mActivity = (ETopUpNewPurchaseActivity) getActivity();
        // Number stored under EtopUpNewPurchase1Fragment.KEY_SMART_LUY; it prefills the PIN dialog
        // and is sent by checkSummaryPurchase.
        smartLuy_num = SharedPrefUtils.getString(getContext(), EtopUpNewPurchase1Fragment.KEY_SMART_LUY);
        // Loads the comma-separated prefix list that isSmartNumber checks numbers against.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                prefix = new UserDAO().getOptionByName(db, "smart_prefixes");
                // A missing or blank database option falls back to LoginFragment.smart_prefix.
                if (prefix == null || prefix.trim().length() == 0) {
                    prefix = LoginFragment.smart_prefix;
                }
            }
        });
        // Registers the retry handler before the first request, so a failed load can be retried
        // right away.
        initialView();
        where = WHERES.STEP1_CHOOSE_PIN;

        getActivity().setTitle(getString(R.string.etop_up_new_purchase));
        // First network call: loads denominations with the stored token, and its 200 reply renders
        // step one.
        getListDenomination(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));

    }

    /**
     * Comma-separated number prefixes, read by isSmartNumber through checkEnableBtn and through
     * the number field's focus check.
     */
    private String prefix;

    @Override
    public void onPause() {
        super.onPause();
        // The status check and its delayed re-check read this flag; while it is set,
        // pending-payment replies are ignored and no further poll is scheduled.
        isPaused = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag does not restart a poll that was skipped while paused; polling resumes
        // only when another status check is started.
        isPaused = false;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Mirrors onClickCancel: on step one leaving finishes the activity, and on step two the
     * booking under purchase_token is cancelled first, with a 200 reply returning to step one.
     */
    @Override
    public void onBackPressed() {
        if (where == WHERES.STEP1_CHOOSE_PIN) {
            getActivity().finish();
        } else {
            getCancelBookingPurchasePinBased(getContext(), purchase_token);
        }
    }

    /**
     * Same branching as onBackPressed, so the bottom cancel button and system back behave alike.
     */
    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        if (where == WHERES.STEP1_CHOOSE_PIN) {
            getActivity().finish();
        } else {
            getCancelBookingPurchasePinBased(getContext(), purchase_token);
        }
    }

    @OnClick(R.id.btnNext)
    public void onClickNext() {
        // purchaseValidator also fills totalPurchase, so the min and max checks below must run
        // after it.
        if (where == WHERES.STEP1_CHOOSE_PIN) {//
            UIUtils.dismissKeyboard(tvTotal);
            //Data in EditText are ready to be validated
            if (purchaseValidator(scratchCards)) {
                // Both checks are strict. Example: with a min of 5, a total of 3.0 shows the min
                // message with 5 formatted by getDouble2Digits, while a total of exactly 5.0
                // passes.
                if (totalPurchase < EtopUpNewPurchase1Fragment.getMin_amount()) {
                    showToast(String.format(getString(R.string.etop_up_validator_amount_min), EtopUpNewPurchase1Fragment.getDouble2Digits(EtopUpNewPurchase1Fragment.getMin_amount())));

                } else if (totalPurchase > EtopUpNewPurchase1Fragment.getMax_amount()) {
                    showToast(String.format(getString(R.string.etop_up_validator_amount_max), EtopUpNewPurchase1Fragment.getDouble2Digits(EtopUpNewPurchase1Fragment.getMax_amount())));

                } else {
                    // Copies each field's text into its card's quantity, with blank as 0, because
                    // getStrSelectedDenomination reads quantities and not the fields.
                    scratchCards = getScratchCards(scratchCards);
                    // Sends "id:quantity" pairs for the cards with a quantity above zero; a 200
                    // reply moves the screen to step two.
                    getSummaryPurchasePinBased(getContext(), getStrSelectedDenomination(scratchCards));
                }
            } else {

                // The message is picked by purchaseValidator: the zero-quantity text if a field
                // held 0, otherwise the generic empty text.
                showToast(msg_invalid_scracth_card);
            }
        } else {//we can open screen

            // At step two Next opens the payment-method chooser; sc_purchase and purchase_token
            // come from the last 200 summary reply.
            dialogChoosePaymentMethod(getContext(), sc_purchase.getTotal_amount());
        }
    }

    /**
     * Holds either the payment chooser or the PIN confirmation dialog, whichever was built last;
     * the cancel-booking and confirm replies dismiss it through this field.
     */
    Dialog dialogConfirmPurchase;

    /**
     * this list denominations will used for show screen 1 pin base and summary
     */
    private void getListDenomination(Context context, String token) {
        // The progress dialog is dismissed before parsing, so any error dialog that follows
        // appears on its own.
        MProgressDialog.createProgressDialog(context);
        // One millisecond timestamp feeds the encoded token, the encrypted value and the URL, so
        // all three must be built from this same string.
        String timeStamp = "" + System.currentTimeMillis();
        String accessToken = CheckLogText.encodeText(token, timeStamp);
        String encrypted = Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD);
        // The API template takes three format arguments in this order: encoded access token,
        // timestamp, encrypted timestamp.
        final String params = String.format(APIConstants.getApiDenomination(context), accessToken, timeStamp, encrypted);
        // Spaces are replaced with %20 so the GET URL stays valid; no other characters are
        // changed.
        final String url = params.replace(" ", "%20");

        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 35000);
        getUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A reply that arrives after onDestroy is dropped before any view is touched.
                if (isDestroyed) return;
                MProgressDialog.dismissProgresDialog();
                try {
                    ResponseEtopUpPurchase response = new Gson().fromJson(s.toString(), ResponseEtopUpPurchase.class);
                    // 200 renders step one, 401 shows the token-expired dialog and 301 the
                    // old-version dialog; any other code, or a parse failure, shows the retry
                    // button together with an error dialog.
                    if (response.getCode() == 200) {
                        // A null denomination list becomes an empty list, and setVisibleView then
                        // shows retry instead of the step layouts.
                        scratchCards = getScratchCardFromDenominations(response.getResult().getDenominations());
                        setContentView(where, scratchCards, null);
                    } else if (response.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());
                    } else if (response.getCode() == 301) {//old version
                        dialogOldVersion(getActivity(), response.getName());
                    } else if (response.getCode() == 404) {
                        btnRetry.setVisibility(View.VISIBLE);
                        dialogError(getContext(), null, response.getName(), false);
                    } else {
                        btnRetry.setVisibility(View.VISIBLE);
                        dialogError(getContext(), null, response.getName(), false);
                    }

                } catch (Exception e) {
                    btnRetry.setVisibility(View.VISIBLE);
                    dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                }


            }
        });
    }


    /**
     * Sets each card's quantity in place from its EditText and returns a new list holding the same
     * card objects. Example: fields "2", "" and "1" give quantities 2, 0 and 1.
     */
    private ArrayList<ScratchCard> getScratchCards(ArrayList<ScratchCard> scratchCards) {
        ArrayList<ScratchCard> scratchCards_selected = new ArrayList<>();
        for (ScratchCard scratchCard : scratchCards) {
            String value = scratchCard.getEditText().getText().toString();
            int quantity = !StringUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
            scratchCard.setQuantity(quantity);
            scratchCards_selected.add(scratchCard);
        }
        return scratchCards_selected;
    }

    /**
     * Handles the result of the payment web view; other request codes, including the
     * location-settings resolution code, only reach the base class and the log.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), "test onActivityResult resultCode=" + resultCode + "\t requestCode=" + requestCode);
        // Reset on every result, so a cancelled payment never inherits success from an earlier
        // attempt.
        payment_success = false;
        if (requestCode == REQUEST_PAYMENT) {//
            String url_success = "";
            if (resultCode == Activity.RESULT_OK) {
                payment_success = true;
                // Only a RESULT_OK return reads the success URL from the extras; any other result
                // sends an empty string to the status check.
                url_success = data.getExtras().getString(WebViewPaymentFragment.KEY_URL_SUCCESS);
            }
            // Dismissed at the start of checkEVPurchaseStatus's reply handling, and that check
            // also runs for each polled re-check.
            MProgressDialog.createProgressDialog(getContext());
            checkEVPurchaseStatus(getContext(), purchase_token, url_success);
        }

    }


    /**
     * The retry button repeats whichever step failed: the denomination load on step one, or the
     * summary from the cards' current quantities on step two.
     */
    private void initialView() {

        //Reload price and quantity when network is error
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (where == WHERES.STEP1_CHOOSE_PIN) {
                    getListDenomination(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
                } else {
                    getSummaryPurchasePinBased(getContext(), getStrSelectedDenomination(scratchCards));
                }
            }
        });
    }

    /**
     * Number sent by checkSummaryPurchase and prefilled in the PIN confirmation dialog.
     */
    private String smartLuy_num;

    public void setSmartLuyNum(String smartLuyNum) {
        this.smartLuy_num = smartLuyNum;
    }

    /**
     * setVisibleView runs first, so retry and the step layouts are toggled before the chosen
     * step's content is rebuilt; data is read only on step two.
     */
    private void setContentView(WHERES where, ArrayList<ScratchCard> scratchCards, SC_Purchase data) {
        setVisibleView(where, scratchCards);

        if (where == WHERES.STEP1_CHOOSE_PIN) {
            setViewChoosePINStep1(scratchCards, layoutChoosePIN);

        } else {
            setViewSummaryStep2(data, layoutSummaryPurchase, tvStockValue, tvDiscountValue, tvTotal);
        }
    }

    /**
     * Wraps each Denomination in a new ScratchCard with no quantity and no EditText; a null input
     * gives an empty list and never null.
     */
    ArrayList<ScratchCard> getScratchCardFromDenominations(ArrayList<Denomination> data) {
        ArrayList<ScratchCard> _scratchCards = new ArrayList<>();
        if (data!=null){
            for (Denomination denomination : data) {
                ScratchCard scratchCard = new ScratchCard();
                scratchCard.setDenomination(denomination);
                _scratchCards.add(scratchCard);
            }
        }


        return _scratchCards;
    }

    /**
     * A null or empty list only shows retry and leaves the step layouts and bottom bar as they
     * were; otherwise retry is hidden and the bottom bar is shown.
     */
    private void setVisibleView(WHERES where, ArrayList<ScratchCard> scratchCards) {
        if (scratchCards != null && scratchCards.size() != 0) {
            btnRetry.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.VISIBLE);

            if (where == WHERES.STEP1_CHOOSE_PIN) {
                // Setting isPaused here also makes pending-payment status checks and scheduled
                // re-checks skip until the next onResume.
                isPaused = true;
                layoutStep1.setVisibility(View.VISIBLE);
                layoutStep2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.etop_up_new_purchase_next));
            } else {
                layoutStep1.setVisibility(View.GONE);
                layoutStep2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.etop_up_new_purchase_));
            }
        } else {
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the rows and this.scratchCards from the given list. Callers pass the field itself,
     * so the loop reads the old list object while the field already points at a fresh one, and the
     * card objects are carried over in order.
     */
    private void setViewChoosePINStep1(ArrayList<ScratchCard> scratchCards, LinearLayout container) {

        if (scratchCards != null) {
            this.scratchCards = new ArrayList<>();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            container.removeAllViews();

            for (int i = 0; i < scratchCards.size(); i++) {
                ScratchCard scratchCard = scratchCards.get(i);
                //Get layout PIN
                View layoutPIN = inflater.inflate(R.layout.layout_etop_purchase_item_pinbase, null, false);
                //PIN
                TextView tvPIN = layoutPIN.findViewById(R.id.tvPIN);
                //EditText allow user input quantity
                EditText editText = layoutPIN.findViewById(R.id.editText);
                // A card with a stored quantity above zero gets it back in its new field; a
                // quantity of zero leaves the field blank.
                if (scratchCard.getQuantity() > 0) {
                    editText.setText("" + scratchCard.getQuantity());
                }
                // The tag holds the row's position in the list.
                editText.setTag(i);

                tvPIN.setText(scratchCard.getDenomination().getName());
                // Binding the new EditText to the card is what lets purchaseValidator and
                // getScratchCards read the user's quantities later.
                scratchCard.setEditText(editText);
                //ADd view order from server returned
                container.addView(layoutPIN);
                this.scratchCards.add(scratchCard);
            }
            btnRetry.setVisibility(View.GONE);
        }
    }

    /**
     * To get all denominations selected from the list sent to server
     *
     * @param scratchCards
     * @return
     */
    String getStrSelectedDenomination(ArrayList<ScratchCard> scratchCards) {
        //All list selected(not include id_16,8,...), should format id:quantity, id:amount
        String strSelectedDenomination = null;

        // Joins "id:quantity" pairs with underscores and skips zero quantities. Example: ids 15,
        // 16 and 20 with quantities 2, 0 and 1 give "15:2_20:1".
        for (int i = 0; i < scratchCards.size(); i++) {
            ScratchCard scratchCard = scratchCards.get(i);
            int quantity = scratchCard.getQuantity();//of denomination card ...


            if (quantity > 0) {//just choose more than 0
                if (strSelectedDenomination == null) {//check first item
                    strSelectedDenomination = scratchCard.getDenomination().getId() + ":" + quantity;//15:2
                } else {
                    strSelectedDenomination += "_" + scratchCard.getDenomination().getId() + ":" + quantity;

                }
            }
        }
        // Null when no card has a quantity above zero.
        return strSelectedDenomination;
    }

    /**
     * call api get summary total purchase
     *
     * @param context
     * @param s
     */
    private void getSummaryPurchasePinBased(Context context, String s) {
        JSONObject jsObj;
        try {
            MProgressDialog.createProgressDialog(context);

            jsObj = new JSONObject();
            jsObj.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            // With org.json, putting a null value removes the key, so a null list from
            // getStrSelectedDenomination leaves this field out of the request.
            jsObj.put(APIConstants.KEY_LIST_DENOMINATION, s);

            NewRecordAPI httpRequest = new NewRecordAPI(context, 0);

            // On 200 the booking token and the purchase summary are stored and the screen switches
            // to step two; 401 and 301 show the token and version dialogs, and other codes or
            // parse failures show an error dialog.
            httpRequest.mRrequestJSONObjectHeader(APIConstants.getAPI_getSummaryPurchaseEtopUpPinBase(context), jsObj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject json) {
                    if (isDestroyed) return;
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseEtopUpPurchase response = new Gson().fromJson(json.toString(), ResponseEtopUpPurchase.class);
                        DebugUtil.logInfo(new Exception(), "test response=" + json);
                        if (response.getCode() == 200) {//Success
                            where = WHERES.STEP2_SUMMARY;
                            // Identifies this booking in the confirm, status and cancel requests
                            // that follow.
                            purchase_token = response.getResult().getPurchase_token();

                            sc_purchase = response.getResult().getSc_purchase();
                            setContentView(where, scratchCards, sc_purchase);
                        } else if (response.getCode() == 401) {//Error Token
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());
                        } else if (response.getCode() == 301) {//old version
                            dialogOldVersion(getActivity(), response.getName());
                        } else {
                            dialogError(getContext(), null, response.getName(), false);

                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }


                }
            });
        } catch (JSONException e1) {
        }

    }

    //TO show some information need for purchase

    SC_Purchase sc_purchase;

    /**
     * Fills step two with one row per server summary entry (name, quantity, discount percent,
     * subtotal), then the stock, discount and total amounts with the USD suffix. Null data leaves
     * the views untouched.
     */
    private void setViewSummaryStep2(SC_Purchase data, LinearLayout container, TextView tvStockValue, TextView tvDiscountValue, TextView tvTotalValue) {
        if (data != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            container.removeAllViews();


            //================
            if (data.getSummary() != null) {
                for (SC_Purchase.Summary summary : data.getSummary()) {
                    //Get layout PIN
                    View layoutPIN = inflater.inflate(R.layout.layout_etop_purchase_item_pinbase_summary, null, false);
                    //PIN
                    TextView tvPIN = layoutPIN.findViewById(R.id.tvPIN);
                    TextView tvQuantity = layoutPIN.findViewById(R.id.tvQty);
                    TextView tvDiscount = layoutPIN.findViewById(R.id.tvDiscount);
                    TextView tvSubTotal = layoutPIN.findViewById(R.id.tvSubTotal);
                    tvPIN.setText(summary.getName());
                    tvQuantity.setText(summary.getQuantity());
                    tvDiscount.setText(summary.getDiscount_percent() + "%");
                    tvSubTotal.setText(summary.getSub_total());
                    container.addView(layoutPIN);
                }
            }
            //===============

            tvStockValue.setText(data.getStock_amount() + getString(R.string.etop_up_usd));
            tvDiscountValue.setText(data.getDiscount_amount() + getString(R.string.etop_up_usd));

            tvTotalValue.setText(data.getTotal_amount() + getString(R.string.etop_up_usd));
        }

    }


    /**
     * Parallel to PAYMENT_METHODS: the index chosen in the dialog picks the key sent to the
     * confirm endpoint, and index 0 is the empty key meaning nothing has been chosen.
     */
    public static final String[] KEY_PAYMENT_METHODS = {"", "ABA", "PIPAY", "SMARTLUY"};
    public static final int[] PAYMENT_METHODS = {0, 1, 2, 3};
    /**
     * Starts at index 0 and keeps its value across dialogs. checkEVPurchaseStatus reads it to pick
     * the polling branch.
     */
    private int payment_method = PAYMENT_METHODS[0];

    /**
     *
     * @param context
     * @param total_amount
     */
    private void dialogChoosePaymentMethod(Context context, String total_amount) {

        // The dialog cannot be cancelled by back or by an outside touch, so it closes only when a
        // cancel-booking or confirm reply dismisses dialogConfirmPurchase.
        dialogConfirmPurchase = new Dialog(context, R.style.Theme_Dialog_full_50);
        dialogConfirmPurchase.getWindow().setBackgroundDrawableResource(R.color.gray_tran80);
        dialogConfirmPurchase.setCanceledOnTouchOutside(false);
        dialogConfirmPurchase.setCancelable(false);
        dialogConfirmPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmPurchase.setContentView(R.layout.layout_dialog_choose_payment_method);

        LinearLayout layoutABA = dialogConfirmPurchase.findViewById(R.id.layoutABA);
        ImageView img_aba_checked = dialogConfirmPurchase.findViewById(R.id.img_aba_checked);

        LinearLayout layoutPipay = dialogConfirmPurchase.findViewById(R.id.layoutPipay);
        ImageView img_pipay_checked = dialogConfirmPurchase.findViewById(R.id.img_pipay_checked);

        LinearLayout layoutSmartLuy = dialogConfirmPurchase.findViewById(R.id.layoutSmartLuy);
        ImageView img_smartluy_checked = dialogConfirmPurchase.findViewById(R.id.img_smartluy_checked);


        Button btnCancel = dialogConfirmPurchase.findViewById(R.id.btnCancel);
        Button btnNext = dialogConfirmPurchase.findViewById(R.id.btnNext);
        layoutABA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row stores its method index, moves the highlight through setUpdateView and
                // enables Next.
                payment_method = PAYMENT_METHODS[1];
                setUpdateView(context, layoutABA, img_aba_checked);
                setEnableBtn(getContext(), btnNext, true);

            }
        });
        layoutPipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_method = PAYMENT_METHODS[2];
                setUpdateView(context, layoutPipay, img_pipay_checked);
                setEnableBtn(getContext(), btnNext, true);
            }
        });
        /**
         * There is no smart luy payment on etop up
         */
        layoutSmartLuy.setVisibility(View.GONE);
        // The row is hidden just above, so this listener runs only if the row is made visible
        // again.
        layoutSmartLuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_method = PAYMENT_METHODS[3];
                setUpdateView(context, layoutSmartLuy, img_smartluy_checked);
                setEnableBtn(getContext(), btnNext, true);
            }
        });

        btnCancel.setAllCaps(true);
        // Cancelling here releases the booking; a 200 reply dismisses the dialog and returns the
        // screen to step one.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //user resets all information about purchase
                //PENDING BOOKING EXPIRATION
                getCancelBookingPurchasePinBased(getContext(), purchase_token);
            }
        });
        btnNext.setAllCaps(true);
        // Next starts disabled and is enabled only by tapping a row.
        setEnableBtn(getContext(), btnNext, false);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first two indexes request a payment URL, passing their readable title and
                // key; the third opens the PIN confirmation dialog instead.
                if (payment_method == PAYMENT_METHODS[1]) {//ABA
                    getConfirmPurchasePinBasedV2(context, purchase_token,getString(R.string.payment_method_aba), KEY_PAYMENT_METHODS[1]);

                } else if(payment_method == PAYMENT_METHODS[2]) {//PIPAY
                    getConfirmPurchasePinBasedV2(context, purchase_token,getString(R.string.payment_method_pipay), KEY_PAYMENT_METHODS[2]);

                }else if(payment_method == PAYMENT_METHODS[3]) {//SMARTLUY
                    dialogConfirmPurchase(getContext(), purchase_token, smartLuy_num, sc_purchase.getTotal_amount());
                }
            }
        });

        dialogConfirmPurchase.show();
    }

    /**
     *
     * @param context
     * @param layout_checked
     * @param img_checked
     */
    private void setUpdateView(Context context, LinearLayout layout_checked, ImageView img_checked) {
        // Resets the previously selected row and icon before highlighting the new one, so only one
        // row looks selected at a time.
        if (this.layoutChecked != null) {
            this.layoutChecked.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
            this.imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));

        }
        layout_checked.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
        img_checked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));

        this.layoutChecked = layout_checked;
        this.imgChecked = img_checked;
    }

    /**
     * Set by onActivityResult and true only when the payment web view returned RESULT_OK;
     * checkEVPurchaseStatus uses it to choose between the final-result branch and the pending
     * branch.
     */
    boolean payment_success = false;

    /**
     * Sum of each denomination's amount times its quantity, computed by purchaseValidator and
     * checked against the min and max in onClickNext.
     */
    private double totalPurchase;
    /**
     * Message shown when validation fails; purchaseValidator sets it before it returns.
     */
    String msg_invalid_scracth_card = "";
    /**
     * --1.At least one item need to be enter quantity ( > 0)
     * value from edit text always > 0, But it could be have value = 0
     */
    private boolean purchaseValidator(ArrayList<ScratchCard> scratchCards) {
        // Reset on each call, so totals never add up across repeated Next taps.
        totalPurchase = 0;
        boolean isChoosePIN = false;
        if (scratchCards != null) {
            for (ScratchCard scratchCard : scratchCards) {
                String amount = scratchCard.getEditText().getText().toString();

                // Blank fields are skipped: they neither count toward the total nor fail
                // validation.
                if (!StringUtils.isEmpty(amount)) {
                    int wallet_amount = Integer.parseInt(amount);//for stock amount
                    // A field holding 0 fails the whole check at once with the zero-quantity
                    // message, even if the other fields are valid.
                    if (wallet_amount > 0) {
                        DebugUtil.logInfo(new Exception(), "test purchaseValidator amount=" + amount + "\t scratchCard.getDenomination().getAmount()=" + scratchCard.getDenomination().getAmount());
                        // The denomination amount is a string parsed as a double. Example: an
                        // amount of "1.5" with a quantity of 4 adds 6.0 to totalPurchase.
                        double total_amount = Double.parseDouble(scratchCard.getDenomination().getAmount()) * wallet_amount;
                        totalPurchase += total_amount;
                        isChoosePIN = true;
                    } else {
                        msg_invalid_scracth_card = getString(R.string.etop_up_purchase_empty_msg_0);
                        return false;
                    }
                }


            }
        }
        DebugUtil.logInfo(new Exception(), "test purchaseValidator totalPurchase=" + totalPurchase);
        // Set on every path that reaches here; it is shown only when isChoosePIN is false, which
        // means every field was blank.
        msg_invalid_scracth_card = getString(R.string.etop_up_purchase_empty_msg);
        // True when at least one field holds a positive quantity and none holds 0.
        return isChoosePIN;
    }

    /**
     * Builds the dialog for paying with a number and a four-character PIN. Its Pay button stays
     * disabled until textWatcher finds a number accepted by isSmartNumber and a PIN accepted by
     * validatePIN.
     */
    private void dialogConfirmPurchase(Context context, String purchase_token, String smartLuy, String total_amount) {

        // Reassigns the shared field, so later dismiss calls from the confirm and cancel replies
        // act on this dialog.
        dialogConfirmPurchase = new Dialog(context, R.style.Theme_Dialog_full_50);
        dialogConfirmPurchase.getWindow().setBackgroundDrawableResource(R.color.gray_tran80);
        dialogConfirmPurchase.setCanceledOnTouchOutside(false);
        dialogConfirmPurchase.setCancelable(false);
        dialogConfirmPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmPurchase.setContentView(R.layout.layout_dialog_purchase_smartluy_veriry);

        editSmartLuy = dialogConfirmPurchase.findViewById(R.id.editSmartLuy);

        // The number is filled in before the text watcher is attached, so this setText does not
        // run the watcher, whose views are looked up further down.
        editSmartLuy.setText(smartLuy);
        editSmartLuy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (!hasfocus) {
                    // Losing focus flags a number that fails isSmartNumber; the error is only
                    // shown here, while checkEnableBtn keeps Pay disabled.
                    if (!isSmartNumber(editSmartLuy, prefix)) {
                        editSmartLuy.setError(getString(R.string.etop_up_new_purchase_invalid_smart_luy_number));
                    }

                }

            }
        });
        editSmartLuy.addTextChangedListener(textWatcher);
        TextView tvSendOTP = dialogConfirmPurchase.findViewById(R.id.btnSendOTP);
        tvErrorOTP = dialogConfirmPurchase.findViewById(R.id.tvErrorOTP);
        editPIN = dialogConfirmPurchase.findViewById(R.id.editPIN);
        // Both fields share textWatcher, so every edit in either field re-evaluates the Pay
        // button.
        editPIN.addTextChangedListener(textWatcher);
        editPIN.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (!hasfocus) {
                    if (!validatePIN(editPIN)) {
                        editPIN.setError(getString(R.string.etop_up_new_purchase_invalid_smart_luy_pin));
                    }

                }

            }
        });
        tvErrorPIN = dialogConfirmPurchase.findViewById(R.id.tvErrorPIN);

        /**
         * show pass. display pass
         */

        ImageView imgEye = dialogConfirmPurchase.findViewById(R.id.imgEye);
        // Each new dialog starts in the masked state.
        showPwd = false;
        imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPwd = !showPwd;
                if (showPwd) {
                    imgEye.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_visibility));
                    editPIN.setTransformationMethod(null);
                } else {
                    editPIN.setTransformationMethod(new PasswordTransformationMethod());
                    imgEye.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_visibility_off));
                }
                // Clearing and re-appending the text also runs textWatcher, which recomputes the
                // Pay button from the same values.
                String pin = editPIN.getText().toString();
                if (!StringUtils.isEmpty(pin)) {

                    editPIN.setText("");
                    editPIN.append(pin);//set cursor at the end.
                }
            }
        });
        //================

        TextView tvAmount = dialogConfirmPurchase.findViewById(R.id.tvAmount);
        // The amount passed in is sc_purchase's total as the server sent it, with the USD suffix.
        tvAmount.setText(total_amount + getString(R.string.etop_up_usd));

        Button btnCancel = dialogConfirmPurchase.findViewById(R.id.btnCancel);
        btnCancel.setAllCaps(true);
        // Uses the fragment's purchase_token instead of the parameter of the same name; both hold
        // the same token when this dialog is opened from the chooser.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.dismissKeyboard(tvTotal);
                //PENDING BOOKING EXPIRATION
                getCancelBookingPurchasePinBased(getContext(), EtopUpNewPurchasePINBase1FragmentDeprecated.this.purchase_token);
            }
        });

        btnPay = dialogConfirmPurchase.findViewById(R.id.btnPay);
        btnPay.setAllCaps(true);
        // Disabled until textWatcher enables it.
        setEnableBtn(getContext(), btnPay, false);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.dismissKeyboard(tvTotal);
                // Sends both values as typed; the number is not trimmed, while validatePIN trims
                // the PIN only to check its length.
                getConfirmPurchasePinBased(context, purchase_token, editSmartLuy.getText().toString(), editPIN.getText().toString());
            }
        });

        dialogConfirmPurchase.show();

    }

    /**
     * Views of the current PIN dialog, kept in fields because textWatcher and the confirm reply
     * read them.
     */
    EditText editPIN;
    Button btnPay;
    TextView tvErrorPIN;

    /**
     * get only # is used number
     */
    EditText editSmartLuy;
    TextView tvErrorOTP;

    /**
     * Sets both the enabled state and the background drawable, so the button's look always matches
     * whether it can be pressed.
     */
    private void setEnableBtn(Context context, Button btnPay, boolean isEnable) {
        btnPay.setEnabled(isEnable);
        btnPay.setBackground(ContextCompat.getDrawable(context, isEnable ? R.drawable.selector_btn : R.drawable.bg_btn_disable));

    }


    /**
     * Pay is enabled only when the number passes isSmartNumber against the loaded prefixes and the
     * PIN passes validatePIN.
     */
    private boolean checkEnableBtn(EditText editSmartLuy, EditText editPIN) {
        if (isSmartNumber(editSmartLuy, prefix)) {//Mean that is smart number

            return validatePIN(editPIN);
        }
        return false;
    }

    /**
     * Accepts any four characters after trimming; the characters are not checked to be digits.
     * Example: " 1234 " passes and "123" fails.
     */
    boolean validatePIN(EditText editPIN) {
        String pin = editPIN.getText().toString().trim();
        if (pin != null && pin.length() == PIN_DIGIT) {//==4 digits
            return true;
        }
        return false;
    }

    /**
     * PIN length that validatePIN requires.
     */
    final int PIN_DIGIT = 4;

    /**
     * The number must have 9 or 10 characters and start with one of the
     * comma-separated prefixes.
     *
     * @param editSmartLuy
     * @param prefix
     * @return
     */
    public static boolean isSmartNumber(EditText editSmartLuy, String prefix) {
        // Any exception while reading or splitting ends in false instead of propagating.
        try {
            if (editSmartLuy != null) {
                String subscribe_number = editSmartLuy.getText().toString();
                // A null prefix list, or a length other than 9 or 10 characters, fails at once.
                // Example: "0981234567" has 10 characters and goes on to the prefix check.
                if (prefix != null && (subscribe_number.length() == 9 || subscribe_number.length() == 10)) {
                    // Entries are used exactly as split, so any spaces around the commas stay part
                    // of each prefix.
                    String[] strs = prefix.split(",");
                    if (strs != null) {
                        for (String s : strs) {
                            // indexOf(s) == 0 means the number starts with that entry. Example:
                            // with prefixes "098,011", the number "011223344" matches the second
                            // entry.
                            if (subscribe_number.indexOf(s) == 0) {//start with 098 or 011 or ....
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception ee) {
            return false;
        }

    }

    /**
     * Whether the PIN is shown in clear; the eye icon in the PIN dialog toggles it.
     */
    boolean showPwd = false;

    /**
     * Shared by the number and PIN fields of the PIN dialog. The views it touches are fields
     * assigned while that dialog is built, so it must only fire after dialogConfirmPurchase has
     * set them.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit hides earlier OTP and PIN error texts, such as the insufficient-balance
            // text set by a 410 reply.
            tvErrorOTP.setVisibility(View.INVISIBLE);
            tvErrorPIN.setVisibility(View.INVISIBLE);
            setEnableBtn(getContext(), btnPay, checkEnableBtn(editSmartLuy, editPIN));
        }
    };

    /**
     * @param context
     * @param token
     * @param smart_luy
     * @param pin
     */

    private void getConfirmPurchasePinBased(Context context, String token, String smart_luy, String pin) {
        JSONObject jsObj;
        try {
            MProgressDialog.createProgressDialog(context);
            jsObj = new JSONObject();//{"access_token": "...", "smartluy_number": "...", "incentive_pin": "..."}
            jsObj.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            jsObj.put(APIConstants.KEY_SMARTLUY_NUMBER, smart_luy);
            jsObj.put(APIConstants.API_KEY_INCENTIVE_PIN, pin);

            NewRecordAPI httpRequest = new NewRecordAPI(context, 0);

            // The purchase token goes as a separate argument to requestJSONObjectConfirmPurchase,
            // while the body carries the access token, the number and the PIN.
            httpRequest.requestJSONObjectConfirmPurchase(token, APIConstants.getAPI_ConfirmPurchaseEtopUpPinBase(context), jsObj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject json) {
                    if (isDestroyed) return;
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseEtopUpPurchase response = new Gson().fromJson(json.toString(), ResponseEtopUpPurchase.class);
                        // 200 closes the PIN dialog and shows the server message in the success
                        // dialog; 410 shows the insufficient-balance text inside the PIN dialog
                        // and also opens an error dialog.
                        if (response.getCode() == 200) {//Success
                            dialogConfirmPurchase.dismiss();
                            dialogPurchaseSuccess(context, response.getName());

                        } else if (response.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());

                        } else if (response.getCode() == 301) {
                            dialogOldVersion(getActivity(), response.getName());
                        } else if (response.getCode() == 410) {//insufficient
                            if (tvErrorOTP != null) {
                                tvErrorOTP.setText(getString(R.string.etop_up_new_purchase_insufficient_balance));
                                tvErrorOTP.setVisibility(View.VISIBLE);
                            }
                            dialogError(getContext(), null, response.getName(), false);

                        } else {
                            dialogError(getContext(), null, response.getName(), false);

                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });

        } catch (JSONException e1) {
        }
    }

    /**
     * Request code for the payment web view; onActivityResult acts only on this code.
     */
    final int REQUEST_PAYMENT = 30;

    /**
     * Passes the title, method key and URL to WebViewPaymentActivity and waits for its result,
     * which onActivityResult handles.
     */
    void openPayment(String title, String payment_method, String payment_url) {
        Intent intent = new Intent(getContext(), WebViewPaymentActivity.class);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD_TITLE, title);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_URL, payment_url);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD, payment_method);
        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    /**
     * payment devlivery
     *
     * @param context
     * @param token
     * @param titlePayment
     * @param payment_key_method
     */

    private void getConfirmPurchasePinBasedV2(Context context, String token, String titlePayment, String payment_key_method) {
        JSONObject jsObj;
        try {
            MProgressDialog.createProgressDialog(context);
            jsObj = new JSONObject();//{"access_token": "...","payment_method":"ABA"}
            jsObj.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            // The body carries only the access token and the method key; as in the PIN flow, the
            // purchase token goes as the request's separate argument.
            jsObj.put(APIConstants.KEY_PAYMENT_METHOD, payment_key_method);


            NewRecordAPI httpRequest = new NewRecordAPI(context, 0);

            httpRequest.requestJSONObjectConfirmPurchase(token, APIConstants.getAPI_ConfirmPurchaseEtopUpPinBase(context), jsObj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject json) {
                    if (isDestroyed) return;
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseEtopUpPurchase response = new Gson().fromJson(json.toString(), ResponseEtopUpPurchase.class);
                        // On 200 the open chooser is closed and the payment URL is opened; a 200
                        // reply without a URL shows the generic error instead.
                        if (response.getCode() == 200) {
                            if (dialogConfirmPurchase != null) {
                                dialogConfirmPurchase.dismiss();
                            }

                            if (response.getResult().getPayment_url() != null) {
                                openPayment(titlePayment, payment_key_method, response.getResult().getPayment_url());
                            } else {
                                dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
                            }
                        } else if (response.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());

                        } else if (response.getCode() == 301) {
                            dialogOldVersion(getActivity(), response.getName());
                        } else if (response.getCode() == 410) {//insufficient
                            dialogError(getContext(), null, response.getName(), false);
                        } else {
                            dialogError(getContext(), null, response.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });

        } catch (JSONException e1) {
        }
    }

    /**
     * Booking token from the last 200 summary reply, sent by the confirm, status-check and cancel
     * requests; a cancel does not clear it.
     */
    String purchase_token;


    /**
     * Checks the status of the purchase after the payment screen returns.
     *
     * @param context
     * @param purchaseToken
     * @param url_success
     */
    private void checkEVPurchaseStatus(Context context, String purchaseToken, String url_success) {
        // As in getListDenomination, one timestamp is shared by every encoded part of the URL.
        String timeStamp = "" + System.currentTimeMillis();
        String purchase_token_encrypted = NewRecordAPI.reverseBase64Encode(purchaseToken, timeStamp);
        String encrypted = Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD);
        String accessToken = CheckLogText.encodeText(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), timeStamp);

        // Five format arguments in order: encoded access token, timestamp, encrypted timestamp,
        // encoded purchase token, and the success URL, which is empty when the payment screen did
        // not return RESULT_OK.
        final String params = String.format(APIConstants.getAPI_getCheckEvPurchasePinBaseStatus(context), accessToken, timeStamp, encrypted, purchase_token_encrypted, url_success);
        final String url = params.replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test checkEVPurchaseStatus payment_success=" + payment_success);
        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 35000);
        getUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                DebugUtil.logInfo(new Exception(), "test checkEVPurchaseStatus payment_method=" + payment_method + "\t s=" + s);

                try {
                    MProgressDialog.dismissProgresDialog();
                    ResponseEtopUpPurchase response = new Gson().fromJson(s.toString(), ResponseEtopUpPurchase.class);
                    // After a RESULT_OK return the reply is final: 200 means success, 401 a token
                    // dialog, 301 a version dialog, and anything else an error dialog.
                    if (payment_success) {
                        if (response.getCode() == 200) {
                            dialogPurchaseSuccess(getContext(), response.getName());

                        } else if (response.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());

                        } else if (response.getCode() == 301) {
                            dialogOldVersion(getActivity(), response.getName());
                        } else {
                            dialogError(getContext(), null, response.getName(), false);
                        }
                    } else {
                        // Without RESULT_OK, the first payment key polls while the fragment is not
                        // paused: 200 means success, 3610 schedules another check, and any other
                        // code cancels the booking. A paused fragment ignores the reply.
                        if (payment_method == PAYMENT_METHODS[1]) {//ABA is still running
                            if(!isPaused) {
                                if (response.getCode() == 200) {
                                    dialogPurchaseSuccess(getContext(), response.getName());
                                } else if (response.getCode() == 3610) {//Payment in progress
                                    reCallCheckEVPurchaseStatus(context, purchase_token, url_success);
                                } else {//
                                    getCancelBookingPurchasePinBased(getContext(), purchase_token);
                                }
                            }
                        } else{
                            // For the other keys, a 200 reply leaves the screen as it is and any
                            // other code cancels the booking.
                            if(response.getCode() == 200) {
                                //Success
                            }else{
                                getCancelBookingPurchasePinBased(getContext(), purchase_token);
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * as to its name
     *
     * @param context
     * @param purchase_token
     * @param url_success
     */
    private void reCallCheckEVPurchaseStatus(Context context, String purchase_token, String url_success) {
        // new Handler() binds to the calling thread's Looper, so the re-check is posted to the
        // same thread that delivered the reply.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DebugUtil.logInfo(new Exception(), "test reCallCheckPaymentStatus isDestroyed=" + isDestroyed+"\t isPaused="+isPaused);
                // Checked when the delay ends, so a fragment destroyed or paused during the wait
                // stops polling without sending another request.
                if (!isDestroyed &&!isPaused) {
                    checkEVPurchaseStatus(context, purchase_token, url_success);
                }
            }

        };
        // Delay in milliseconds: 2000 * 1 = 2000, then / 2 = 1000, then * 5 = 5000, so checks
        // repeat about every five seconds.
        handler.postDelayed(runnable, 2000 * 1 / 2 * 5);


    }

    /**
     * Set in onPause and in setVisibleView for step one, cleared in onResume, and read only by the
     * payment status polling.
     */
    boolean isPaused = false;

    /**
     * Cancels the pending booking of the purchase.
     *
     * @param context
     * @param purchase_token
     */
    private void getCancelBookingPurchasePinBased(Context context, String purchase_token) {
        JSONObject jsObj;
        try {
            MProgressDialog.createProgressDialog(context);

            jsObj = new JSONObject();
            jsObj.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));

            NewRecordAPI httpRequest = new NewRecordAPI(context, 0);

            // The booking is named by purchase_token as the separate argument; the body holds only
            // the access token.
            httpRequest.requestJSONObjectConfirmPurchase(purchase_token, APIConstants.getAPI_CancelBookPurchase(context), jsObj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject json) {
                    if (isDestroyed) return;
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseEtopUpPurchase response = new Gson().fromJson(json.toString(), ResponseEtopUpPurchase.class);
                        DebugUtil.logInfo(new Exception(), "test response=" + json);
                        // On 200, whichever dialog dialogConfirmPurchase holds is dismissed and
                        // the screen switches back to step one; the step-one rows still hold their
                        // earlier quantities because they were only hidden.
                        if (response.getCode() == 200) {//
                            if (dialogConfirmPurchase != null) {
                                dialogConfirmPurchase.dismiss();
                            }

                            where = WHERES.STEP1_CHOOSE_PIN;
                            setVisibleView(where, scratchCards);

                        } else if (response.getCode() == 401) {//Error Token
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());
                        } else if (response.getCode() == 301) {//old version
                            dialogOldVersion(getActivity(), response.getName());
                        } else {

                            dialogError(getContext(), null, response.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });

        } catch (JSONException e1) {
        }
    }

    /**
     * @param context
     * @param message
     */
    private void dialogPurchaseSuccess(Context context, String message) {
        final Dialog dialogPurchase = new Dialog(context, R.style.Theme_Dialog_full_50);
        dialogPurchase.getWindow().setBackgroundDrawableResource(R.color.gray_tran80);
        dialogPurchase.setCanceledOnTouchOutside(false);
        dialogPurchase.setCancelable(false);
        dialogPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPurchase.setContentView(R.layout.layout_dialog_invoice_payment_success);
        TextView tvShowMsg = dialogPurchase.findViewById(R.id.tvMsg);
        //ps success
        tvShowMsg.setText(message);
        Button btnDone = dialogPurchase.findViewById(R.id.btnDone);
        btnDone.setAllCaps(true);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done finishes the host activity, which ends the whole purchase flow.
                getActivity().finish();
                dialogPurchase.dismiss();
            }
        });
        dialogPurchase.show();
    }


    /**
     * This not be used, because we do not use scratch card see bellow get list of completed select quantity
     */
    private void dialogConfirmPurchase(Context context, ArrayList<ScratchCard> scratchCards) {

        // Lists each card whose field is filled; OK hands over to the activity's verify-PIN screen
        // and Cancel only closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_etop_purchase);
        LinearLayout layout = dialog.findViewById(R.id.layout);
        TextView tvSubtotal = dialog.findViewById(R.id.tvSubTotal);
        TextView tvDiscount = dialog.findViewById(R.id.tvDiscount);
        TextView tvTotalPaid = dialog.findViewById(R.id.tvTotalPaid);

        setViewSummaryPurchase(scratchCards, layout, tvSubtotal, tvDiscount, tvTotalPaid);


        Button btnOK = dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mActivity.openEtopUpVerifyPin(true);

            }
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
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
     * Rebuilds mActivity.scratchCards with every card and stores parsed quantities for filled
     * fields; cards with blank fields keep whatever quantity they already had.
     */
    private void setViewSummaryPurchase(ArrayList<ScratchCard> scratchCards, LinearLayout layout, TextView tvSubtotal, TextView tvDiscount, TextView tvTotalPaid) {
        if (scratchCards != null) {
            mActivity.scratchCards = new ArrayList<>();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (ScratchCard scratchCard : scratchCards) {
                String quantity = scratchCard.getEditText().getText().toString();

                if (!StringUtils.isEmpty(quantity)) {
                    int wallet_amount = Integer.parseInt(quantity);

                    String label = scratchCard.getDenomination().getName() + "  x  " + quantity;

                    View viewSummary = inflater.inflate(R.layout.layout_etop_purchase_pinbase_summary, null, false);
                    TextView tvPIN = viewSummary.findViewById(R.id.textView);
                    TextView tvAmount = viewSummary.findViewById(R.id.tvAmount);
                    tvPIN.setText(label);
                    //$0.00
                    tvAmount.setText(String.format("%.2f", 0.00) + getString(R.string.etop_up_statement_dollar));
                    layout.addView(viewSummary);

                }
                if (!StringUtils.isEmpty(quantity)) {
                    scratchCard.setQuantity(Integer.parseInt(quantity));
                }
                mActivity.scratchCards.add(scratchCard);


            }
            //$0.00
            tvSubtotal.setText(String.format("%.2f", 0.00) + getString(R.string.etop_up_statement_dollar));
            //$0.00
            tvDiscount.setText(String.format("%.2f", 0.00) + getString(R.string.etop_up_statement_dollar));
            //$0.00
            tvTotalPaid.setText(String.format("%.2f", 0.00) + getString(R.string.etop_up_statement_dollar));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The network replies and the delayed status check read this flag first, so replies that
        // arrive after this point are ignored.
        isDestroyed = true;
        // Only a connected client is disconnected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    private boolean isDestroyed = false;


    /**
     * Connects the client built in onActivityCreated; the outcome arrives in onConnected,
     * onConnectionSuspended or onConnectionFailed.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }

    }

    /**
     * For each permission: when a rationale should be shown nothing happens; when it was granted
     * under REQUEST_CHECK_SETTINGS_GPS the location path starts again; otherwise the host
     * activity's settings dialog opens with the location message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String permission = "";
        for (int i = 0; i < permissions.length; i++) {
            permission = permissions[i];
            if (shouldShowRequestPermissionRationale(permission)) {

            } else {
                if (ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {

                    if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
                        checkUserPermissionGPS();
                    }
                } else {
                    String msg = getString(R.string.location_permission);
                    ((ETopUpNewPurchaseActivity) getActivity()).dialogSettingApp(getContext(), msg);
                }
            }
        }

    }

    public void checkUserPermissionGPS() {
        boolean result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (result) {
            // The summary request needs a last known location. Without a cached one, updates are
            // requested and the first fix delivered to onLocationChanged sends it.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (lastLocation != null) {
                checkSummaryPurchase(getContext());//get data END POINT
            } else {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        } else {
            // Asks only for fine location under the shared request code, so a grant comes back to
            // checkUserPermissionGPS through onRequestPermissionsResult.
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,};
            requestPermissions(permissions, REQUEST_CHECK_SETTINGS_GPS);
        }
    }

    /**
     * Builds an unconnected client with the location API and this fragment as its connection
     * listeners, plus a request for high-accuracy updates every 10 s, no faster than every 5 s,
     * and only after 10 m of movement.
     */
    private void initialLocationRequest() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);//10s
        mLocationRequest.setFastestInterval(5000);//5s
        mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACE_METTER);
    }

    /**
     * Checks whether the device settings satisfy mLocationRequest. If they do, the permission path
     * runs; if the user can change them, the system dialog starts with the shared request code;
     * any other status, or a send failure, does nothing.
     */
    private void checkSettingGPSEnable() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        checkUserPermissionGPS();

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(
                                    getActivity(),
                                    REQUEST_CHECK_SETTINGS_GPS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * Connecting starts no location work; that begins only with checkSettingGPSEnable or
     * checkUserPermissionGPS.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    /**
     * A suspended connection is reconnected right away.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Updates are removed before anything else, so one delivered location produces a single
     * summary request.
     */
    @Override
    public void onLocationChanged(Location location) {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        if (location == null) {
            return;
        }
        lastLocation = location;
        checkSummaryPurchase(getContext());
    }

    /**
     * Selected row and icon in the payment chooser, which setUpdateView restores when another row
     * is picked.
     */
    LinearLayout layoutChecked;
    ImageView imgChecked;

    /**
     * Posts the access token, smartLuy_num, latitude, longitude and accuracy to the EV summary
     * endpoint. A 200 reply is stored on the host activity and shown in dialogConfirm, 401 shows
     * the token dialog, and anything else shows an error.
     */
    private void checkSummaryPurchase(Context context) {
        JSONObject jsObj;
        try {
            MProgressDialog.createProgressDialog(context);

            jsObj = new JSONObject();
            jsObj.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            jsObj.put(APIConstants.KEY_SMARTLUY_NUMBER, smartLuy_num);
            // lastLocation is non-null here, because both callers set it to a non-null fix first.
            jsObj.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
            jsObj.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
            // Accuracy is sent as text. Example: an accuracy of 12.5 m sends "12.5", and a
            // location with no accuracy sends "0".
            String accuracy = lastLocation.hasAccuracy() ? "" + lastLocation.getAccuracy() : "0";
            jsObj.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, accuracy);


            NewRecordAPI httpRequest = new NewRecordAPI(context, 0);

            httpRequest.mRrequestJSONObjectHeader(APIConstants.getAPI_getSummaryFromEvPurchase(context), jsObj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject json) {
                    if (isDestroyed) return;

                    MProgressDialog.dismissProgresDialog();
                    try {
                        ResponseEtopUpPurchase response = new Gson().fromJson(json.toString(), ResponseEtopUpPurchase.class);
                        if (response.getCode() == 200) {//Success

                            // The reply is stored on the activity first and then read back from
                            // it, so the activity holds the same purchase detail that the dialog
                            // shows.
                            mActivity.setResult(response.getResult());

                            ResponseEtopUpPurchase.Purchase purchase = mActivity.getResult().getPurchase_detail();
                            // Three lines are formatted from string resources: the amount with the
                            // converted EV number, the discount, and the total with the sl number.
                            String amount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_amount), purchase.getPurchase_amount() + getString(R.string.etop_up_usd), EtopUpPerformPINLessFragment.convertEVNumber(purchase.getEv_number()));
                            String discount = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_discount), purchase.getDiscount_amount() + getString(R.string.etop_up_usd));
                            String totalPayment = String.format(getString(R.string.etop_up_new_purchase_dialog_msg_total_payment), purchase.getTotal_amount() + getString(R.string.etop_up_usd), purchase.getSl_number());


                            dialogConfirm(getContext(), getString(R.string.etop_up_new_purchase_dialog_title), amount, discount, totalPayment);

                        } else if (response.getCode() == 401) {//Error Token
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());
                        } else {

                            dialogError(getActivity(), null, response.getName(), false);
                        }
                    } catch (Exception e) {
                        dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });

        } catch (JSONException e1) {
        }
    }

    /**
     * Shows the three formatted lines through fromHtml; OK dismisses and calls
     * openEtopUpVerifyPin(true) on the host, while Cancel only dismisses.
     */
    private void dialogConfirm(Context context, String title, String amount, String discount, String totalPayment) {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);


        TextView tvAmount = dialog.findViewById(R.id.tvAmount);
        TextView tvDiscount = dialog.findViewById(R.id.tvDiscount);
        TextView tvTotalPayment = dialog.findViewById(R.id.tvTotalPayment);

        tvAmount.setText(fromHtml(amount));
        tvDiscount.setText(fromHtml(discount));
        tvTotalPayment.setText(fromHtml(totalPayment));

        Button btnOK = dialog.findViewById(R.id.btnOK);
        /**
         * set not All Uper case
         */
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mActivity.openEtopUpVerifyPin(true);

            }
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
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
     * The two screen steps held in where.
     */
    private enum WHERES {
        STEP1_CHOOSE_PIN, STEP2_SUMMARY
    }
}
