/*
 * Connects an AddMorePhoneNumberSNFragment to its inflated layout. The constructor assigns seven
 * views into the fragment's fields and hooks the scan and Next buttons to the fragment's click
 * handlers, keeping each button in its own reference here. unbind() nulls the fields and then
 * removes both listeners through those references. It may run once; a second call throws.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class AddMorePhoneNumberSNFragment_ViewBinding implements Unbinder {
  private AddMorePhoneNumberSNFragment target;

  /**
   * Held apart from the fragment's field, because unbind() nulls that field before it removes the
   * listener.
   */
  private View view_btnScanBarcode;

  private View view_btnNext;

  public AddMorePhoneNumberSNFragment_ViewBinding(final AddMorePhoneNumberSNFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsgGuid = Utils.findRequiredViewAsType(source, R.id.tvMsgGuid, "field 'tvMsgGuid'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.editSerialNumber = Utils.findRequiredViewAsType(source, R.id.editSerialNumber, "field 'editSerialNumber'", EditText.class);
    // findRequiredView then castView lets one lookup serve both the field and the listener. The
    // message names both, so a missing id points at the field and its handler.
    view = Utils.findRequiredView(source, R.id.btnScanBarcode, "field 'btnScanBarcode' and method 'onClick_btnScanBarcode'");
    target.btnScanBarcode = Utils.castView(view, R.id.btnScanBarcode, "field 'btnScanBarcode'", Button.class);
    view_btnScanBarcode = view;
    // The debouncing listener ignores clicks that arrive before its re-enable runs on the main
    // thread. A quick double tap on Next therefore calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnScanBarcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick_btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view_btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    AddMorePhoneNumberSNFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgGuid = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.editPhoneNumber = null;
    target.editSerialNumber = null;
    target.btnScanBarcode = null;
    target.btnNext = null;

    view_btnScanBarcode.setOnClickListener(null);
    view_btnScanBarcode = null;
    view_btnNext.setOnClickListener(null);
    view_btnNext = null;
  }
}
