/*
 * Binds the PIN-base page's retry button, the two phone fields, the QR image and the stock list
 * into its fragment. Each lookup fails with a message naming the field when the id is missing or
 * the view has the wrong type. unbind nulls all five fields and works only once.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpPerformPINBaseFragment_ViewBinding implements Unbinder {
  private EtopUpPerformPINBaseFragment target;

  public EtopUpPerformPINBaseFragment_ViewBinding(EtopUpPerformPINBaseFragment target,
      View source) {
    this.target = target;

    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.imgQRcode = Utils.findRequiredViewAsType(source, R.id.imgQRcode, "field 'imgQRcode'", ImageView.class);
    target.editPhoneNumberConfirm = Utils.findRequiredViewAsType(source, R.id.editPhoneNumberConfirm, "field 'editPhoneNumberConfirm'", EditText.class);
    target.lvStock = Utils.findRequiredViewAsType(source, R.id.lvStock, "field 'lvStock'", ListView.class);
  }

  @Override
  public void unbind() {
    EtopUpPerformPINBaseFragment target = this.target;
    // Clearing target before the fields marks the binding as used, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;
    target.editPhoneNumber = null;
    target.imgQRcode = null;
    target.editPhoneNumberConfirm = null;
    target.lvStock = null;
  }
}
