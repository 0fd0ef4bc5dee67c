/*
 * Holds the views of layout_dialog_etop_up_sell_confirm: a LinearLayout root with two MyButton and
 * three MyTextView children. The inflate overloads create the tree and route it through bind. bind
 * resolves the children in the order btnCancel, btnConfirm, tvAmount, tvPhone, tvTitle. Only when
 * all five exist does it call the private constructor, so each public field is non-null for the
 * holder's whole life.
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

public final class LayoutDialogEtopUpSellConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields let callers set listeners and text directly without further lookups.
   */
  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnConfirm;

  @NonNull
  public final MyTextView tvAmount;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvTitle;

  private LayoutDialogEtopUpSellConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnConfirm, @NonNull MyTextView tvAmount,
      @NonNull MyTextView tvPhone, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvAmount = tvAmount;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEtopUpSellConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored until the caller adds the view to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEtopUpSellConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when requested, because an attached inflate returns the parent and
    // bind must receive the layout root.
    View root = inflater.inflate(R.layout.layout_dialog_etop_up_sell_confirm, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEtopUpSellConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MyButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      // The three MyTextView lookups follow the buttons, so a missing button is reported before
      // any missing text view.
      MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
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

      // The cast assumes a LinearLayout root; a layout with another root type fails here with
      // ClassCastException.
      return new LayoutDialogEtopUpSellConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvAmount, tvPhone, tvTitle);
    }
    // Only reached by break, with id naming the first child not found. For example, if tvPhone is
    // missing but all earlier views exist, the message ends with the package-qualified tvPhone id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
