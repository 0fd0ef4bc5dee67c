/*
 * Binds the fragment_change_ev_pwd2_verify_phone layout to eleven typed children under a
 * ScrollView root: six single-digit MyEditText fields, a separate editPIN field, a resend view,
 * two message views and a timer view. Both inflate methods inflate the layout and pass its root to
 * bind. bind checks the children one by one in declaration order, from btnResend to tvTimer. It
 * returns a holder only when all eleven are present, and otherwise throws with the name of the
 * first absent id. The holder's fields are final and never reassigned after construction.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentChangeEvPwd2VerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Despite its name, this is a MyTextView, so only text-view behaviour is available through this
   * field.
   */
  @NonNull
  public final MyTextView btnResend;

  /**
   * editDigit1 through editDigit6 are separate fields; the holder gives no indexed access to them,
   * so code that handles them in turn must name each one.
   */
  @NonNull
  public final MyEditText editDigit1;

  @NonNull
  public final MyEditText editDigit2;

  @NonNull
  public final MyEditText editDigit3;

  @NonNull
  public final MyEditText editDigit4;

  @NonNull
  public final MyEditText editDigit5;

  @NonNull
  public final MyEditText editDigit6;

  /**
   * Bound as its own MyEditText, separate from the six digit fields.
   */
  @NonNull
  public final MyEditText editPIN;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  @NonNull
  public final MyTextView tvTimer;

  /**
   * Only bind calls this, after all eleven lookups have returned non-null.
   */
  private FragmentChangeEvPwd2VerifyPhoneBinding(@NonNull ScrollView rootView,
      @NonNull MyTextView btnResend, @NonNull MyEditText editDigit1,
      @NonNull MyEditText editDigit2, @NonNull MyEditText editDigit3,
      @NonNull MyEditText editDigit4, @NonNull MyEditText editDigit5,
      @NonNull MyEditText editDigit6, @NonNull MyEditText editPIN, @NonNull MyTextView tvMsg1,
      @NonNull MyTextView tvMsg2, @NonNull MyTextView tvTimer) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.editDigit1 = editDigit1;
    this.editDigit2 = editDigit2;
    this.editDigit3 = editDigit3;
    this.editDigit4 = editDigit4;
    this.editDigit5 = editDigit5;
    this.editDigit6 = editDigit6;
    this.editPIN = editPIN;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvPwd2VerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvPwd2VerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the root is attached only by the branch below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_ev_pwd2_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvPwd2VerifyPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is stored before each lookup so the code after the labelled block can report
      // exactly which of the eleven lookups failed.
      id = R.id.btnResend;
      MyTextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      // The six digit lookups run in order 1 to 6. If editDigit4 is missing, the first three pass,
      // id becomes R.id.editDigit4 and the break skips the remaining seven lookups.
      id = R.id.editDigit1;
      MyEditText editDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (editDigit1 == null) {
        break missingId;
      }

      id = R.id.editDigit2;
      MyEditText editDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (editDigit2 == null) {
        break missingId;
      }

      id = R.id.editDigit3;
      MyEditText editDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (editDigit3 == null) {
        break missingId;
      }

      id = R.id.editDigit4;
      MyEditText editDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (editDigit4 == null) {
        break missingId;
      }

      id = R.id.editDigit5;
      MyEditText editDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (editDigit5 == null) {
        break missingId;
      }

      id = R.id.editDigit6;
      MyEditText editDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (editDigit6 == null) {
        break missingId;
      }

      id = R.id.editPIN;
      MyEditText editPIN = ViewBindings.findChildViewById(rootView, id);
      if (editPIN == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      MyTextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      MyTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      MyTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Requires a ScrollView at the layout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new FragmentChangeEvPwd2VerifyPhoneBinding((ScrollView) rootView, btnResend,
          editDigit1, editDigit2, editDigit3, editDigit4, editDigit5, editDigit6, editPIN, tvMsg1,
          tvMsg2, tvTimer);
    }
    // The resource name from getResourceName, not the raw integer, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
