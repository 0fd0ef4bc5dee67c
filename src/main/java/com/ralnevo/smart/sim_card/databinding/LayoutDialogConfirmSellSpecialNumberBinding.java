/*
 * Binds the first special-number sale confirmation layout, a LinearLayout with a cancel button, a
 * next button, a message text and a title text. Both inflate overloads route the new root to bind.
 * bind finds the four children by id in a fixed order and builds the instance only when every
 * lookup succeeds. If a lookup fails, it throws with the resource name of the first missing id.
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

public final class LayoutDialogConfirmSellSpecialNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private LayoutDialogConfirmSellSpecialNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnNext, @NonNull MyTextView tvMsg,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConfirmSellSpecialNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmSellSpecialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; when attachToParent is set, addView below does it instead.
    // This requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_confirm_sell_special_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmSellSpecialNumberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // With several views absent, the one earliest in this order is reported, e.g. btnCancel
      // before tvTitle.
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException instead of being bound.
      return new LayoutDialogConfirmSellSpecialNumberBinding((LinearLayout) rootView, btnCancel,
          btnNext, tvMsg, tvTitle);
    }
    // Maps the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
