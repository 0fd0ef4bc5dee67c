/*
 * Holds typed references to the views of the pending-invoice payment-method layout: a ScrollView
 * root that contains a radio group with two radio buttons, two edit fields with their label text
 * views, two LinearLayout sections, a cash check image and a submit button. Callers get an
 * instance from either inflate overload, which inflates the layout and hands its root to bind, or
 * by calling bind on a view that is already inflated. bind resolves every required child in a
 * fixed order and calls the private constructor only after all of them are found, so every public
 * field of a returned instance is non-null. An instance holds no state beyond these final
 * references.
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

public final class FragmentPendingInvoicePaymentMethodDeprecatedBinding implements ViewBinding {
  /**
   * This is the layout's top-level ScrollView, kept private and reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnSubmit;

  @NonNull
  public final MyEditText editPinCode;

  @NonNull
  public final MyEditText editSmartLuyWallet;

  @NonNull
  public final ImageView imgCashChecked;

  @NonNull
  public final LinearLayout layoutCash;

  @NonNull
  public final LinearLayout layoutSmartLuyNum;

  @NonNull
  public final MyRadioButton rbCash;

  @NonNull
  public final MyRadioButton rbSmartLuy;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final MyTextView tvEnterPinCode;

  @NonNull
  public final MyTextView tvEnterSmartLuyWallet;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded;
   * it only stores the references it receives.
   */
  private FragmentPendingInvoicePaymentMethodDeprecatedBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnSubmit, @NonNull MyEditText editPinCode,
      @NonNull MyEditText editSmartLuyWallet, @NonNull ImageView imgCashChecked,
      @NonNull LinearLayout layoutCash, @NonNull LinearLayout layoutSmartLuyNum,
      @NonNull MyRadioButton rbCash, @NonNull MyRadioButton rbSmartLuy, @NonNull RadioGroup rg,
      @NonNull MyTextView tvEnterPinCode, @NonNull MyTextView tvEnterSmartLuyWallet) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editPinCode = editPinCode;
    this.editSmartLuyWallet = editSmartLuyWallet;
    this.imgCashChecked = imgCashChecked;
    this.layoutCash = layoutCash;
    this.layoutSmartLuyNum = layoutSmartLuyNum;
    this.rbCash = rbCash;
    this.rbSmartLuy = rbSmartLuy;
    this.rg = rg;
    this.tvEnterPinCode = tvEnterPinCode;
    this.tvEnterSmartLuyWallet = tvEnterSmartLuyWallet;
  }

  /**
   * Returns the root typed as ScrollView, the type bind cast it to, so callers can use ScrollView
   * methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is attached nowhere,
   * so the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentPendingInvoicePaymentMethodDeprecatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingInvoicePaymentMethodDeprecatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // returned view is the layout root. Attaching is done separately below so that bind always
    // receives that root and not the parent.
    View root = inflater.inflate(R.layout.fragment_pending_invoice_payment_method_deprecated, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingInvoicePaymentMethodDeprecatedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Any null lookup breaks out of this block to the throw below, so reaching the return means
    // all eleven views were found.
    missingId: {
      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editPinCode;
      MyEditText editPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.editSmartLuyWallet;
      MyEditText editSmartLuyWallet = ViewBindings.findChildViewById(rootView, id);
      if (editSmartLuyWallet == null) {
        break missingId;
      }

      id = R.id.img_cash_checked;
      ImageView imgCashChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgCashChecked == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      LinearLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layoutSmartLuyNum;
      LinearLayout layoutSmartLuyNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartLuyNum == null) {
        break missingId;
      }

      id = R.id.rbCash;
      MyRadioButton rbCash = ViewBindings.findChildViewById(rootView, id);
      if (rbCash == null) {
        break missingId;
      }

      id = R.id.rbSmartLuy;
      MyRadioButton rbSmartLuy = ViewBindings.findChildViewById(rootView, id);
      if (rbSmartLuy == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tvEnterPinCode;
      MyTextView tvEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPinCode == null) {
        break missingId;
      }

      id = R.id.tvEnterSmartLuyWallet;
      MyTextView tvEnterSmartLuyWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterSmartLuyWallet == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ScrollView, and it runs only
      // after all eleven lookups have passed.
      return new FragmentPendingInvoicePaymentMethodDeprecatedBinding((ScrollView) rootView, btnSubmit,
          editPinCode, editSmartLuyWallet, imgCashChecked, layoutCash, layoutSmartLuyNum, rbCash,
          rbSmartLuy, rg, tvEnterPinCode, tvEnterSmartLuyWallet);
    }
    // Example: if btnSubmit and editPinCode are found but editSmartLuyWallet is not, id still
    // holds R.id.editSmartLuyWallet here and its full resource name goes into the message. Only
    // the earliest missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
