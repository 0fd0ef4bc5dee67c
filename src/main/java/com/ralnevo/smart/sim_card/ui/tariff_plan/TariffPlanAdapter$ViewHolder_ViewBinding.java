/*
 * Fills the two TextView fields of TariffPlanAdapter.ViewHolder from a row view, failing if either
 * view is missing or of the wrong type. unbind nulls both fields and the target, and throws on a
 * second call.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class TariffPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TariffPlanAdapter.ViewHolder target;

    public TariffPlanAdapter$ViewHolder_ViewBinding(TariffPlanAdapter.ViewHolder target, View source) {
        this.target = target;

        // Looks up the view and casts it to TextView; it throws if the id is absent or the view is
        // not a TextView.
        target.tvTariffPlan = Utils.findRequiredViewAsType(source, R.id.tvTariffPlan, "field 'tvTariffPlan'", TextView.class);
        target.tvFullPrice = Utils.findRequiredViewAsType(source, R.id.tvFullPrice, "field 'tvFullPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the holder's fields can still be cleared after this.target is
        // set to null.
        TariffPlanAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTariffPlan = null;
        target.tvFullPrice = null;
    }
}
