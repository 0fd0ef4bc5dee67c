/*
 * Binds a statement-row layout with three custom text views for date and totals. Its root is a
 * RelativeLayout, unlike the LinearLayout roots of the neighbouring bindings. inflate builds the
 * tree and delegates to bind, which finds each child by ID and throws with the first missing
 * view's resource name.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutEtopUpStatementItemBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot returns that type and bind casts the root to it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyTextView tvDate;

    @NonNull
    public final MyTextView tvTotalPurchase;

    @NonNull
    public final MyTextView tvTotalRecharge;

    private LayoutEtopUpStatementItemBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView tvDate,
            @NonNull MyTextView tvTotalPurchase, @NonNull MyTextView tvTotalRecharge) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvTotalPurchase = tvTotalPurchase;
        this.tvTotalRecharge = tvTotalRecharge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEtopUpStatementItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent without attaching, so bind receives the layout's root.
     * addView is then called on parent, which must be non-null when attachToParent is true.
     */
    @NonNull
    public static LayoutEtopUpStatementItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_etop_up_statement_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEtopUpStatementItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // The order is tvDate, tvTotalPurchase, tvTotalRecharge, so a row missing all three
        // reports tvDate.
        missingId: {
            id = R.id.tvDate;
            MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTotalPurchase;
            MyTextView tvTotalPurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPurchase == null) {
                break missingId;
            }

            id = R.id.tvTotalRecharge;
            MyTextView tvTotalRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalRecharge == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout throws ClassCastException here, after
            // all three lookups have passed.
            return new LayoutEtopUpStatementItemBinding((RelativeLayout) rootView, tvDate, tvTotalPurchase,
                    tvTotalRecharge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
