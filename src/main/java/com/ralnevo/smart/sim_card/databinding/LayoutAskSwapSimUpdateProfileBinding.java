/*
 * Holds a LinearLayout-rooted layout of ten MyTextView children, covering profile details such as
 * names, gender, birth date, ID type and number, and nationality, plus phone, title and message.
 * The inflate overloads pass the inflated root to bind, which looks up all ten children by ID. It
 * throws on the first one missing, so a built binding never has a null field. Callers set text
 * through the fields after obtaining the binding.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutAskSwapSimUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The IDs keep upper-case runs, as in tvDOB and tvIDNumber, so the field names match them
   * exactly.
   */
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
  public final MyTextView tvTitle;

  /**
   * All ten parameters are MyTextView. A transposition in bind's call would compile and silently
   * put, say, the first name into the last name view, so keep the two orders aligned.
   */
  private LayoutAskSwapSimUpdateProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName, @NonNull MyTextView tvGender,
      @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType, @NonNull MyTextView tvLastName,
      @NonNull MyTextView tvMsg, @NonNull MyTextView tvNationality, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.tvDOB = tvDOB;
    this.tvFirstName = tvFirstName;
    this.tvGender = tvGender;
    this.tvIDNumber = tvIDNumber;
    this.tvIDType = tvIDType;
    this.tvLastName = tvLastName;
    this.tvMsg = tvMsg;
    this.tvNationality = tvNationality;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAskSwapSimUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAskSwapSimUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The view is attached below, if at all, so bind
    // receives the layout root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_ask_swap_sim_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAskSwapSimUpdateProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is named in the exception.
    int id;
    // The lookups run tvDOB, tvFirstName, tvGender, tvIDNumber, tvIDType, tvLastName, tvMsg,
    // tvNationality, tvPhone, tvTitle. If tvGender and tvTitle are both absent, the message names
    // tvGender, because the block is left at the first failure.
    missingId: {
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

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all ten views are found. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new LayoutAskSwapSimUpdateProfileBinding((LinearLayout) rootView, tvDOB, tvFirstName,
          tvGender, tvIDNumber, tvIDType, tvLastName, tvMsg, tvNationality, tvPhone, tvTitle);
    }
    // id holds the failed lookup's ID, which getResourceName converts into the readable name
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
