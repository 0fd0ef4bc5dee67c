/*
 * Binds the first pin-base purchase layout: a RelativeLayout root holding a ScrollView, five
 * LinearLayouts, three MyButtons and three MyTextViews. inflate loads
 * R.layout.fragment_etop_up_new_purchase_pin_base1 and passes its root to bind. bind looks up all
 * twelve views by id in a fixed order and builds the binding only when every one is found. Any
 * missing id ends bind with a NullPointerException that names it.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpNewPurchasePinBase1Binding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout, and is returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyButton btnRetry;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutChoosePIN;

  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutSummaryPurchase;

  /**
   * The inner ScrollView is reached through this field, separately from the RelativeLayout root
   * that getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvDiscountValue;

  @NonNull
  public final MyTextView tvStockValue;

  @NonNull
  public final MyTextView tvTotal;

  /**
   * Only bind reaches this constructor, after all twelve lookups have returned non-null; each
   * final field is assigned once and never changes.
   */
  private FragmentEtopUpNewPurchasePinBase1Binding(@NonNull RelativeLayout rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnNext, @NonNull MyButton btnRetry,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutChoosePIN,
      @NonNull LinearLayout layoutStep1, @NonNull LinearLayout layoutStep2,
      @NonNull LinearLayout layoutSummaryPurchase, @NonNull ScrollView scrollView,
      @NonNull MyTextView tvDiscountValue, @NonNull MyTextView tvStockValue,
      @NonNull MyTextView tvTotal) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.layoutBottom = layoutBottom;
    this.layoutChoosePIN = layoutChoosePIN;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutSummaryPurchase = layoutSummaryPurchase;
    this.scrollView = scrollView;
    this.tvDiscountValue = tvDiscountValue;
    this.tvStockValue = tvStockValue;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpNewPurchasePinBase1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpNewPurchasePinBase1Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, because LayoutInflater returns parent when it attaches
    // itself, and bind must receive the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_etop_up_new_purchase_pin_base1, parent, false);
    if (attachToParent) {
      // With attachToParent true the root is added here by hand; a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpNewPurchasePinBase1Binding bind(@NonNull View view) {
    // Holds the id being looked up, so a break from the block below leaves it naming the absent
    // view.
    int id;
    // Lookups stop at the first null. With btnCancel and btnNext found but btnRetry absent, id
    // remains R.id.btnRetry, the layouts and text views after it are never searched, and the
    // exception names btnRetry.
    missingId: {
      id = R.id.btnCancel;
      MyButton btnCancel = ViewBindings.findChildViewById(view, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(view, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MyButton btnRetry = ViewBindings.findChildViewById(view, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(view, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutChoosePIN;
      LinearLayout layoutChoosePIN = ViewBindings.findChildViewById(view, id);
      if (layoutChoosePIN == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(view, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(view, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutSummaryPurchase;
      LinearLayout layoutSummaryPurchase = ViewBindings.findChildViewById(view, id);
      if (layoutSummaryPurchase == null) {
        break missingId;
      }

      // findChildViewById matches by id only; the ScrollView type comes from the variable, so
      // another view type under R.id.scrollView throws ClassCastException here.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      MyTextView tvDiscountValue = ViewBindings.findChildViewById(view, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvStockValue;
      MyTextView tvStockValue = ViewBindings.findChildViewById(view, id);
      if (tvStockValue == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      MyTextView tvTotal = ViewBindings.findChildViewById(view, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, the type getRoot declares.
      return new FragmentEtopUpNewPurchasePinBase1Binding((RelativeLayout) view, btnCancel, btnNext,
          btnRetry, layoutBottom, layoutChoosePIN, layoutStep1, layoutStep2, layoutSummaryPurchase,
          scrollView, tvDiscountValue, tvStockValue, tvTotal);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
