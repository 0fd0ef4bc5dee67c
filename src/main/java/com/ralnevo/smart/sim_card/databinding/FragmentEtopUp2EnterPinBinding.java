/*
 * Binds the PIN-entry layout R.layout.fragment_etop_up_2_enter_pin, whose root is a ScrollView
 * with two required children, btnSubmit and editPIN. inflate builds the tree and delegates to
 * bind. bind looks up both views and throws if either is missing. The constructor is private, so
 * every instance has passed those checks.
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

public final class FragmentEtopUp2EnterPinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnSubmit;

  @NonNull
  public final MyEditText editPIN;

  private FragmentEtopUp2EnterPinBinding(@NonNull ScrollView rootView, @NonNull MyButton btnSubmit,
      @NonNull MyEditText editPIN) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editPIN = editPIN;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUp2EnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUp2EnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the root manually. A
    // null parent with true throws at addView.
    View root = inflater.inflate(R.layout.fragment_etop_up_2_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUp2EnterPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btnSubmit is checked before editPIN, so if both are absent the exception names btnSubmit.
    missingId: {
      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editPIN;
      MyEditText editPIN = ViewBindings.findChildViewById(rootView, id);
      if (editPIN == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a ScrollView.
      return new FragmentEtopUp2EnterPinBinding((ScrollView) rootView, btnSubmit, editPIN);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
