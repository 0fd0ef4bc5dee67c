/*
 * Binds the layout_item_history_summary_old layout, a RelativeLayout holding a date text view and
 * a title text view, to typed fields. Both inflate overloads lead into bind. bind looks up the two
 * text views and returns an instance only if both exist; otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutItemHistorySummaryOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvTitle;

  private LayoutItemHistorySummaryOldBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView tvDate, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHistorySummaryOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent and no attaching, for views built before they have a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHistorySummaryOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's root even when a parent is
    // given, so bind sees the expected tree; a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_history_summary_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHistorySummaryOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // tvDate is checked first, so if both views are missing the error names tvDate.
      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is handed a tree whose root is
      // another view type.
      return new LayoutItemHistorySummaryOldBinding((RelativeLayout) rootView, tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
