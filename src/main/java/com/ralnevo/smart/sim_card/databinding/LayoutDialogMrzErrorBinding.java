/*
 * Binds an error dialog layout with a ConstraintLayout root to its btnOk button and tvMsg text
 * view. Both inflate overloads end in bind, which looks up btnOk and then tvMsg. It builds the
 * binding only when both exist, or throws a NullPointerException naming the first missing id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogMrzErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyButton btnOk;

    @NonNull
    public final MyTextView tvMsg;

    private LayoutDialogMrzErrorBinding(@NonNull ConstraintLayout rootView, @NonNull MyButton btnOk,
            @NonNull MyTextView tvMsg) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogMrzErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent, if any, only shapes the layout parameters, then
     * calls addView when attachToParent is true; that path needs a non-null parent.
     */
    @NonNull
    public static LayoutDialogMrzErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_mrz_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogMrzErrorBinding bind(@NonNull View rootView) {
        int id;
        // If btnOk is absent, the block ends at once with id equal to R.id.btnOk, and tvMsg is
        // never looked up.
        missingId: {
            id = R.id.btnOk;
            MyButton btnOk = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            MyTextView tvMsg = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException at
            // this cast, after both lookups succeed.
            return new LayoutDialogMrzErrorBinding((ConstraintLayout) rootView, btnOk, tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
