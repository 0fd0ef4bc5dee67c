/*
 * Holds typed references to the fragment_swap_sim_new_record_step2_capture_front layout: a button,
 * a MyTextView used as a link, five ImageView fields, a RelativeLayout and a message view. inflate
 * builds the tree and passes it to bind. bind resolves each child by id in order and returns a
 * binding only when all are present. The field layout is not looked up: it is the root itself, so
 * it and getRoot() are the same object.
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

/**
 * Fields are final and set only through the private constructor, so a binding always holds all ten
 * views.
 */
public final class FragmentSwapSimNewRecordStep2CaptureFrontBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutImgPhoto;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentSwapSimNewRecordStep2CaptureFrontBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSwapSimNewRecordStep2CaptureFrontBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapSimNewRecordStep2CaptureFrontBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout parameters. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_swap_sim_new_record_step2_capture_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapSimNewRecordStep2CaptureFrontBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // The first null lookup breaks out with id still set to that view's id. If img_gallery and
    // tvMsg are both missing, only img_gallery is reported.
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSeeExample;
      // btnSeeExample is typed MyTextView, so the view under this id must be a MyTextView or the
      // assignment throws ClassCastException.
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

      // No lookup is made for layout: it is the root cast to LinearLayout, so no missing-id check
      // applies, and a root of another type throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout_img_photo;
      // This RelativeLayout is searched for under the root like any other child. The result is
      // independent of the layout field above.
      RelativeLayout layoutImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPhoto == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast again for rootView. Since layout came from the same cast, both
      // constructor arguments refer to one object.
      return new FragmentSwapSimNewRecordStep2CaptureFrontBinding((LinearLayout) rootView, btnNext,
          btnSeeExample, imgCamera, imgGallery, imgPhoto, imgRemove, imgSample, layout,
          layoutImgPhoto, tvMsg);
    }
    // The numeric id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
