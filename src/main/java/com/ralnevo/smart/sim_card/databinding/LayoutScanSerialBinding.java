/*
 * Collects the scan-serial layout's button, edit field, image and message text into one object
 * with a LinearLayout root. Both inflate overloads inflate R.layout.layout_scan_serial and pass
 * the result to bind. bind finds each of the four children by id and either returns a complete
 * binding or throws, naming the first id it could not find. Because the fields are final, callers
 * keep the binding as long as they need these views instead of searching again.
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
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutScanSerialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnScanBarcode;

  @NonNull
  public final MyEditText editSerialNumber;

  @NonNull
  public final ImageView imgQRcode;

  @NonNull
  public final MyTextView tvMsgGuid;

  private LayoutScanSerialBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnScanBarcode, @NonNull MyEditText editSerialNumber,
      @NonNull ImageView imgQRcode, @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.btnScanBarcode = btnScanBarcode;
    this.editSerialNumber = editSerialNumber;
    this.imgQRcode = imgQRcode;
    this.tvMsgGuid = tvMsgGuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root the parent's layout
    // params. The optional addView follows and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_scan_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanSerialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order btnScanBarcode, editSerialNumber, imgQRcode, tvMsgGuid. If both
    // editSerialNumber and tvMsgGuid were absent, only editSerialNumber would appear in the
    // message.
    missingId: {
      id = R.id.btnScanBarcode;
      MyButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.editSerialNumber;
      MyEditText editSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (editSerialNumber == null) {
        break missingId;
      }

      id = R.id.imgQRcode;
      // findChildViewById is generic, so assigning its result to ImageView inserts a cast. A view
      // of another type carrying this id throws ClassCastException rather than being reported as
      // missing.
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      return new LayoutScanSerialBinding((LinearLayout) rootView, btnScanBarcode, editSerialNumber,
          imgQRcode, tvMsgGuid);
    }
    // Reached only through break, when id still holds the id whose lookup returned null.
    // getResourceName turns that number into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
