/*
 * Binds the QR-code layout, whose root is itself an ImageView, so getRoot() and imgQRcode refer to
 * the same view. inflate builds the layout and passes it to bind, which checks for null and casts
 * the root.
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

public final class ViewQrCodeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgQRcode;

  private ViewQrCodeBinding(@NonNull ImageView rootView, @NonNull ImageView imgQRcode) {
    this.rootView = rootView;
    this.imgQRcode = imgQRcode;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrCodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root view is the QR image view itself.
    ImageView imgQRcode = (ImageView) rootView;

    return new ViewQrCodeBinding((ImageView) rootView, imgQRcode);
  }
}
