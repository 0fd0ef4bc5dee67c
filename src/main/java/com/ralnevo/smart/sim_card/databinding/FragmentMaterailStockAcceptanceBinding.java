/*
 * Binds the stock acceptance list layout: a RelativeLayout root with a LinearLayout container, a
 * ListView and a text view. Either inflate overload ends in bind, which resolves the three
 * children by id in a fixed order. If one is absent, bind throws with the resource name of the
 * first missing child; otherwise it wraps all three in a binding whose fields never change.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentMaterailStockAcceptanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutMsa;

  @NonNull
  public final ListView lvMSA;

  @NonNull
  public final MyTextView tvNoTrade;

  /**
   * Private; instances come only from bind, with all three views already checked.
   */
  private FragmentMaterailStockAcceptanceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutMsa, @NonNull ListView lvMSA, @NonNull MyTextView tvNoTrade) {
    this.rootView = rootView;
    this.layoutMsa = layoutMsa;
    this.lvMSA = lvMSA;
    this.tvNoTrade = tvNoTrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the attachToParent flag alone decides; passing true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_materail_stock_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Lookup order is layout_msa, lvMSA, tvNoTrade. With lvMSA and tvNoTrade both missing, the
    // search stops at lvMSA and the message names it.
    missingId: {
      id = R.id.layout_msa;
      LinearLayout layoutMsa = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsa == null) {
        break missingId;
      }

      id = R.id.lvMSA;
      ListView lvMSA = ViewBindings.findChildViewById(rootView, id);
      if (lvMSA == null) {
        break missingId;
      }

      id = R.id.tvNoTrade;
      MyTextView tvNoTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTrade == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new FragmentMaterailStockAcceptanceBinding((RelativeLayout) rootView, layoutMsa, lvMSA,
          tvNoTrade);
    }
    // getResourceName converts the int id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
