/*
 * Turns the IMEI-entry layout into typed references under a ScrollView root: bind finds the next
 * button, the IMEI edit field, an image view and a message text, and stores them with the root in
 * final fields. inflate loads the layout and then calls bind. Binding fails as a whole on the
 * first child it cannot find.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSellSpecialNumScanImeiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyEditText editImei;

  @NonNull
  public final ImageView imgQRcode;

  /**
   * Holds the same object as rootView, so scrolling this field and scrolling getRoot act on one
   * view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvMgsIMEI;

  private FragmentSellSpecialNumScanImeiBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnNext, @NonNull MyEditText editImei, @NonNull ImageView imgQRcode,
      @NonNull ScrollView scrollView, @NonNull MyTextView tvMgsIMEI) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editImei = editImei;
    this.imgQRcode = imgQRcode;
    this.scrollView = scrollView;
    this.tvMgsIMEI = tvMgsIMEI;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellSpecialNumScanImeiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellSpecialNumScanImeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sell_special_num_scan_imei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellSpecialNumScanImeiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editImei;
      MyEditText editImei = ViewBindings.findChildViewById(rootView, id);
      if (editImei == null) {
        break missingId;
      }

      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      // No lookup is done for this field: the root itself is cast and reused. A root of another
      // type throws ClassCastException here, before the message lookup runs.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvMgsIMEI;
      MyTextView tvMgsIMEI = ViewBindings.findChildViewById(rootView, id);
      if (tvMgsIMEI == null) {
        break missingId;
      }

      return new FragmentSellSpecialNumScanImeiBinding((ScrollView) rootView, btnNext, editImei,
          imgQRcode, scrollView, tvMgsIMEI);
    }
    // For example, a missing message text yields a name ending in id/tvMgsIMEI.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
