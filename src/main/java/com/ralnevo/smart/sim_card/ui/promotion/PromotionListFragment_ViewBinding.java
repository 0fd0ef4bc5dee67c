/*
 * Connects the fragment to its layout: the constructor finds the refresh layout, the promotion
 * list and the no-data text in the root view and stores them on the fragment, and unbind sets all
 * three back to null.
 */
package com.ralnevo.smart.sim_card.ui.promotion;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class PromotionListFragment_ViewBinding implements Unbinder {
  private PromotionListFragment target;

  public PromotionListFragment_ViewBinding(PromotionListFragment target, View source) {
    this.target = target;

    // Each lookup is required, and its error message names the field when the view is absent or of
    // another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lvPromotion = Utils.findRequiredViewAsType(source, R.id.lvPromotion, "field 'lvPromotion'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionListFragment target = this.target;
    // A second unbind call fails here, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.lvPromotion = null;
    target.tvNoData = null;
  }
}
