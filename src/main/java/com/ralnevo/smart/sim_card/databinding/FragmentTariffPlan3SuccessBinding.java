/*
 * Binds the tariff-plan success layout, which has a done button and a message text. inflate builds
 * the tree, and bind resolves both children by id, throwing with the resource name of the first
 * one absent. An instance therefore always holds both views.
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
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

@SuppressWarnings("all")
public final class FragmentTariffPlan3SuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentTariffPlan3SuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDone, @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffPlan3SuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffPlan3SuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached to the parent only if asked, which requires a non-null
    // parent. If bind throws afterwards, the view stays attached.
    View root = inflater.inflate(R.layout.fragment_tariff_plan_3_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffPlan3SuccessBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btnDone is checked before tvMsg, so if both are absent the error names btnDone.
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the type getRoot returns; any other root type throws
      // ClassCastException.
      return new FragmentTariffPlan3SuccessBinding((LinearLayout) rootView, btnDone, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
