/*
 * Gathers the top-up form's views under a LinearLayout root: amount and phone-number edit fields,
 * two RadioGroups with six MyRadioButtons, and a balance text. The inflate overloads inflate
 * R.layout.layout_top_up_1 and pass the root to bind. bind fetches each of the eleven children by
 * id and builds the binding only once all are found. Field names are camel-cased forms of the
 * resource ids, so radion_btn_10 becomes radionBtn10. The buttons are held one by one; which group
 * each belongs to is set by the layout, not by this class.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyRadioButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutTopUp1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyEditText editAmount;

  @NonNull
  public final MyEditText editPhoneNumber;

  /**
   * Looked up by R.id.radio_group_1; the field name drops the underscores of the resource id.
   */
  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final MyRadioButton radionBtn1;

  @NonNull
  public final MyRadioButton radionBtn10;

  @NonNull
  public final MyRadioButton radionBtn2;

  @NonNull
  public final MyRadioButton radionBtn20;

  @NonNull
  public final MyRadioButton radionBtn5;

  @NonNull
  public final MyRadioButton radionBtn50;

  @NonNull
  public final MyTextView tvBalance;

  private LayoutTopUp1Binding(@NonNull LinearLayout rootView, @NonNull MyEditText editAmount,
      @NonNull MyEditText editPhoneNumber, @NonNull RadioGroup radioGroup1,
      @NonNull RadioGroup radioGroup2, @NonNull MyRadioButton radionBtn1,
      @NonNull MyRadioButton radionBtn10, @NonNull MyRadioButton radionBtn2,
      @NonNull MyRadioButton radionBtn20, @NonNull MyRadioButton radionBtn5,
      @NonNull MyRadioButton radionBtn50, @NonNull MyTextView tvBalance) {
    this.rootView = rootView;
    this.editAmount = editAmount;
    this.editPhoneNumber = editPhoneNumber;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.radionBtn1 = radionBtn1;
    this.radionBtn10 = radionBtn10;
    this.radionBtn2 = radionBtn2;
    this.radionBtn20 = radionBtn20;
    this.radionBtn5 = radionBtn5;
    this.radionBtn50 = radionBtn50;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopUp1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopUp1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_top_up_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopUp1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The eleven lookups run in a fixed order and the first absent view ends the block. With
    // several views missing, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.editAmount;
      MyEditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      MyEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.radio_group_1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radio_group_2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      // The buttons are searched in the order 1, 10, 2, 20, 5, 50, which decides only which id a
      // failure names, not how the buttons behave.
      id = R.id.radion_btn_1;
      MyRadioButton radionBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (radionBtn1 == null) {
        break missingId;
      }

      id = R.id.radion_btn_10;
      MyRadioButton radionBtn10 = ViewBindings.findChildViewById(rootView, id);
      if (radionBtn10 == null) {
        break missingId;
      }

      id = R.id.radion_btn_2;
      MyRadioButton radionBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (radionBtn2 == null) {
        break missingId;
      }

      id = R.id.radion_btn_20;
      MyRadioButton radionBtn20 = ViewBindings.findChildViewById(rootView, id);
      if (radionBtn20 == null) {
        break missingId;
      }

      id = R.id.radion_btn_5;
      MyRadioButton radionBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (radionBtn5 == null) {
        break missingId;
      }

      id = R.id.radion_btn_50;
      MyRadioButton radionBtn50 = ViewBindings.findChildViewById(rootView, id);
      if (radionBtn50 == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      MyTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than as the missing-view exception.
      return new LayoutTopUp1Binding((LinearLayout) rootView, editAmount, editPhoneNumber,
          radioGroup1, radioGroup2, radionBtn1, radionBtn10, radionBtn2, radionBtn20, radionBtn5,
          radionBtn50, tvBalance);
    }
    // id holds the id of the lookup that returned null. getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
