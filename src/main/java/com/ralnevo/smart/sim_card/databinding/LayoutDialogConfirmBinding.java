/*
 * Binds the layout_dialog_confirm layout, a LinearLayout root with two MyButton children, btnEdit
 * and btnOk, and two MyTextView children, tvMsg and tvMsg2. inflate builds the tree and forwards
 * its root to bind, which resolves the four ids in that order and passes the views to the private
 * constructor. A tree lacking any of the four makes bind throw rather than return a partial
 * binding.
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

public final class LayoutDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnEdit;

  @NonNull
  public final MyButton btnOk;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvMsg2;

  private LayoutDialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnEdit,
      @NonNull MyButton btnOk, @NonNull MyTextView tvMsg, @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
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
  public static LayoutDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns root itself and still lets a given parent provide layout
    // parameters. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // Buttons are looked up before the text views, so when several ids are absent the exception
      // names the earliest one in this order; for example, btnEdit is reported over tvMsg2.
      id = R.id.btnEdit;
      MyButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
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
      return new LayoutDialogConfirmBinding((LinearLayout) rootView, btnEdit, btnOk, tvMsg, tvMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
