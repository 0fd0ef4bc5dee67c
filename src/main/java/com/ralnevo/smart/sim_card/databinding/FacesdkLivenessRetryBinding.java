/*
 * Binds the facesdk_liveness_retry layout: an exit button, a guideline, a guideline text and a
 * retry button under a ConstraintLayout root. The inflate methods inflate the layout and pass its
 * root to bind, or bind can be called directly on a tree that is already inflated. bind either
 * returns a holder whose fields are all found views, or throws.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class FacesdkLivenessRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exitBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView guidelinesTxt;

  @NonNull
  public final Button retryBtn;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private FacesdkLivenessRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exitBtn, @NonNull Guideline guideline,
      @NonNull TextView guidelinesTxt, @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.guideline = guideline;
    this.guidelinesTxt = guidelinesTxt;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacesdkLivenessRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacesdkLivenessRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the root's layout parameters come from it, but attachment is
    // left to the next step; when attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.facesdk_liveness_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacesdkLivenessRetryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. The
      // first missing view in this order is the one reported.
      id = R.id.exitBtn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelinesTxt;
      TextView guidelinesTxt = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesTxt == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FacesdkLivenessRetryBinding((ConstraintLayout) rootView, exitBtn, guideline,
          guidelinesTxt, retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if exitBtn and guideline are found but guidelinesTxt is not, id holds
    // R.id.guidelinesTxt and the message carries that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
