/*
 * Binds the new-purchase layout, whose views include two MyEditText fields, two MyRadioButtons, a
 * RadioGroup, an ImageView, three LinearLayouts, two text views and a MyButton. inflate loads
 * R.layout.fragment_etop_up_new_purchase and hands its root to bind. bind finds all twelve views
 * by id in a fixed order and passes them, with the LinearLayout root, to the private constructor.
 * The first missing id aborts bind with a NullPointerException that names it, so every public
 * field of a returned binding refers to a view that was found.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyRadioButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpNewPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnContinue;

  @NonNull
  public final MyEditText editAmount;

  @NonNull
  public final MyEditText editSmartLuyWallet;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final LinearLayout layoutPaymentMethod;

  @NonNull
  public final LinearLayout layoutSelectAccount;

  @NonNull
  public final LinearLayout layoutSmartLuyNum;

  @NonNull
  public final MyRadioButton rbAcount1;

  @NonNull
  public final MyRadioButton rbAcount2;

  @NonNull
  public final RadioGroup rgEtopAccount;

  @NonNull
  public final MyTextView tvEnterSmartLuyWallet;

  @NonNull
  public final MyTextView tvSelectAccount;

  /**
   * Only bind calls this, and only after all twelve lookups have succeeded; the references are
   * stored as given, with no further checks.
   */
  private FragmentEtopUpNewPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnContinue, @NonNull MyEditText editAmount,
      @NonNull MyEditText editSmartLuyWallet, @NonNull ImageView imgRefresh,
      @NonNull LinearLayout layoutPaymentMethod, @NonNull LinearLayout layoutSelectAccount,
      @NonNull LinearLayout layoutSmartLuyNum, @NonNull MyRadioButton rbAcount1,
      @NonNull MyRadioButton rbAcount2, @NonNull RadioGroup rgEtopAccount,
      @NonNull MyTextView tvEnterSmartLuyWallet, @NonNull MyTextView tvSelectAccount) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editAmount = editAmount;
    this.editSmartLuyWallet = editSmartLuyWallet;
    this.imgRefresh = imgRefresh;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutSelectAccount = layoutSelectAccount;
    this.layoutSmartLuyNum = layoutSmartLuyNum;
    this.rbAcount1 = rbAcount1;
    this.rbAcount2 = rbAcount2;
    this.rgEtopAccount = rgEtopAccount;
    this.tvEnterSmartLuyWallet = tvEnterSmartLuyWallet;
    this.tvSelectAccount = tvSelectAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root's layout_ attributes get no parent params and
    // the view is left unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, since LayoutInflater would otherwise return parent
    // instead of the inflated LinearLayout that bind needs.
    View root = inflater.inflate(R.layout.fragment_etop_up_new_purchase, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseBinding bind(@NonNull View view) {
    // Tracks the id of the current lookup so that the code after the block can report the one that
    // returned null.
    int id;
    // Lookups break out of this block on the first null. With btnContinue found but editAmount
    // absent, id stays R.id.editAmount and the message names it, and none of the later views are
    // searched.
    missingId: {
      id = R.id.btnContinue;
      MyButton btnContinue = ViewBindings.findChildViewById(view, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.editAmount;
      MyEditText editAmount = ViewBindings.findChildViewById(view, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.editSmartLuyWallet;
      MyEditText editSmartLuyWallet = ViewBindings.findChildViewById(view, id);
      if (editSmartLuyWallet == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(view, id);
      if (imgRefresh == null) {
        break missingId;
      }

      // The field name and the id are spelled differently here: layoutPaymentMethod is found under
      // R.id.layout_payment_method, as with the other underscore ids below.
      id = R.id.layout_payment_method;
      LinearLayout layoutPaymentMethod = ViewBindings.findChildViewById(view, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layout_select_account;
      LinearLayout layoutSelectAccount = ViewBindings.findChildViewById(view, id);
      if (layoutSelectAccount == null) {
        break missingId;
      }

      id = R.id.layoutSmartLuyNum;
      LinearLayout layoutSmartLuyNum = ViewBindings.findChildViewById(view, id);
      if (layoutSmartLuyNum == null) {
        break missingId;
      }

      id = R.id.rbAcount1;
      MyRadioButton rbAcount1 = ViewBindings.findChildViewById(view, id);
      if (rbAcount1 == null) {
        break missingId;
      }

      id = R.id.rbAcount2;
      MyRadioButton rbAcount2 = ViewBindings.findChildViewById(view, id);
      if (rbAcount2 == null) {
        break missingId;
      }

      // findChildViewById matches by id only; the RadioGroup type comes from the variable, so a
      // view of another type under this id fails with ClassCastException rather than returning
      // null.
      id = R.id.rg_etop_account;
      RadioGroup rgEtopAccount = ViewBindings.findChildViewById(view, id);
      if (rgEtopAccount == null) {
        break missingId;
      }

      id = R.id.tvEnterSmartLuyWallet;
      MyTextView tvEnterSmartLuyWallet = ViewBindings.findChildViewById(view, id);
      if (tvEnterSmartLuyWallet == null) {
        break missingId;
      }

      id = R.id.tv_select_account;
      MyTextView tvSelectAccount = ViewBindings.findChildViewById(view, id);
      if (tvSelectAccount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, the type getRoot returns.
      return new FragmentEtopUpNewPurchaseBinding((LinearLayout) view, btnContinue, editAmount,
          editSmartLuyWallet, imgRefresh, layoutPaymentMethod, layoutSelectAccount,
          layoutSmartLuyNum, rbAcount1, rbAcount2, rgEtopAccount, tvEnterSmartLuyWallet,
          tvSelectAccount);
    }
    // Builds a readable package:type/entry name from the last id tried, for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
