/*
 * Holds typed references to the views of the main-page fragment layout, whose root is a
 * SwipeRefreshLayout. Callers either inflate the layout through one of the inflate overloads,
 * which all end in bind, or call bind on a view they have already inflated. bind looks up each
 * required child by id and either builds the binding or throws, naming the first child it could
 * not find. Once built, an instance only hands out the views it was given and keeps no other
 * state.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentMainpageBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; the same object is also exposed as swipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MyButton btnBlankSIM;

  @NonNull
  public final MyButton btnCPESmartHome;

  @NonNull
  public final MyButton btnChangeSIM;

  @NonNull
  public final MyButton btnETopUp;

  @NonNull
  public final MyButton btnNewSubscriber;

  @NonNull
  public final MyButton btnSellSpecialNumber;

  @NonNull
  public final MyButton btnSwapSIM;

  @NonNull
  public final MyButton btnUpdateSubscriber;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Not found by id: bind sets it to the root itself, so this field and getRoot always refer to
   * the same view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvMsgGuid;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private FragmentMainpageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MyButton btnBlankSIM, @NonNull MyButton btnCPESmartHome,
      @NonNull MyButton btnChangeSIM, @NonNull MyButton btnETopUp,
      @NonNull MyButton btnNewSubscriber, @NonNull MyButton btnSellSpecialNumber,
      @NonNull MyButton btnSwapSIM, @NonNull MyButton btnUpdateSubscriber,
      @NonNull ImageView imgLogo, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.btnBlankSIM = btnBlankSIM;
    this.btnCPESmartHome = btnCPESmartHome;
    this.btnChangeSIM = btnChangeSIM;
    this.btnETopUp = btnETopUp;
    this.btnNewSubscriber = btnNewSubscriber;
    this.btnSellSpecialNumber = btnSellSpecialNumber;
    this.btnSwapSIM = btnSwapSIM;
    this.btnUpdateSubscriber = btnUpdateSubscriber;
    this.imgLogo = imgLogo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMsgGuid = tvMsgGuid;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach as false, so the parent only supplies layout params and this
    // method does the attaching itself. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mainpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainpageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Children are checked in a fixed order, so when several are missing only the first in this
    // order is reported. For example, if btnETopUp and imgLogo are both absent, id still holds
    // R.id.btnETopUp at the break.
    missingId: {
      id = R.id.btnBlankSIM;
      MyButton btnBlankSIM = ViewBindings.findChildViewById(rootView, id);
      if (btnBlankSIM == null) {
        break missingId;
      }

      id = R.id.btnCPESmartHome;
      MyButton btnCPESmartHome = ViewBindings.findChildViewById(rootView, id);
      if (btnCPESmartHome == null) {
        break missingId;
      }

      id = R.id.btnChangeSIM;
      MyButton btnChangeSIM = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSIM == null) {
        break missingId;
      }

      id = R.id.btnETopUp;
      MyButton btnETopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnETopUp == null) {
        break missingId;
      }

      id = R.id.btnNewSubscriber;
      MyButton btnNewSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (btnNewSubscriber == null) {
        break missingId;
      }

      id = R.id.btnSellSpecialNumber;
      MyButton btnSellSpecialNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSellSpecialNumber == null) {
        break missingId;
      }

      id = R.id.btnSwapSIM;
      MyButton btnSwapSIM = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapSIM == null) {
        break missingId;
      }

      id = R.id.btnUpdateSubscriber;
      MyButton btnUpdateSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSubscriber == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, since the child lookup does not match
      // the root itself. A root of any other type throws ClassCastException here, before tvMsgGuid
      // is checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      return new FragmentMainpageBinding((SwipeRefreshLayout) rootView, btnBlankSIM,
          btnCPESmartHome, btnChangeSIM, btnETopUp, btnNewSubscriber, btnSellSpecialNumber,
          btnSwapSIM, btnUpdateSubscriber, imgLogo, swipeRefreshLayout, tvMsgGuid);
    }
    // Reached only after a break; getResourceName turns the numeric id into a "package:id/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
