/*
 * Finds the pager fragment's required tab layout and view pager in the inflated view and assigns
 * them to its fields.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;
import com.google.android.material.tabs.TabLayout;

public class EtopUpNewPurchaseFragment_ViewBinding implements Unbinder {
  private EtopUpNewPurchaseFragment target;

  public EtopUpNewPurchaseFragment_ViewBinding(EtopUpNewPurchaseFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EtopUpNewPurchaseFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
