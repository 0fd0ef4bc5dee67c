/*
 * Builds the bindings by searching the given view for each id, so it must run after the fragment's
 * layout is inflated. Each fragment field receives its view here, and unbind is the one matching
 * teardown call.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

/**
 * Binds the log tab's list views by id; unbind() clears them.
 */
public class ChangeLogLoginFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also makes a second unbind throw.
   */
  private ChangeLogLoginFragment target;

  public ChangeLogLoginFragment_ViewBinding(ChangeLogLoginFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the layout lacks the id or the view is not
    // a ListView.
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChangeLogLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHistory = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
  }
}
