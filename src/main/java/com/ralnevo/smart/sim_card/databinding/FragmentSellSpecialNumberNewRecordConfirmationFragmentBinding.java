/*
 * Turns the new-record confirmation layout into typed references under a LinearLayout root: bind
 * finds fifteen children, four buttons, one image view and ten text views, and keeps them in final
 * public fields beside the root. inflate loads the layout and then calls bind, so fresh and
 * existing views pass the same checks. The buttons and text views are the app's MyButton and
 * MyTextView types, and each child must match its field's type or bind throws ClassCastException.
 * No partial binding is returned: either all fifteen fields are set or bind throws.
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

public final class FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four buttons share the MyButton type, and bind looks them up before any other child.
   */
  @NonNull
  public final MyButton btnChangePlan;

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

  @NonNull
  public final MyTextView tvSerialNumber;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding(
      @NonNull LinearLayout rootView, @NonNull MyButton btnChangePlan, @NonNull MyButton btnDone,
      @NonNull MyButton btnETopUp, @NonNull MyButton btnNewRecord, @NonNull ImageView imgAddPhone,
      @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName, @NonNull MyTextView tvGender,
      @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType, @NonNull MyTextView tvLastName,
      @NonNull MyTextView tvMsg, @NonNull MyTextView tvNationality, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnChangePlan = btnChangePlan;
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
   * Returns the same LinearLayout passed to the constructor, typed more narrowly than the View
   * that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root rather than the parent, while the
    // parent still supplies layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_sell_special_number_new_record_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding bind(
      @NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order: buttons first, then the image, then the text views. The first
    // null breaks out with id at that child, so a layout lacking both btnDone and tvPhone reports
    // only btnDone.
    missingId: {
      id = R.id.btnChangePlan;
      MyButton btnChangePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePlan == null) {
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

      // The resource ID uses underscores, so an error for this view names img_add_phone, not
      // imgAddPhone.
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

      // Throws ClassCastException if the layout's top view is not a LinearLayout; the fifteen
      // children are passed in the constructor's parameter order.
      return new FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding(
          (LinearLayout) rootView, btnChangePlan, btnDone, btnETopUp, btnNewRecord, imgAddPhone,
          tvDOB, tvFirstName, tvGender, tvIDNumber, tvIDType, tvLastName, tvMsg, tvNationality,
          tvPhone, tvSerialNumber);
    }
    // For example, a missing serial-number text yields a name ending in id/tvSerialNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
