/*
 * Gives typed access to the layout_item_menu_drawer layout: a LinearLayout root with a thumbnail
 * image and a title text view. inflate creates the tree and passes it to bind. bind looks up both
 * children and either returns a complete binding or throws a NullPointerException carrying the
 * resource name of the first missing view.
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

public final class LayoutItemMenuDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final MyTextView tvTitle;

  private LayoutItemMenuDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no container LayoutParams, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the returned view is the layout's own root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.layout_item_menu_drawer, parent, false);
    // When the flag is true, the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMenuDrawerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // imgThumbnail is searched before tvTitle, so a tree missing both reports imgThumbnail.
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutItemMenuDrawerBinding((LinearLayout) rootView, imgThumbnail, tvTitle);
    }
    // Only reached by a break; getResourceName turns the numeric id into the view's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
