/*
 * Shows a payment page in WebViewPaymentFragmentDeprecated, using the URL and title from the
 * launching intent. Back and the home button finish with RESULT_OK when isSuccess is set;
 * otherwise they ask for confirmation, and confirming finishes without setting a result, so the
 * caller receives the default canceled result. The feature extra is only written to the log.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class WebViewPaymentActivityDeprecated extends BaseAppCompatActivity {

    String title = null, paymentUrl = null;
    /**
     * Chooses between finishing at once and asking for confirmation on back or home; nothing in
     * this class sets it.
     */
    boolean isSuccess = false;
    public String payment_method = null;

    public static String KEY_PAYMENT_METHOD = "KEY_PAYMENT_METHOD";

    public static String KEY_PAYMENT_URL = "KEY_PAYMENT_URL";
    public static String KEY_PAYMENT_METHOD_TITLE = "KEY_PAYMENT_METHOD_TITLE";
    public static String KEY_FEATURE = "KEY_FEATURE";

    /**
     * Values carried in KEY_FEATURE; this class only logs the feature it receives.
     */
    public enum FEATURE {
        PURCHASE_ETOPUP_PIN_LESS("PIN_LESS"),
        PURCHASE_ETOPUP_PIN_BASE("PIN_LESS"),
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
        // Exceptions while reading extras, such as a missing bundle, are ignored, and the fields
        // not yet read stay null.
        try {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(KEY_PAYMENT_METHOD_TITLE);
            paymentUrl = bundle.getString(KEY_PAYMENT_URL);
            payment_method = bundle.getString(KEY_PAYMENT_METHOD);
            String feature = bundle.getString(KEY_FEATURE);
            DebugUtil.logInfo(new Exception(), "test onCreate  payment_method=" + payment_method + "\t feature=" + feature);
        } catch (Exception ex) {
        }
        setTitle(title);
        // The fragment receives only the URL, passed on as read, null included.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, WebViewPaymentFragmentDeprecated.newInstance(paymentUrl))
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With the success flag set, the result is RESULT_OK with no data, and super still
            // handles the item afterwards.
            if (isSuccess) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                dialogConfirmPurchase(this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            dialogConfirmPurchase(this);
        }
    }

    /**
     * The dialog ignores outside touches and back, so only No or OK closes it.
     */
    private void dialogConfirmPurchase(final Activity context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_cancel);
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
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
                context.finish();
            }
        });

        dialog.show();
    }
}
