/*
 * Binds the tariff-plan confirmation layout, exposing its confirm button, password field, two
 * radio buttons with their group, and several text views as final fields. inflate builds the tree
 * from the layout resource and passes it to bind. bind resolves every view by id in a set order
 * and throws at the first one absent. Only a fully resolved tree produces an instance, through the
 * private constructor.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyRadioButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

@SuppressWarnings("all")
public final class FragmentTariffPlan2ConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnConfirm;

  @NonNull
  public final MyEditText editEvPwd;

  /**
   * rbAcount1, rbAcount2 and rgEvAccount are each looked up separately by id; bind does not check
   * that the two buttons sit inside that group.
   */
  @NonNull
  public final MyRadioButton rbAcount1;

  @NonNull
  public final MyRadioButton rbAcount2;

  @NonNull
  public final RadioGroup rgEvAccount;

  @NonNull
  public final MyTextView tvPLan;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvPrice;

  @NonNull
  public final MyTextView tvSelectAccount;

  @NonNull
  public final MyTextView tvTotalPrice;

  /**
   * Only stores the references. The private constructor leaves bind as the single way to obtain an
   * instance.
   */
  private FragmentTariffPlan2ConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnConfirm, @NonNull MyEditText editEvPwd,
      @NonNull MyRadioButton rbAcount1, @NonNull MyRadioButton rbAcount2,
      @NonNull RadioGroup rgEvAccount, @NonNull MyTextView tvPLan, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvPrice, @NonNull MyTextView tvSelectAccount,
      @NonNull MyTextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editEvPwd = editEvPwd;
    this.rbAcount1 = rbAcount1;
    this.rbAcount2 = rbAcount2;
    this.rgEvAccount = rgEvAccount;
    this.tvPLan = tvPLan;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvSelectAccount = tvSelectAccount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the root gets no parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentTariffPlan2ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffPlan2ConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with the parent used only for layout params. It is then added by
    // hand if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tariff_plan_2_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffPlan2ConfirmBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure. If editEvPwd is absent, btnConfirm is still found
      // first, id is R.id.editEvPwd at the break, and that name appears in the message.
      id = R.id.btnConfirm;
      MyButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editEvPwd;
      MyEditText editEvPwd = ViewBindings.findChildViewById(rootView, id);
      if (editEvPwd == null) {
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

      id = R.id.rgEvAccount;
      RadioGroup rgEvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rgEvAccount == null) {
        break missingId;
      }

      id = R.id.tvPLan;
      MyTextView tvPLan = ViewBindings.findChildViewById(rootView, id);
      if (tvPLan == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      MyTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The lookup key is R.id.tv_select_account; the field tvSelectAccount is its camel-case
      // form.
      id = R.id.tv_select_account;
      MyTextView tvSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAccount == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      MyTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only once all ten child lookups succeed. The cast requires the layout's root to be
      // a LinearLayout.
      return new FragmentTariffPlan2ConfirmBinding((LinearLayout) rootView, btnConfirm, editEvPwd,
          rbAcount1, rbAcount2, rgEvAccount, tvPLan, tvPhone, tvPrice, tvSelectAccount,
          tvTotalPrice);
    }
    // Reached only through a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
