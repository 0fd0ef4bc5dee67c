/*
 * Binds the PIN-entry layout to typed fields: inflate builds the view tree from the layout
 * resource and hands it to bind, which finds each required child under the root and builds one
 * holder with final fields. The root must be a ScrollView, and the scrollView field holds that
 * same root object, not a child.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpNewPurchasePinCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnSubmit;

  @NonNull
  public final MyEditText editPinCode;

  @NonNull
  public final LinearLayout layoutPin;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvEnterPinCode;

  /**
   * Private, so each instance comes from bind after every view was found; rootView and scrollView
   * receive the same object.
   */
  private FragmentEtopUpNewPurchasePinCodeBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnSubmit, @NonNull MyEditText editPinCode,
      @NonNull LinearLayout layoutPin, @NonNull ScrollView scrollView,
      @NonNull MyTextView tvEnterPinCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editPinCode = editPinCode;
    this.layoutPin = layoutPin;
    this.scrollView = scrollView;
    this.tvEnterPinCode = tvEnterPinCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpNewPurchasePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpNewPurchasePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it, while
    // attaching happens below only on request; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_etop_up_new_purchase_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpNewPurchasePinCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editPinCode;
      MyEditText editPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      // This is the root itself, not a lookup; a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvEnterPinCode;
      MyTextView tvEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPinCode == null) {
        break missingId;
      }

      return new FragmentEtopUpNewPurchasePinCodeBinding((ScrollView) rootView, btnSubmit,
          editPinCode, layoutPin, scrollView, tvEnterPinCode);
    }
    // Reached only by a break, with id still set to the lookup that failed; if editPinCode is
    // absent, id is R.id.editPinCode and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
