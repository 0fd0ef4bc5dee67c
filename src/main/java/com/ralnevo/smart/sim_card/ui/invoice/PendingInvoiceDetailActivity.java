/*
 * Walks the user through paying a pending invoice, with two screens swapped in one container: the
 * invoice detail and the payment-method choice. The where field records which screen is showing (0
 * for detail, 1 for payment method). Back and up both use it, so leaving the payment-method screen
 * returns to the detail screen, and leaving the detail screen closes the activity unless
 * isCancelable is false. A successful payment ends in a non-cancelable dialog whose Done button
 * returns RESULT_OK to the caller.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Invoice;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class PendingInvoiceDetailActivity extends BaseAppCompatActivity {
    private Toast toast;
    PendingInvoicePaymentMethodFragment fragment;
    private PendingInvoiceDetailFragment mFragment1;
    /**
     * When false, back and up on the detail screen only show a toast and do not close the
     * activity.
     */
    public boolean isCancelable = true;
    /**
     * 0 means the detail screen is showing and 1 means the payment-method screen; it is saved and
     * restored across recreation.
     */
    int where = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // On a fresh start the detail screen is shown. On recreation only where is read back,
        // because the fragment manager restores whichever fragment was showing.
        if (savedInstanceState == null) {
            openPendingInvoiceDetail();
        } else {
            where = savedInstanceState.getInt("where", 0);
        }
        setTitle(getString(R.string.invoice_detail));
    }


    Invoice getSampleInvoice() {
        Invoice invoice = new Invoice();
        invoice.setSale_id("315994");
        invoice.setSub_total("10.00");
        invoice.setDiscount_total("1.00");
        invoice.setGrand_total("9.00");
        return invoice;
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here because this is the overload called on normal recreation; the
        // PersistableBundle overload above does not store it.
        outState.putInt("where", where);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                DebugUtil.logInfo(new Exception(), "test onOptionsItemSelected where=" + where);
                // Same branching as onBackPressed, so the up button and the system back button
                // behave the same.
                if (where == 0) {
                    if (isCancelable)
                        finish();
                    else
                        showToast(getString(R.string.invoice_pending_sale_detail_toast));
                } else {
                    openPendingInvoiceDetail();
                }
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        DebugUtil.logInfo(new Exception(), "test onBackPressed where=" + where);
        if (where == 0) {
            if (isCancelable)
                finish();
            else
                showToast(getString(R.string.invoice_pending_sale_detail_toast));
        } else {
            openPendingInvoiceDetail();
        }
    }

    private void showToast(String Msg) {
        // Cancelling the previous toast first means quick repeated presses show one message, not a
        // queue.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, Msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public Intent getParentActivityIntent() {
        return super.getParentActivityIntent();
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        return super.getSupportParentActivityIntent();
    }

    /**
     * Sets RESULT_OK on the given activity, not on this one, before finishing it.
     */
    public void setActivityResult(Activity context) {
        context.setResult(RESULT_OK);
        context.finish();
    }


    /**
     * Resets where to 0 and swaps in a new detail fragment without animation. Both the initial
     * screen and the return from the payment-method screen use this path.
     */
    private void openPendingInvoiceDetail() {
        where = 0;
        setTitle(getString(R.string.invoice_detail));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, new PendingInvoiceDetailFragment())
                .commit();
    }

    public void openChoosePaymentMethod(Invoice invoice) {
        where = 1;
        setTitle(getString(R.string.invoice_choose_payment_method_title));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The animations must be set before replace for this transaction to use them.
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        // The chosen invoice is passed to the fragment through newInstance.
        fragment = PendingInvoicePaymentMethodFragment.newInstance(invoice);
        ft.replace(R.id.container, fragment)
                .commit();
    }


    public void dialogSuccessRequest(final Activity context, String title, String content) {

        // The dialog cannot be dismissed by back or an outside touch, so Done is the only way out.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_invoice_payment_success);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(content);
        Button btnDone = (Button) dialog.findViewById(R.id.btnDone);
        btnDone.setTransformationMethod(null);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Closing the dialog finishes the given activity with RESULT_OK.
                setActivityResult(context);
            }
        });
        dialog.show();
    }

}
