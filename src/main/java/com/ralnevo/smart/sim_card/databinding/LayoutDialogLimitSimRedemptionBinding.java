/*
 * Binds a dialog layout with a LinearLayout root to two buttons, btnCancel and btnConfirm, and one
 * text view, tvMsg2. inflate creates the tree and hands it to bind, which finds the three children
 * by id in that order. bind calls the private constructor only when all three are present;
 * otherwise it throws a NullPointerException with the resource name of the first missing id.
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

public final class LayoutDialogLimitSimRedemptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyButton btnCancel;

    @NonNull
    public final MyButton btnConfirm;

    @NonNull
    public final MyTextView tvMsg2;

    private LayoutDialogLimitSimRedemptionBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnCancel,
            @NonNull MyButton btnConfirm, @NonNull MyTextView tvMsg2) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvMsg2 = tvMsg2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogLimitSimRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. When attachToParent is true, this method adds the root to
     * parent itself, so parent must then be non-null.
     */
    @NonNull
    public static LayoutDialogLimitSimRedemptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_limit_sim_redemption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogLimitSimRedemptionBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup means a break leaves id on the view that failed. For
        // example, if btnCancel is found but btnConfirm is not, id is R.id.btnConfirm and tvMsg2
        // is never looked up.
        missingId: {
            id = R.id.btnCancel;
            MyButton btnCancel = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            MyButton btnConfirm = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tvMsg2;
            MyTextView tvMsg2 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg2 == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, so a wrong root type shows up as ClassCastException
            // only after all three children are found.
            return new LayoutDialogLimitSimRedemptionBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvMsg2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
