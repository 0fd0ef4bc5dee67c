/*
 * Binds the ID-type choice screen to typed fields: a ScrollView holding two buttons and a message
 * text view. The inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * three children in order and builds the object only when all of them are present.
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

public final class FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so that view must be a ScrollView or bind fails with
   * a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNewCambodianID;

  @NonNull
  public final MyButton btnPassport;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding(@NonNull ScrollView rootView,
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
  public static FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned root is the layout's own
    // ScrollView, which bind needs. If the flag is true and parent is null, this fails on addView.
    View root = inflater.inflate(R.layout.fragment_new_subscriber_new_record_step1_choose_i_d_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // A missing child breaks out with id left at that child's ID, so only the first absent view in
    // this order is reported.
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

      return new FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding((ScrollView) rootView,
          btnNewCambodianID, btnPassport, tvMsg);
    }
    // Runs only after a break; the resource name of the failing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
