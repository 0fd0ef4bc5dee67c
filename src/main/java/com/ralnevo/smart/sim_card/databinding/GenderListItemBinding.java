/*
 * Holds a layout whose root is itself a single TextView and exposes that view both through getRoot
 * and as text1. The inflate overloads end in bind, which searches for no children and only checks
 * for null and casts.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevo.smart.sim_card.R;

public final class GenderListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private GenderListItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the inflater returns the TextView itself rather than the parent, so
    // bind can cast it.
    View root = inflater.inflate(R.layout.gender_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderListItemBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is rootView, before the
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root is the text view, text1 and rootView end up as the same object. A root of
    // any other type fails this cast with ClassCastException.
    TextView text1 = (TextView) rootView;

    return new GenderListItemBinding((TextView) rootView, text1);
  }
}
