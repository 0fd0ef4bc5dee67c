/*
 * Wraps a success dialog layout whose root is a ScrollView, exposing btnDone, tvMsg, tvTitle and
 * the root itself under the name scrollView. inflate builds the tree and calls bind, which checks
 * each child by id and either builds the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogInvoicePaymentSuccessBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MyButton btnDone;

    /**
     * Same object as rootView. bind takes it from a cast of the root, not from a lookup, so it can
     * never be the missing view.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MyTextView tvMsg;

    @NonNull
    public final MyTextView tvTitle;

    private LayoutDialogInvoicePaymentSuccessBinding(@NonNull ScrollView rootView, @NonNull MyButton btnDone,
            @NonNull ScrollView scrollView, @NonNull MyTextView tvMsg, @NonNull MyTextView tvTitle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.scrollView = scrollView;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogInvoicePaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent true fails at addView; with false, the root is returned
     * unattached.
     */
    @NonNull
    public static LayoutDialogInvoicePaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_invoice_payment_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogInvoicePaymentSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnDone;
            MyButton btnDone = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            // The root itself is used as scrollView, so there is no lookup or null check here. A
            // root of another type throws ClassCastException at this point, before tvMsg and
            // tvTitle are looked up.
            ScrollView scrollView = (ScrollView) rootView;
            id = R.id.tvMsg;
            MyTextView tvMsg = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MyTextView tvTitle = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutDialogInvoicePaymentSuccessBinding((ScrollView) rootView, btnDone, scrollView, tvMsg,
                    tvTitle);
        }
        // id still holds the last value set before the break, for example R.id.tvTitle when only
        // the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
