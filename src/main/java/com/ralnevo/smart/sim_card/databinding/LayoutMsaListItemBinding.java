/*
 * Binds the layout_msa_list_item layout: four MyTextView fields under a LinearLayout root. Callers
 * either go through inflate, which inflates detached and optionally adds to a parent, or call bind
 * on an already inflated view. Both paths end in bind, which finds tvDate, tvNew, tvTSO and
 * tvTSO_Org in order and throws on the first absent id.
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

public final class LayoutMsaListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvNew;

  @NonNull
  public final MyTextView tvTSO;

  /**
   * Backed by the id tvTSO_Org; the field name drops the underscore, so searching the layout for
   * tvTSOOrg finds nothing.
   */
  @NonNull
  public final MyTextView tvTSOOrg;

  private LayoutMsaListItemBinding(@NonNull LinearLayout rootView, @NonNull MyTextView tvDate,
      @NonNull MyTextView tvNew, @NonNull MyTextView tvTSO, @NonNull MyTextView tvTSOOrg) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvNew = tvNew;
    this.tvTSO = tvTSO;
    this.tvTSOOrg = tvTSOOrg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_msa_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsaListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in declaration order, so a layout missing only tvTSO_Org passes three checks
    // before breaking with id set to R.id.tvTSO_Org.
    missingId: {
      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNew;
      MyTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTSO;
      MyTextView tvTSO = ViewBindings.findChildViewById(rootView, id);
      if (tvTSO == null) {
        break missingId;
      }

      id = R.id.tvTSO_Org;
      MyTextView tvTSOOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvTSOOrg == null) {
        break missingId;
      }

      return new LayoutMsaListItemBinding((LinearLayout) rootView, tvDate, tvNew, tvTSO, tvTSOOrg);
    }
    // getResources comes from rootView, so the name is resolved against the context the view was
    // inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
