/*
 * Wraps the views of layout_dialog_confirm_update, a LinearLayout root with two MyButton children,
 * in a holder whose fields are guaranteed non-null. The inflate overloads create the view tree and
 * pass it to bind, while bind alone can also wrap a tree the caller already has. Every path that
 * returns an instance has found both buttons.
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

public final class LayoutDialogConfirmUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnClose;

  @NonNull
  public final MyButton btnUpdate;

  private LayoutDialogConfirmUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnClose, @NonNull MyButton btnUpdate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConfirmUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's own layout_ attributes are not applied until the
    // caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind requires,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_dialog_confirm_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      // Lookups run in the order btnClose then btnUpdate, so if both are missing the exception
      // names btnClose.
      MyButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MyButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      return new LayoutDialogConfirmUpdateBinding((LinearLayout) rootView, btnClose, btnUpdate);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
