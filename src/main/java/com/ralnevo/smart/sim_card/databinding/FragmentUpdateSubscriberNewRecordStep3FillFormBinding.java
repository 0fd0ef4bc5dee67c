/*
 * Gives typed access to the views of the step-three form layout: name and ID fields, gender and
 * nationality controls, date-of-birth button, photo and visa image areas, and the submit button.
 * inflate inflates the layout and passes its root to bind. bind resolves twenty-eight children by
 * id in a fixed order and passes them with the root to the private constructor. If a child is
 * absent, no binding is built, and bind throws an exception naming the first absent id. The view
 * references are final, so each instance keeps exactly the views found at bind time.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUpdateSubscriberNewRecordStep3FillFormBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. Unlike the step-two binding, it has no separate
   * field aliasing the root; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnDOB;

  @NonNull
  public final MyButton btnNationality;

  @NonNull
  public final MyTextView btnSeeExample;

  @NonNull
  public final MyButton btnSubmit;

  @NonNull
  public final MyEditText editFirstName;

  @NonNull
  public final MyEditText editIDNumber;

  @NonNull
  public final MyEditText editLastName;

  /**
   * Field names follow the layout ids in camel case. For example, gender_selector becomes
   * genderSelector and tv_dob_text becomes tvDobText, while ids already in camel case, such as
   * btnDOB, keep their form.
   */
  @NonNull
  public final AutoCompleteTextView genderSelector;

  @NonNull
  public final TextInputLayout genderSelectorLayout;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgErrorNationality;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView imgSample;

  @NonNull
  public final ImageView ivImgFront;

  @NonNull
  public final RelativeLayout layoutCaptureVisa;

  @NonNull
  public final RelativeLayout layoutImgFront;

  @NonNull
  public final RelativeLayout layoutImgVisa;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerNationality;

  @NonNull
  public final MyTextView tvDobText;

  @NonNull
  public final MyTextView tvGenderText;

  @NonNull
  public final MyTextView tvIDType;

  @NonNull
  public final MyTextView tvIDTypeText;

  @NonNull
  public final MyTextView tvImgFront;

  @NonNull
  public final MyTextView tvNationalityText;

  @NonNull
  public final MyTextView tvVisa;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null there. The parameter order must match the argument order at the end of bind,
   * because many parameters share a type and a swap would still compile.
   */
  private FragmentUpdateSubscriberNewRecordStep3FillFormBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDOB, @NonNull MyButton btnNationality,
      @NonNull MyTextView btnSeeExample, @NonNull MyButton btnSubmit,
      @NonNull MyEditText editFirstName, @NonNull MyEditText editIDNumber,
      @NonNull MyEditText editLastName, @NonNull AutoCompleteTextView genderSelector,
      @NonNull TextInputLayout genderSelectorLayout, @NonNull ImageView imgCamera,
      @NonNull ImageView imgErrorNationality, @NonNull ImageView imgGallery,
      @NonNull ImageView imgPhoto, @NonNull ImageView imgRemove, @NonNull ImageView imgSample,
      @NonNull ImageView ivImgFront, @NonNull RelativeLayout layoutCaptureVisa,
      @NonNull RelativeLayout layoutImgFront, @NonNull RelativeLayout layoutImgVisa,
      @NonNull ScrollView scrollView, @NonNull Spinner spinnerNationality,
      @NonNull MyTextView tvDobText, @NonNull MyTextView tvGenderText, @NonNull MyTextView tvIDType,
      @NonNull MyTextView tvIDTypeText, @NonNull MyTextView tvImgFront,
      @NonNull MyTextView tvNationalityText, @NonNull MyTextView tvVisa) {
    this.rootView = rootView;
    this.btnDOB = btnDOB;
    this.btnNationality = btnNationality;
    this.btnSeeExample = btnSeeExample;
    this.btnSubmit = btnSubmit;
    this.editFirstName = editFirstName;
    this.editIDNumber = editIDNumber;
    this.editLastName = editLastName;
    this.genderSelector = genderSelector;
    this.genderSelectorLayout = genderSelectorLayout;
    this.imgCamera = imgCamera;
    this.imgErrorNationality = imgErrorNationality;
    this.imgGallery = imgGallery;
    this.imgPhoto = imgPhoto;
    this.imgRemove = imgRemove;
    this.imgSample = imgSample;
    this.ivImgFront = ivImgFront;
    this.layoutCaptureVisa = layoutCaptureVisa;
    this.layoutImgFront = layoutImgFront;
    this.layoutImgVisa = layoutImgVisa;
    this.scrollView = scrollView;
    this.spinnerNationality = spinnerNationality;
    this.tvDobText = tvDobText;
    this.tvGenderText = tvGenderText;
    this.tvIDType = tvIDType;
    this.tvIDTypeText = tvIDTypeText;
    this.tvImgFront = tvImgFront;
    this.tvNationalityText = tvNationalityText;
    this.tvVisa = tvVisa;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use layout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentUpdateSubscriberNewRecordStep3FillFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateSubscriberNewRecordStep3FillFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given.
    // The parent is used only for layout params, and bind therefore always searches the form's
    // tree rather than the parent's.
    View root = inflater.inflate(R.layout.fragment_update_subscriber_new_record_step3_fill_form, parent, false);
    // When this is true, a non-null parent is required, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all twenty-eight required children before building anything, so a binding never holds
   * a partial set of views.
   */
  @NonNull
  public static FragmentUpdateSubscriberNewRecordStep3FillFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared before the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.btnDOB;
      MyButton btnDOB = ViewBindings.findChildViewById(rootView, id);
      if (btnDOB == null) {
        break missingId;
      }

      id = R.id.btnNationality;
      MyButton btnNationality = ViewBindings.findChildViewById(rootView, id);
      if (btnNationality == null) {
        break missingId;
      }

      id = R.id.btnSeeExample;
      MyTextView btnSeeExample = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeExample == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      MyEditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.editIDNumber;
      MyEditText editIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (editIDNumber == null) {
        break missingId;
      }

      id = R.id.editLastName;
      MyEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      // gender_selector and gender_selector_layout are both looked up from rootView,
      // independently. Neither lookup checks that one view sits inside the other.
      id = R.id.gender_selector;
      AutoCompleteTextView genderSelector = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector == null) {
        break missingId;
      }

      id = R.id.gender_selector_layout;
      TextInputLayout genderSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderSelectorLayout == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_error_nationality;
      ImageView imgErrorNationality = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorNationality == null) {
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

      id = R.id.iv_img_front;
      ImageView ivImgFront = ViewBindings.findChildViewById(rootView, id);
      if (ivImgFront == null) {
        break missingId;
      }

      id = R.id.layout_capture_visa;
      RelativeLayout layoutCaptureVisa = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaptureVisa == null) {
        break missingId;
      }

      id = R.id.layout_img_front;
      RelativeLayout layoutImgFront = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgFront == null) {
        break missingId;
      }

      id = R.id.layout_img_visa;
      RelativeLayout layoutImgVisa = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgVisa == null) {
        break missingId;
      }

      // Every lookup searches the tree under rootView, so views nested inside the scroll view are
      // found the same way as direct children of the root.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The target type comes from the assignment, so a view found under this id but of another
      // class fails with ClassCastException here, not with the missing-view message.
      id = R.id.spinnerNationality;
      Spinner spinnerNationality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNationality == null) {
        break missingId;
      }

      id = R.id.tv_dob_text;
      MyTextView tvDobText = ViewBindings.findChildViewById(rootView, id);
      if (tvDobText == null) {
        break missingId;
      }

      id = R.id.tv_gender_text;
      MyTextView tvGenderText = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderText == null) {
        break missingId;
      }

      id = R.id.tvIDType;
      MyTextView tvIDType = ViewBindings.findChildViewById(rootView, id);
      if (tvIDType == null) {
        break missingId;
      }

      id = R.id.tvIDTypeText;
      MyTextView tvIDTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tvIDTypeText == null) {
        break missingId;
      }

      id = R.id.tv_img_front;
      MyTextView tvImgFront = ViewBindings.findChildViewById(rootView, id);
      if (tvImgFront == null) {
        break missingId;
      }

      id = R.id.tv_nationality_text;
      MyTextView tvNationalityText = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityText == null) {
        break missingId;
      }

      id = R.id.tv_visa;
      MyTextView tvVisa = ViewBindings.findChildViewById(rootView, id);
      if (tvVisa == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a LinearLayout
      // therefore passes every lookup and then fails with ClassCastException.
      return new FragmentUpdateSubscriberNewRecordStep3FillFormBinding((LinearLayout) rootView,
          btnDOB, btnNationality, btnSeeExample, btnSubmit, editFirstName, editIDNumber, editLastName,
          genderSelector, genderSelectorLayout, imgCamera, imgErrorNationality, imgGallery, imgPhoto,
          imgRemove, imgSample, ivImgFront, layoutCaptureVisa, layoutImgFront, layoutImgVisa,
          scrollView, spinnerNationality, tvDobText, tvGenderText, tvIDType, tvIDTypeText, tvImgFront,
          tvNationalityText, tvVisa);
    }
    // Only a break reaches this point. If editLastName were the first absent view, the message
    // would end in id/editLastName, even if later views such as tvVisa were also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
