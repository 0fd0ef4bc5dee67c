/*
 * Connects the fragment to its layout: it looks up the required layoutPerson and btnSubmit views,
 * stores them in the fragment's fields, and routes debounced clicks on the button to
 * onClickSubmit. Calling unbind clears those fields and the listener.
 */
package com.ralnevo.smart.sim_card.ui.sell_person;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class Sell_PersonReportFragment_ViewBinding implements Unbinder {
  private Sell_PersonReportFragment target;

  private View btnSubmitView;

  public Sell_PersonReportFragment_ViewBinding(final Sell_PersonReportFragment target,
      View source) {
    this.target = target;

    target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layoutPerson, "field 'layoutPerson'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    Sell_PersonReportFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPerson = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
