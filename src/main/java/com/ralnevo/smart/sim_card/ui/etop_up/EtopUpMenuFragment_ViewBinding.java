/*
 * Connects EtopUpMenuFragment's annotated fields and click methods to its inflated view. The
 * constructor looks up each required view by id and casts it into the fragment's field; for each
 * of the seven buttons it attaches a debouncing listener that calls the matching fragment method,
 * and keeps the button in its own field. unbind clears the fragment's view fields and detaches
 * each listener, and it may run only once: a second call throws IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null as its marker that the bindings are already
   * cleared.
   */
  private EtopUpMenuFragment target;

  /**
   * These view fields keep the clicked buttons so that unbind can detach their listeners after the
   * fragment's own fields are cleared.
   */
  private View view2131361958;

  private View view2131361934;

  private View view2131361935;

  private View view2131361947;

  private View view2131361962;

  private View view2131361966;

  private View view2131361918;

  /**
   * Each required lookup fails with an error naming the quoted field and method if the id is
   * missing from source, so the layout must contain every bound view.
   */
  public EtopUpMenuFragment_ViewBinding(final EtopUpMenuFragment target, View source) {
    this.target = target;

    View view;
    // The two layouts get no listener, so no view field is kept for them.
    target.layout_menu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layout_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPerformEtopUp, "field 'btnPerformEtopUp' and method 'onClickEtopPerform'");
    target.btnPerformEtopUp = Utils.castView(view, R.id.btnPerformEtopUp, "field 'btnPerformEtopUp'", Button.class);
    view2131361958 = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap starts the target screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEtopPerform();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEtopUpAccount, "field 'btnEtopUpAccount' and method 'onClickEtopUpAccount'");
    target.btnEtopUpAccount = Utils.castView(view, R.id.btnEtopUpAccount, "field 'btnEtopUpAccount'", Button.class);
    view2131361934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEtopUpAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEtopUpStatement, "field 'btnEtopUpStatement' and method 'onClickEtopUpStatement'");
    target.btnEtopUpStatement = Utils.castView(view, R.id.btnEtopUpStatement, "field 'btnEtopUpStatement'", Button.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEtopUpStatement();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewPurchase, "field 'btnNewPurchase' and method 'onClickNewPurchase'");
    target.btnNewPurchase = Utils.castView(view, R.id.btnNewPurchase, "field 'btnNewPurchase'", Button.class);
    view2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPurchaseHistory, "field 'btnPurchaseHistory' and method 'onClickPurchaseHistory'");
    target.btnPurchaseHistory = Utils.castView(view, R.id.btnPurchaseHistory, "field 'btnPurchaseHistory'", Button.class);
    view2131361962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchaseHistory();
      }
    });
    // The no-data layout is bound in the same order as the fields are declared, between purchase
    // history and retry.
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onClickRetry'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
    view2131361966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeEvPwd, "field 'btnChangeEvPwd' and method 'onClickChangeEvPwd'");
    target.btnChangeEvPwd = Utils.castView(view, R.id.btnChangeEvPwd, "field 'btnChangeEvPwd'", Button.class);
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeEvPwd();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled.
    EtopUpMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_menu = null;
    target.btnPerformEtopUp = null;
    target.btnEtopUpAccount = null;
    target.btnEtopUpStatement = null;
    target.btnNewPurchase = null;
    target.btnPurchaseHistory = null;
    target.layout_no_data = null;
    target.btnRetry = null;
    target.btnChangeEvPwd = null;

    // Removing the listeners stops the buttons from holding the fragment, and the fields are then
    // cleared too.
    view2131361958.setOnClickListener(null);
    view2131361958 = null;
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131361962.setOnClickListener(null);
    view2131361962 = null;
    view2131361966.setOnClickListener(null);
    view2131361966 = null;
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
  }
}
