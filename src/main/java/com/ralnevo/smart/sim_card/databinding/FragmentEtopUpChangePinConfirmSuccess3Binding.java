/*
 * Binds the change-PIN success layout R.layout.fragment_etop_up_change_pin_confirm_success_3, with
 * a ScrollView root and two required children, btnDone and tvChangePINMsg. inflate builds the tree
 * and hands it to bind. bind resolves btnDone and then tvChangePINMsg, and throws on the first one
 * missing. A binding is only ever built with both views found.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpChangePinConfirmSuccess3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyTextView tvChangePINMsg;

  private FragmentEtopUpChangePinConfirmSuccess3Binding(@NonNull ScrollView rootView,
      @NonNull MyButton btnDone, @NonNull MyTextView tvChangePINMsg) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvChangePINMsg = tvChangePINMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpChangePinConfirmSuccess3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpChangePinConfirmSuccess3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually if asked. attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_etop_up_change_pin_confirm_success_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpChangePinConfirmSuccess3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are missing, the exception reports btnDone, because it is checked first.
    missingId: {
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvChangePINMsg;
      MyTextView tvChangePINMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePINMsg == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws a ClassCastException if the root
      // is not a ScrollView.
      return new FragmentEtopUpChangePinConfirmSuccess3Binding((ScrollView) rootView, btnDone,
          tvChangePINMsg);
    }
    // Resolves the id of the first missing view to its resource name, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
