/*
 * Binds the swap-SIM form layout to typed fields. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands it to bind. bind looks up each required
 * child by id in a fixed order and throws, naming the view, at the first one that is absent.
 * Otherwise it passes every view and the root to the private constructor. The resulting object
 * holds one final reference per view, so callers only read the fields and getRoot after creation.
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

/**
 * Instances come only from bind, because the constructor is private, so every binding object has
 * each of its child references filled.
 */
@SuppressWarnings("all")
public final class FragmentSwapSimNewRecordStep3FillFormBinding implements ViewBinding {
  /**
   * The inflated top-level view. It is kept private and handed out through getRoot, which returns
   * it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public final child reference is assigned once, in the constructor, from a view that bind
   * has already found, so none is null after construction. Field names are the layout ids in camel
   * case (gender_selector becomes genderSelector), but the lookup key is always the R.id constant,
   * not the field name.
   */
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
   * Only stores its arguments and does no lookups or checks, so the non-null guarantee rests on
   * bind having checked each view first.
   */
  private FragmentSwapSimNewRecordStep3FillFormBinding(@NonNull LinearLayout rootView,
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
   * Narrows the ViewBinding return type to LinearLayout, the type bind casts the root to, so
   * callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. Without a parent, LayoutInflater
   * creates no layout params for the root from the layout's layout_ attributes.
   */
  @NonNull
  public static FragmentSwapSimNewRecordStep3FillFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and attaches by hand. A given parent therefore only
   * supplies layout params during inflation, and the returned root is the layout's own top view
   * rather than the parent. A true attachToParent needs a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static FragmentSwapSimNewRecordStep3FillFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_swap_sim_new_record_step3_fill_form, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the inflated tree stays
      // attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be the top view of this layout. The lookups search only below it, and the
   * final cast throws ClassCastException for any root that is not a LinearLayout. It never returns
   * a partial binding: the first absent view ends it with a NullPointerException.
   */
  @NonNull
  public static FragmentSwapSimNewRecordStep3FillFormBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The fixed order of the lookups decides which id is reported. For example, if btnDOB exists
      // but btnNationality does not, id holds R.id.btnNationality when the block is left, and the
      // later views are never searched.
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

      // The key here is R.id.gender_selector, with underscores, so renaming the id in the layout
      // means updating this constant, not the local name.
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

      // Reached only when every lookup succeeded. The cast assumes the layout's top view is a
      // LinearLayout.
      return new FragmentSwapSimNewRecordStep3FillFormBinding((LinearLayout) rootView, btnDOB,
          btnNationality, btnSeeExample, btnSubmit, editFirstName, editIDNumber, editLastName,
          genderSelector, genderSelectorLayout, imgCamera, imgErrorNationality, imgGallery, imgPhoto,
          imgRemove, imgSample, ivImgFront, layoutCaptureVisa, layoutImgFront, layoutImgVisa,
          scrollView, spinnerNationality, tvDobText, tvGenderText, tvIDType, tvIDTypeText,
          tvImgFront, tvNationalityText, tvSerialNumber, tvVisa);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatched layout therefore fails right here at binding time, instead of later on a field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
