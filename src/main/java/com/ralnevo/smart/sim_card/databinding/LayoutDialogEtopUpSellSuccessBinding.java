/*
 * Binds layout_dialog_etop_up_sell_success, a LinearLayout root with one MyButton and five
 * MyTextView children, to a holder with non-null final fields. The inflate overloads build the
 * tree and pass it to bind, and bind can also wrap a tree the caller already has. bind walks the
 * six ids in a fixed order and stops at the first child it cannot find.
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

public final class LayoutDialogEtopUpSellSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyTextView tvAmount;

  /**
   * tvMsg and tvMsg2 are separate views with separate ids; each must be present on its own.
   */
  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvMsg2;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvTitle;

  private LayoutDialogEtopUpSellSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDone, @NonNull MyTextView tvAmount, @NonNull MyTextView tvMsg,
      @NonNull MyTextView tvMsg2, @NonNull MyTextView tvPhone, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvAmount = tvAmount;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEtopUpSellSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEtopUpSellSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attach is false so the returned view is
    // the layout root, which bind needs.
    View root = inflater.inflate(R.layout.layout_dialog_etop_up_sell_success, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEtopUpSellSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDone;
      // btnDone is checked first, so a layout missing both the button and a text view reports the
      // button.
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Checked after tvMsg; if only tvMsg2 is missing, the exception names tvMsg2.
      id = R.id.tvMsg2;
      MyTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutDialogEtopUpSellSuccessBinding((LinearLayout) rootView, btnDone, tvAmount,
          tvMsg, tvMsg2, tvPhone, tvTitle);
    }
    // Reached only by break; id holds the failed lookup, and getResourceName formats it as
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
