/*
 * Binds the fragment's tab strip and pager by view id. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind clears both fields and may run only once.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;
import com.google.android.material.tabs.TabLayout;

public class EtopUpSellMainHistoryFragment_ViewBinding implements Unbinder {
  private EtopUpSellMainHistoryFragment target;

  public EtopUpSellMainHistoryFragment_ViewBinding(EtopUpSellMainHistoryFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EtopUpSellMainHistoryFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
