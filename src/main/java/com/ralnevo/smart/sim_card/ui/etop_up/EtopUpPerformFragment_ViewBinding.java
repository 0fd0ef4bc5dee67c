/*
 * ButterKnife binding that looks up the tab layout and the pager in the inflated view and throws
 * when either id is missing or has the wrong type; unbind clears both fields.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;
import com.google.android.material.tabs.TabLayout;

public class EtopUpPerformFragment_ViewBinding implements Unbinder {
  private EtopUpPerformFragment target;

  public EtopUpPerformFragment_ViewBinding(EtopUpPerformFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EtopUpPerformFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
