/*
 * Binds the confirmation layout's four buttons, one image and nine text views to final, typed
 * fields. Inflation goes through one of two inflate overloads, and both hand the new root to bind.
 * bind can also be called directly on a view that was inflated elsewhere. bind fetches the
 * children in a fixed order, builds the instance only when all of them exist, and otherwise throws
 * with the resource name of the first missing id. The binding holds references only and does not
 * change them after construction.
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

public final class FragmentNewRecordStep6Confirmation2Binding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind casts the view it receives to LinearLayout to fill this
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button fields come first in both the constructor and bind, so a missing button is reported
   * before any missing text view.
   */
  @NonNull
  public final MyButton btnAddMoreNumber;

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
   * Private constructor; bind is the only path to an instance, so every field is non-null once it
   * exists.
   */
  private FragmentNewRecordStep6Confirmation2Binding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnAddMoreNumber, @NonNull MyButton btnDone, @NonNull MyButton btnETopUp,
      @NonNull MyButton btnNewRecord, @NonNull ImageView imgAddPhone, @NonNull MyTextView tvDOB,
      @NonNull MyTextView tvFirstName, @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber,
      @NonNull MyTextView tvIDType, @NonNull MyTextView tvLastName, @NonNull MyTextView tvMsg,
      @NonNull MyTextView tvNationality, @NonNull MyTextView tvPhone) {
    this.rootView = rootView;
    this.btnAddMoreNumber = btnAddMoreNumber;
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
  }

  /**
   * Gives back the root passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent for layout params and nothing attached.
   */
  @NonNull
  public static FragmentNewRecordStep6Confirmation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep6Confirmation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, which bind expects, while
    // still using parent to derive layout params when one is given.
    View root = inflater.inflate(R.layout.fragment_new_record_step6_confirmation_2, parent, false);
    // parent must be non-null if attachToParent is true, because addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep6Confirmation2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view for the
    // error message.
    int id;
    // Lookups follow this order and stop at the first failure. If btnDone is missing, id remains
    // R.id.btnDone and btnETopUp, btnNewRecord and the rest are never searched.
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

      // Only reached when all fourteen children were found. The root cast requires the layout's
      // top element to be a LinearLayout.
      return new FragmentNewRecordStep6Confirmation2Binding((LinearLayout) rootView,
          btnAddMoreNumber, btnDone, btnETopUp, btnNewRecord, imgAddPhone, tvDOB, tvFirstName,
          tvGender, tvIDNumber, tvIDType, tvLastName, tvMsg, tvNationality, tvPhone);
    }
    // For example, a missing btnETopUp gives "Missing required view with ID:
    // com.ralnevo.smart.sim_card:id/btnETopUp".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, in line with its @NonNull return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
