/*
 * Binds the fragment's three annotated view fields to views found by id in the given root, failing
 * if any is missing or of the wrong type; unbind clears them again.
 */
package com.ralnevo.smart.sim_card.ui.qr_checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class QR_CodeFragment_ViewBinding implements Unbinder {
  private QR_CodeFragment target;

  public QR_CodeFragment_ViewBinding(QR_CodeFragment target, View source) {
    this.target = target;

    target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", TextView.class);
    target.imgQRcode = Utils.findRequiredViewAsType(source, R.id.imgQRcode, "field 'imgQRcode'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    QR_CodeFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDownTimer = null;
    target.imgQRcode = null;
    target.tvMsg = null;
  }
}
