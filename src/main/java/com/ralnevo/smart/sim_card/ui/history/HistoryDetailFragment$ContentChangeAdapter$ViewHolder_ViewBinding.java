/*
 * Binds and releases the three text views of a content-change row holder. The constructor looks up
 * each required view by id in the row and assigns it to the holder, and unbind clears them again.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class HistoryDetailFragment$ContentChangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryDetailFragment.ContentChangeAdapter.ViewHolder target;

  @UiThread
  public HistoryDetailFragment$ContentChangeAdapter$ViewHolder_ViewBinding(
      HistoryDetailFragment.ContentChangeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvEditedBy = Utils.findRequiredViewAsType(source, R.id.tvEditedBy, "field 'tvEditedBy'", TextView.class);
    target.tvUpdated = Utils.findRequiredViewAsType(source, R.id.tvUpdated, "field 'tvUpdated'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailFragment.ContentChangeAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws. The holder fields are cleared so the
    // row views are no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvEditedBy = null;
    target.tvUpdated = null;
  }
}
