/*
 * Runs an e-payment screen that reads a payment method and a server payment result from the
 * launching intent, shows a waiting fragment for deeplink payments or a web fragment for iframe
 * payments, and then polls a status endpoint until the server reports an outcome, which it hands
 * back through setResult. checkPaymentStatus picks one of four request methods by the feature
 * extra. Their responses go through getResponse, or through an inline handler for the
 * special-number case, and each response either finishes the screen, schedules a 5-second retry
 * via reCallCheckPaymentStatus, or shows a dialog. The shared flags isPaused, isDestroyed and
 * isCheckingPaymentStatus gate this loop across lifecycle callbacks and dialogs.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.model.response.special_number.ResponseSpecialNumber;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;

public class WebViewEPaymentActivity extends BaseAppCompatActivity {

    /**
     * Payment method chosen by the user; its display name titles the screen and its alias name
     * decides whether polling is capped in checkPaymentStatus.
     */
    private EPayment ePayment;
    /**
     * Server result for this payment: supplies the payment type and deeplink or URL that
     * openPayment checks, and the purchase token that every status check sends.
     */
    private ResponseEPayment.ResultEpayment resultEpayment;
    /**
     * Passed as the last argument of every status request URL; it stays null unless setUrlSuccess
     * is called.
     */
    private String urlSuccess;
    /**
     * Assigned only in openWebViewPaymentWaiting, so it stays null in the iframe flow; every
     * progress-bar toggle checks it first for that reason.
     */
    WebViewWaitingEPaymentFragment webViewWaitingPaymentFragment;
    boolean isSuccess = false;
    /**
     * Intent extra keys: KEY_IS_SUCCESS and KEY_MSG_SUCCESS are written to the result by
     * setResultBack, while KEY_EPAYMENT_RESULT, KEY_FEATURE and KEY_SALE_ID are read in onCreate.
     */
    public static final String KEY_MSG_SUCCESS = "KEY_MSG_SUCCESS";
    public static final String KEY_IS_SUCCESS = "KEY_IS_SUCCESS";
    public static final String KEY_SALE_ID = "KEY_SALE_ID";
    public static final String KEY_FEATURE = "KEY_FEATURE";
    public static final String KEY_EPAYMENT_RESULT = "KEY_EPAYMENT_RESULT";
    /**
     * feature picks the status endpoint and must be non-null before any check, since
     * checkPaymentStatus calls equalsIgnoreCase on it; saleId is sent only by the invoice check.
     */
    String feature, saleId;

    public ResponseEPayment.ResultEpayment getResultEpayment() {
        return resultEpayment;
    }

    public String getUrlSuccess() {
        return urlSuccess;
    }

    public void setUrlSuccess(String urlSuccess) {
        this.urlSuccess = urlSuccess;
    }

    /**
     * A REQUEST_PAYMENT result triggers a status check, and a REQUEST_PLAYSTORE result reopens the
     * waiting fragment with an immediate check.
     */
    public final int REQUEST_PAYMENT = 30, REQUEST_PLAYSTORE = 40;

    /**
     * Wire values matched case-insensitively against the server's payment_type in openPayment, so
     * "IFRAME" also selects TYPE_IFRAME; only the first two constants are compared there.
     */
    public enum PAYMENT_TYPE {
        TYPE_DEEPLINK("deeplink"),
        TYPE_IFRAME("iframe"),
        SELL_SPECIAL_NUMBER("SELL_SPECIAL_NUMBER"),
        INVOICE("INVOICE");

        private String value;

        PAYMENT_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return getValue();
        }
    }

    /**
     * Compared case-insensitively with the feature extra in checkPaymentStatus;
     * SELL_SPECIAL_NUMBER is never compared, because any unmatched feature string falls through to
     * the special-number check.
     */
    public enum FEATURE {
        PURCHASE_ETOPUP_PIN_LESS("PURCHASE_ETOPUP_PIN_LESS"),
        PURCHASE_ETOPUP_PIN_BASE("PURCHASE_ETOPUP_PIN_BASE"),
        SELL_SPECIAL_NUMBER("SELL_SPECIAL_NUMBER"),
        INVOICE("INVOICE");

        private String value;

        FEATURE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return getValue();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // An exception while reading extras leaves the remaining fields null; ePayment is
        // dereferenced right after, so it must arrive under ARG_RESULT_PAYMENT.
        try {
            Bundle bundle = getIntent().getExtras();
            ePayment = (EPayment) bundle.getSerializable("ARG_RESULT_PAYMENT");
            resultEpayment = (ResponseEPayment.ResultEpayment) bundle.getSerializable(KEY_EPAYMENT_RESULT);
            feature = bundle.getString(KEY_FEATURE);
            saleId = bundle.getString(KEY_SALE_ID);
        } catch (Exception e) {
        }

        setTitle(ePayment.getDisplay_name());

        // On first creation openLink is true and the deeplink waiting fragment receives
        // resultEpayment; after recreation from saved state it receives null instead. The iframe
        // path ignores the flag.
        openPayment(savedInstanceState == null);
    }

    /**
     * While true, checkPaymentStatus sends nothing, responses are dropped and pending retries
     * skip. onPause, open dialogs and terminal response codes set it; onResume, onActivityResult
     * and dialog buttons clear it.
     */
    boolean isPaused = false;

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // Cancels a pending 5-second retry so no request is scheduled from the background;
        // onResume starts a fresh check instead.
        retryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // isCheckingPaymentStatus starts true, so the first resume after onCreate sends nothing.
        // Later resumes check only when no earlier request is still awaiting its response.
        if (!isCheckingPaymentStatus)
            checkPaymentStatus(this, resultEpayment.getPurchase_token(), urlSuccess);
    }

    /**
     * Read by the retry runnable and both response handlers so that nothing acts on a finished
     * activity.
     */
    private boolean isDestroyed;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            dialogConfirmCancel(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: the user must confirm cancellation in the dialog.
        dialogConfirmCancel(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), "test onActivityResult requestCode= " + requestCode);
        // Dialogs or onPause may have left this set; it is cleared first so the check below is not
        // skipped.
        isPaused = false;
        if (requestCode == REQUEST_PAYMENT) {
            checkPaymentStatus(this, resultEpayment.getPurchase_token(), urlSuccess);
        } else if (requestCode == REQUEST_PLAYSTORE) {
            openWebViewPaymentWaiting(true, ePayment, resultEpayment);
        }
    }

    /**
     * With a null resultEpayment nothing is shown. Deeplink needs a non-null payment_deeplink and
     * iframe needs a non-null payment_url. Every error dialog here passes isCancel true, so its OK
     * button ends the screen with failure.
     */
    private void openPayment(boolean openLink) {
        if (resultEpayment != null) {
            if (resultEpayment.getPayment_type().equalsIgnoreCase(PAYMENT_TYPE.TYPE_DEEPLINK.getValue())) {
                if (resultEpayment.getPayment_deeplink() != null) {
                    openWebViewPaymentWaiting(false, ePayment, openLink ? resultEpayment : null);
                } else {
                    dialogError(this, getString(R.string.payment_invalid_deeplink_msg), true);
                }
            } else if (resultEpayment.getPayment_type().equalsIgnoreCase(PAYMENT_TYPE.TYPE_IFRAME.getValue())) {
                if (resultEpayment.getPayment_url() != null) {
                    openWebViewPaymentIFrame(ePayment, resultEpayment);
                } else {
                    dialogError(this, getString(R.string.payment_invalid_url_msg), true);
                }
            } else {
                dialogError(this, getString(R.string.epayment_invalid_payment_method), true);
            }
        }
    }

    private void openPlayStore(String api_url_ios_deeplink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(api_url_ios_deeplink));
        startActivityForResult(intent, REQUEST_PLAYSTORE);
    }

    /**
     * With isCheckStatus true a check starts before the fragment swap, so resultEpayment must then
     * be non-null. Storing the fragment lets later checks and dialogs toggle its progress bar.
     */
    public void openWebViewPaymentWaiting(boolean isCheckStatus, EPayment ePayment, ResponseEPayment.ResultEpayment resultEpayment) {
        setTitle(getString(R.string.payment_waiting_title));
        if (isCheckStatus)
            checkPaymentStatus(this, resultEpayment.getPurchase_token(), urlSuccess);
        webViewWaitingPaymentFragment = WebViewWaitingEPaymentFragment.newInstance(ePayment, resultEpayment);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, webViewWaitingPaymentFragment)
                .commit();
    }

    /**
     * Leaves webViewWaitingPaymentFragment untouched, so in this flow progress toggles do nothing.
     */
    public void openWebViewPaymentIFrame(EPayment ePayment, ResponseEPayment.ResultEpayment resultEpayment) {
        setTitle(ePayment.getDisplay_name());
        WebViewEPaymentFragment fragment = WebViewEPaymentFragment.newInstance(ePayment, resultEpayment);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Sets isPaused so in-flight responses are dropped and retries skip while the dialog is up.
     * The dialog cannot be dismissed by touch or back, so one button must be chosen. No resumes
     * polling at once; Yes ends the screen with failure and no message.
     */
    public void dialogConfirmCancel(Activity context) {
        isPaused = true;
        if (webViewWaitingPaymentFragment != null) {
            webViewWaitingPaymentFragment.progressBar.setVisibility(View.INVISIBLE);
        }
        Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_cancel_operation);
        ((TextView) dialog.findViewById(R.id.tvMsg2)).setText(getString(R.string.payment_waiting_confirmation_msg));

        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setTransformationMethod(null);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = false;
                dialog.dismiss();
                checkPaymentStatus(context, resultEpayment.getPurchase_token(), urlSuccess);
            }
        });

        Button btnYes = (Button) dialog.findViewById(R.id.btnOk);
        btnYes.setTransformationMethod(null);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setResultBack(false, null, null);
            }
        });
        dialog.show();

    }

    /**
     * The result code is always RESULT_OK; success or failure travels in KEY_IS_SUCCESS.
     * subscriber_id is non-null only from the special-number success path.
     */
    public void setResultBack(boolean isSuccess, String msgSuccess, String subscriberId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_IS_SUCCESS, isSuccess);
        intent.putExtra(KEY_MSG_SUCCESS, msgSuccess);
        intent.putExtra("subscriber_id",subscriberId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only the ABA branch reads the counter, and getResponse increments it on each processed
     * response. Example: after three processed responses the count is 3, so the next ABA check
     * calls setResultBack(false). The special-number handler never increments it.
     */
    final int MAX_CHECK_PAYMENT_METHOD = 3;
    int countCheckPaymentStatus = 0;
    private final Handler retryHandler = new Handler();

    // Polls the payment status again after a 5 second delay
    private void reCallCheckPaymentStatus(final Context context, final String purchase_token, final String urlSuccess) {
        // The Handler is created with the activity on the main thread, so the retry runs there.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both flags are read when the delay expires, not when it is scheduled. onPause
                // removes this callback, and onResume starts a new check.
                if (!isDestroyed && !isPaused)
                    checkPaymentStatus(context, purchase_token, urlSuccess);
            }
        }, 5 * 1000);
    }

    /**
     * True from creation and at each check start, false once a response arrives, even a dropped
     * one. This keeps onResume from starting an overlapping check. When checkPaymentStatus sends
     * no request, the flag stays true.
     */
    private boolean isCheckingPaymentStatus = true;

    /**
     * Shows the progress bar, then routes to the endpoint for the feature. The invoice check sends
     * the saleId field and ignores purchase_token, so retries passing a token still query by sale
     * id.
     */
    private void checkPaymentStatus(final Context context, final String purchase_token, final String urlSuccess) {
        isCheckingPaymentStatus = true;
        if (webViewWaitingPaymentFragment != null) {
            webViewWaitingPaymentFragment.progressBar.setVisibility(View.VISIBLE);
        }
        // ABA payments are only checked a limited number of times before giving up
        if (ePayment.getAlias_name().equalsIgnoreCase("ABA")) {
            // In this capped branch the else also covers isPaused, so a check requested while
            // paused ends the screen with failure rather than waiting.
            if (!isPaused && countCheckPaymentStatus < MAX_CHECK_PAYMENT_METHOD) {
                if (feature.equalsIgnoreCase(FEATURE.PURCHASE_ETOPUP_PIN_LESS.getValue())) {
                    checkEVPurchasePinLessStatus(context, purchase_token, urlSuccess);
                } else if (feature.equalsIgnoreCase(FEATURE.PURCHASE_ETOPUP_PIN_BASE.getValue())) {
                    checkEVPurchasePinBaseStatus(context, purchase_token, urlSuccess);
                } else if (feature.equalsIgnoreCase(FEATURE.INVOICE.getValue())) {
                    checkInvoicePaymentStatus(context, saleId, urlSuccess);
                } else {
                    checkSellSpecialNumPaymentStatus(context, purchase_token, urlSuccess);
                }
            } else {
                setResultBack(false, null, null);
            }
        } else {
            // Uncapped methods poll with no limit for as long as responses keep asking for a
            // retry.
            if (!isPaused) {
                if (feature.equalsIgnoreCase(FEATURE.PURCHASE_ETOPUP_PIN_LESS.getValue())) {
                    checkEVPurchasePinLessStatus(context, purchase_token, urlSuccess);
                } else if (feature.equalsIgnoreCase(FEATURE.PURCHASE_ETOPUP_PIN_BASE.getValue())) {
                    checkEVPurchasePinBaseStatus(context, purchase_token, urlSuccess);
                } else if (feature.equalsIgnoreCase(FEATURE.INVOICE.getValue())) {
                    checkInvoicePaymentStatus(context, saleId, urlSuccess);
                } else {
                    checkSellSpecialNumPaymentStatus(context, purchase_token, urlSuccess);
                }
            }
        }
    }

    /**
     * Shared handler for the pin-less, pin-base and invoice checks. Responses arriving while
     * paused or destroyed are dropped. Code 200 finishes successfully with the response name as
     * the message, and 3610 schedules a retry while leaving isPaused false so the retry runs.
     */
    private void getResponse(final Context context, final String purchase_token, final String urlSuccess, String s) {
        if (!isDestroyed && !isPaused) {
            try {
                countCheckPaymentStatus += 1;
                MProgressDialog.dismissProgresDialog();
                ResponseEtopUpPurchase result = new Gson().fromJson(s.toString(), ResponseEtopUpPurchase.class);
                DebugUtil.logInfo(new Exception(), "test getResponse s=" + s);
                if (result.getCode() == 200) {
                    setResultBack(true, result.getName(), null);
                } else if (result.getCode() == 3610) {
                    reCallCheckPaymentStatus(context, purchase_token, urlSuccess);
                } else if (result.getCode() == 4610) {
                    // From here on, each branch sets isPaused before showing a dialog, so retries
                    // and late responses are ignored until a button clears it. 4610 uses a
                    // cancelling dialog, and any unlisted code uses a dialog whose OK retries.
                    this.isPaused = true;
                    dialogError(this, result.getName(), true);
                } else if (result.getCode() == 401) {
                    this.isPaused = true;
                    MainActivity.dialogErrorTokenExpire(this, result.getName());
                } else if (result.getCode() == 301) {
                    this.isPaused = true;
                    BaseFragment.dialogOldVersion(this, result.getName());
                } else {
                    this.isPaused = true;
                    dialogError(this, result.getName(), false);
                }
            } catch (Exception e) {
                // A parse failure or a null body lands here and shows a generic dialog whose OK
                // polls again.
                this.isPaused = true;
                dialogError(this, getString(R.string.something_went_wrong), false);
            }
        }
        // Cleared even when the response was dropped, so the next onResume can start a new check.
        isCheckingPaymentStatus = false;
    }

    /**
     * The message is rendered through fromHtml and the title is hidden. With isCancel true, OK
     * returns failure carrying msg. Otherwise OK clears isPaused and polls again with the current
     * purchase token.
     */
    void dialogError(final Context context, final String msg, final boolean isCancel) {
        if (webViewWaitingPaymentFragment != null) {
            webViewWaitingPaymentFragment.progressBar.setVisibility(View.INVISIBLE);
        }
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvTitle = ((TextView) dialog.findViewById(R.id.tvTitle));
        tvTitle.setVisibility(View.GONE);
        TextView tvMsg = ((TextView) dialog.findViewById(R.id.tvMsg));
        tvMsg.setText(BaseFragment.fromHtml(msg));

        Button btnNo = (Button) dialog.findViewById(R.id.btnOk);
        btnNo.setTransformationMethod(null);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isPaused = false;
                if (isCancel) {
                    setResultBack(false, msg, null);
                } else {
                    checkPaymentStatus(context, resultEpayment.getPurchase_token(), urlSuccess);
                }
            }
        });
        dialog.show();

    }

    /**
     * Builds a signed GET URL. The timestamp is the current epoch milliseconds as a string; the
     * password and the encoded stored user token are both derived from it. Format arguments go in
     * the order valid, timestamp, password, token, urlSuccess, and only spaces are escaped
     * afterwards, as %20.
     */
    private void checkEVPurchasePinLessStatus(final Context context, final String purchase_token, final String urlSuccess) {
        String timestamp = "" + System.currentTimeMillis();
        String password = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
        String string = SharedPrefUtils.getString(this, User.KEY_TOKEN);
        String valid = CheckLogText.encodeText(string, timestamp);

        String request_url = String.format(APIConstants.getAPI_getCheckEvPurchaseStatus(context),
                valid, timestamp, password, purchase_token, urlSuccess).replace(" ", "%20");

        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(request_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                getResponse(context, purchase_token, urlSuccess, s);
            }
        });

    }

    /**
     * The raw purchase token is re-encoded with the same timestamp as the other signed values.
     * getResponse receives the raw token, so each retry re-encodes it with a fresh timestamp.
     */
    private void checkEVPurchasePinBaseStatus(final Context context, final String purchase_token, final String urlSuccess) {
        String timestamp = "" + System.currentTimeMillis();
        String password = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
        String string0 = SharedPrefUtils.getString(context, User.KEY_TOKEN);
        String valid = CheckLogText.encodeText(string0, timestamp);

        String pin_base_token = NewRecordAPI.reverseBase64Encode(purchase_token, timestamp);

        String request_url = String.format(APIConstants.getAPI_getCheckEvPurchasePinBaseStatus(context),
                valid, timestamp, password, pin_base_token, urlSuccess).replace(" ", "%20");

        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(request_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                getResponse(context, purchase_token, urlSuccess, s);
            }
        });
    }

    /**
     * The sale id takes the token's place in the URL.
     */
    private void checkInvoicePaymentStatus(final Context context, final String sale_id, final String urlSuccess) {
        String timestamp = "" + System.currentTimeMillis();
        String stringAuthorize = SharedPrefUtils.getString(context, User.KEY_TOKEN);
        String valid = CheckLogText.encodeText(stringAuthorize, timestamp);
        String pass = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);

        String urlCheckInvoice = String.format(APIConstants.getAPI_getCheckInvoicePaymentStatus(context),
                valid, timestamp, pass, sale_id, urlSuccess).replace(" ", "%20");

        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(urlCheckInvoice, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Hands getResponse the stored purchase token rather than the sale id; this is
                // harmless because the invoice branch rereads saleId on retry.
                getResponse(context, resultEpayment.getPurchase_token(), urlSuccess, s);
            }
        });
    }

    /**
     * Same signing and URL building as the other checks, using the special-number status template
     * with the booking token.
     */
    private void checkSellSpecialNumPaymentStatus(final Context context, final String booking_token, final String urlSuccess) {
        String timestamp = "" + System.currentTimeMillis();
        String pass = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
        String stringAuthorize = SharedPrefUtils.getString(context, User.KEY_TOKEN);
        String valid = CheckLogText.encodeText(stringAuthorize, timestamp);

        String request_url = String.format(APIConstants.getAPI_CHECK_PAYMENT_STATUS(context),
                valid, timestamp, pass, booking_token, urlSuccess).replace(" ", "%20");

        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(request_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {


                // Mirrors getResponse but parses ResponseSpecialNumber and returns the subscriber
                // id on code 200. It does not advance countCheckPaymentStatus, so the ABA cap
                // never stops this loop.
                if (!isDestroyed && !isPaused) {
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseSpecialNumber result = new Gson().fromJson(s.toString(), ResponseSpecialNumber.class);
                        if (result.getCode() == 200) {
                            setResultBack(true, result.getName(), result.getResult().getSubscriber_id());
                        } else if (result.getCode() == 3610) {
                            // The retry passes the booking token, which reaches this method again
                            // through the else branch of checkPaymentStatus.
                            reCallCheckPaymentStatus(context, booking_token, urlSuccess);
                        } else if (result.getCode() == 4610) {
                            isPaused = true;
                            dialogError(WebViewEPaymentActivity.this, result.getName(), true);
                        } else if (result.getCode() == 401) {
                            isPaused = true;
                            MainActivity.dialogErrorTokenExpire(WebViewEPaymentActivity.this, result.getName());
                        } else if (result.getCode() == 301) {
                            isPaused = true;
                            BaseFragment.dialogOldVersion(WebViewEPaymentActivity.this, result.getName());
                        } else {
                            isPaused = true;
                            dialogError(WebViewEPaymentActivity.this, result.getName(), false);
                        }
                    } catch (Exception e) {
                        isPaused = true;
                        dialogError(WebViewEPaymentActivity.this, getString(R.string.something_went_wrong), false);
                    }
                }
                // Cleared whether or not the response was used, matching getResponse, so onResume
                // can poll again.
                isCheckingPaymentStatus = false;
            }
        });


    }


}
