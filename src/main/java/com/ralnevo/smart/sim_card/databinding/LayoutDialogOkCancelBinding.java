/*
 * Binds a dialog layout with a LinearLayout root to two buttons, btnCancel and btnRetry, and a
 * message view, tvMsg. inflate builds the tree and calls bind, which finds the three children by
 * id in that order. bind either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogOkCancelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyButton btnCancel;

    @NonNull
    public final MyButton btnRetry;

    @NonNull
    public final MyTextView tvMsg;

    private LayoutDialogOkCancelBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnCancel,
            @NonNull MyButton btnRetry, @NonNull MyTextView tvMsg) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRetry = btnRetry;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is returned unattached and without layout parameters from
     * a parent.
     */
    @NonNull
    public static LayoutDialogOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogOkCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_ok_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogOkCancelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, and a null result breaks to the error path with id on that
        // view. For example, id is R.id.btnRetry when btnCancel exists but btnRetry does not.
        missingId: {
            id = R.id.btnCancel;
            MyButton btnCancel = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            MyButton btnRetry = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            MyTextView tvMsg = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // The LinearLayout cast happens only once all three children are found; any other root
            // type throws ClassCastException here.
            return new LayoutDialogOkCancelBinding((LinearLayout) rootView, btnCancel, btnRetry, tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
