/*
 * Provides typed references to the payment-processing confirmation layout: a cancel button, a
 * confirm button and two message text views. Inflating goes through bind, which checks the four
 * children in a fixed order. bind returns a filled instance only when none is missing and throws
 * naming the first absent id otherwise.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogConfirmProcessPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnConfirm;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvMsg2;

  /**
   * Reachable only from bind, which passes views it has already confirmed to exist.
   */
  private LayoutDialogConfirmProcessPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnConfirm, @NonNull MyTextView tvMsg,
      @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConfirmProcessPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmProcessPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches manually when asked. The parent still supplies
    // layout params to the root, and a true flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_confirm_process_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmProcessPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Checked first, so a layout missing both buttons reports btnCancel.
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MyButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      MyTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another view type throws ClassCastException here.
      return new LayoutDialogConfirmProcessPaymentBinding((LinearLayout) rootView, btnCancel,
          btnConfirm, tvMsg, tvMsg2);
    }
    // Converts the id left by the failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
