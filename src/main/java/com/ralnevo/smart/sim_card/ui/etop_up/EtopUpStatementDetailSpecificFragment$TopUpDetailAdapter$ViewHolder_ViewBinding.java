/*
 * Binds the four text views of one top-up detail row to the fields of that row's holder, and later
 * clears them. The constructor looks up each id inside the row view and casts it to TextView. It
 * fails at once if a required view is missing or has another type.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpStatementDetailSpecificFragment$TopUpDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EtopUpStatementDetailSpecificFragment.TopUpDetailAdapter.ViewHolder target;

  public EtopUpStatementDetailSpecificFragment$TopUpDetailAdapter$ViewHolder_ViewBinding(
      EtopUpStatementDetailSpecificFragment.TopUpDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    EtopUpStatementDetailSpecificFragment.TopUpDetailAdapter.ViewHolder target = this.target;
    // Unbinding may happen only once, because the first call sets target to null and any later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvFrom = null;
    target.tvTo = null;
    target.tvAmount = null;
    target.tvPerson = null;
  }
}
