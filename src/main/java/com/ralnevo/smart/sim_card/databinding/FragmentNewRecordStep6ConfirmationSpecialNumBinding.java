/*
 * Binds the fragment_new_record_step6_confirmation_special_num layout to typed fields: a
 * LinearLayout root with a single MyButton, one ImageView and ten MyTextView children, twelve
 * views in all. Callers get an instance from inflate, which inflates and then calls bind, or from
 * bind on an existing root. bind checks the twelve ids in field order and throws, naming the first
 * one that is missing. It has the same text fields as
 * FragmentNewRecordStep6ConfirmationSpecialNum2Binding, but btnDone is its only button.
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

public final class FragmentNewRecordStep6ConfirmationSpecialNumBinding implements ViewBinding {
  /**
   * This is the private root returned by getRoot; bind sets it by casting the view it was handed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only button bound here, and the first id that bind checks.
   */
  @NonNull
  public final MyButton btnDone;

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

  @NonNull
  public final MyTextView tvSerialNumber;

  /**
   * The constructor is private, so every instance comes from bind with all twelve views non-null.
   */
  private FragmentNewRecordStep6ConfirmationSpecialNumBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDone, @NonNull ImageView imgAddPhone, @NonNull MyTextView tvDOB,
      @NonNull MyTextView tvFirstName, @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber,
      @NonNull MyTextView tvIDType, @NonNull MyTextView tvLastName, @NonNull MyTextView tvMsg,
      @NonNull MyTextView tvNationality, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnDone = btnDone;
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
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; the returned root has no parent until the caller adds
   * it.
   */
  @NonNull
  public static FragmentNewRecordStep6ConfirmationSpecialNumBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep6ConfirmationSpecialNumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attaching, when requested, happens through the
    // explicit addView below rather than inside inflate.
    View root = inflater.inflate(R.layout.fragment_new_record_step6_confirmation_special_num, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that holds all the ids but is not a LinearLayout passes every check and then fails the
   * cast in the final return with ClassCastException.
   */
  @NonNull
  public static FragmentNewRecordStep6ConfirmationSpecialNumBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Any break skips the return and lands on the throw, with id holding the last id assigned,
    // which is the one whose lookup failed.
    missingId: {
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      // This is the last check; if only tvSerialNumber is absent, eleven lookups succeed and the
      // message then names tvSerialNumber.
      id = R.id.tvSerialNumber;
      MyTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      return new FragmentNewRecordStep6ConfirmationSpecialNumBinding((LinearLayout) rootView, btnDone,
          imgAddPhone, tvDOB, tvFirstName, tvGender, tvIDNumber, tvIDType, tvLastName, tvMsg,
          tvNationality, tvPhone, tvSerialNumber);
    }
    // The integer id is mapped to its resource name so that the error message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
