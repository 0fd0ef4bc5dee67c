package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

/**
 * Gives typed access to the views of the layout_item_epayment_list_payment layout, whose root is a
 * LinearLayout. It holds two images, a nested LinearLayout, and two text views of different
 * classes. Both inflate overloads inflate the layout, optionally attach it to a parent, and then
 * pass it to bind. bind resolves all five IDs in a fixed order, so any missing view stops it with
 * a NullPointerException that names that view's ID. The private constructor makes bind the only
 * way to get an instance.
 */
public final class LayoutItemEpaymentListPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgEPayment;

  @NonNull
  public final LinearLayout layoutPayment;

  /**
   * Unlike tvTitle, this field is an AppCompatTextView, so the view found under tvSubTitle must be
   * that class or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Receives five views that bind has already checked for null; the fields are final and are set
   * only here.
   */
  private LayoutItemEpaymentListPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChecked, @NonNull ImageView imgEPayment,
      @NonNull LinearLayout layoutPayment, @NonNull AppCompatTextView tvSubTitle,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.imgEPayment = imgEPayment;
    this.layoutPayment = layoutPayment;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEpaymentListPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEpaymentListPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_epayment_list_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEpaymentListPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id holds the ID being searched for at each step; if layoutPayment is absent, both images
    // have already been found, the break leaves id at R.id.layoutPayment, and the two text views
    // are never looked up.
    missingId: {
      id = R.id.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.imgEPayment;
      ImageView imgEPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgEPayment == null) {
        break missingId;
      }

      id = R.id.layoutPayment;
      LinearLayout layoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      // findChildViewById is generic, so its result is cast to AppCompatTextView at this
      // assignment, and a view of an unrelated class throws ClassCastException rather than
      // returning null.
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new LayoutItemEpaymentListPaymentBinding((LinearLayout) rootView, imgChecked,
          imgEPayment, layoutPayment, tvSubTitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
