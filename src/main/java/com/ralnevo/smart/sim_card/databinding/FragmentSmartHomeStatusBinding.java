/*
 * Binds a layout whose root is a ScrollView to seven views beneath it: two buttons, two linear
 * containers and three text views, plus the root itself under the scrollView name. inflate creates
 * the view tree, optionally appends it to a parent, and passes the root to bind. bind checks each
 * id in declaration order and constructs the holder only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSmartHomeStatusBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyButton btnScanBarcode;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutMsg;

  /**
   * Not a separate child: bind fills it with the root cast to ScrollView, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvImei;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvStatus;

  /**
   * Parameter order must match the argument list in bind. btnDone and btnScanBarcode share a type,
   * as do tvImei, tvMsg and tvStatus, so a swap would compile and route the wrong view to a field.
   */
  private FragmentSmartHomeStatusBinding(@NonNull ScrollView rootView, @NonNull MyButton btnDone,
      @NonNull MyButton btnScanBarcode, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutMsg, @NonNull ScrollView scrollView, @NonNull MyTextView tvImei,
      @NonNull MyTextView tvMsg, @NonNull MyTextView tvStatus) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnScanBarcode = btnScanBarcode;
    this.layoutInfo = layoutInfo;
    this.layoutMsg = layoutMsg;
    this.scrollView = scrollView;
    this.tvImei = tvImei;
    this.tvMsg = tvMsg;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartHomeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartHomeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_home_status, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartHomeStatusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      MyButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMsg;
      LinearLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      // Taken in field declaration order. Unlike the lookups, a root of the wrong type fails here
      // with ClassCastException, not the missing-id exception.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvImei;
      MyTextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MyTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentSmartHomeStatusBinding((ScrollView) rootView, btnDone, btnScanBarcode,
          layoutInfo, layoutMsg, scrollView, tvImei, tvMsg, tvStatus);
    }
    // Example: if layoutInfo is missing, id was last set to R.id.layoutInfo, so the message names
    // it, even though tvImei, tvMsg and tvStatus were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
