/*
 * Connects a BaseSNFragment to its layout: five views go into its fields, and Next and the QR
 * image get listeners that call onClick_btnNext and onClick_imgQRcode. btnScanBarcode is only
 * looked up, so any handling of its taps lives in the fragment itself. unbind() nulls the fields,
 * detaches both listeners through the kept view references, and throws if called twice.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class BaseSNFragment_ViewBinding implements Unbinder {
  private BaseSNFragment target;

  /**
   * Separate references are needed, because the fragment's btnNext and imgQRcode fields are
   * already null when unbind() removes the listeners.
   */
  private View view_btnNext;

  private View view_imgQRcode;

  public BaseSNFragment_ViewBinding(final BaseSNFragment target, View source) {
    this.target = target;

    View view;
    target.editSerialNumber = Utils.findRequiredViewAsType(source, R.id.editSerialNumber, "field 'editSerialNumber'", EditText.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick_btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view_btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnNext();
      }
    });
    // No listener is attached to this button here, unlike the scan button in the add-number
    // binding.
    target.btnScanBarcode = Utils.findRequiredViewAsType(source, R.id.btnScanBarcode, "field 'btnScanBarcode'", Button.class);
    // A missing imgQRcode id throws with a message naming both the field and onClick_imgQRcode.
    view = Utils.findRequiredView(source, R.id.imgQRcode, "field 'imgQRcode' and method 'onClick_imgQRcode'");
    target.imgQRcode = Utils.castView(view, R.id.imgQRcode, "field 'imgQRcode'", ImageView.class);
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
    BaseSNFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSerialNumber = null;
    target.editPhoneNumber = null;
    target.btnNext = null;
    target.btnScanBarcode = null;
    target.imgQRcode = null;

    view_btnNext.setOnClickListener(null);
    view_btnNext = null;
    view_imgQRcode.setOnClickListener(null);
    view_imgQRcode = null;
  }
}
