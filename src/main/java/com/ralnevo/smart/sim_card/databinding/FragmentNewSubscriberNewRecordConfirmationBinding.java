/*
 * Binds the confirmation screen's layout to typed fields, so callers reach its views without their
 * own lookups. Both inflate overloads inflate the layout resource and hand the resulting tree to
 * bind. bind finds fifteen child views by ID in a fixed order and builds the object only after all
 * of them are found. bind can also be called directly on a tree inflated elsewhere. The object
 * keeps the root LinearLayout, returned by getRoot, along with five buttons, one image and nine
 * text views, all fixed at construction.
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

public final class FragmentNewSubscriberNewRecordConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it is given, so a root that is not a
   * LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is set once in the constructor and is never null,
   * because bind builds the object only after each lookup has returned a view.
   */
  @NonNull
  public final MyButton btnAddMoreNumber;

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

  /**
   * Private, so bind is the only way to create the object; it stores the references as given with
   * no further checks.
   */
  private FragmentNewSubscriberNewRecordConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnAddMoreNumber, @NonNull MyButton btnChangePlan,
      @NonNull MyButton btnDone, @NonNull MyButton btnETopUp, @NonNull MyButton btnNewRecord,
      @NonNull ImageView imgAddPhone, @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName,
      @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType,
      @NonNull MyTextView tvLastName, @NonNull MyTextView tvMsg, @NonNull MyTextView tvNationality,
      @NonNull MyTextView tvPhone) {
    this.rootView = rootView;
    this.btnAddMoreNumber = btnAddMoreNumber;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to one later.
   */
  @NonNull
  public static FragmentNewSubscriberNewRecordConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSubscriberNewRecordConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_new_subscriber_new_record_confirmation, parent, false);
    // If attachToParent is true and parent is null, this fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSubscriberNewRecordConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's ID,
    // which skips the return. For example, if btnDone is absent, id equals R.id.btnDone on exit,
    // and the views after it are never looked up.
    missingId: {
      id = R.id.btnAddMoreNumber;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this ID raises a ClassCastException instead of returning null.
      MyButton btnAddMoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreNumber == null) {
        break missingId;
      }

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

      return new FragmentNewSubscriberNewRecordConfirmationBinding((LinearLayout) rootView,
          btnAddMoreNumber, btnChangePlan, btnDone, btnETopUp, btnNewRecord, imgAddPhone, tvDOB,
          tvFirstName, tvGender, tvIDNumber, tvIDType, tvLastName, tvMsg, tvNationality, tvPhone);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message, and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
