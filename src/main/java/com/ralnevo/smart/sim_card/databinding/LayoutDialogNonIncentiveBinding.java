/*
 * Binds a dialog layout with a ConstraintLayout root to a single MyButton, btnOk, and a
 * MyTextView, tvMsg. inflate creates the view tree and passes it to bind, which finds both
 * children by id and only then calls the private constructor. A missing child raises a
 * NullPointerException carrying the resource name of its id.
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

public final class LayoutDialogNonIncentiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyButton btnOk;

    @NonNull
    public final MyTextView tvMsg;

    /**
     * Private, and bind is the only caller, so a binding never exists with a missing view.
     */
    private LayoutDialogNonIncentiveBinding(@NonNull ConstraintLayout rootView, @NonNull MyButton btnOk,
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
    public static LayoutDialogNonIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach. When attachToParent is true, the root is added to parent
     * here, so parent must not be null.
     */
    @NonNull
    public static LayoutDialogNonIncentiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_non_incentive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogNonIncentiveBinding bind(@NonNull View rootView) {
        int id;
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

            return new LayoutDialogNonIncentiveBinding((ConstraintLayout) rootView, btnOk, tvMsg);
        }
        // Runs only after a break. For example, with tvMsg absent, id is R.id.tvMsg and
        // getResourceName gives a name of the form package:id/tvMsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
