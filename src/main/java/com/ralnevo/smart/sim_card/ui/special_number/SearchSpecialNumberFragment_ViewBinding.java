/*
 * Wires the six views the special-number search form uses onto the fragment's fields by id and
 * type, and nulls them again on unbind. The fragment's view setup dereferences these fields, so
 * they must be bound before initialView runs.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SearchSpecialNumberFragment_ViewBinding implements Unbinder {
  private SearchSpecialNumberFragment target;

  public SearchSpecialNumberFragment_ViewBinding(SearchSpecialNumberFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if an id is missing from the layout or the view has
    // another class, so a layout without btnRetry fails here rather than later.
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.spinner_select_prefix = Utils.findRequiredViewAsType(source, R.id.spinner_select_prefix, "field 'spinner_select_prefix'", Spinner.class);
    target.editPreferred = Utils.findRequiredViewAsType(source, R.id.editPreferred, "field 'editPreferred'", EditText.class);
    target.spinner_select_price_category = Utils.findRequiredViewAsType(source, R.id.spinner_select_price_category, "field 'spinner_select_price_category'", Spinner.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchSpecialNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any repeated unbind throw.
    this.target = null;

    target.btnRetry = null;
    target.layout = null;
    target.spinner_select_prefix = null;
    target.editPreferred = null;
    target.spinner_select_price_category = null;
    target.btnSearch = null;
  }
}
