/*
 * Holds a layout whose root is a single MyTextView used as a submit button, exposing it both
 * through getRoot and as btnSubmit. The inflate overloads end in bind, which only checks for null
 * and casts.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutBtnSubmitBinding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  @NonNull
  public final MyTextView btnSubmit;

  private LayoutBtnSubmitBinding(@NonNull MyTextView rootView, @NonNull MyTextView btnSubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the inflater returns the MyTextView itself, not the
    // parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_btn_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnSubmitBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException named rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root, so both fields point to one object. A root of another type fails
    // this cast with ClassCastException.
    MyTextView btnSubmit = (MyTextView) rootView;

    return new LayoutBtnSubmitBinding((MyTextView) rootView, btnSubmit);
  }
}
