/*
 * Binds the fragment_new_record_step6_confirmation_deprecated layout to typed fields: a
 * LinearLayout root plus three MyButton, one ImageView and nine MyTextView children, thirteen
 * views in all. The two inflate methods create the view tree and hand it to bind, and only bind
 * calls the private constructor. It has the same fields and lookup order as
 * FragmentNewRecordStep6ConfirmationBinding, except that btnETopUp is absent, so this layout need
 * not contain that id.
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
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

/**
 * Instances only hold view references; nothing here reads or writes the contents of the views.
 */
public final class FragmentNewRecordStep6ConfirmationDeprecatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field's lookup runs first in bind, so a layout lacking btnAddMoreNumber fails before any
   * other id is checked.
   */
  @NonNull
  public final MyButton btnAddMoreNumber;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyButton btnNewRecord;

  @NonNull
  public final ImageView imgAddPhone;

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
  public final MyTextView tvLastName;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvNationality;

  @NonNull
  public final MyTextView tvPhone;

  /**
   * Takes views that bind has already checked for null, in the same order as the fields.
   */
  private FragmentNewRecordStep6ConfirmationDeprecatedBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnAddMoreNumber, @NonNull MyButton btnDone, @NonNull MyButton btnNewRecord,
      @NonNull ImageView imgAddPhone, @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName,
      @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType,
      @NonNull MyTextView tvLastName, @NonNull MyTextView tvMsg, @NonNull MyTextView tvNationality,
      @NonNull MyTextView tvPhone) {
    this.rootView = rootView;
    this.btnAddMoreNumber = btnAddMoreNumber;
    this.btnDone = btnDone;
    this.btnNewRecord = btnNewRecord;
    this.imgAddPhone = imgAddPhone;
    this.tvDOB = tvDOB;
    this.tvFirstName = tvFirstName;
    this.tvGender = tvGender;
    this.tvIDNumber = tvIDNumber;
    this.tvIDType = tvIDType;
    this.tvLastName = tvLastName;
    this.tvMsg = tvMsg;
    this.tvNationality = tvNationality;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent supplies layout params, and the caller
   * must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentNewRecordStep6ConfirmationDeprecatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep6ConfirmationDeprecatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the step below is the only place the root is added to
    // parent, and bind runs after it.
    View root = inflater.inflate(R.layout.fragment_new_record_step6_confirmation_deprecated, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep6ConfirmationDeprecatedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A break from any check exits this block without reaching the return and falls through to the
    // throw, with id set to the failed lookup.
    missingId: {
      id = R.id.btnAddMoreNumber;
      MyButton btnAddMoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreNumber == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // btnNewRecord follows btnDone directly here, with no btnETopUp lookup between them.
      id = R.id.btnNewRecord;
      MyButton btnNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnNewRecord == null) {
        break missingId;
      }

      id = R.id.img_add_phone;
      ImageView imgAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPhone == null) {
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

      id = R.id.tvLastName;
      MyTextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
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

      // Reached only after all thirteen lookups returned views; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new FragmentNewRecordStep6ConfirmationDeprecatedBinding((LinearLayout) rootView, btnAddMoreNumber,
          btnDone, btnNewRecord, imgAddPhone, tvDOB, tvFirstName, tvGender, tvIDNumber, tvIDType,
          tvLastName, tvMsg, tvNationality, tvPhone);
    }
    // Resolves the failed id to its resource name, for example the entry for tvMsg when that check
    // broke out, so the message names the view rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
