/*
 * Runs the payment step of a purchase. It reads the title, payment URL, payment method, token,
 * feature and sale id from the launching intent. It then shows either a web payment fragment or,
 * for the deep-link method, a waiting fragment that opens a deep link or the Play Store. When the
 * user comes back, checkPaymentStatus picks one of four status requests by the feature string.
 * Each response either finishes the screen with a result, schedules another poll through
 * retryHandler, or shows a dialog. The lifecycle callbacks, the delayed polls and the response
 * handlers share the flags isPaused, isDestroyed and isCheckingPaymentStatus to decide whether a
 * poll or a response may act.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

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
import com.ralnevo.smart.sim_card.model.response.DeepLink;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.model.response.special_number.ResponseSpecialNumber;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;

public class WebViewPaymentActivity extends BaseAppCompatActivity {
    /**
     * Request code for the Play Store intent; onActivityResult matches it to show the waiting
     * screen and start polling.
     */
    final int REQUEST_PLAYSTORE = 40;
    /**
     * Set by onPause and by every dialog-showing branch of the response handlers, and cleared by
     * onResume and by the error dialog's OK; while true, delayed polls and incoming replies do
     * nothing.
     */
    boolean isPaused = false;
    /**
     * Set in onDestroy; delayed polls and network replies check it so they do not act on a
     * finished screen.
     */
    private boolean isDestroyed = false;
    /**
     * Starts true, so the onResume that follows onCreate sends no request. A response handler
     * clears it even when it ignored the reply, so the next onResume polls once.
     */
    private boolean isCheckingPaymentStatus = true;
    String title = null, paymentUrl = null;
    boolean isSuccess = false;
    public String payment_method = null;
    /**
     * Passed as the last format argument of every status URL; this class only reads it.
     */
    public String urlSuccess;
    /**
     * purchase_token identifies the purchase for the pin-less, pin-base and special-number checks,
     * saleId is used only by the invoice check, and feature selects which check runs.
     */
    String purchase_token, feature, saleId;
    /**
     * Read as a Serializable extra; with the deep-link payment method it replaces paymentUrl as
     * the page to open.
     */
    DeepLink deepLink;

    /**
     * Extra names shared with the calling screen: KEY_IS_SUCCESS and KEY_MSG_SUCCESS go into the
     * result intent, the others are read in onCreate.
     */
    public static String KEY_PAYMENT_METHOD = "KEY_PAYMENT_METHOD";
    public static String KEY_DEEPLINK_OBJ = "KEY_DEEPLINK_OBJ";

    public static String KEY_PAYMENT_URL = "KEY_PAYMENT_URL";
    public static String KEY_PAYMENT_METHOD_TITLE = "KEY_PAYMENT_METHOD_TITLE";
    public static String KEY_PURCHASE_TOKEN = "KEY_PURCHASE_TOKEN";
    public static String KEY_IS_SUCCESS = "KEY_IS_SUCCESS";
    public static String KEY_MSG_SUCCESS = "KEY_MSG_SUCCESS";
    public static String KEY_FEATURE = "KEY_FEATURE";
    public static String KEY_SALE_ID = "KEY_SALE_ID";

    /**
     * Values carried in KEY_FEATURE; each value equals its constant name, and checkPaymentStatus
     * compares them ignoring case.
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
            return this.getValue();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Any exception while reading extras, such as a missing bundle, is swallowed, so the
        // fields read so far keep their values and the rest stay null.
        try {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(KEY_PAYMENT_METHOD_TITLE);
            paymentUrl = bundle.getString(KEY_PAYMENT_URL);
            payment_method = bundle.getString(KEY_PAYMENT_METHOD);
            purchase_token = bundle.getString(KEY_PURCHASE_TOKEN);
            feature = bundle.getString(KEY_FEATURE);
            saleId = bundle.getString(KEY_SALE_ID);
            deepLink = (DeepLink) bundle.getSerializable(KEY_DEEPLINK_OBJ);
        } catch (Exception ex) {
        }
        setTitle(title);
        // The deep-link route applies only when a DeepLink was passed and the method matches the
        // second entry of EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS; every other case
        // loads paymentUrl.
        if (deepLink != null && payment_method.equalsIgnoreCase(EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS[1])) {
            if (deepLink.getDeeplink() != null) {
                // The deep link goes to the waiting fragment only on first creation; after a
                // recreation savedInstanceState is non-null and null is passed instead. No status
                // request starts here.
                openWebViewPaymentWaiting(false, title, savedInstanceState == null ? deepLink.getDeeplink() : null);
            } else if (deepLink.getPlay_store() != null) {
                // Without a deep link, the store address is opened for a result, so returning
                // lands in onActivityResult with REQUEST_PLAYSTORE.
                openPlayStore(deepLink.getPlay_store());
            } else {
                // isCancel is true, so pressing OK returns a failed result to the caller.
                dialogError(this, getString(R.string.payment_invalid_deeplink_msg), true);
            }
        } else {
            // A null, empty or whitespace-only URL ends the screen through the error dialog
            // instead of loading a page.
            if (paymentUrl == null || paymentUrl.trim().length() <= 0) {
                dialogError(this, getString(R.string.payment_invalid_url_msg), true);
            } else {
                openWebViewPaymentPiPay(title, paymentUrl);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
        // While paused, delayed polls are removed and status responses are dropped.
        isPaused = true;
        retryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume(); // Always call the superclass method first
        isPaused = false;
        if (!isCheckingPaymentStatus) {
            checkPaymentStatus(this, purchase_token, urlSuccess);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Shows the confirm dialog; super still handles the home item.
            dialogConfirmCancel(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; only the dialog's OK ends the screen, with a failed
        // result.
        dialogConfirmCancel(this);
    }

    final int REQUEST_PAYMENT = 30;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not inspected; the server status alone decides the outcome.
        if (requestCode == REQUEST_PAYMENT) {
            checkPaymentStatus(this, purchase_token, urlSuccess);
        } else if (requestCode == REQUEST_PLAYSTORE) {
            // Returning from the Play Store with any result shows the waiting screen without a URL
            // and sends a status request at once.
            openWebViewPaymentWaiting(true, title, null);
        }
    }

    private void openPlayStore(String url) {
        // The store address is used as the whole data URI of the view intent.
        final String appPackageName = url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appPackageName));
        startActivityForResult(intent, REQUEST_PLAYSTORE);
    }

    WebViewWaitingPaymentFragment webViewWaitingPaymentFragment;

    public void openWebViewPaymentWaiting(boolean isCheckPaymentStatus, String title, String paymentUrl) {
        setTitle(getString(R.string.payment_waiting_title));
        // When true, a status request is sent in addition to showing the waiting fragment.
        if (isCheckPaymentStatus) {
            checkPaymentStatus(this, purchase_token, urlSuccess);
        }
        // Kept in a field so checkPaymentStatus and dialogError can show or hide its progress bar.
        webViewWaitingPaymentFragment = WebViewWaitingPaymentFragment.newInstance(paymentUrl, title);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, webViewWaitingPaymentFragment)
                .commit();
    }

    /**
     * Replaces the container with the web payment fragment; unlike the waiting path, it keeps the
     * method title and sends no status request.
     */
    public void openWebViewPaymentPiPay(String title, String paymentUrl) {
        setTitle(title);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, WebViewPaymentFragment.newInstance(title, paymentUrl))
                .commit();
    }

    /**
     * Asks the user to confirm leaving the payment; the dialog ignores outside touches and back,
     * so one of its two buttons must be pressed.
     */
    public void dialogConfirmCancel(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_cancel_operation);
        TextView tvMsg2 = dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(getString(R.string.payment_waiting_confirmation_msg));
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setTransformationMethod(null);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Returns a failed result with no message.
                setResultBack(false, null);
            }
        });

        dialog.show();
    }

    /**
     * The result code is always RESULT_OK, so callers must read KEY_IS_SUCCESS to tell success
     * from cancellation; the screen finishes right after.
     */
    public void setResultBack(boolean isSuccess, String msg) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(KEY_IS_SUCCESS, isSuccess);
        returnIntent.putExtra(KEY_MSG_SUCCESS, msg);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * One handler holds every delayed poll, so onPause can drop them all with
     * removeCallbacksAndMessages(null).
     */
    private final Handler retryHandler = new Handler();

    /**
     * Polls again after 5000 ms. onPause removes the poll and onResume checks again; after
     * destroy, the poll is dropped.
     */
    private void reCallCheckPaymentStatus(Context context, String purchase_token, String urlSuccess) {
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed && !isPaused) {
                    checkPaymentStatus(context, purchase_token, urlSuccess);
                }
            }
        }, 5000);
    }

    private void checkPaymentStatus(final Context context, final String purchase_token, String urlSuccess) {
        // Marked busy before sending, so an onResume during the request does not send a second
        // one.
        isCheckingPaymentStatus = true;
        if (webViewWaitingPaymentFragment != null) {
            webViewWaitingPaymentFragment.progressBar.setVisibility(View.VISIBLE);
        }
        // Any feature other than the three named here, SELL_SPECIAL_NUMBER included, goes to the
        // special-number check.
        if (feature.equalsIgnoreCase(FEATURE.PURCHASE_ETOPUP_PIN_LESS.getValue())) {
            checkEVPurchasePinLessStatus(context, purchase_token, urlSuccess);
        } else if (feature.equalsIgnoreCase(FEATURE.PURCHASE_ETOPUP_PIN_BASE.getValue())) {
            checkEVPurchasePinBaseStatus(context, purchase_token, urlSuccess);
        } else if (feature.equalsIgnoreCase(FEATURE.INVOICE.getValue())) {
            // The invoice check sends saleId instead of purchase_token.
            checkInvoicePaymentStatus(context, saleId, urlSuccess);
        } else {
            checkSellSpecialNumPaymentStatus(context, purchase_token, urlSuccess);
        }
    }

    /**
     * Handles the JSON reply of the pin-less, pin-base and invoice checks. A reply that arrives
     * while paused or after destroy is ignored, but the busy flag is still cleared.
     */
    private void getResponse(Context context, String purchase_token, String urlSuccess, String response) {
        if (!isDestroyed && !isPaused) {
            try {
                MProgressDialog.dismissProgresDialog();
                ResponseEtopUpPurchase responseEtopUpPurchase = new Gson().fromJson(response.toString(), ResponseEtopUpPurchase.class);
                // Code 200 returns success with the response name as message, and 3610 schedules
                // the next poll in 5000 ms. Every other code sets isPaused, so queued polls and
                // later replies are ignored until the shown dialog's OK resets it.
                if (responseEtopUpPurchase.getCode() == 200) {
                    setResultBack(true, responseEtopUpPurchase.getName());
                } else if (responseEtopUpPurchase.getCode() == 3610) {
                    reCallCheckPaymentStatus(context, purchase_token, urlSuccess);
                } else if (responseEtopUpPurchase.getCode() == 4610) {
                    isPaused = true;
                    dialogError(this, responseEtopUpPurchase.getName(), true);
                } else if (responseEtopUpPurchase.getCode() == 401) {
                    isPaused = true;
                    MainActivity.dialogErrorTokenExpire(this, responseEtopUpPurchase.getName());
                } else if (responseEtopUpPurchase.getCode() == 301) {
                    isPaused = true;
                    BaseFragment.dialogOldVersion(this, responseEtopUpPurchase.getName());
                } else {
                    isPaused = true;
                    dialogError(this, responseEtopUpPurchase.getName(), false);
                }
            } catch (Exception ex) {
                isPaused = true;
                dialogError(this, getString(R.string.something_went_wrong), false);
            }
        }
        isCheckingPaymentStatus = false;
    }

    /**
     * Hides the waiting progress bar and shows a non-cancelable error, with msg rendered as HTML.
     * Its OK resets isPaused, then either returns a failed result carrying msg or repeats the
     * status check.
     */
    void dialogError(Context context, final String msg, final boolean isCancel) {
        if (webViewWaitingPaymentFragment != null) {
            webViewWaitingPaymentFragment.progressBar.setVisibility(View.INVISIBLE);
        }
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.GONE);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(BaseFragment.fromHtml(msg));
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isPaused = false;
                if (isCancel) {
                    setResultBack(false, msg);
                } else {
                    // The retry uses the fields rather than the failed request's arguments, and
                    // checkPaymentStatus picks the request by feature again.
                    checkPaymentStatus(context, purchase_token, urlSuccess);
                }
            }
        });
        dialog.show();
    }


    private void checkEVPurchasePinLessStatus(final Context context, final String purchase_token, final String urlSuccess) {
        // One millisecond timestamp string feeds the encrypted password, the encoded session token
        // and the time parameter, so all three match within a request.
        long timestamp = System.currentTimeMillis();
        String time = "" + timestamp;
        String pass_encypt = Encryptor.encryptMyPass(time, KeyConstants.PASSWORD);
        String token = CheckLogText.encodeText(SharedPrefUtils.getString(this, User.KEY_TOKEN), time);
        // The template is filled with token, time, password, purchase token and urlSuccess, in
        // that order.
        String url = String.format(APIConstants.getAPI_getCheckEvPurchaseStatus(context),
                token,
                time,
                pass_encypt,
                purchase_token,
                urlSuccess);
        // Spaces in any inserted value are escaped as %20 so the GET URL stays valid; other
        // characters are left as they are.
        url = url.replace(" ", "%20");
        // Only a success listener is passed from here; its reply goes to getResponse.
        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                getResponse(context, purchase_token, urlSuccess, response);
            }
        });
    }


    /**
     * Same as the pin-less check with its own template, except that purchase_token is encoded with
     * NewRecordAPI.reverseBase64Encode using the same time string.
     */
    private void checkEVPurchasePinBaseStatus(final Context context, final String purchase_token, final String urlSuccess) {
        long timestamp = System.currentTimeMillis();
        String time = "" + timestamp;
        String pass_encypt = Encryptor.encryptMyPass(time, KeyConstants.PASSWORD);
        String token = CheckLogText.encodeText(SharedPrefUtils.getString(context, User.KEY_TOKEN), time);
        String url = String.format(APIConstants.getAPI_getCheckEvPurchasePinBaseStatus(context),
                token,
                time,
                pass_encypt,
                NewRecordAPI.reverseBase64Encode(purchase_token, time),
                urlSuccess);
        url = url.replace(" ", "%20");
        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                getResponse(context, purchase_token, urlSuccess, response);
            }
        });
    }

    /**
     * Sends saleId as the identifier. The listener passes the purchase_token field to getResponse,
     * which uses it only for a retry that checkPaymentStatus sends back to saleId anyway.
     */
    private void checkInvoicePaymentStatus(final Context context, final String saleId, final String urlSuccess) {
        long timestamp = System.currentTimeMillis();
        String time = "" + timestamp;
        String pass_encypt = Encryptor.encryptMyPass(time, KeyConstants.PASSWORD);
        String token = CheckLogText.encodeText(SharedPrefUtils.getString(context, User.KEY_TOKEN), time);
        String url = String.format(APIConstants.getAPI_getCheckInvoicePaymentStatus(context),
                token,
                time,
                pass_encypt,
                saleId,
                urlSuccess);
        url = url.replace(" ", "%20");
        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                getResponse(context, purchase_token, urlSuccess, response);
            }
        });
    }

    /**
     * numberBook receives purchase_token; the reply is parsed as ResponseSpecialNumber and handled
     * inline with the same code rules as getResponse.
     */
    private void checkSellSpecialNumPaymentStatus(final Context context, final String numberBook, String urlSuccess) {
        long timestamp = System.currentTimeMillis();
        String time = "" + timestamp;
        String pass_encypt = Encryptor.encryptMyPass(time, KeyConstants.PASSWORD);
        String token = CheckLogText.encodeText(SharedPrefUtils.getString(context, User.KEY_TOKEN), time);
        String url = String.format(APIConstants.getAPI_CHECK_PAYMENT_STATUS(context),
                token,
                time,
                pass_encypt,
                numberBook,
                urlSuccess);
        url = url.replace(" ", "%20");
        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Same gating as getResponse: the reply is ignored while paused or after destroy,
                // and the busy flag is cleared either way.
                if (!isDestroyed && !isPaused) {
                    try {
                        MProgressDialog.dismissProgresDialog();
                        ResponseSpecialNumber responseSpecialNumber = new Gson().fromJson(response.toString(), ResponseSpecialNumber.class);
                        if (responseSpecialNumber.getCode() == 200) {
                            setResultBack(true, responseSpecialNumber.getName());
                        } else if (responseSpecialNumber.getCode() == 3610) {
                            // The retry passes numberBook on, so the next poll asks about the same
                            // purchase.
                            reCallCheckPaymentStatus(context, numberBook, urlSuccess);
                        } else if (responseSpecialNumber.getCode() == 4610) {
                            isPaused = true;
                            dialogError(WebViewPaymentActivity.this, responseSpecialNumber.getName(), true);
                        } else if (responseSpecialNumber.getCode() == 401) {
                            isPaused = true;
                            MainActivity.dialogErrorTokenExpire(WebViewPaymentActivity.this, responseSpecialNumber.getName());
                        } else if (responseSpecialNumber.getCode() == 301) {
                            isPaused = true;
                            BaseFragment.dialogOldVersion(WebViewPaymentActivity.this, responseSpecialNumber.getName());
                        } else {
                            isPaused = true;
                            dialogError(WebViewPaymentActivity.this, responseSpecialNumber.getName(), false);
                        }
                    } catch (Exception ex) {
                        isPaused = true;
                        dialogError(WebViewPaymentActivity.this, getString(R.string.something_went_wrong), false);
                    }

                }
                isCheckingPaymentStatus = false;
            }
        });
    }
}
