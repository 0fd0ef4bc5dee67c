/*
 * Binds the step-zero summary layout of a new record: a LinearLayout root with two buttons and
 * eight text views. Either inflate overload inflates the layout and passes it to bind, which looks
 * up all ten children by id in declaration order. The first child it cannot find stops the search
 * and is named in a NullPointerException; only when every child exists does bind build the
 * binding. The binding keeps no state beyond these final references.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentNewRecordStep0SummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnOk;

  @NonNull
  public final MyButton btnUpdate;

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
  public final MyTextView tvNationality;

  @NonNull
  public final MyTextView tvPhone;

  /**
   * Private; its ten view arguments reach it only after bind has found each one non-null.
   */
  private FragmentNewRecordStep0SummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnOk, @NonNull MyButton btnUpdate, @NonNull MyTextView tvDOB,
      @NonNull MyTextView tvFirstName, @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber,
      @NonNull MyTextView tvIDType, @NonNull MyTextView tvLastName,
      @NonNull MyTextView tvNationality, @NonNull MyTextView tvPhone) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnUpdate = btnUpdate;
    this.tvDOB = tvDOB;
    this.tvFirstName = tvFirstName;
    this.tvGender = tvGender;
    this.tvIDNumber = tvIDNumber;
    this.tvIDType = tvIDType;
    this.tvLastName = tvLastName;
    this.tvNationality = tvNationality;
    this.tvPhone = tvPhone;
  }

  /**
   * Returns the root passed to the constructor, typed as LinearLayout instead of plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecordStep0SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep0SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation, so the parent only supplies layout params and attaching is
    // done below. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_new_record_step0_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep0SummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // The two buttons are checked before the text views. For instance, with btnUpdate and tvPhone
    // both absent, the break happens at btnUpdate and tvPhone is never looked up.
    missingId: {
      id = R.id.btnOk;
      MyButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MyButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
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

      id = R.id.tvNationality;
      MyTextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all ten children were present.
      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast runs only after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentNewRecordStep0SummaryBinding((LinearLayout) rootView, btnOk, btnUpdate,
          tvDOB, tvFirstName, tvGender, tvIDNumber, tvIDType, tvLastName, tvNationality, tvPhone);
    }
    // id still holds the failed lookup; getResourceName renders it as "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
