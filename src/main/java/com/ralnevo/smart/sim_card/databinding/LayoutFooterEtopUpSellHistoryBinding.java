/*
 * Binds a footer layout: a LinearLayout root, also exposed as layoutBottom, holding next-page and
 * previous-page buttons of a custom button type. inflate creates the tree and calls bind. bind
 * finds both buttons by ID and throws with the resource name of the first missing one.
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

public final class LayoutFooterEtopUpSellHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyButton btnNextPage;

    @NonNull
    public final MyButton btnPreviousPage;

    /**
     * Same view as rootView; bind assigns it from the root without a lookup.
     */
    @NonNull
    public final LinearLayout layoutBottom;

    private LayoutFooterEtopUpSellHistoryBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnNextPage,
            @NonNull MyButton btnPreviousPage, @NonNull LinearLayout layoutBottom) {
        this.rootView = rootView;
        this.btnNextPage = btnNextPage;
        this.btnPreviousPage = btnPreviousPage;
        this.layoutBottom = layoutBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFooterEtopUpSellHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFooterEtopUpSellHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false gives bind the layout root. Attaching afterward dereferences
        // parent, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_footer_etop_up_sell_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFooterEtopUpSellHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // btnNextPage is checked before btnPreviousPage, so if both are absent the message
            // names btnNextPage.
            id = R.id.btnNextPage;
            MyButton btnNextPage = ViewBindings.findChildViewById(rootView, id);
            if (btnNextPage == null) {
                break missingId;
            }

            id = R.id.btnPreviousPage;
            MyButton btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
            if (btnPreviousPage == null) {
                break missingId;
            }

            // The cast happens only after both buttons are found. A wrong root type therefore
            // shows up as ClassCastException only in layouts whose buttons are present.
            LinearLayout layoutBottom = (LinearLayout) rootView;

            return new LayoutFooterEtopUpSellHistoryBinding((LinearLayout) rootView, btnNextPage, btnPreviousPage,
                    layoutBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
