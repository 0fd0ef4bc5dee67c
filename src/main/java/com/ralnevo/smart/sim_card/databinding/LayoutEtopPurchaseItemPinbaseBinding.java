/*
 * Gives typed access to the layout_etop_purchase_item_pinbase layout: a LinearLayout root holding
 * an edit field and a text labelled tvPIN. The one-argument inflate forwards with no parent. The
 * three-argument form inflates, optionally attaches, then calls bind. bind searches for editText
 * and then tvPIN, and throws on the first one missing.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutEtopPurchaseItemPinbaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyEditText editText;

  @NonNull
  public final MyTextView tvPIN;

  /**
   * Private, so every binding comes from bind with both children already checked non-null.
   */
  private LayoutEtopPurchaseItemPinbaseBinding(@NonNull LinearLayout rootView,
      @NonNull MyEditText editText, @NonNull MyTextView tvPIN) {
    this.rootView = rootView;
    this.editText = editText;
    this.tvPIN = tvPIN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtopPurchaseItemPinbaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtopPurchaseItemPinbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root. The addView below
    // attaches it when requested, and fails with a null parent.
    View root = inflater.inflate(R.layout.layout_etop_purchase_item_pinbase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtopPurchaseItemPinbaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break carries the missing child's id. A root lacking both
    // views reports editText, since it is checked first.
    missingId: {
      id = R.id.editText;
      MyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tvPIN;
      MyTextView tvPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvPIN == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new LayoutEtopPurchaseItemPinbaseBinding((LinearLayout) rootView, editText, tvPIN);
    }
    // Reached only after a failed lookup. The id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
