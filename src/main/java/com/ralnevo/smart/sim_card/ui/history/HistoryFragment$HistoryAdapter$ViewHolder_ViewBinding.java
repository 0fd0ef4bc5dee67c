/*
 * Connects one history row's ViewHolder to the views inside an inflated row layout, and later
 * releases them. The constructor looks up each widget by its ID in the source view and stores it
 * in a holder field. unbind clears those fields and may be called only once.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class HistoryFragment$HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryFragment.HistoryAdapter.ViewHolder target;

  public HistoryFragment$HistoryAdapter$ViewHolder_ViewBinding(
      HistoryFragment.HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. The quoted field name appears in the error raised if the row
    // layout lacks that ID or holds a different widget type there.
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    target.img_id_card = Utils.findRequiredViewAsType(source, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvUpdated = Utils.findRequiredViewAsType(source, R.id.tvUpdated, "field 'tvUpdated'", TextView.class);
    target.img_alert_syn = Utils.findRequiredViewAsType(source, R.id.img_alert_syn, "field 'img_alert_syn'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment.HistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item = null;
    target.img_id_card = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvID = null;
    target.tvUpdated = null;
    target.img_alert_syn = null;
  }
}
