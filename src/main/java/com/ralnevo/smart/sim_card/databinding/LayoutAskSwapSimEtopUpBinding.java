/*
 * Holds a LinearLayout-rooted layout that shows amount, message, phone and title texts, keeping
 * each as a MyTextView field. Both inflate overloads hand the inflated root to bind, which finds
 * the four children by ID and builds the binding only if every one is present. The constructor is
 * private, so a binding can only come from bind.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutAskSwapSimEtopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvAmount;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * All four text parameters share one type, so their order must match the call in bind. A swap
   * would compile yet show values in the wrong views.
   */
  private LayoutAskSwapSimEtopUpBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvAmount, @NonNull MyTextView tvMsg, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvMsg = tvMsg;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAskSwapSimEtopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAskSwapSimEtopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout root rather than the parent.
    // A true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_ask_swap_sim_etop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAskSwapSimEtopUpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is named in the exception.
    int id;
    // The lookup order is amount, message, phone, title. For example, a layout lacking both tvMsg
    // and tvTitle makes the exception name tvMsg.
    missingId: {
      id = R.id.tvAmount;
      MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all four lookups return non-null. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new LayoutAskSwapSimEtopUpBinding((LinearLayout) rootView, tvAmount, tvMsg, tvPhone,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
