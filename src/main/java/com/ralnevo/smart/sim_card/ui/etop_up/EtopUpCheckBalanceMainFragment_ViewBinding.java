/*
 * Binds the tab strip and pager of EtopUpCheckBalanceMainFragment by id from the inflated layout
 * and clears both fields on unbind. A lookup throws if either view is missing or of another type,
 * and a second unbind throws.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;
import com.google.android.material.tabs.TabLayout;

public class EtopUpCheckBalanceMainFragment_ViewBinding implements Unbinder {
  private EtopUpCheckBalanceMainFragment target;

  public EtopUpCheckBalanceMainFragment_ViewBinding(EtopUpCheckBalanceMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the views makes any later unbind call throw.
    EtopUpCheckBalanceMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
