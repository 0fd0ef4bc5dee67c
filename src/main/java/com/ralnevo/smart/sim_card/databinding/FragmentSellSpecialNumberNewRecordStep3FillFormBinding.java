/*
 * Binds one LinearLayout-rooted layout to twenty-nine typed references found by id beneath the
 * root, so calling code can read and change those views directly. inflate creates the hierarchy,
 * optionally appends it to a parent, and delegates to bind. bind runs the lookups in a fixed order
 * and constructs the holder only once all twenty-nine are present. Every field is final and set
 * once in the private constructor, so the holder never changes. If any id is absent, binding stops
 * at the first one in lookup order and throws a NullPointerException carrying its resource name.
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

public final class FragmentSellSpecialNumberNewRecordStep3FillFormBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout. Unlike the public fields it has no id
   * lookup, and getRoot is its only reader.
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

  /**
   * Found by id under the root, so this ScrollView is a descendant of the root LinearLayout, not
   * the root itself.
   */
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
  public final MyTextView tvSerialNumber;

  @NonNull
  public final MyTextView tvVisa;

  /**
   * Parameters follow the field declaration order, and bind passes its arguments by position. Many
   * share a type (several ImageView and MyTextView, three MyButton), so reordering parameters of
   * the same type would still compile and silently swap views.
   */
  private FragmentSellSpecialNumberNewRecordStep3FillFormBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDOB, @NonNull MyButton btnNationality, @NonNull MyTextView btnSeeExample,
      @NonNull MyButton btnSubmit, @NonNull MyEditText editFirstName,
      @NonNull MyEditText editIDNumber, @NonNull MyEditText editLastName,
      @NonNull AutoCompleteTextView genderSelector, @NonNull TextInputLayout genderSelectorLayout,
      @NonNull ImageView imgCamera, @NonNull ImageView imgErrorNationality,
      @NonNull ImageView imgGallery, @NonNull ImageView imgPhoto, @NonNull ImageView imgRemove,
      @NonNull ImageView imgSample, @NonNull ImageView ivImgFront,
      @NonNull RelativeLayout layoutCaptureVisa, @NonNull RelativeLayout layoutImgFront,
      @NonNull RelativeLayout layoutImgVisa, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerNationality, @NonNull MyTextView tvDobText,
      @NonNull MyTextView tvGenderText, @NonNull MyTextView tvIDType,
      @NonNull MyTextView tvIDTypeText, @NonNull MyTextView tvImgFront,
      @NonNull MyTextView tvNationalityText, @NonNull MyTextView tvSerialNumber,
      @NonNull MyTextView tvVisa) {
    // Plain assignments with no null checks, because bind is the only caller and has already
    // rejected every missing view.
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
    this.tvSerialNumber = tvSerialNumber;
    this.tvVisa = tvVisa;
  }

  /**
   * Declared to return LinearLayout rather than View, so callers can use LinearLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep3FillFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and its XML layout attributes are not turned
    // into parameters for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep3FillFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that inflate returns the layout root itself. With true and
    // a parent, LayoutInflater would return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_sell_special_number_new_record_step3_fill_form, parent, false);
    // A true flag requires a non-null parent, since addView is called on it unchecked. The root is
    // appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep3FillFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field declaration order, which decides which id is reported when several
      // are missing. With both btnSubmit and tvVisa absent, only btnSubmit is named, because the
      // break happens before tvVisa is checked.
      id = R.id.btnDOB;
      // findChildViewById is generic, so its result is cast on assignment. A view that has this id
      // but a different class throws ClassCastException here instead of reaching the missing-id
      // message.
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

      id = R.id.gender_selector;
      AutoCompleteTextView genderSelector = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector == null) {
        break missingId;
      }

      // The container and the field inside it are looked up independently, so a layout with only
      // one of the two ids still fails binding.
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      id = R.id.tvSerialNumber;
      MyTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_visa;
      MyTextView tvVisa = ViewBindings.findChildViewById(rootView, id);
      if (tvVisa == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed. The root is cast here, so a root of
      // another type fails with ClassCastException only after every lookup has already run.
      return new FragmentSellSpecialNumberNewRecordStep3FillFormBinding((LinearLayout) rootView,
          btnDOB, btnNationality, btnSeeExample, btnSubmit, editFirstName, editIDNumber,
          editLastName, genderSelector, genderSelectorLayout, imgCamera, imgErrorNationality,
          imgGallery, imgPhoto, imgRemove, imgSample, ivImgFront, layoutCaptureVisa, layoutImgFront,
          layoutImgVisa, scrollView, spinnerNationality, tvDobText, tvGenderText, tvIDType,
          tvIDTypeText, tvImgFront, tvNationalityText, tvSerialNumber, tvVisa);
    }
    // Turns the int id back into its resource name for a readable message, and reflects only the
    // first failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller can receive a holder with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
