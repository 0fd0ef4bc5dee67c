package com.ralnevo.smart.sim_card.ui.swap_sim;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SubscriberSwapSIMSerialFragment_ViewBinding implements Unbinder {
  private SubscriberSwapSIMSerialFragment target;

  private View view_btnNext;

  private View view_btnScanBarcode;

  private View view_imgQRcode;

  public SubscriberSwapSIMSerialFragment_ViewBinding(final SubscriberSwapSIMSerialFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick_btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view_btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanBarcode, "field 'btnScanBarcode' and method 'onClick_btnScanBarcode'");
    target.btnScanBarcode = Utils.castView(view, R.id.btnScanBarcode, "field 'btnScanBarcode'", Button.class);
    view_btnScanBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnScanBarcode();
      }
    });
    target.editSerialNumber = Utils.findRequiredViewAsType(source, R.id.editSerialNumber, "field 'editSerialNumber'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.imgQRcode, "method 'onClick_imgQRcode'");
    view_imgQRcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_imgQRcode();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriberSwapSIMSerialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.btnScanBarcode = null;
    target.editSerialNumber = null;
    target.scrollView = null;

    view_btnNext.setOnClickListener(null);
    view_btnNext = null;
    view_btnScanBarcode.setOnClickListener(null);
    view_btnScanBarcode = null;
    view_imgQRcode.setOnClickListener(null);
    view_imgQRcode = null;
  }
}
