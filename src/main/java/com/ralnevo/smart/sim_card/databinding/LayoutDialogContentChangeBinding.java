/*
 * Builds a holder for layout_dialog_content_change, whose LinearLayout root must contain a
 * MyButton, a ListView and a MyTextView with the expected ids. Callers either inflate a fresh tree
 * through one of the inflate overloads or hand an existing tree to bind. bind checks each child in
 * field order and stops at the first one it cannot find. On success the private constructor stores
 * the root and the three children as final fields.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogContentChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnOk;

  /**
   * Only the ListView reference is held; what it shows depends on whatever adapter the caller
   * sets.
   */
  @NonNull
  public final ListView lvContentChange;

  @NonNull
  public final MyTextView tvTitle;

  private LayoutDialogContentChangeBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnOk,
      @NonNull ListView lvContentChange, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lvContentChange = lvContentChange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogContentChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogContentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the new root rather than the parent. Adding to
    // the parent happens only in the branch below.
    View root = inflater.inflate(R.layout.layout_dialog_content_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogContentChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnOk;
      MyButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lvContentChange;
      // findChildViewById searches the descendants of rootView, so the ListView may sit at any
      // depth under the root.
      ListView lvContentChange = ViewBindings.findChildViewById(rootView, id);
      if (lvContentChange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new LayoutDialogContentChangeBinding((LinearLayout) rootView, btnOk, lvContentChange,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException rather than a null field, so failures show
    // up at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
