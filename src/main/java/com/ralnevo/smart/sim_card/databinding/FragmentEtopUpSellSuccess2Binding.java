/*
 * Gives typed access to seven views of the fragment_etop_up_sell_success2 layout: three buttons,
 * an image view and three text labels. Unlike the other success layouts, its root is a
 * RelativeLayout rather than a ScrollView. Both inflate overloads end in bind, which resolves the
 * ids in turn and builds an instance only when none is absent. The public fields are therefore
 * non-null whenever an object exists.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpSellSuccess2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyButton btnNewSell;

  @NonNull
  public final MyButton btnSellAgain;

  @NonNull
  public final ImageView imgQRcode;

  @NonNull
  public final MyTextView tvAmount;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvTitle;

  private FragmentEtopUpSellSuccess2Binding(@NonNull RelativeLayout rootView,
      @NonNull MyButton btnDone, @NonNull MyButton btnNewSell, @NonNull MyButton btnSellAgain,
      @NonNull ImageView imgQRcode, @NonNull MyTextView tvAmount, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnNewSell = btnNewSell;
    this.btnSellAgain = btnSellAgain;
    this.imgQRcode = imgQRcode;
    this.tvAmount = tvAmount;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpSellSuccess2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpSellSuccess2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so here the parent only supplies layout params. addView below
    // does the attaching, which means true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_etop_up_sell_success2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpSellSuccess2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Stops at the first absent view. For example, with btnSellAgain and tvPhone both absent, id
    // is left at R.id.btnSellAgain and only that view is named in the exception.
    missingId: {
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnNewSell;
      MyButton btnNewSell = ViewBindings.findChildViewById(rootView, id);
      if (btnNewSell == null) {
        break missingId;
      }

      id = R.id.btnSellAgain;
      MyButton btnSellAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSellAgain == null) {
        break missingId;
      }

      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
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

      // The cast assumes the root is a RelativeLayout. Binding a tree with another root type
      // throws ClassCastException here.
      return new FragmentEtopUpSellSuccess2Binding((RelativeLayout) rootView, btnDone, btnNewSell,
          btnSellAgain, imgQRcode, tvAmount, tvPhone, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
