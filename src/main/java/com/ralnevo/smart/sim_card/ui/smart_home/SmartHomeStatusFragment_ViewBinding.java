/*
 * Binds SmartHomeStatusFragment's views by id from the inflated layout and wires the scan button
 * to onClick_btnScanBarcode; unbind reverses both. The button is kept in btnScanBarcodeView so its
 * listener can still be removed after the fragment's fields are cleared.
 */
package com.ralnevo.smart.sim_card.ui.smart_home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SmartHomeStatusFragment_ViewBinding implements Unbinder {
  private SmartHomeStatusFragment target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View btnScanBarcodeView;

  public SmartHomeStatusFragment_ViewBinding(final SmartHomeStatusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.btnScanBarcode, and castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btnScanBarcode, "field 'btnScanBarcode' and method 'onClick_btnScanBarcode'");
    target.btnScanBarcode = Utils.castView(view, R.id.btnScanBarcode, "field 'btnScanBarcode'", Button.class);
    btnScanBarcodeView = view;
    // Ignores further clicks until it re-enables itself on the main thread, so a quick double tap
    // calls onClick_btnScanBarcode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnScanBarcode();
      }
    });
    // Each remaining field must exist in the layout with the stated type, or binding throws during
    // fragment setup.
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'layoutInfo'", LinearLayout.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.layoutMsg = Utils.findRequiredViewAsType(source, R.id.layoutMsg, "field 'layoutMsg'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
  }

  @Override
  public void unbind() {
    SmartHomeStatusFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScanBarcode = null;
    target.layoutInfo = null;
    target.tvImei = null;
    target.tvStatus = null;
    target.layoutMsg = null;
    target.tvMsg = null;
    target.btnDone = null;

    // Removing the listener drops the reference to target that the anonymous listener captured, so
    // the button no longer holds the fragment.
    btnScanBarcodeView.setOnClickListener(null);
    btnScanBarcodeView = null;
  }
}
