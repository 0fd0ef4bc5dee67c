/*
 * Binds the preview layout's views to typed, final references so a fragment can fill and read them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods or hands an already inflated view to bind. Both paths end in bind, which looks up each
 * required child by id in a fixed order and passes them to the private constructor. An instance
 * therefore exists only when every listed view was found, so each public field is non-null.
 * Otherwise bind throws with the resource name of the first id it could not find.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentNewRecordStep5PreviewBinding implements ViewBinding {
  /**
   * Top-level view of the layout, typed as LinearLayout because bind casts the root to that type.
   * getRoot returns it to callers that need the whole view tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are public and final, so callers read them directly and cannot reassign them
   * after bind has checked each one.
   */
  @NonNull
  public final MyButton btnSubmit;

  @NonNull
  public final ImageView imgIdBack;

  @NonNull
  public final ImageView imgIdFront;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvDOB;

  @NonNull
  public final MyTextView tvFirstName;

  @NonNull
  public final MyTextView tvGender;

  @NonNull
  public final MyTextView tvIDNumber;

  @NonNull
  public final MyTextView tvIDType;

  @NonNull
  public final MyTextView tvIdBack;

  @NonNull
  public final MyTextView tvIdFront;

  @NonNull
  public final MyTextView tvLastName;

  @NonNull
  public final MyTextView tvNationality;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvSerialNumber;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentNewRecordStep5PreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnSubmit, @NonNull ImageView imgIdBack, @NonNull ImageView imgIdFront,
      @NonNull ScrollView scrollView, @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName,
      @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType,
      @NonNull MyTextView tvIdBack, @NonNull MyTextView tvIdFront, @NonNull MyTextView tvLastName,
      @NonNull MyTextView tvNationality, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgIdBack = imgIdBack;
    this.imgIdFront = imgIdFront;
    this.scrollView = scrollView;
    this.tvDOB = tvDOB;
    this.tvFirstName = tvFirstName;
    this.tvGender = tvGender;
    this.tvIDNumber = tvIDNumber;
    this.tvIDType = tvIDType;
    this.tvIdBack = tvIdBack;
    this.tvIdFront = tvIdFront;
    this.tvLastName = tvLastName;
    this.tvNationality = tvNationality;
    this.tvPhone = tvPhone;
    this.tvSerialNumber = tvSerialNumber;
  }

  /**
   * Returns the same LinearLayout on every call: the view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentNewRecordStep5PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep5PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that suit
    // the parent's type. It still returns the layout's own root, which bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_new_record_step5_preview, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep5PreviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id that failed.
    int id;
    // Lookups run in this order and stop at the first miss. For example, if tvDOB is absent, id
    // stays R.id.tvDOB and the lookups from tvFirstName onward never run.
    missingId: {
      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_id_back;
      ImageView imgIdBack = ViewBindings.findChildViewById(rootView, id);
      if (imgIdBack == null) {
        break missingId;
      }

      id = R.id.img_id_front;
      ImageView imgIdFront = ViewBindings.findChildViewById(rootView, id);
      if (imgIdFront == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDOB;
      MyTextView tvDOB = ViewBindings.findChildViewById(rootView, id);
      if (tvDOB == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      MyTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvGender;
      MyTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvIDNumber;
      MyTextView tvIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIDNumber == null) {
        break missingId;
      }

      id = R.id.tvIDType;
      MyTextView tvIDType = ViewBindings.findChildViewById(rootView, id);
      if (tvIDType == null) {
        break missingId;
      }

      id = R.id.tv_id_back;
      MyTextView tvIdBack = ViewBindings.findChildViewById(rootView, id);
      if (tvIdBack == null) {
        break missingId;
      }

      id = R.id.tv_id_front;
      MyTextView tvIdFront = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFront == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      MyTextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvNationality;
      MyTextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      MyTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type raises
      // ClassCastException here, even with every child present.
      return new FragmentNewRecordStep5PreviewBinding((LinearLayout) rootView, btnSubmit, imgIdBack,
          imgIdFront, scrollView, tvDOB, tvFirstName, tvGender, tvIDNumber, tvIDType, tvIdBack,
          tvIdFront, tvLastName, tvNationality, tvPhone, tvSerialNumber);
    }
    // Example message: "Missing required view with ID: com.ralnevo.smart.sim_card:id/tvPhone".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type true on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
