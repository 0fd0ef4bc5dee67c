/*
 * Connects an EtopUpCheckBalanceFragment to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each view by id in the source view and stores it in
 * the matching fragment field. unbind clears those same fields so the fragment no longer holds the
 * views. unbind may run only once per binding; a second call throws.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpCheckBalanceFragment_ViewBinding implements Unbinder {
    private EtopUpCheckBalanceFragment target;

    /**
     * Each lookup throws when the layout lacks the id or the view is not of the requested class,
     * so every listed id must exist in the layout passed as source.
     */
    public EtopUpCheckBalanceFragment_ViewBinding(EtopUpCheckBalanceFragment target, View source) {
        this.target = target;

        // The fields come in two parallel sets, numbered 1 and 2, each with a container layout and
        // four text views, plus a shared refresh container and message view.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.layoutEV1 = Utils.findRequiredViewAsType(source, R.id.layoutEV1, "field 'layoutEV1'", LinearLayout.class);
        target.tvEVNumber1 = Utils.findRequiredViewAsType(source, R.id.tvEVNumber1, "field 'tvEVNumber1'", TextView.class);
        target.tvBalance1 = Utils.findRequiredViewAsType(source, R.id.tvBalance1, "field 'tvBalance1'", TextView.class);
        target.tvAvailableBalance1 = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance1, "field 'tvAvailableBalance1'", TextView.class);
        target.tvBalanceProgress1 = Utils.findRequiredViewAsType(source, R.id.tvBalanceProgress1, "field 'tvBalanceProgress1'", TextView.class);
        target.layoutEV2 = Utils.findRequiredViewAsType(source, R.id.layoutEV2, "field 'layoutEV2'", LinearLayout.class);
        target.tvEVNumber2 = Utils.findRequiredViewAsType(source, R.id.tvEVNumber2, "field 'tvEVNumber2'", TextView.class);
        target.tvBalance2 = Utils.findRequiredViewAsType(source, R.id.tvBalance2, "field 'tvBalance2'", TextView.class);
        target.tvAvailableBalance2 = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance2, "field 'tvAvailableBalance2'", TextView.class);
        target.tvBalanceProgress2 = Utils.findRequiredViewAsType(source, R.id.tvBalanceProgress2, "field 'tvBalanceProgress2'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first means a repeated call hits the
        // null check and throws instead of clearing the fields twice.
        EtopUpCheckBalanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.layoutEV1 = null;
        target.tvEVNumber1 = null;
        target.tvBalance1 = null;
        target.tvAvailableBalance1 = null;
        target.tvBalanceProgress1 = null;
        target.layoutEV2 = null;
        target.tvEVNumber2 = null;
        target.tvBalance2 = null;
        target.tvAvailableBalance2 = null;
        target.tvBalanceProgress2 = null;
        target.tvMsg = null;
    }
}
