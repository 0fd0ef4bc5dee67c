/*
 * Binds a spinner row layout that has an image named rb, a title text and a view named view under
 * a LinearLayout root. Inflating always goes through bind, which looks up the three children in
 * that order and throws, naming the first missing id. The binding only holds the references;
 * filling in the title or image is left to the caller.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rb;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Typed as plain View, so any widget with this id passes the lookup, and callers get no
   * type-specific methods.
   */
  @NonNull
  public final View view;

  private LayoutSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rb,
      @NonNull MyTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.rb = rb;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching needs a non-null parent and is done only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rb;
      // Assigning the generic result to ImageView inserts a cast, so a view of another type
      // carrying R.id.rb throws ClassCastException instead of reaching the missing-view exception.
      ImageView rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root fails with ClassCastException only
      // after all children were found.
      return new LayoutSpinnerItemBinding((LinearLayout) rootView, rb, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
