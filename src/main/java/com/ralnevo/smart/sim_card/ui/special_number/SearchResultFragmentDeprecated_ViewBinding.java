/*
 * Binds a search-result fragment's list, empty-state text and sell button from an inflated view,
 * then releases them. The constructor fills the target's fields once, and unbind may be called at
 * most once, after which the target no longer holds those views.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SearchResultFragmentDeprecated_ViewBinding implements Unbinder {
  private SearchResultFragmentDeprecated target;

  public SearchResultFragmentDeprecated_ViewBinding(SearchResultFragmentDeprecated target,
      View source) {
    this.target = target;

    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lvResult, "field 'lvResult'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.btnSellNumber = Utils.findRequiredViewAsType(source, R.id.btnSellNumber, "field 'btnSellNumber'", Button.class);
  }

  @Override
  public void unbind() {
    SearchResultFragmentDeprecated target = this.target;
    // A second unbind finds the target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
    target.tvNoData = null;
    target.btnSellNumber = null;
  }
}
