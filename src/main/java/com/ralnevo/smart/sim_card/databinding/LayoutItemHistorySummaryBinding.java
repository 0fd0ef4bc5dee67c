/*
 * Holds typed references to the views of the layout_item_history_summary layout: a RelativeLayout
 * root, three LinearLayout groups and seven text views. Callers either inflate through one of the
 * two overloads or bind an existing tree; both paths end in bind. bind finds each child by id in a
 * fixed order and returns an instance only when all ten are present. Once built, every field is
 * final and non-null, so code can write straight into the text views without checks. The root is
 * reached only through getRoot and is obtained by a cast, not a lookup.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutItemHistorySummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layout0;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final MyTextView tvAccepted;

  @NonNull
  public final MyTextView tvEditedBySmart;

  @NonNull
  public final MyTextView tvNotSend;

  @NonNull
  public final MyTextView tvPending;

  @NonNull
  public final MyTextView tvPermission;

  @NonNull
  public final MyTextView tvRejected;

  @NonNull
  public final MyTextView tvTotal;

  private LayoutItemHistorySummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layout0, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull MyTextView tvAccepted, @NonNull MyTextView tvEditedBySmart,
      @NonNull MyTextView tvNotSend, @NonNull MyTextView tvPending,
      @NonNull MyTextView tvPermission, @NonNull MyTextView tvRejected,
      @NonNull MyTextView tvTotal) {
    this.rootView = rootView;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.tvAccepted = tvAccepted;
    this.tvEditedBySmart = tvEditedBySmart;
    this.tvNotSend = tvNotSend;
    this.tvPending = tvPending;
    this.tvPermission = tvPermission;
    this.tvRejected = tvRejected;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHistorySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the root carries no container LayoutParams until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root even when a parent is given,
    // which bind needs; attaching happens afterwards instead.
    View root = inflater.inflate(R.layout.layout_item_history_summary, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHistorySummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Ten lookups follow in this order. The first null result stops the chain, so later ids are
      // never searched once one view is missing.
      id = R.id.layout0;
      LinearLayout layout0 = ViewBindings.findChildViewById(rootView, id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tvAccepted;
      MyTextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvAccepted == null) {
        break missingId;
      }

      id = R.id.tvEditedBySmart;
      MyTextView tvEditedBySmart = ViewBindings.findChildViewById(rootView, id);
      if (tvEditedBySmart == null) {
        break missingId;
      }

      id = R.id.tvNotSend;
      MyTextView tvNotSend = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSend == null) {
        break missingId;
      }

      id = R.id.tvPending;
      MyTextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      MyTextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvRejected;
      MyTextView tvRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvRejected == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      MyTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast runs only after all lookups have passed, and it throws ClassCastException if the
      // tree's root is not a RelativeLayout.
      return new LayoutItemHistorySummaryBinding((RelativeLayout) rootView, layout0, layout1,
          layout2, tvAccepted, tvEditedBySmart, tvNotSend, tvPending, tvPermission, tvRejected,
          tvTotal);
    }
    // id still holds the value set just before the failing lookup. For a tree without tvPending,
    // the message names tvPending's resource even if tvPermission is also absent, because
    // tvPending is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
