/*
 * Turns layout_dialog_error into a holder with a LinearLayout root, one MyButton and two
 * MyTextView fields. inflate creates the tree and always hands it to bind. bind resolves each
 * child by id in a fixed order and builds the holder only when all three are present; otherwise it
 * throws with the missing id's name.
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

public final class LayoutDialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnOk;

  /**
   * Together with tvTitle, set by callers to fill the dialog's text; this class only holds the
   * reference.
   */
  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvTitle;

  private LayoutDialogErrorBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnOk,
      @NonNull MyTextView tvMsg, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means layout params come from defaults, not from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here because an attached inflate returns the parent. The optional
    // attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.layout_dialog_error, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnOk;
      MyButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Order matters only for the error: with both tvMsg and tvTitle absent, the message names
      // tvMsg.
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

      return new LayoutDialogErrorBinding((LinearLayout) rootView, btnOk, tvMsg, tvTitle);
    }
    // id still holds the value of the failed lookup when the block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
