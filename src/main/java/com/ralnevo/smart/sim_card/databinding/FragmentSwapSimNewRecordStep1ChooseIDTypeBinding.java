/*
 * Holds typed references to the fragment_swap_sim_new_record_step1_choose_i_d_type layout: two
 * MyButton fields and a MyTextView inside a ScrollView root. inflate builds the tree and passes it
 * to bind. bind resolves the three children in order and either returns the binding or throws,
 * naming the first id that is missing.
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

public final class FragmentSwapSimNewRecordStep1ChooseIDTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNewCambodianID;

  @NonNull
  public final MyButton btnPassport;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentSwapSimNewRecordStep1ChooseIDTypeBinding(@NonNull ScrollView rootView,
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
  public static FragmentSwapSimNewRecordStep1ChooseIDTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapSimNewRecordStep1ChooseIDTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_swap_sim_new_record_step1_choose_i_d_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapSimNewRecordStep1ChooseIDTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found. If
    // btnPassport is missing, tvMsg is never searched.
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

      // The root is cast to ScrollView only after all three children are found, so a root of
      // another type throws ClassCastException at this point.
      return new FragmentSwapSimNewRecordStep1ChooseIDTypeBinding((ScrollView) rootView,
          btnNewCambodianID, btnPassport, tvMsg);
    }
    // getResourceName converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
