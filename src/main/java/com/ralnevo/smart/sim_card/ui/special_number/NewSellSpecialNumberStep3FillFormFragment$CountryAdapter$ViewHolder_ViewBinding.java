/*
 * Binds a CountryAdapter row holder to its row view. The constructor finds tvTitle as a TextView
 * and rb as an ImageView under the given source view and stores them on the holder, and unbind
 * drops those references again.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewSellSpecialNumberStep3FillFormFragment$CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewSellSpecialNumberStep3FillFormFragment.CountryAdapter.ViewHolder target;

  public NewSellSpecialNumberStep3FillFormFragment$CountryAdapter$ViewHolder_ViewBinding(NewSellSpecialNumberStep3FillFormFragment.CountryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row layout or the view is not
    // of the requested class, so a layout mismatch shows up as soon as a row is bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewSellSpecialNumberStep3FillFormFragment.CountryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind call hit the check above
    // and throw.
    this.target = null;

    target.tvTitle = null;
    target.rb = null;
  }
}
