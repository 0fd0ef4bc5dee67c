/*
 * Binds the layout_item_history layout to typed fields, so callers reach its two images and four
 * text views without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every child once, in a fixed order, and either returns an instance with
 * every field filled or throws. As a result, no instance ever holds a null field. The field
 * layoutItem is the same object as the root, not a separate child.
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

public final class LayoutItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAlertSyn;

  @NonNull
  public final ImageView imgIdCard;

  /**
   * Same object as rootView, obtained in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final MyTextView tvID;

  @NonNull
  public final MyTextView tvName;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvUpdated;

  private LayoutItemHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAlertSyn, @NonNull ImageView imgIdCard,
      @NonNull LinearLayout layoutItem, @NonNull MyTextView tvID, @NonNull MyTextView tvName,
      @NonNull MyTextView tvPhone, @NonNull MyTextView tvUpdated) {
    this.rootView = rootView;
    this.imgAlertSyn = imgAlertSyn;
    this.imgIdCard = imgIdCard;
    this.layoutItem = layoutItem;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvUpdated = tvUpdated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent the root gets no container LayoutParams, and nothing
    // is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout's own root rather than the parent, which
    // is what bind must receive; attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.layout_item_history, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the first one in this
      // sequence is the one reported.
      id = R.id.img_alert_syn;
      ImageView imgAlertSyn = ViewBindings.findChildViewById(rootView, id);
      if (imgAlertSyn == null) {
        break missingId;
      }

      id = R.id.img_id_card;
      ImageView imgIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imgIdCard == null) {
        break missingId;
      }

      // Cast instead of lookup; it throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tvID;
      MyTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      MyTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvUpdated;
      MyTextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      return new LayoutItemHistoryBinding((LinearLayout) rootView, imgAlertSyn, imgIdCard,
          layoutItem, tvID, tvName, tvPhone, tvUpdated);
    }
    // Reached only through a break, so id holds the id of the first missing view. For example, a
    // tree lacking tvPhone (but with tvID and tvName present) yields a message ending in that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
