/*
 * Binds the two views of a CountrySpinnerAdapter row holder and releases them again. The
 * constructor looks up tvTitle and rb by id in the row view, each required and cast to its type,
 * with the field name used in the error when the lookup fails. unbind nulls both fields and drops
 * the holder.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EditRejectedSubscriberFragment$CountrySpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditRejectedSubscriberFragment.CountrySpinnerAdapter.ViewHolder target;

  public EditRejectedSubscriberFragment$CountrySpinnerAdapter$ViewHolder_ViewBinding(EditRejectedSubscriberFragment.CountrySpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditRejectedSubscriberFragment.CountrySpinnerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rb = null;
  }
}
