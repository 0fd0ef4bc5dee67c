/*
 * Binds the front-capture step's layout to typed fields. The layout has a LinearLayout root
 * holding a next button, a text view stored as btnSeeExample, five images, a photo container and a
 * message text view. The inflate overloads inflate the layout and call bind, which looks up the
 * children by ID in order and builds the object only when every one exists. Unlike the other
 * fields, layout is not looked up: it is the root view itself, so layout and getRoot return the
 * same object.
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

public final class FragmentNewSubscriberNewRecordStep2CaptureFrontBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind passes the same view here and to layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnNext;

  /**
   * Declared as MyTextView, so bind expects a MyTextView under this ID. A view of another class
   * there raises a ClassCastException at the lookup's assignment.
   */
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

  private FragmentNewSubscriberNewRecordStep2CaptureFrontBinding(@NonNull LinearLayout rootView,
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
  public static FragmentNewSubscriberNewRecordStep2CaptureFrontBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSubscriberNewRecordStep2CaptureFrontBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is the layout's own LinearLayout. If
    // attachToParent is true and parent is null, this fails on addView.
    View root = inflater.inflate(R.layout.fragment_new_subscriber_new_record_step2_capture_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSubscriberNewRecordStep2CaptureFrontBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // The first failed lookup breaks out with id set to that view's ID. For example, a missing
    // img_remove stops the search before img_sample is tried, and the message names img_remove.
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

      // No lookup is needed here, since the root is cast directly. A root that is not a
      // LinearLayout fails here with a ClassCastException before the remaining lookups run.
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

      return new FragmentNewSubscriberNewRecordStep2CaptureFrontBinding((LinearLayout) rootView,
          btnNext, btnSeeExample, imgCamera, imgGallery, imgPhoto, imgRemove, imgSample, layout,
          layoutImgPhoto, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
