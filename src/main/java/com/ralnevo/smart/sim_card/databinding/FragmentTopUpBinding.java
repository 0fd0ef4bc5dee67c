/*
 * Binds the fragment_top_up layout, a LinearLayout root with three MyButton children, to typed
 * fields. inflate inflates the layout and passes the root to bind. bind looks up btnChangePIN,
 * btnETopUp and btnSmartLuy in that order, throws NullPointerException naming the first one
 * missing, and otherwise builds the binding.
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

public final class FragmentTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnChangePIN;

  @NonNull
  public final MyButton btnETopUp;

  @NonNull
  public final MyButton btnSmartLuy;

  private FragmentTopUpBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnChangePIN,
      @NonNull MyButton btnETopUp, @NonNull MyButton btnSmartLuy) {
    this.rootView = rootView;
    this.btnChangePIN = btnChangePIN;
    this.btnETopUp = btnETopUp;
    this.btnSmartLuy = btnSmartLuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root comes back detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches, and addView below does
    // that when asked.
    View root = inflater.inflate(R.layout.fragment_top_up, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // If btnChangePIN and btnETopUp are found but btnSmartLuy is not, id still equals
    // R.id.btnSmartLuy at the break, so the message names that view.
    missingId: {
      id = R.id.btnChangePIN;
      MyButton btnChangePIN = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePIN == null) {
        break missingId;
      }

      id = R.id.btnETopUp;
      MyButton btnETopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnETopUp == null) {
        break missingId;
      }

      id = R.id.btnSmartLuy;
      MyButton btnSmartLuy = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartLuy == null) {
        break missingId;
      }

      // Requires the view passed in to be a LinearLayout; any other root type throws
      // ClassCastException even though all three lookups succeeded.
      return new FragmentTopUpBinding((LinearLayout) rootView, btnChangePIN, btnETopUp,
          btnSmartLuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
