/*
 * Holds typed references to the fragment_swap_sim_new_record_confirmation layout: four MyButton
 * fields, one ImageView and nine MyTextView fields under a LinearLayout root. Callers get an
 * instance from inflate, which builds the tree and hands it to bind, or by calling bind on an
 * existing root. bind resolves all fourteen children in a fixed order and constructs the binding
 * only when every one is present. Otherwise it throws, naming the missing id.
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
 * Every field is final and set once in the private constructor, so instances come only from
 * inflate or bind, with all views already resolved.
 */
public final class FragmentSwapSimNewRecordConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private FragmentSwapSimNewRecordConfirmationBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSwapSimNewRecordConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching: the root is returned detached and has
    // no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapSimNewRecordConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only shapes layout parameters. Attaching is
    // done separately below so the root can be bound either way.
    View root = inflater.inflate(R.layout.fragment_swap_sim_new_record_confirmation, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapSimNewRecordConfirmationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order and stop at the first miss. If both btnDone and tvPhone were
    // absent, the exception would name btnDone, because control leaves the block at that break.
    missingId: {
      id = R.id.btnAddMoreNumber;
      // findChildViewById returns the type of the variable it is assigned to, so a view of another
      // class under this id throws ClassCastException here rather than being reported as missing.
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

      // The resource id is img_add_phone while the field is imgAddPhone. A rename in the layout
      // has to be matched here and in the field.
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

      // Reached only after all fourteen lookups succeed. The root is cast to LinearLayout only at
      // this point, so a root of another type fails after the lookups, not before them.
      return new FragmentSwapSimNewRecordConfirmationBinding((LinearLayout) rootView,
          btnAddMoreNumber, btnDone, btnETopUp, btnNewRecord, imgAddPhone, tvDOB, tvFirstName,
          tvGender, tvIDNumber, tvIDType, tvLastName, tvMsg, tvNationality, tvPhone);
    }
    // The message is the fixed prefix joined to the resource name, so a missing tvPhone yields
    // that prefix followed by the tvPhone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
