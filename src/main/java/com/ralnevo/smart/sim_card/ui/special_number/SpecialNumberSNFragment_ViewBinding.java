/*
 * Binds the fragment's views by id into its fields and sends clicks on the scan button and QR
 * image to its handlers through debouncing listeners. The constructor runs once after inflation;
 * unbind then nulls the fields and removes the listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SpecialNumberSNFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind and used as the marker that bindings are already gone.
   */
  private SpecialNumberSNFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btnScanBarcodeView;

  private View imgQRcodeView;

  @UiThread
  public SpecialNumberSNFragment_ViewBinding(final SpecialNumberSNFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the description
    // names the field in the message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.editSerialNumber = Utils.findRequiredViewAsType(source, R.id.editSerialNumber, "field 'editSerialNumber'", EditText.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    View view;
    // Looked up as a plain view first because it serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.btnScanBarcode, "field 'btnScanBarcode' and method 'onClick_btnScanBarcode'");
    target.btnScanBarcode = Utils.castView(view, R.id.btnScanBarcode, "field 'btnScanBarcode'", Button.class);
    btnScanBarcodeView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not open the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnScanBarcode();
      }
    });
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    // The QR image only gets a click handler; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.imgQRcode, "method 'onClick_imgQRcode'");
    imgQRcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_imgQRcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialNumberSNFragment target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.scrollView = null;
    target.editSerialNumber = null;
    target.editPhoneNumber = null;
    target.btnScanBarcode = null;
    target.btnNext = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    btnScanBarcodeView.setOnClickListener(null);
    btnScanBarcodeView = null;
    imgQRcodeView.setOnClickListener(null);
    imgQRcodeView = null;
  }
}
