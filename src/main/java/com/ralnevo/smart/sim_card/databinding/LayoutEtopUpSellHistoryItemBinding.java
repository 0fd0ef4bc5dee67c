/*
 * Binds one history-row layout: a LinearLayout root containing an image and five custom text
 * views. inflate hands the inflated root to bind, which resolves each child by ID in a fixed
 * order. If any lookup returns null, bind throws and names the first missing ID. The root doubles
 * as simpleTableLayout, so both fields refer to the same view.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutEtopUpSellHistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgResend;

    /**
     * Not a separate child: bind fills it with the root itself.
     */
    @NonNull
    public final LinearLayout simpleTableLayout;

    @NonNull
    public final MyTextView tvAmount;

    @NonNull
    public final MyTextView tvDate;

    @NonNull
    public final MyTextView tvPhone;

    @NonNull
    public final MyTextView tvSerial;

    @NonNull
    public final MyTextView tvType;

    private LayoutEtopUpSellHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgResend,
            @NonNull LinearLayout simpleTableLayout, @NonNull MyTextView tvAmount, @NonNull MyTextView tvDate,
            @NonNull MyTextView tvPhone, @NonNull MyTextView tvSerial, @NonNull MyTextView tvType) {
        this.rootView = rootView;
        this.imgResend = imgResend;
        this.simpleTableLayout = simpleTableLayout;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvPhone = tvPhone;
        this.tvSerial = tvSerial;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEtopUpSellHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEtopUpSellHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout's own root rather than
        // the parent, which is what bind needs. Attaching afterward through addView requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_etop_up_sell_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEtopUpSellHistoryItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // Lookups go imgResend, tvAmount, tvDate, tvPhone, tvSerial, tvType. If only tvDate and
        // tvType are missing, id holds R.id.tvDate when the block is left, so the message names
        // tvDate.
        missingId: {
            id = R.id.imgResend;
            ImageView imgResend = ViewBindings.findChildViewById(rootView, id);
            if (imgResend == null) {
                break missingId;
            }

            // No lookup is needed since this is the root. The cast throws ClassCastException if
            // the root is not a LinearLayout, before any text view is searched.
            LinearLayout simpleTableLayout = (LinearLayout) rootView;

            id = R.id.tvAmount;
            MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDate;
            MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvSerial;
            MyTextView tvSerial = ViewBindings.findChildViewById(rootView, id);
            if (tvSerial == null) {
                break missingId;
            }

            id = R.id.tvType;
            MyTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new LayoutEtopUpSellHistoryItemBinding((LinearLayout) rootView, imgResend, simpleTableLayout,
                    tvAmount, tvDate, tvPhone, tvSerial, tvType);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
