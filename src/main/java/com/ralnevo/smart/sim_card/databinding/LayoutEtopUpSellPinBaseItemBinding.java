/*
 * Binds a layout whose LinearLayout root holds two custom text views, tvPIN and tvStockValue.
 * inflate creates the view tree and passes it to bind. bind finds both children by ID and either
 * builds the binding or throws, naming the missing one.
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

public final class LayoutEtopUpSellPinBaseItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTextView tvPIN;

    @NonNull
    public final MyTextView tvStockValue;

    private LayoutEtopUpSellPinBaseItemBinding(@NonNull LinearLayout rootView, @NonNull MyTextView tvPIN,
            @NonNull MyTextView tvStockValue) {
        this.rootView = rootView;
        this.tvPIN = tvPIN;
        this.tvStockValue = tvStockValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEtopUpSellPinBaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEtopUpSellPinBaseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root, which bind
        // needs. Attaching afterward through addView needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_etop_up_sell_pin_base_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEtopUpSellPinBaseItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // tvPIN is checked before tvStockValue, so when both are absent the error names tvPIN.
            id = R.id.tvPIN;
            // findChildViewById searches the root's descendants, and its generic return type casts
            // the result to MyTextView. A view with this ID but of another type throws
            // ClassCastException.
            MyTextView tvPIN = ViewBindings.findChildViewById(rootView, id);
            if (tvPIN == null) {
                break missingId;
            }

            id = R.id.tvStockValue;
            MyTextView tvStockValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStockValue == null) {
                break missingId;
            }

            return new LayoutEtopUpSellPinBaseItemBinding((LinearLayout) rootView, tvPIN, tvStockValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
