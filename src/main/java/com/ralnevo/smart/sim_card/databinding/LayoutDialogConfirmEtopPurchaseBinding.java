/*
 * Gives typed access to the views of the e-top purchase confirmation layout, so callers need no id
 * lookups of their own. Both inflate overloads end in bind. bind looks up each of the seven
 * required children by id and builds an instance only when every one is found; otherwise it throws
 * and names the first id it could not find. Every field is final and set once in the private
 * constructor, so a built instance never holds a null view.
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

public final class LayoutDialogConfirmEtopPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnOK;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MyTextView tvDiscount;

  @NonNull
  public final MyTextView tvSubTotal;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final MyTextView tvTotalPaid;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that each
   * argument is non-null.
   */
  private LayoutDialogConfirmEtopPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnOK, @NonNull LinearLayout layout,
      @NonNull MyTextView tvDiscount, @NonNull MyTextView tvSubTotal, @NonNull MyTextView tvTitle,
      @NonNull MyTextView tvTotalPaid) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.layout = layout;
    this.tvDiscount = tvDiscount;
    this.tvSubTotal = tvSubTotal;
    this.tvTitle = tvTitle;
    this.tvTotalPaid = tvTotalPaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConfirmEtopPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent. The root then gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmEtopPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below. The parent still supplies layout params
    // to the root, while attaching stays the caller's choice. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_dialog_confirm_etop_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmEtopPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Lookups run in this fixed order. When several views are absent, the error names the
      // earliest one in this sequence, e.g. btnCancel rather than tvTotalPaid.
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      MyButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MyTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      MyTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPaid;
      MyTextView tvTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaid == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Binding a view of any
      // other type throws ClassCastException here, after all seven lookups succeeded.
      return new LayoutDialogConfirmEtopPurchaseBinding((LinearLayout) rootView, btnCancel, btnOK,
          layout, tvDiscount, tvSubTotal, tvTitle, tvTotalPaid);
    }
    // Turns the numeric id that stopped the search into its resource name, so the exception text
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
