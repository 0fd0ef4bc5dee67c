/*
 * Connects the fragment's statement-period header and list view fields to views in its layout, and
 * later clears them. Each lookup fails if the id is missing or the view has another type. unbind
 * nulls both fields and throws if called a second time.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpStatementDetailSpecificFragment_ViewBinding implements Unbinder {
  private EtopUpStatementDetailSpecificFragment target;

  public EtopUpStatementDetailSpecificFragment_ViewBinding(
      EtopUpStatementDetailSpecificFragment target, View source) {
    this.target = target;

    target.tvStatementPeriod = Utils.findRequiredViewAsType(source, R.id.tvStatementPeriod, "field 'tvStatementPeriod'", TextView.class);
    target.lvStatement = Utils.findRequiredViewAsType(source, R.id.lvStatement, "field 'lvStatement'", ListView.class);
  }

  @Override
  public void unbind() {
    EtopUpStatementDetailSpecificFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatementPeriod = null;
    target.lvStatement = null;
  }
}
