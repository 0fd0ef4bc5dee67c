/*
 * Connects the fragment's refresh container, list and no-data label by looking each one up by id
 * in the fragment's root view, and clears those fields again on unbind.
 */
package com.ralnevo.smart.sim_card.ui.sell_person;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class Sell_PersonFragment_ViewBinding implements Unbinder {
  private Sell_PersonFragment target;

  /**
   * All three ids must exist in the layout with the declared types, or the lookup throws.
   */
  public Sell_PersonFragment_ViewBinding(Sell_PersonFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lvTSO = Utils.findRequiredViewAsType(source, R.id.lvTSO, "field 'lvTSO'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    Sell_PersonFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.lvTSO = null;
    target.tvNoData = null;
  }
}
