/*
 * Connects a CountryAdapter row holder to the views in its row. The constructor looks up tvTitle
 * and rb in the given row view, and each view must exist with the expected type. unbind clears the
 * same two fields and may run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewRecordStep5FormFragmentDeprecated$CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewRecordStep5FormFragmentDeprecated.CountryAdapter.ViewHolder target;

  public NewRecordStep5FormFragmentDeprecated$CountryAdapter$ViewHolder_ViewBinding(NewRecordStep5FormFragmentDeprecated.CountryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field text is used to name the field if the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewRecordStep5FormFragmentDeprecated.CountryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rb = null;
  }
}
