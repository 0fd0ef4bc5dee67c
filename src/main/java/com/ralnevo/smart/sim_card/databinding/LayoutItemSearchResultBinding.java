/*
 * Binds the layout_item_search_result layout: a LinearLayout root with a checkbox image and text
 * views for phone, full price and discount. Both inflate overloads build the tree and hand it to
 * bind. bind searches for the four children in a fixed order and builds the instance only when all
 * of them are found, so callers can fill an item without null checks.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheckbox;

  @NonNull
  public final MyTextView tvDiscount;

  @NonNull
  public final MyTextView tvFullPrice;

  @NonNull
  public final MyTextView tvPhone;

  private LayoutItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCheckbox, @NonNull MyTextView tvDiscount,
      @NonNull MyTextView tvFullPrice, @NonNull MyTextView tvPhone) {
    this.rootView = rootView;
    this.imgCheckbox = imgCheckbox;
    this.tvDiscount = tvDiscount;
    this.tvFullPrice = tvFullPrice;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent the root gets no container LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout's root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.layout_item_search_result, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked in the order imgCheckbox, tvDiscount, tvFullPrice, tvPhone. For example, with
      // tvDiscount and tvPhone both missing, the error names tvDiscount.
      id = R.id.imgCheckbox;
      ImageView imgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbox == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MyTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvFullPrice;
      MyTextView tvFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFullPrice == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a LinearLayout, even
      // when all four children exist.
      return new LayoutItemSearchResultBinding((LinearLayout) rootView, imgCheckbox, tvDiscount,
          tvFullPrice, tvPhone);
    }
    // id holds the id of the lookup that returned null, which is converted to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
