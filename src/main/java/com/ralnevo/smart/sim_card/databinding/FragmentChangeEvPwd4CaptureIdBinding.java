/*
 * Collects the views of the fragment_change_ev_pwd4_capture_id layout, whose root is a ScrollView,
 * into one object with a typed field for each child. Callers either use one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root to bind directly. bind
 * finds each child by id and stops at the first one that is absent. The instance is built only
 * after every lookup succeeds, so the fields and getRoot then just return stored references.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentChangeEvPwd4CaptureIdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyButton btnRetry;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView imgSample;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutImgCard;

  @NonNull
  public final RelativeLayout layoutImgPhoto;

  @NonNull
  public final RelativeLayout relImgCard;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  /**
   * Private, so instances come only from bind, after each of the twelve child references has been
   * checked non-null.
   */
  private FragmentChangeEvPwd4CaptureIdBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnNext, @NonNull MyButton btnRetry, @NonNull ImageView imgCamera,
      @NonNull ImageView imgPhoto, @NonNull ImageView imgRemove, @NonNull ImageView imgSample,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutImgCard,
      @NonNull RelativeLayout layoutImgPhoto, @NonNull RelativeLayout relImgCard,
      @NonNull MyTextView tvMsg1, @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.imgCamera = imgCamera;
    this.imgPhoto = imgPhoto;
    this.imgRemove = imgRemove;
    this.imgSample = imgSample;
    this.layoutBottom = layoutBottom;
    this.layoutImgCard = layoutImgCard;
    this.layoutImgPhoto = layoutImgPhoto;
    this.relImgCard = relImgCard;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvPwd4CaptureIdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the root with no parent layout params and attaches it
    // nowhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvPwd4CaptureIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is used only for layout params.
    // Attaching by hand below keeps bind receiving the layout's own root rather than the parent,
    // which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_change_ev_pwd4_capture_id, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvPwd4CaptureIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a failed check leaves id naming that view. Example:
    // if img_camera and tvMsg2 are both absent, the block exits at img_camera and only that name
    // reaches the message.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the views below rootView, so the root itself never matches any
      // of these ids.
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MyButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_img_card;
      LinearLayout layoutImgCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgCard == null) {
        break missingId;
      }

      id = R.id.layout_img_photo;
      RelativeLayout layoutImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPhoto == null) {
        break missingId;
      }

      id = R.id.rel_img_card;
      RelativeLayout relImgCard = ViewBindings.findChildViewById(rootView, id);
      if (relImgCard == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      MyTextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      MyTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all twelve lookups pass; a root of another type fails
      // here with ClassCastException, not the missing-view error.
      return new FragmentChangeEvPwd4CaptureIdBinding((ScrollView) rootView, btnNext, btnRetry,
          imgCamera, imgPhoto, imgRemove, imgSample, layoutBottom, layoutImgCard, layoutImgPhoto,
          relImgCard, tvMsg1, tvMsg2);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, and the
    // failure surfaces as a NullPointerException instead of a returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
