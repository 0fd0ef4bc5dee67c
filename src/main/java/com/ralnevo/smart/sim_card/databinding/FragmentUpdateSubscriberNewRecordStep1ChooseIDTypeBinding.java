/*
 * Binds the fragment_update_subscriber_new_record_step1_choose_i_d_type layout, a ScrollView root,
 * to btnNewCambodianID, btnPassport and tvMsg. inflate inflates the layout and passes the root to
 * bind. bind looks up the three IDs in that order, throws NullPointerException naming the first
 * one absent, and otherwise constructs the binding.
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

public final class FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ScrollView and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNewCambodianID;

  @NonNull
  public final MyButton btnPassport;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding(@NonNull ScrollView rootView,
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
  public static FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached: the null parent is never used, because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done, when asked, by addView below.
    View root = inflater.inflate(R.layout.fragment_update_subscriber_new_record_step1_choose_i_d_type, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding bind(
      @NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // Lookups run in field order with id updated before each one; with both buttons present and
    // tvMsg missing, id is R.id.tvMsg at the break and the message names it.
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

      // ClassCastException results if the view passed to bind is not a ScrollView.
      return new FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding((ScrollView) rootView,
          btnNewCambodianID, btnPassport, tvMsg);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
