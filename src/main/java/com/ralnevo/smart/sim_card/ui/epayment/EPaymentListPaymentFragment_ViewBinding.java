/*
 * Connects EPaymentListPaymentFragment's annotated fields and click methods to its inflated
 * layout: the constructor looks up every view by id and assigns it, and unbind undoes all of it.
 * Every lookup is required, so a layout lacking one of these ids fails at bind time with a message
 * naming the field.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EPaymentListPaymentFragment_ViewBinding implements Unbinder {
  private EPaymentListPaymentFragment target;

  /**
   * Button views are kept only so unbind can remove the click listeners set on them.
   */
  private View btnCancelView;

  private View btnNextView;

  public EPaymentListPaymentFragment_ViewBinding(final EPaymentListPaymentFragment target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tvChoosePayment = Utils.findRequiredViewAsType(source, R.id.tvChoosePayment, "field 'tvChoosePayment'", TextView.class);
    target.lvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.lvPaymentMethod, "field 'lvPaymentMethod'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    // Each button is stored in its field and also wired to its click method; the debouncing
    // listener ignores rapid repeat clicks, so a quick double tap calls onClickCancel or
    // onClickNext once.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    EPaymentListPaymentFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field and listener drops the references between the fragment and its views,
    // so neither keeps the other alive after the view is destroyed.
    target.swipeRefreshLayout = null;
    target.layout = null;
    target.tvChoosePayment = null;
    target.lvPaymentMethod = null;
    target.tvNoData = null;
    target.layout3 = null;
    target.btnCancel = null;
    target.btnNext = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
