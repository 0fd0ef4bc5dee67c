/*
 * Binds the fragment's period header TextView and statement ListView by view id.
 * findRequiredViewAsType throws if either view is missing or has the wrong type. unbind nulls both
 * fields and throws IllegalStateException on a second call.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpStatementDetailFragment_ViewBinding implements Unbinder {
  private EtopUpStatementDetailFragment target;

  public EtopUpStatementDetailFragment_ViewBinding(EtopUpStatementDetailFragment target,
      View source) {
    this.target = target;

    target.tvStatementPeriod = Utils.findRequiredViewAsType(source, R.id.tvStatementPeriod, "field 'tvStatementPeriod'", TextView.class);
    target.lvStatement = Utils.findRequiredViewAsType(source, R.id.lvStatement, "field 'lvStatement'", ListView.class);
  }

  @Override
  public void unbind() {
    EtopUpStatementDetailFragment target = this.target;
    // A target that is already null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatementPeriod = null;
    target.lvStatement = null;
  }
}
