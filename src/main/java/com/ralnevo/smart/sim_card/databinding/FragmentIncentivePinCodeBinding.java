/*
 * Binds the fragment_incentive_pin_code layout, a ScrollView root, into twelve typed public
 * fields. The children are a PIN entry box, next and retry buttons, a radio group with two account
 * radio buttons, three container layouts and two text labels. The inflate overloads create the
 * root detached, attach it if asked, and hand it to bind. bind looks up eleven children by id in a
 * fixed order, takes the scroll view from the root itself, and throws naming the first missing id.
 * As a result, an instance only exists with every field non-null.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyRadioButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentIncentivePinCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyButton btnRetry;

  @NonNull
  public final MyEditText editPinCode;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final LinearLayout layoutPin;

  @NonNull
  public final LinearLayout layoutSelectAccount;

  @NonNull
  public final MyRadioButton rbAcount1;

  @NonNull
  public final MyRadioButton rbAcount2;

  @NonNull
  public final RadioGroup rgEtopAccount;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvEnterPinCode;

  @NonNull
  public final MyTextView tvSelectAccount;

  private FragmentIncentivePinCodeBinding(@NonNull ScrollView rootView, @NonNull MyButton btnNext,
      @NonNull MyButton btnRetry, @NonNull MyEditText editPinCode,
      @NonNull LinearLayout layoutNoData, @NonNull LinearLayout layoutPin,
      @NonNull LinearLayout layoutSelectAccount, @NonNull MyRadioButton rbAcount1,
      @NonNull MyRadioButton rbAcount2, @NonNull RadioGroup rgEtopAccount,
      @NonNull ScrollView scrollView, @NonNull MyTextView tvEnterPinCode,
      @NonNull MyTextView tvSelectAccount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.editPinCode = editPinCode;
    this.layoutNoData = layoutNoData;
    this.layoutPin = layoutPin;
    this.layoutSelectAccount = layoutSelectAccount;
    this.rbAcount1 = rbAcount1;
    this.rbAcount2 = rbAcount2;
    this.rgEtopAccount = rgEtopAccount;
    this.scrollView = scrollView;
    this.tvEnterPinCode = tvEnterPinCode;
    this.tvSelectAccount = tvSelectAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncentivePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment gives a root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncentivePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the parent only supplies layout params. When
    // attachToParent is true, the root is added by hand before binding.
    View root = inflater.inflate(R.layout.fragment_incentive_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncentivePinCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result breaks out with id holding the failed id; the order below decides which id
    // is reported when several are missing.
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MyButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.editPinCode;
      MyEditText editPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editPinCode == null) {
        break missingId;
      }

      // Lookups use the layout's own snake_case id names, such as layout_no_data, which differ in
      // spelling from the camelCase field names.
      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.layout_select_account;
      LinearLayout layoutSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAccount == null) {
        break missingId;
      }

      // The two radio buttons are searched for across the whole root hierarchy, independently of
      // rgEtopAccount; this code does not check that they sit inside the group.
      id = R.id.rbAcount1;
      MyRadioButton rbAcount1 = ViewBindings.findChildViewById(rootView, id);
      if (rbAcount1 == null) {
        break missingId;
      }

      id = R.id.rbAcount2;
      MyRadioButton rbAcount2 = ViewBindings.findChildViewById(rootView, id);
      if (rbAcount2 == null) {
        break missingId;
      }

      id = R.id.rg_etop_account;
      RadioGroup rgEtopAccount = ViewBindings.findChildViewById(rootView, id);
      if (rgEtopAccount == null) {
        break missingId;
      }

      // The root is itself the scroll view, so it is taken by cast rather than searched for among
      // the root's children. Because the cast comes before the last two lookups, a root of another
      // type throws a ClassCastException before tvEnterPinCode or tvSelectAccount is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvEnterPinCode;
      MyTextView tvEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPinCode == null) {
        break missingId;
      }

      id = R.id.tv_select_account;
      MyTextView tvSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAccount == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as scrollView, so both fields
      // point at one view.
      return new FragmentIncentivePinCodeBinding((ScrollView) rootView, btnNext, btnRetry,
          editPinCode, layoutNoData, layoutPin, layoutSelectAccount, rbAcount1, rbAcount2,
          rgEtopAccount, scrollView, tvEnterPinCode, tvSelectAccount);
    }
    // Reached only through a break, so id holds the lookup that failed, for example R.id.btnRetry
    // if that button is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
