/*
 * Gives typed references to the nine child views of one layout whose root is a LinearLayout, so
 * callers can use them without repeated id lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind can also be called directly on a tree that is already
 * inflated. bind finds each child by id, reuses the root as the layout field, and builds the
 * holder only when every lookup has succeeded. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyTextView btnSeeExample;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView imgSample;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutImgPhoto;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnNext, @NonNull MyTextView btnSeeExample, @NonNull ImageView imgCamera,
      @NonNull ImageView imgGallery, @NonNull ImageView imgPhoto, @NonNull ImageView imgRemove,
      @NonNull ImageView imgSample, @NonNull LinearLayout layout,
      @NonNull RelativeLayout layoutImgPhoto, @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSeeExample = btnSeeExample;
    this.imgCamera = imgCamera;
    this.imgGallery = imgGallery;
    this.imgPhoto = imgPhoto;
    this.imgRemove = imgRemove;
    this.imgSample = imgSample;
    this.layout = layout;
    this.layoutImgPhoto = layoutImgPhoto;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attaching is
    // always false here. With true, LayoutInflater would return the parent instead of the layout
    // root, and bind would start its search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_sell_special_number_new_record_step2_capture_front, parent, false);
    // A true flag needs a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, but the root must be a LinearLayout or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling off the end of this block is impossible: every path either returns the holder or
    // breaks out with id set to the failed lookup.
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSeeExample;
      MyTextView btnSeeExample = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeExample == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_gallery;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_remove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.img_sample;
      ImageView imgSample = ViewBindings.findChildViewById(rootView, id);
      if (imgSample == null) {
        break missingId;
      }

      // The root fills this field directly, so it needs no lookup and cannot take the missing-id
      // path.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout_img_photo;
      RelativeLayout layoutImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPhoto == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding((LinearLayout) rootView,
          btnNext, btnSeeExample, imgCamera, imgGallery, imgPhoto, imgRemove, imgSample, layout,
          layoutImgPhoto, tvMsg);
    }
    // Example: if btnNext is found but btnSeeExample is not, id still equals R.id.btnSeeExample
    // here, so the message names that view and none of the later ones.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
