/*
 * Binds the views of the fragment_etopup_menu layout into one object of final, typed, non-null
 * fields, so callers reach its seven MyButton children and two LinearLayout children without
 * looking them up by id. Both inflate overloads end in bind. bind looks up every required child
 * under the root in a fixed order and throws on the first one that is missing. The constructor is
 * private, so bind is the only way an instance is built, and getRoot hands back the ScrollView
 * that bind was given.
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

public final class FragmentEtopupMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the View return type of
   * ViewBinding to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnChangeEvPwd;

  @NonNull
  public final MyButton btnEtopUpAccount;

  @NonNull
  public final MyButton btnEtopUpStatement;

  @NonNull
  public final MyButton btnNewPurchase;

  @NonNull
  public final MyButton btnPerformEtopUp;

  @NonNull
  public final MyButton btnPurchaseHistory;

  @NonNull
  public final MyButton btnRetry;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutNoData;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields can
   * hold null.
   */
  private FragmentEtopupMenuBinding(@NonNull ScrollView rootView, @NonNull MyButton btnChangeEvPwd,
      @NonNull MyButton btnEtopUpAccount, @NonNull MyButton btnEtopUpStatement,
      @NonNull MyButton btnNewPurchase, @NonNull MyButton btnPerformEtopUp,
      @NonNull MyButton btnPurchaseHistory, @NonNull MyButton btnRetry,
      @NonNull LinearLayout layoutMenu, @NonNull LinearLayout layoutNoData) {
    this.rootView = rootView;
    this.btnChangeEvPwd = btnChangeEvPwd;
    this.btnEtopUpAccount = btnEtopUpAccount;
    this.btnEtopUpStatement = btnEtopUpStatement;
    this.btnNewPurchase = btnNewPurchase;
    this.btnPerformEtopUp = btnPerformEtopUp;
    this.btnPurchaseHistory = btnPurchaseHistory;
    this.btnRetry = btnRetry;
    this.layoutMenu = layoutMenu;
    this.layoutNoData = layoutNoData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, but attaching
    // is always done by hand below. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_etopup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopupMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a null result breaks out of this labeled
    // block, id still names the view that was not found. The views are checked in this order, and
    // only the first missing one is reported.
    missingId: {
      id = R.id.btnChangeEvPwd;
      MyButton btnChangeEvPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEvPwd == null) {
        break missingId;
      }

      id = R.id.btnEtopUpAccount;
      MyButton btnEtopUpAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnEtopUpAccount == null) {
        break missingId;
      }

      id = R.id.btnEtopUpStatement;
      MyButton btnEtopUpStatement = ViewBindings.findChildViewById(rootView, id);
      if (btnEtopUpStatement == null) {
        break missingId;
      }

      id = R.id.btnNewPurchase;
      MyButton btnNewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPurchase == null) {
        break missingId;
      }

      id = R.id.btnPerformEtopUp;
      MyButton btnPerformEtopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnPerformEtopUp == null) {
        break missingId;
      }

      id = R.id.btnPurchaseHistory;
      MyButton btnPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MyButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not itself a ScrollView, for example if
      // a child of the root is passed in.
      return new FragmentEtopupMenuBinding((ScrollView) rootView, btnChangeEvPwd, btnEtopUpAccount,
          btnEtopUpStatement, btnNewPurchase, btnPerformEtopUp, btnPurchaseHistory, btnRetry,
          layoutMenu, layoutNoData);
    }
    // Example: if btnNewPurchase is absent but the three buttons looked up before it exist, id
    // holds R.id.btnNewPurchase here. The message then ends in its resource name, of the form
    // package:id/btnNewPurchase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
