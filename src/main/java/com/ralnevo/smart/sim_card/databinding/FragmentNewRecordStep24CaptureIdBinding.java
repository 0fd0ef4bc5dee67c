/*
 * Inflates or wraps the ID capture screen layout and keeps typed references to its root linear
 * layout. Those references cover a next button, a see-example text view, five image views, a
 * relative layout and a message text view. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order and builds the object only when all are present. When one is
 * missing, bind throws and names the first missing id. The root is exposed twice, through getRoot
 * and through the layout field.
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

public final class FragmentNewRecordStep24CaptureIdBinding implements ViewBinding {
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
   * Same object as rootView. bind casts the root rather than searching for it, because
   * ViewBindings.findChildViewById skips the view it is given and searches only below it.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutImgPhoto;

  @NonNull
  public final MyTextView tvMsg;

  /**
   * Private; bind reaches this only after all nine lookups returned non-null and the root cast
   * succeeded.
   */
  private FragmentNewRecordStep24CaptureIdBinding(@NonNull LinearLayout rootView,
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
  public static FragmentNewRecordStep24CaptureIdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep24CaptureIdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attach is always false. attachToParent
    // set to true therefore needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_new_record_step2_4_capture_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep24CaptureIdBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out and leaves id on that view's resource. If btnNext and
    // btnSeeExample are found but img_camera is not, id holds R.id.img_camera when the exception
    // is built.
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

      // Resource ids on this screen use underscores (img_camera) while the fields use camel case
      // (imgCamera), so a search for the field name in the layout will not find the id.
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

      // No null check is needed because this is the root itself. A root that is not a LinearLayout
      // throws ClassCastException here before layout_img_photo and tvMsg are looked up, instead of
      // producing the missing-view message.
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

      // Casts the same root again, so rootView and layout hold one object.
      return new FragmentNewRecordStep24CaptureIdBinding((LinearLayout) rootView, btnNext,
          btnSeeExample, imgCamera, imgGallery, imgPhoto, imgRemove, imgSample, layout,
          layoutImgPhoto, tvMsg);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // ":id/layout_img_photo" when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
