/*
 * Binds a search-result row's child views to its holder. The constructor looks up four required
 * views by id and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ViewHolder target;

  public SearchResultAdapter$ViewHolder_ViewBinding(SearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view has another type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFullPrice = Utils.findRequiredViewAsType(source, R.id.tvFullPrice, "field 'tvFullPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.imgCheckbox = Utils.findRequiredViewAsType(source, R.id.imgCheckbox, "field 'imgCheckbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvFullPrice = null;
    target.tvDiscount = null;
    target.imgCheckbox = null;
  }
}
