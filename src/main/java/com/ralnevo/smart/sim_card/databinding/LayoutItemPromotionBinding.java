/*
 * Binds the layout_item_promotion layout, whose root RelativeLayout also serves as layoutItem and
 * holds one title text view. The flow matches the other item bindings: inflate the tree,
 * optionally add it to the parent, then bind. bind succeeds only when tvTitle is found.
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

public final class LayoutItemPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, so anything set on it applies to the whole item view.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final MyTextView tvTitle;

  private LayoutItemPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutItem, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind needs; a true flag
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPromotionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Obtained by cast, not by id, so it cannot trigger the missing-view path; a root that is
      // not a RelativeLayout throws ClassCastException instead.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutItemPromotionBinding((RelativeLayout) rootView, layoutItem, tvTitle);
    }
    // Only the tvTitle check can bring control here, so id always holds R.id.tvTitle at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
