/*
 * Connects NewRecordStep0VerifyCodeFragment to its inflated layout: the constructor looks up
 * editCode, tvMsg and btnNext in the source view and routes btnNext clicks to click_btnNext, and
 * unbind undoes both.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewRecordStep0VerifyCodeFragment_ViewBinding implements Unbinder {
  private NewRecordStep0VerifyCodeFragment target;

  private View btnNextView;

  public NewRecordStep0VerifyCodeFragment_ViewBinding(final NewRecordStep0VerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'click_btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not call click_btnNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_btnNext(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewRecordStep0VerifyCodeFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCode = null;
    target.tvMsg = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
