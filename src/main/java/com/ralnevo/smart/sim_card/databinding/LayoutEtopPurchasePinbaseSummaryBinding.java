/*
 * Binds the views of one inflated layout whose root is a LinearLayout holding two TextViews,
 * giving callers typed access to them. Callers either use one of the inflate methods, which end in
 * bind, or pass an already inflated root straight to bind. bind looks up each child by ID and
 * fails with the name of the first one it cannot find.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class LayoutEtopPurchasePinbaseSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvAmount;

    /**
     * Private, so instances come only from bind, after every child view has been found non-null.
     */
    private LayoutEtopPurchasePinbaseSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
            @NonNull TextView tvAmount) {
        this.rootView = rootView;
        this.textView = textView;
        this.tvAmount = tvAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEtopPurchasePinbaseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets layout parameters suited to it, and
     * attaching is done separately by addView. When attachToParent is true the parent must be
     * non-null, since addView is called on it.
     */
    @NonNull
    public static LayoutEtopPurchasePinbaseSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_etop_purchase_pinbase_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEtopPurchasePinbaseSummaryBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // Checks run in field order, textView first, so if both views are absent the error names
        // textView.
        missingId: {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new LayoutEtopPurchasePinbaseSummaryBinding((LinearLayout) rootView, textView, tvAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
