/*
 * Binds the views of the fragment_new_record_step6_confirmation layout to typed final fields: a
 * LinearLayout root with four MyButton, one ImageView and nine MyTextView children. Both inflate
 * methods end in bind, and bind can also be called on a root that was inflated elsewhere. bind
 * looks up the fourteen children in a fixed order and builds an instance only when every one is
 * found; otherwise it throws on the first absent view. A built binding keeps only these view
 * references and never reassigns them.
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

public final class FragmentNewRecordStep6ConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind stores the view it was given here after casting
   * it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is NonNull because the private constructor is reached only from bind,
   * after all lookups have succeeded.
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

  private FragmentNewRecordStep6ConfirmationBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecordStep6ConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep6ConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so the root's layout attributes become matching
    // LayoutParams; inflate itself never attaches the view, leaving that to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_new_record_step6_confirmation, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the final return requires rootView itself to be a LinearLayout; any other root
   * type passes every lookup and then throws ClassCastException.
   */
  @NonNull
  public static FragmentNewRecordStep6ConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Each break leaves this labeled block and skips the return, so control reaches the throw with
    // id still holding the id whose lookup came back null.
    missingId: {
      id = R.id.btnAddMoreNumber;
      MyButton btnAddMoreNumber = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so only the first absent view is reported: with both btnDone
      // and tvPhone absent, the message names btnDone because the block is left before tvPhone is
      // looked up.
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

      return new FragmentNewRecordStep6ConfirmationBinding((LinearLayout) rootView,
          btnAddMoreNumber, btnDone, btnETopUp, btnNewRecord, imgAddPhone, tvDOB, tvFirstName,
          tvGender, tvIDNumber, tvIDType, tvLastName, tvMsg, tvNationality, tvPhone);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
