/*
 * Binds a statement layout with a LinearLayout root and two custom text views for purchase and
 * recharge totals. Callers get an instance from inflate or bind. bind looks each view up by ID
 * and, if one is absent, throws with that view's resource name instead of returning a partial
 * binding.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutEtopUpStatementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTextView tvTotalPurchase;

    @NonNull
    public final MyTextView tvTotalRecharge;

    /**
     * Private; every field it stores has already been checked non-null by bind.
     */
    private LayoutEtopUpStatementBinding(@NonNull LinearLayout rootView, @NonNull MyTextView tvTotalPurchase,
            @NonNull MyTextView tvTotalRecharge) {
        this.rootView = rootView;
        this.tvTotalPurchase = tvTotalPurchase;
        this.tvTotalRecharge = tvTotalRecharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEtopUpStatementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEtopUpStatementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null here, which the one-argument inflate relies on; it is only
        // dereferenced when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_etop_up_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEtopUpStatementBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // tvTotalPurchase is checked first. If it is found but tvTotalRecharge is not, id is
        // R.id.tvTotalRecharge at the break and the message names it.
        missingId: {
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

            return new LayoutEtopUpStatementBinding((LinearLayout) rootView, tvTotalPurchase, tvTotalRecharge);
        }
        // Reached only through a break, so id always holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
