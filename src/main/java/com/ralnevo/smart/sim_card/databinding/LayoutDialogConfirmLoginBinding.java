/*
 * Binds the login confirmation dialog layout to six typed view fields: two buttons, a scroll view
 * and three text views. Callers either inflate the layout or hand an existing root to bind. bind
 * resolves the children one id at a time and returns an instance only if all are present. A failed
 * lookup ends in a NullPointerException that carries the resource name of the first id that came
 * back empty.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogConfirmLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnEdit;

  @NonNull
  public final MyButton btnOk;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvMsg2;

  @NonNull
  public final MyTextView tvTermCondition;

  /**
   * Only bind calls this, after every lookup has returned a view, so the non-null annotations hold
   * for each field.
   */
  private LayoutDialogConfirmLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnEdit, @NonNull MyButton btnOk, @NonNull ScrollView scrollView,
      @NonNull MyTextView tvMsg, @NonNull MyTextView tvMsg2,
      @NonNull MyTextView tvTermCondition) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnOk = btnOk;
    this.scrollView = scrollView;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.tvTermCondition = tvTermCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConfirmLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate that does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false regardless of the argument. With a non-null parent, the root still
    // receives that parent's layout params, and addView below performs the actual attach. Passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_dialog_confirm_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnEdit;
      // Order matters only for the error: with both btnEdit and tvMsg absent, the message names
      // btnEdit.
      MyButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MyButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.tvMsg2;
      MyTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvTermCondition;
      MyTextView tvTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermCondition == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here instead of the
      // missing-view error.
      return new LayoutDialogConfirmLoginBinding((LinearLayout) rootView, btnEdit, btnOk,
          scrollView, tvMsg, tvMsg2, tvTermCondition);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
