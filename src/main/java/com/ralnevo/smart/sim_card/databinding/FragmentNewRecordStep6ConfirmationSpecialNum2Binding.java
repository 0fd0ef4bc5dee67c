/*
 * Binds the fragment_new_record_step6_confirmation_special_num_2 layout to typed fields: a
 * LinearLayout root with three MyButton, one ImageView and ten MyTextView children. inflate
 * creates the tree and calls bind, and bind checks all fourteen ids in field order before calling
 * the private constructor. Unlike FragmentNewRecordStep6ConfirmationBinding, it neither looks up
 * nor exposes btnAddMoreNumber, and it adds tvSerialNumber as the last field and the last lookup.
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

public final class FragmentNewRecordStep6ConfirmationSpecialNum2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup order in bind starts with btnDone, so it is the id reported when several views are
   * absent and btnDone is among them.
   */
  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyButton btnETopUp;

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
   * This is the only lookup after tvPhone; a layout missing just this view passes thirteen checks
   * before bind throws naming tvSerialNumber.
   */
  @NonNull
  public final MyTextView tvSerialNumber;

  /**
   * The argument order matches both the field order and the order of lookups in bind.
   */
  private FragmentNewRecordStep6ConfirmationSpecialNum2Binding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDone, @NonNull MyButton btnETopUp, @NonNull MyButton btnNewRecord,
      @NonNull ImageView imgAddPhone, @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName,
      @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType,
      @NonNull MyTextView tvLastName, @NonNull MyTextView tvMsg, @NonNull MyTextView tvNationality,
      @NonNull MyTextView tvPhone, @NonNull MyTextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnETopUp = btnETopUp;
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
    this.tvSerialNumber = tvSerialNumber;
  }

  /**
   * Returns the LinearLayout stored by bind, which is also the view that inflate adds to a parent
   * when asked.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no container supplies layout params and the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static FragmentNewRecordStep6ConfirmationSpecialNum2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep6ConfirmationSpecialNum2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a non-null parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_record_step6_confirmation_special_num_2, parent, false);
    // With attachToParent true, parent is required to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a LinearLayout whose subtree holds all fourteen ids; findChildViewById
   * returns null for an absent id, which triggers the break below.
   */
  @NonNull
  public static FragmentNewRecordStep6ConfirmationSpecialNum2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets each null check exit to the shared throw with id already set, instead
    // of repeating the error code fourteen times.
    missingId: {
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnETopUp;
      MyButton btnETopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnETopUp == null) {
        break missingId;
      }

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

      id = R.id.tvSerialNumber;
      MyTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new FragmentNewRecordStep6ConfirmationSpecialNum2Binding((LinearLayout) rootView,
          btnDone, btnETopUp, btnNewRecord, imgAddPhone, tvDOB, tvFirstName, tvGender, tvIDNumber,
          tvIDType, tvLastName, tvMsg, tvNationality, tvPhone, tvSerialNumber);
    }
    // Converts the failed id back to its resource name for the message; if tvIDType was absent,
    // for example, id holds R.id.tvIDType and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the name, and callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
