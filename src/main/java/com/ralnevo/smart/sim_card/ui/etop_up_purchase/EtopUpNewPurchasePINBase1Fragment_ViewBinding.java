/*
 * Connects the PIN-base purchase fragment to its layout. The bottom bar, the step 1 and step 2
 * layouts, the PIN choice area, the summary block with its stock, discount and total texts, and
 * the Cancel, Next and Retry buttons are looked up by id into the fragment's fields. Cancel and
 * Next clicks are routed to onClickCancel and onClickNext, while Retry is only stored. unbind
 * clears all eleven fields and both listeners, and throws if called again.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchasePINBase1Fragment_ViewBinding implements Unbinder {
  private EtopUpNewPurchasePINBase1Fragment target;

  private View view_btnCancel;

  private View view_btnNext;

  public EtopUpNewPurchasePINBase1Fragment_ViewBinding(final EtopUpNewPurchasePINBase1Fragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the layout lacks the id or the view has
    // another type. A layout edit that drops one of these views therefore fails at bind time
    // rather than at first use.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutStep1 = Utils.findRequiredViewAsType(source, R.id.layoutStep1, "field 'layoutStep1'", LinearLayout.class);
    target.layoutChoosePIN = Utils.findRequiredViewAsType(source, R.id.layoutChoosePIN, "field 'layoutChoosePIN'", LinearLayout.class);
    target.layoutStep2 = Utils.findRequiredViewAsType(source, R.id.layoutStep2, "field 'layoutStep2'", LinearLayout.class);
    target.layoutSummaryPurchase = Utils.findRequiredViewAsType(source, R.id.layoutSummaryPurchase, "field 'layoutSummaryPurchase'", LinearLayout.class);
    target.tvStockValue = Utils.findRequiredViewAsType(source, R.id.tvStockValue, "field 'tvStockValue'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tvDiscountValue, "field 'tvDiscountValue'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // The lookup result is kept twice: cast into btnCancel for the fragment, and stored as
    // view_btnCancel so unbind can still reach it after clearing the field.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view_btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view_btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  @Override
  public void unbind() {
    EtopUpNewPurchasePINBase1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBottom = null;
    target.layoutStep1 = null;
    target.layoutChoosePIN = null;
    target.layoutStep2 = null;
    target.layoutSummaryPurchase = null;
    target.tvStockValue = null;
    target.tvDiscountValue = null;
    target.tvTotal = null;
    target.btnCancel = null;
    target.btnNext = null;
    target.btnRetry = null;

    // Removing the listener stops the button from holding on to the fragment through the anonymous
    // listener.
    view_btnCancel.setOnClickListener(null);
    view_btnCancel = null;
    view_btnNext.setOnClickListener(null);
    view_btnNext = null;
  }
}
