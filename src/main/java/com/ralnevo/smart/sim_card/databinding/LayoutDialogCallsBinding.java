/*
 * Binds the layout_dialog_calls layout: a LinearLayout root containing a MyButton btnOk and an
 * inner LinearLayout named layout. inflate builds the tree, then bind finds both children by id,
 * btnOk first, and builds the binding. A tree missing either id makes bind throw instead of
 * returning a partial binding.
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

public final class LayoutDialogCallsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnOk;

  /**
   * A second LinearLayout, distinct from rootView and found by its own id below the root.
   */
  @NonNull
  public final LinearLayout layout;

  private LayoutDialogCallsBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnOk,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root, not the parent, is returned. When attachToParent is true, a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.layout_dialog_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCallsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.btnOk;
      MyButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new LayoutDialogCallsBinding((LinearLayout) rootView, btnOk, layout);
    }
    // If btnOk is missing, the message names btnOk even when layout is missing too, since lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
