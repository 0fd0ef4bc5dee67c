/*
 * Binds the photo layout: a RelativeLayout root that holds a TouchImageView, an ImageView field
 * named imgRemove and a title MyTextView. inflate builds the layout and passes its root to bind,
 * which looks up the three children in order. bind throws a NullPointerException naming the first
 * child it cannot find, and a binding holds only these final references.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;
import com.ralnevo.smart.sim_card.widget.TouchImageView;

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchImageView imgPhoto;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final MyTextView tvTitle;

  private FragmentPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TouchImageView imgPhoto,
      @NonNull ImageView imgRemove, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.imgRemove = imgRemove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout parameters. Attaching goes through addView so that bind
   * still gets the inflated root, and attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order img_photo, img_remove, tv_title. If both of the last two are
    // absent, only img_remove is named in the exception.
    missingId: {
      id = R.id.img_photo;
      TouchImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_remove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast ties this binding to a RelativeLayout root; any other root type raises
      // ClassCastException, but only after all three lookups have passed.
      return new FragmentPhotoBinding((RelativeLayout) rootView, imgPhoto, imgRemove, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
