/*
 * Binds the same two views, tvTitle and rb, for a CountrySpinnerAdapter.ViewHolder: the
 * constructor fetches them from the row by id with type checks, and unbind nulls them.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewRecordStep3FillFormFragment$CountrySpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewRecordStep3FillFormFragment.CountrySpinnerAdapter.ViewHolder target;

  public NewRecordStep3FillFormFragment$CountrySpinnerAdapter$ViewHolder_ViewBinding(NewRecordStep3FillFormFragment.CountrySpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewRecordStep3FillFormFragment.CountrySpinnerAdapter.ViewHolder target = this.target;
    // unbind works once per binding: the target is nulled after this check, so a repeated call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rb = null;
  }
}
