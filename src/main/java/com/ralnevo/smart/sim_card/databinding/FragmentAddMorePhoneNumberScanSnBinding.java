/*
 * Binds the fragment_add_more_phone_number_scan_sn layout to typed fields: two MyButton views, two
 * MyEditText views and three MyTextView views under a ScrollView root. Both inflate overloads end
 * in bind, which looks up the seven children in a fixed order. bind stops at the first id it
 * cannot resolve and reports it in an exception; otherwise it builds the holder through the
 * private constructor. The fields are final and are set once, so a holder always refers to the
 * views of the single tree it was bound from.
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
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentAddMorePhoneNumberScanSnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyButton btnScanBarcode;

  @NonNull
  public final MyEditText editPhoneNumber;

  @NonNull
  public final MyEditText editSerialNumber;

  @NonNull
  public final MyTextView tvFirstName;

  @NonNull
  public final MyTextView tvLastName;

  @NonNull
  public final MyTextView tvMsgGuid;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private FragmentAddMorePhoneNumberScanSnBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnNext, @NonNull MyButton btnScanBarcode,
      @NonNull MyEditText editPhoneNumber, @NonNull MyEditText editSerialNumber,
      @NonNull MyTextView tvFirstName, @NonNull MyTextView tvLastName,
      @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnScanBarcode = btnScanBarcode;
    this.editPhoneNumber = editPhoneNumber;
    this.editSerialNumber = editSerialNumber;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvMsgGuid = tvMsgGuid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMorePhoneNumberScanSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMorePhoneNumberScanSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, which
    // needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.fragment_add_more_phone_number_scan_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMorePhoneNumberScanSnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every lookup first stores its id in id, because the code after the labelled block uses
      // that variable to name the view that was not found.
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      MyButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      MyEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editSerialNumber;
      MyEditText editSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (editSerialNumber == null) {
        break missingId;
      }

      // From here the lookups are for the three text views. If editSerialNumber were absent, the
      // break above would already have left id at R.id.editSerialNumber, and these would not run.
      id = R.id.tvFirstName;
      MyTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      MyTextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentAddMorePhoneNumberScanSnBinding((ScrollView) rootView, btnNext,
          btnScanBarcode, editPhoneNumber, editSerialNumber, tvFirstName, tvLastName, tvMsgGuid);
    }
    // Turns the numeric id into its resource name, so the NullPointerException message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
