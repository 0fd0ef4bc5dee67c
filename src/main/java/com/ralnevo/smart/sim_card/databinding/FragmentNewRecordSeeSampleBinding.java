/*
 * Binds the sample-viewing layout: three image views under a LinearLayout root, with the root also
 * exposed as the field layout. The inflate overloads inflate the layout and hand it to bind. bind
 * finds the three images in order and throws naming the first missing one; the root needs no
 * lookup.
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

public final class FragmentNewRecordSeeSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgPhoto2;

  @NonNull
  public final ImageView imgVisaSample;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Callers receive instances only through bind, which has already checked every argument.
   */
  private FragmentNewRecordSeeSampleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPhoto, @NonNull ImageView imgPhoto2, @NonNull ImageView imgVisaSample,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.imgPhoto2 = imgPhoto2;
    this.imgVisaSample = imgVisaSample;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecordSeeSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordSeeSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attachToParent true adds it afterwards, and
    // addView throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_new_record_see_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordSeeSampleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // The order checked is img_photo, img_photo2, img_visa_sample. If only img_photo2 is missing,
    // the first lookup passes and the break leaves id at R.id.img_photo2.
    missingId: {
      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_photo2;
      ImageView imgPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto2 == null) {
        break missingId;
      }

      id = R.id.img_visa_sample;
      ImageView imgVisaSample = ViewBindings.findChildViewById(rootView, id);
      if (imgVisaSample == null) {
        break missingId;
      }

      // The root cannot be found through the child lookup, so it is cast directly; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      return new FragmentNewRecordSeeSampleBinding((LinearLayout) rootView, imgPhoto, imgPhoto2,
          imgVisaSample, layout);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
