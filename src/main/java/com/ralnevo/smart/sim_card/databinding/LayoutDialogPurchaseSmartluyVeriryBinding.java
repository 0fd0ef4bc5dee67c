/*
 * Gives typed access to the views in the layout_dialog_purchase_smartluy_veriry layout: three
 * buttons, two edit fields, an image and four text views. Both inflate overloads end in bind. bind
 * is the only caller of the private constructor, so every instance has all ten child fields set to
 * views it found. bind looks the ids up in a fixed order and stops at the first one that is
 * absent. The object holds only final references, so calling bind again on the same root gives an
 * equivalent binding.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogPurchaseSmartluyVeriryBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is typed as ScrollView because bind casts the view it receives, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnPay;

  @NonNull
  public final MyButton btnSendOTP;

  @NonNull
  public final MyEditText editPIN;

  @NonNull
  public final MyEditText editSmartLuy;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final MyTextView tvAmount;

  @NonNull
  public final MyTextView tvErrorOTP;

  @NonNull
  public final MyTextView tvErrorPIN;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Private, so instances come only from bind, after each required child has been found non-null.
   */
  private LayoutDialogPurchaseSmartluyVeriryBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnPay, @NonNull MyButton btnSendOTP,
      @NonNull MyEditText editPIN, @NonNull MyEditText editSmartLuy, @NonNull ImageView imgEye,
      @NonNull MyTextView tvAmount, @NonNull MyTextView tvErrorOTP, @NonNull MyTextView tvErrorPIN,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.btnSendOTP = btnSendOTP;
    this.editPIN = editPIN;
    this.editSmartLuy = editSmartLuy;
    this.imgEye = imgEye;
    this.tvAmount = tvAmount;
    this.tvErrorOTP = tvErrorOTP;
    this.tvErrorPIN = tvErrorPIN;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPurchaseSmartluyVeriryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent the root gets no parent layout params, and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPurchaseSmartluyVeriryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflate call returns the layout root rather than
    // parent, while parent still supplies layout params. Attaching is done by the addView below.
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_dialog_purchase_smartluy_veriry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPurchaseSmartluyVeriryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming that child. For
    // example, if btnPay and tvTitle are both absent, the btnPay check breaks first and the error
    // names btnPay.
    missingId: {
      id = R.id.btnCancel;
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MyButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnSendOTP;
      MyButton btnSendOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOTP == null) {
        break missingId;
      }

      id = R.id.editPIN;
      MyEditText editPIN = ViewBindings.findChildViewById(rootView, id);
      if (editPIN == null) {
        break missingId;
      }

      id = R.id.editSmartLuy;
      MyEditText editSmartLuy = ViewBindings.findChildViewById(rootView, id);
      if (editSmartLuy == null) {
        break missingId;
      }

      id = R.id.imgEye;
      ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvErrorOTP;
      MyTextView tvErrorOTP = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOTP == null) {
        break missingId;
      }

      id = R.id.tvErrorPIN;
      MyTextView tvErrorPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPIN == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView, even after all ten children
      // were found.
      return new LayoutDialogPurchaseSmartluyVeriryBinding((ScrollView) rootView, btnCancel, btnPay,
          btnSendOTP, editPIN, editSmartLuy, imgEye, tvAmount, tvErrorOTP, tvErrorPIN, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
