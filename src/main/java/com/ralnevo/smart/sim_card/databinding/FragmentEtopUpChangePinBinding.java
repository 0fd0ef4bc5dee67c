/*
 * Binds the layout R.layout.fragment_etop_up_change_pin, whose two required buttons are
 * btnChangePIN and btnResetPIN. Unlike its sibling bindings, the root is a LinearLayout, and both
 * the cast in bind and getRoot's return type depend on that. inflate builds the tree and delegates
 * to bind, which throws on the first missing button.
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

public final class FragmentEtopUpChangePinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnChangePIN;

  @NonNull
  public final MyButton btnResetPIN;

  private FragmentEtopUpChangePinBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnChangePIN, @NonNull MyButton btnResetPIN) {
    this.rootView = rootView;
    this.btnChangePIN = btnChangePIN;
    this.btnResetPIN = btnResetPIN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards only when asked. A null parent with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.fragment_etop_up_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpChangePinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btnChangePIN is checked before btnResetPIN, so that id wins when both are absent.
    missingId: {
      id = R.id.btnChangePIN;
      MyButton btnChangePIN = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePIN == null) {
        break missingId;
      }

      id = R.id.btnResetPIN;
      MyButton btnResetPIN = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPIN == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout, for
      // instance if it were changed to a ScrollView like the other layouts.
      return new FragmentEtopUpChangePinBinding((LinearLayout) rootView, btnChangePIN, btnResetPIN);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
