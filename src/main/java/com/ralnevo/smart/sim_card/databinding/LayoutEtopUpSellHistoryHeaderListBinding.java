/*
 * Wraps a layout that consists of a single LinearLayout, exposing it both as the root and as
 * simpleTableLayout. The inflate methods build the view tree and hand it to bind, which needs no
 * child lookups because the only named view is the root itself.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevo.smart.sim_card.R;

public final class LayoutEtopUpSellHistoryHeaderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout simpleTableLayout;

    private LayoutEtopUpSellHistoryHeaderListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout simpleTableLayout) {
        this.rootView = rootView;
        this.simpleTableLayout = simpleTableLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEtopUpSellHistoryHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEtopUpSellHistoryHeaderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Calling with attachToParent true and a null parent fails at addView; otherwise the
        // parent only supplies layout parameters to the inflater.
        View root = inflater.inflate(R.layout.layout_etop_up_sell_history_header_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEtopUpSellHistoryHeaderListBinding bind(@NonNull View rootView) {
        // Casting null would succeed and leave the binding holding null views, so this check
        // rejects a null root before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout simpleTableLayout = (LinearLayout) rootView;
        return new LayoutEtopUpSellHistoryHeaderListBinding((LinearLayout) rootView, simpleTableLayout);
    }
}
