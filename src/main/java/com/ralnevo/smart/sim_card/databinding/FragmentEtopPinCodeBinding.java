/*
 * Binds the views of the PIN-code layout to typed final fields, so callers reach them without
 * repeated lookups. A caller either calls inflate, which builds the tree from
 * R.layout.fragment_etop_pin_code and hands the root to bind, or calls bind directly on a tree
 * that is already inflated. bind resolves eleven child ids in a fixed order and reuses the root as
 * scrollView. It throws on the first id it cannot find, so a returned instance always has every
 * field set. The root must be a ScrollView, because bind casts it.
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

public final class FragmentEtopPinCodeBinding implements ViewBinding {
  /**
   * Holds the same object as scrollView, because bind passes the root for both.
   */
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
   * This field is not filled by a child lookup: bind stores the root itself here, so scrollView
   * and getRoot() return the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvEnterPinCode;

  @NonNull
  public final MyTextView tvSelectAccount;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view.
   */
  private FragmentEtopPinCodeBinding(@NonNull ScrollView rootView, @NonNull MyButton btnNext,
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
  public static FragmentEtopPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root on the next line, so bind always sees
    // the same detached root. A non-null parent still supplies the layout params. If
    // attachToParent is true while parent is null, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_etop_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopPinCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in this order, so when several views are missing, the message names only the
    // first one in the order. For example, if both btnNext and btnRetry are absent, the exception
    // names btnNext.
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

      // The root is reused instead of being looked up. The cast throws a ClassCastException if the
      // layout's root is not a ScrollView.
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

      // Reached only when all eleven lookups return a non-null view.
      return new FragmentEtopPinCodeBinding((ScrollView) rootView, btnNext, btnRetry, editPinCode,
          layoutNoData, layoutPin, layoutSelectAccount, rbAcount1, rbAcount2, rgEtopAccount,
          scrollView, tvEnterPinCode, tvSelectAccount);
    }
    // Turns the numeric id into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
