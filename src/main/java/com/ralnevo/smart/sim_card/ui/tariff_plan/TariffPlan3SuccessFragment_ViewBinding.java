/*
 * Binds the Done button of TariffPlan3SuccessFragment to onClickDone with a debouncing click
 * listener. It keeps the button so that unbind can clear the listener. unbind may run only once;
 * after that, the target is null.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class TariffPlan3SuccessFragment_ViewBinding implements Unbinder {
    private TariffPlan3SuccessFragment target;

    private View btnDone;

    public TariffPlan3SuccessFragment_ViewBinding(final TariffPlan3SuccessFragment target, View source) {
        this.target = target;

        View view;


        // Throws if the layout lacks btnDone; the string names the method in the error.
        view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClickDone'");
        btnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDone();
            }
        });


    }

    @Override
    public void unbind() {
        // Guards against a second unbind, which would otherwise call methods on an already cleared
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnDone.setOnClickListener(null);
        btnDone = null;
    }
}
