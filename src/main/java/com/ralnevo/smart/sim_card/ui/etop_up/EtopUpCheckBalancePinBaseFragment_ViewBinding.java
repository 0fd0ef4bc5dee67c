/*
 * Binds the swipe-refresh container, stock list and message text of
 * EtopUpCheckBalancePinBaseFragment by id from the inflated layout, and clears those three fields
 * on unbind. A missing or mistyped view makes construction throw, and unbind throws if called
 * again after the target was cleared.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpCheckBalancePinBaseFragment_ViewBinding implements Unbinder {
    private EtopUpCheckBalancePinBaseFragment target;

    public EtopUpCheckBalancePinBaseFragment_ViewBinding(EtopUpCheckBalancePinBaseFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.lvStock = Utils.findRequiredViewAsType(source, R.id.lvStock, "field 'lvStock'", ListView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is nulled before the views, so the already-cleared check trips on any second
        // call.
        EtopUpCheckBalancePinBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.lvStock = null;
        target.tvMsg = null;
    }
}
