/*
 * Fills the seven TextView fields of the summary list's ViewHolder from a row view by id, and
 * clears them again on unbind. The constructor runs when ButterKnife.bind is called on a new
 * holder, and unbind may be called once: a second call finds target already null and throws.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class HistorySummaryFragment$SummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistorySummaryFragment.SummaryAdapter.ViewHolder target;

  public HistorySummaryFragment$SummaryAdapter$ViewHolder_ViewBinding(HistorySummaryFragment.SummaryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view is not a TextView, and the
    // quoted field name goes into that error.
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tvPermission, "field 'tvPermission'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvNotSend = Utils.findRequiredViewAsType(source, R.id.tvNotSend, "field 'tvNotSend'", TextView.class);
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tvPending, "field 'tvPending'", TextView.class);
    target.tvAccepted = Utils.findRequiredViewAsType(source, R.id.tvAccepted, "field 'tvAccepted'", TextView.class);
    target.tvRejected = Utils.findRequiredViewAsType(source, R.id.tvRejected, "field 'tvRejected'", TextView.class);
    target.tvEditedBySmart = Utils.findRequiredViewAsType(source, R.id.tvEditedBySmart, "field 'tvEditedBySmart'", TextView.class);
  }

  @Override
  public void unbind() {
    HistorySummaryFragment.SummaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind is caught by the check
    // above.
    this.target = null;

    target.tvPermission = null;
    target.tvTotal = null;
    target.tvNotSend = null;
    target.tvPending = null;
    target.tvAccepted = null;
    target.tvRejected = null;
    target.tvEditedBySmart = null;
  }
}
