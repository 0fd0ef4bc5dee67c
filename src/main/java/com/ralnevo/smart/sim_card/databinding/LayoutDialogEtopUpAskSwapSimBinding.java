/*
 * Binds layout_dialog_etop_up_ask_swap_sim, whose root is a ScrollView holding two MyButton views.
 * The inflate methods produce the tree and bind wraps it, throwing if either button id is absent.
 * The root field and getRoot are typed as ScrollView, not LinearLayout.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;

public final class LayoutDialogEtopUpAskSwapSimBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnClose;

  @NonNull
  public final MyButton btnSwapSIM;

  private LayoutDialogEtopUpAskSwapSimBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnClose, @NonNull MyButton btnSwapSIM) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSwapSIM = btnSwapSIM;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEtopUpAskSwapSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEtopUpAskSwapSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so it returns the ScrollView root instead of the parent;
    // attaching, if wanted, follows.
    View root = inflater.inflate(R.layout.layout_dialog_etop_up_ask_swap_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEtopUpAskSwapSimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      // Both buttons must be present; the first absent one ends the block through break and leaves
      // its id in id.
      MyButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSwapSIM;
      MyButton btnSwapSIM = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapSIM == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ScrollView, matching the root field's type.
      return new LayoutDialogEtopUpAskSwapSimBinding((ScrollView) rootView, btnClose, btnSwapSIM);
    }
    // Resolves the failed id to its package:id/name string so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
