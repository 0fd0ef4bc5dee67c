/*
 * Connects a promotion row holder to its views: the constructor finds the layout and title views
 * in the row and stores them on the holder, and unbind sets both fields back to null.
 */
package com.ralnevo.smart.sim_card.ui.promotion;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class PromotionListFragment$PromotionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionListFragment.PromotionAdapter.ViewHolder target;

  public PromotionListFragment$PromotionAdapter$ViewHolder_ViewBinding(PromotionListFragment.PromotionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when a required view is absent or of
    // another type.
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionListFragment.PromotionAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item = null;
    target.tvTitle = null;
  }
}
