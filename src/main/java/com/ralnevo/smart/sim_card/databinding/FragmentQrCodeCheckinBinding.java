/*
 * Binds the QR code check-in layout: a LinearLayout root with an ImageView for the code, a
 * countdown MyTextView and a message MyTextView. Either inflate overload inflates the layout and
 * delegates to bind. bind resolves the three children in order and returns a binding only when all
 * are present; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing child.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentQrCodeCheckinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQRcode;

  @NonNull
  public final MyTextView tvCountDownTimer;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentQrCodeCheckinBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQRcode,
      @NonNull MyTextView tvCountDownTimer, @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.imgQRcode = imgQRcode;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This behaves like inflate(inflater, null, false): the root gets no layout parameters from a
   * container and is not attached.
   */
  @NonNull
  public static FragmentQrCodeCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects.
    // Attaching, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qr_code_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeCheckinBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimer;
      MyTextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found, so a wrong root type
      // shows up as ClassCastException rather than as a missing-view error.
      return new FragmentQrCodeCheckinBinding((LinearLayout) rootView, imgQRcode, tvCountDownTimer,
          tvMsg);
    }
    // If imgQRcode is missing, id still equals R.id.imgQRcode here, and tvCountDownTimer and tvMsg
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
