/*
 * Binds the swap-SIM serial layout, whose root is a LinearLayout holding a next button and a
 * scroll view. inflate loads the layout and passes its root to bind, which finds both children
 * before building the instance.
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

public final class FragmentSubscriberSwapSimSerialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnNext;

  /**
   * A child found by id, unlike the root, which here is the LinearLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentSubscriberSwapSimSerialBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnNext, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriberSwapSimSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true; the inflater uses parent only for
   * layout params.
   */
  @NonNull
  public static FragmentSubscriberSwapSimSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriber_swap_sim_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberSwapSimSerialBinding bind(@NonNull View rootView) {
    int id;
    // btnNext is checked before scrollView, so at a break id names whichever of the two is missing
    // first.
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, not a ScrollView as in the other subscriber screens, or
      // this cast throws ClassCastException.
      return new FragmentSubscriberSwapSimSerialBinding((LinearLayout) rootView, btnNext,
          scrollView);
    }
    // Turns the id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
