/*
 * Binds the confirm button of TariffPlan2ConfirmFragment to its onClickConfirm method through a
 * debouncing click listener. The constructor looks the button up in the source view. unbind
 * releases the fragment and the button's listener, and may be called only once.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class TariffPlan2ConfirmFragment_ViewBinding implements Unbinder {
    private TariffPlan2ConfirmFragment target;

    private View btnConfirm;

    public TariffPlan2ConfirmFragment_ViewBinding(final TariffPlan2ConfirmFragment target, View source) {
        this.target = target;
        View view;


        // Throws if the inflated layout has no btnConfirm view; the string names the method in
        // that error.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClickConfirm'");
        btnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnConfirm.setOnClickListener(null);
        btnConfirm = null;
    }
}
