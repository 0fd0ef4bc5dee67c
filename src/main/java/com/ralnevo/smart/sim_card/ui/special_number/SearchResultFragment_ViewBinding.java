/*
 * Looks up the result list, empty-state text and sell button in the given view and assigns them to
 * the fragment's fields, and unbind later nulls them again.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the requested class, so
    // a wrong layout fails here rather than on first use.
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lvResult, "field 'lvResult'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.btnSellNumber = Utils.findRequiredViewAsType(source, R.id.btnSellNumber, "field 'btnSellNumber'", Button.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before nulling the views is what makes any later unbind call
    // hit the already-cleared check above.
    this.target = null;

    target.lvResult = null;
    target.tvNoData = null;
    target.btnSellNumber = null;
  }
}
