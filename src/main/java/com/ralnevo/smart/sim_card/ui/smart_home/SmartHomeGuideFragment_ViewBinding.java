/*
 * Binds SmartHomeGuideFragment's QR image view from an inflated layout and clears it again on
 * unbind, following the ButterKnife binding contract.
 */
package com.ralnevo.smart.sim_card.ui.smart_home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SmartHomeGuideFragment_ViewBinding implements Unbinder {
  private SmartHomeGuideFragment target;

  public SmartHomeGuideFragment_ViewBinding(SmartHomeGuideFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.imgQRcode view or that view is not an ImageView.
    target.imgQRcode = Utils.findRequiredViewAsType(source, R.id.imgQRcode, "field 'imgQRcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    SmartHomeGuideFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQRcode = null;
  }
}
