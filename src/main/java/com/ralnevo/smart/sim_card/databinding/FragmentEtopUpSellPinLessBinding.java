/*
 * Binds the fragment_etop_up_sell_pin_less layout, rooted at a ScrollView, to thirteen typed
 * fields: three edit fields, an image view, two linear layouts, a radio group, two radio buttons,
 * three text labels and a button. inflate creates the tree and passes it to bind. bind resolves
 * the ids one at a time and calls the private constructor only when all thirteen are found.
 * Otherwise it throws a NullPointerException naming the first absent id. As a result, an existing
 * instance never has a null field.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentEtopUpSellPinLessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnPerformSubmit;

  @NonNull
  public final MyEditText editAmount;

  @NonNull
  public final MyEditText editPhoneNumber;

  @NonNull
  public final MyEditText editPinCode;

  @NonNull
  public final ImageView imgQRcode;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutSelectAccount;

  @NonNull
  public final MyRadioButton rbAcount1;

  @NonNull
  public final MyRadioButton rbAcount2;

  @NonNull
  public final RadioGroup rgEtopAccount;

  @NonNull
  public final MyTextView tvEnterPinCode;

  @NonNull
  public final MyTextView tvEtopUpAccount;

  @NonNull
  public final MyTextView tvSelectAccount;

  private FragmentEtopUpSellPinLessBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnPerformSubmit, @NonNull MyEditText editAmount,
      @NonNull MyEditText editPhoneNumber, @NonNull MyEditText editPinCode,
      @NonNull ImageView imgQRcode, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutSelectAccount, @NonNull MyRadioButton rbAcount1,
      @NonNull MyRadioButton rbAcount2, @NonNull RadioGroup rgEtopAccount,
      @NonNull MyTextView tvEnterPinCode, @NonNull MyTextView tvEtopUpAccount,
      @NonNull MyTextView tvSelectAccount) {
    this.rootView = rootView;
    this.btnPerformSubmit = btnPerformSubmit;
    this.editAmount = editAmount;
    this.editPhoneNumber = editPhoneNumber;
    this.editPinCode = editPinCode;
    this.imgQRcode = imgQRcode;
    this.layoutPhone = layoutPhone;
    this.layoutSelectAccount = layoutSelectAccount;
    this.rbAcount1 = rbAcount1;
    this.rbAcount2 = rbAcount2;
    this.rgEtopAccount = rgEtopAccount;
    this.tvEnterPinCode = tvEnterPinCode;
    this.tvEtopUpAccount = tvEtopUpAccount;
    this.tvSelectAccount = tvSelectAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpSellPinLessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no parent layout params and is not attached. The caller must
    // place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpSellPinLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the parent only shapes layout params. The
    // addView call below does the attaching, which means passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_etop_up_sell_pin_less, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpSellPinLessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order from btnPerformSubmit to tvSelectAccount. For example, if
    // editPinCode and imgQRcode are both absent, id holds R.id.editPinCode when the block is left,
    // and only that view is named.
    missingId: {
      id = R.id.btnPerformSubmit;
      MyButton btnPerformSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnPerformSubmit == null) {
        break missingId;
      }

      id = R.id.editAmount;
      MyEditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      MyEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editPinCode;
      MyEditText editPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase. A missing-view message for this view
      // therefore shows layout_select_account, and the same applies to rg_etop_account and
      // tv_select_account below.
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

      id = R.id.tvEnterPinCode;
      MyTextView tvEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPinCode == null) {
        break missingId;
      }

      id = R.id.tvEtopUpAccount;
      MyTextView tvEtopUpAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEtopUpAccount == null) {
        break missingId;
      }

      id = R.id.tv_select_account;
      MyTextView tvSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAccount == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeed. The cast requires a
      // ScrollView root, otherwise ClassCastException is thrown instead of the missing-view error.
      return new FragmentEtopUpSellPinLessBinding((ScrollView) rootView, btnPerformSubmit, editAmount,
          editPhoneNumber, editPinCode, imgQRcode, layoutPhone, layoutSelectAccount, rbAcount1,
          rbAcount2, rgEtopAccount, tvEnterPinCode, tvEtopUpAccount, tvSelectAccount);
    }
    // getResourceName gives the package-qualified form of the id, ending in :id/ plus the entry
    // name. For example, a missing amount field is reported with a name ending in id/editAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
