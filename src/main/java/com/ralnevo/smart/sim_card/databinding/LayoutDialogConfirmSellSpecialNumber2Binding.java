/*
 * Gives typed access to the second special-number sale confirmation layout, whose root is a
 * ConstraintLayout. It holds eight required children: two buttons, an inner ConstraintLayout, a
 * bottom LinearLayout, a scroll view and three text views. Inflation always passes through bind,
 * which resolves the children in a fixed order. bind returns an instance only when all of them
 * exist, and otherwise throws naming the first absent id. The fields are final, so their view
 * references cannot be reassigned after construction.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogConfirmSellSpecialNumber2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final ConstraintLayout layout0;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvSelect;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Called only from bind once all eight lookups have returned views.
   */
  private LayoutDialogConfirmSellSpecialNumber2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnNext, @NonNull ConstraintLayout layout0,
      @NonNull LinearLayout layoutBottom, @NonNull ScrollView scrollView, @NonNull MyTextView tvMsg,
      @NonNull MyTextView tvSelect, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.layout0 = layout0;
    this.layoutBottom = layoutBottom;
    this.scrollView = scrollView;
    this.tvMsg = tvMsg;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConfirmSellSpecialNumber2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless, non-attaching inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmSellSpecialNumber2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; a non-null parent still provides layout params.
    // The addView below performs the attach, and it throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.layout_dialog_confirm_sell_special_number2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmSellSpecialNumber2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Lookups follow this order, so if layoutBottom and tvTitle are both missing, the message
      // names layoutBottom.
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout0;
      // Must be a ConstraintLayout in the layout file; the assignment target fixes the expected
      // type of this child.
      ConstraintLayout layout0 = ViewBindings.findChildViewById(rootView, id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      MyTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a LinearLayout or any other root throws
      // ClassCastException here.
      return new LayoutDialogConfirmSellSpecialNumber2Binding((ConstraintLayout) rootView, btnCancel,
          btnNext, layout0, layoutBottom, scrollView, tvMsg, tvSelect, tvTitle);
    }
    // Uses the id from the lookup that broke out to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
