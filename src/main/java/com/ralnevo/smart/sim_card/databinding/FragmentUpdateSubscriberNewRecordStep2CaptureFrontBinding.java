/*
 * Gives typed access to the views of the step-two front-capture layout. Either inflate overload
 * inflates the layout and passes its root to bind. bind finds each required child by id in a fixed
 * order and hands them to the private constructor. If a child is missing, bind throws an exception
 * naming that child instead of returning a binding. getRoot returns the top-level LinearLayout the
 * views were found under.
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

public final class FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding implements ViewBinding {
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
   * Holds the same object as the root view: bind fills it by casting rootView rather than by an id
   * lookup, so it can never be the view a missing-view message names.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutImgPhoto;

  @NonNull
  public final MyTextView tvMsg;

  /**
   * Private, so instances come only from bind, and only after every required view has been found;
   * it just stores the references.
   */
  private FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding(@NonNull LinearLayout rootView,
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

  /**
   * Passes no parent, so the inflater gets no container from which to build layout params for the
   * root, and nothing is attached.
   */
  @NonNull
  public static FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens in the next step so that inflate returns the layout's own root, not the parent, and
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.fragment_update_subscriber_new_record_step2_capture_front, parent, false);
    // A true attachToParent needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in field order, btnNext first and tvMsg last, so when several are absent
   * only the first in that order is reported.
   */
  @NonNull
  public static FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      // This cast sits between lookups but leaves id unchanged, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view message.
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

      return new FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding((LinearLayout) rootView,
          btnNext, btnSeeExample, imgCamera, imgGallery, imgPhoto, imgRemove, imgSample, layout,
          layoutImgPhoto, tvMsg);
    }
    // Reached only through a break, with id still holding the failed lookup's id. For example, a
    // missing img_camera gives a message ending in id/img_camera, since getResourceName returns
    // the package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
