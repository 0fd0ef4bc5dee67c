/*
 * Binds the three views of a category spinner row to a ViewHolder's fields, and clears them again
 * on unbind.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class CategorySpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategorySpinnerAdapter.ViewHolder target;

  public CategorySpinnerAdapter$ViewHolder_ViewBinding(CategorySpinnerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, so a layout without tvTitle, rb or view
    // fails at bind time rather than later at use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    CategorySpinnerAdapter.ViewHolder target = this.target;
    // A second unbind throws. The target reference is dropped before the holder's fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rb = null;
    target.view = null;
  }
}
