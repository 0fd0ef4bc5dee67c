/*
 * Binds the layout_miss_syn layout, whose root is a single ImageView: bind casts the root and
 * stores it twice, as rootView and imgMissSyn, with no child lookups.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevo.smart.sim_card.R;

public final class LayoutMissSynBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgMissSyn;

  private LayoutMissSynBinding(@NonNull ImageView rootView, @NonNull ImageView imgMissSyn) {
    this.rootView = rootView;
    this.imgMissSyn = imgMissSyn;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissSynBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissSynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_miss_syn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissSynBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same ImageView; a root of any other type throws ClassCastException
    // here.
    ImageView imgMissSyn = (ImageView) rootView;

    return new LayoutMissSynBinding((ImageView) rootView, imgMissSyn);
  }
}
