/*
 * Finds the TabLayout and ViewPager by id in the fragment's view and assigns them to
 * ChangeLogFragment's fields. unbind clears both fields and the target, so views are not held
 * after teardown.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;
import com.google.android.material.tabs.TabLayout;

public class ChangeLogFragment_ViewBinding implements Unbinder {
  private ChangeLogFragment target;

  public ChangeLogFragment_ViewBinding(ChangeLogFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLogFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
