/*
 * Binds the layout_item_tc_history layout: a LinearLayout root, also exposed as layoutItem,
 * holding text views for document title, status, updated value and version. Both inflate overloads
 * inflate the tree and hand it to bind. bind casts the root, looks up the four text views in a
 * fixed order, and returns an instance only when all are found. A missing view ends in a
 * NullPointerException naming the first absent id.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutItemTcHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself rather than a child, so it is never looked up by id and cannot be reported as
   * missing.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final MyTextView tvDocTitle;

  @NonNull
  public final MyTextView tvStatus;

  @NonNull
  public final MyTextView tvUpdated;

  @NonNull
  public final MyTextView tvVersion;

  private LayoutItemTcHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull MyTextView tvDocTitle,
      @NonNull MyTextView tvStatus, @NonNull MyTextView tvUpdated, @NonNull MyTextView tvVersion) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvDocTitle = tvDocTitle;
    this.tvStatus = tvStatus;
    this.tvUpdated = tvUpdated;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTcHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the returned root has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTcHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so inflate returns the layout's root rather than the parent, which bind
    // requires; attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_item_tc_history, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTcHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Cast happens first and throws ClassCastException for a root of another type, before any
      // text view is searched.
      LinearLayout layoutItem = (LinearLayout) rootView;

      // Lookup order is tvDocTitle, tvStatus, tvUpdated, tvVersion. For example, a tree missing
      // tvStatus and tvVersion reports tvStatus.
      id = R.id.tvDocTitle;
      MyTextView tvDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MyTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUpdated;
      MyTextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MyTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new LayoutItemTcHistoryBinding((LinearLayout) rootView, layoutItem, tvDocTitle,
          tvStatus, tvUpdated, tvVersion);
    }
    // id holds the id set just before the failing lookup, and it is resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
