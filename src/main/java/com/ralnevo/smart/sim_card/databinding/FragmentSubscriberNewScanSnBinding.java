/*
 * Binds the layout for a new subscriber's serial-number step: a next button, a scan button, phone
 * and serial fields, the logo and QR images, a container and a message text. inflate loads the
 * layout and passes the root to bind, which looks up eight children and builds the instance. The
 * scrollView field is the only one not looked up: it is the root itself, so scrollView and
 * getRoot() return the same object.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSubscriberNewScanSnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyButton btnScanBarcode;

  @NonNull
  public final MyEditText editPhoneNumber;

  @NonNull
  public final MyEditText editSerialNumber;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgQRcode;

  @NonNull
  public final LinearLayout layout;

  /**
   * The same object as rootView; see bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvMsgGuid;

  private FragmentSubscriberNewScanSnBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnNext, @NonNull MyButton btnScanBarcode,
      @NonNull MyEditText editPhoneNumber, @NonNull MyEditText editSerialNumber,
      @NonNull ImageView imgLogo, @NonNull ImageView imgQRcode, @NonNull LinearLayout layout,
      @NonNull ScrollView scrollView, @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnScanBarcode = btnScanBarcode;
    this.editPhoneNumber = editPhoneNumber;
    this.editSerialNumber = editSerialNumber;
    this.imgLogo = imgLogo;
    this.imgQRcode = imgQRcode;
    this.layout = layout;
    this.scrollView = scrollView;
    this.tvMsgGuid = tvMsgGuid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root whose layout params were not fitted to any container.
   */
  @NonNull
  public static FragmentSubscriberNewScanSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is called on it
   * directly; the inflater itself never attaches.
   */
  @NonNull
  public static FragmentSubscriberNewScanSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriber_new_scan_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberNewScanSnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null breaks out with id set to that view's id;
    // for example, if imgQRcode and layout are both missing, only imgQRcode is named.
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      MyButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      MyEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editSerialNumber;
      MyEditText editSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (editSerialNumber == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // No lookup and no null check: the root is taken as the scroll view, and this cast throws
      // ClassCastException for any other root type before tvMsgGuid is ever checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      // rootView and scrollView are passed the same instance.
      return new FragmentSubscriberNewScanSnBinding((ScrollView) rootView, btnNext, btnScanBarcode,
          editPhoneNumber, editSerialNumber, imgLogo, imgQRcode, layout, scrollView, tvMsgGuid);
    }
    // E.g. a missing serial field gives "com.ralnevo.smart.sim_card:id/editSerialNumber".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is signalled as a NullPointerException naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
