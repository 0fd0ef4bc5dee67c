/*
 * Binds the layout_dialog_confirm_cancel layout: a LinearLayout root with MyButton children btnNo
 * and btnOk and MyTextView children tvMsg and tvMsg2. inflate builds the tree and passes the root
 * to bind, which resolves those ids in order and returns a binding only when all four exist. It
 * has the same field set as the confirm binding, except that btnNo takes the place of btnEdit.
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

public final class LayoutDialogConfirmCancelBinding implements ViewBinding {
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

  private LayoutDialogConfirmCancelBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnNo,
      @NonNull MyButton btnOk, @NonNull MyTextView tvMsg, @NonNull MyTextView tvMsg2) {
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
  public static LayoutDialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the returned view while a given parent still supplies
    // layout parameters. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_confirm_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmCancelBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // Lookups run btnNo, btnOk, tvMsg, tvMsg2. If btnOk and tvMsg are both absent, id is left at
      // btnOk's value and only that name is reported.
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

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutDialogConfirmCancelBinding((LinearLayout) rootView, btnNo, btnOk, tvMsg,
          tvMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
