/*
 * Connects the fragment's search_view field to the R.id.search_view view in the inflated layout,
 * and clears it again on unbind.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class InvoiceHistorySearchFragment_ViewBinding implements Unbinder {
  private InvoiceHistorySearchFragment target;

  @UiThread
  public InvoiceHistorySearchFragment_ViewBinding(InvoiceHistorySearchFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no SearchView with this id.
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistorySearchFragment target = this.target;
    // Unbinding a second time throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
  }
}
