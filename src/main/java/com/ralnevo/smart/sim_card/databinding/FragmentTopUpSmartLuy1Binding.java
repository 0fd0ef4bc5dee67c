/*
 * Binds the fragment_top_up_smart_luy_1 layout, whose root is a ScrollView, to typed fields for
 * btnNext, editAccountNumber and editPIN. inflate inflates the layout and passes the root to bind.
 * bind checks the three IDs in that order and throws NullPointerException naming the first one
 * absent; otherwise it constructs the binding.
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

public final class FragmentTopUpSmartLuy1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyEditText editAccountNumber;

  @NonNull
  public final MyEditText editPIN;

  private FragmentTopUpSmartLuy1Binding(@NonNull ScrollView rootView, @NonNull MyButton btnNext,
      @NonNull MyEditText editAccountNumber, @NonNull MyEditText editPIN) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editAccountNumber = editAccountNumber;
    this.editPIN = editPIN;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpSmartLuy1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: parent is null and attachToParent is false, so no call on
    // the parent is made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpSmartLuy1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent; attaching happens solely through addView,
    // and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_up_smart_luy_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpSmartLuy1Binding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // id keeps the last ID looked up; when btnNext exists but editAccountNumber does not, the
    // break leaves id at R.id.editAccountNumber and editPIN is not checked.
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editAccountNumber;
      MyEditText editAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (editAccountNumber == null) {
        break missingId;
      }

      id = R.id.editPIN;
      MyEditText editPIN = ViewBindings.findChildViewById(rootView, id);
      if (editPIN == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a ScrollView.
      return new FragmentTopUpSmartLuy1Binding((ScrollView) rootView, btnNext, editAccountNumber,
          editPIN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with the message naming the missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
