/*
 * Binds a choice screen with four buttons (btnClose, btnETopUp, btnNewRecord, btnSwapSIM) under a
 * ScrollView root to typed final fields. inflate loads the layout and passes its root to bind,
 * which finds each button by id and builds the instance only when all four are present; otherwise
 * it throws.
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

public final class FragmentSubscriberUpdateAskSwapSimBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnClose;

  @NonNull
  public final MyButton btnETopUp;

  @NonNull
  public final MyButton btnNewRecord;

  @NonNull
  public final MyButton btnSwapSIM;

  /**
   * Private; only bind builds an instance, after each button was found.
   */
  private FragmentSubscriberUpdateAskSwapSimBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnClose, @NonNull MyButton btnETopUp, @NonNull MyButton btnNewRecord,
      @NonNull MyButton btnSwapSIM) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnETopUp = btnETopUp;
    this.btnNewRecord = btnNewRecord;
    this.btnSwapSIM = btnSwapSIM;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and its layout params are not set from a
   * container.
   */
  @NonNull
  public static FragmentSubscriberUpdateAskSwapSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; the inflater is always told not to
   * attach.
   */
  @NonNull
  public static FragmentSubscriberUpdateAskSwapSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriber_update_ask_swap_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberUpdateAskSwapSimBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked in the order btnClose, btnETopUp, btnNewRecord, btnSwapSIM, and a break
    // carries the first missing id to the throw.
    missingId: {
      id = R.id.btnClose;
      MyButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnETopUp;
      MyButton btnETopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnETopUp == null) {
        break missingId;
      }

      id = R.id.btnNewRecord;
      MyButton btnNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnNewRecord == null) {
        break missingId;
      }

      id = R.id.btnSwapSIM;
      MyButton btnSwapSIM = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapSIM == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentSubscriberUpdateAskSwapSimBinding((ScrollView) rootView, btnClose,
          btnETopUp, btnNewRecord, btnSwapSIM);
    }
    // E.g. "com.ralnevo.smart.sim_card:id/btnSwapSIM" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message ends with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
