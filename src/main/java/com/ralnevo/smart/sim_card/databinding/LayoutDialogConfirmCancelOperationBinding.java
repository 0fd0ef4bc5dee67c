/*
 * Binds the layout_dialog_confirm_cancel_operation layout, a LinearLayout root with MyButton
 * children btnNo and btnOk and MyTextView children tvMsg and tvMsg2. inflate builds the view tree
 * and forwards its root to bind, which resolves the four ids in that order and passes them to the
 * private constructor. Its fields and ids match the confirm-cancel binding and only the inflated
 * layout resource differs, so bind alone accepts a tree from either layout if the root type and
 * ids are present.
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

public final class LayoutDialogConfirmCancelOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnNo;

  @NonNull
  public final MyButton btnOk;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvMsg2;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private LayoutDialogConfirmCancelOperationBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnNo, @NonNull MyButton btnOk, @NonNull MyTextView tvMsg,
      @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConfirmCancelOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmCancelOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, which bind needs. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_confirm_cancel_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmCancelOperationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.btnNo;
      MyButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MyButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      return new LayoutDialogConfirmCancelOperationBinding((LinearLayout) rootView, btnNo, btnOk,
          tvMsg, tvMsg2);
    }
    // id holds the first id not found, and getResourceName turns it into a package:type/entry
    // string, so a missing tvMsg2 yields a message ending in id/tvMsg2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
