/*
 * Turns the ID-type choice layout into typed references under a ScrollView root: bind finds two
 * MyButton children and a message text and keeps them with the root in final fields, and inflate
 * loads the layout before calling bind. Either the full set is bound or a NullPointerException
 * names the first missing ID.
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

public final class FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNewCambodianID;

  @NonNull
  public final MyButton btnPassport;

  @NonNull
  public final MyTextView tvMsg;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnNewCambodianID, @NonNull MyButton btnPassport,
      @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.btnNewCambodianID = btnNewCambodianID;
    this.btnPassport = btnPassport;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_sell_special_number_new_record_step1_choose_i_d_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding bind(
      @NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Checked in the order btnNewCambodianID, btnPassport, tvMsg; a null lookup breaks out with id
    // at that child.
    missingId: {
      id = R.id.btnNewCambodianID;
      MyButton btnNewCambodianID = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCambodianID == null) {
        break missingId;
      }

      id = R.id.btnPassport;
      MyButton btnPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnPassport == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding((ScrollView) rootView,
          btnNewCambodianID, btnPassport, tvMsg);
    }
    // For example, a missing passport button yields a name ending in id/btnPassport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
