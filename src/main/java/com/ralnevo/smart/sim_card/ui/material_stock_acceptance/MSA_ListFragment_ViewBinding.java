/*
 * Attaches the fragment's empty-state text, list container and list view by id from its inflated
 * layout, and releases those references on unbind, which throws if called a second time.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class MSA_ListFragment_ViewBinding implements Unbinder {
  private MSA_ListFragment target;

  public MSA_ListFragment_ViewBinding(MSA_ListFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time, so the layout must contain all three
    // views.
    target.tvNoTrade = Utils.findRequiredViewAsType(source, R.id.tvNoTrade, "field 'tvNoTrade'", TextView.class);
    target.layout_msa = Utils.findRequiredViewAsType(source, R.id.layout_msa, "field 'layout_msa'", LinearLayout.class);
    target.lvMSA = Utils.findRequiredViewAsType(source, R.id.lvMSA, "field 'lvMSA'", ListView.class);
  }

  @Override
  public void unbind() {
    MSA_ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoTrade = null;
    target.layout_msa = null;
    target.lvMSA = null;
  }
}
