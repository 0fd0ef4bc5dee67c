/*
 * Binds the pin-base sell layout, a LinearLayout root, to a retry button, a phone-number field and
 * its confirmation field, a grid, an image view and a stock list. inflate creates the tree and
 * calls bind, which resolves the six children in declaration order and returns a holder only when
 * all are present; otherwise it throws a NullPointerException naming the first id not found. The
 * holder adds no behaviour: callers act on its public final fields.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;

public final class FragmentEtopUpSellPinBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnRetry;

  @NonNull
  public final MyEditText editPhoneNumber;

  @NonNull
  public final MyEditText editPhoneNumberConfirm;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ImageView imgQRcode;

  @NonNull
  public final ListView lvStock;

  /**
   * The two phone-number fields arrive as separate references; this class does not compare them.
   */
  private FragmentEtopUpSellPinBaseBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnRetry, @NonNull MyEditText editPhoneNumber,
      @NonNull MyEditText editPhoneNumberConfirm, @NonNull GridView gridview,
      @NonNull ImageView imgQRcode, @NonNull ListView lvStock) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.editPhoneNumber = editPhoneNumber;
    this.editPhoneNumberConfirm = editPhoneNumberConfirm;
    this.gridview = gridview;
    this.imgQRcode = imgQRcode;
    this.lvStock = lvStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpSellPinBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so no addView happens and the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpSellPinBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the root's params from parent;
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_etop_up_sell_pin_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpSellPinBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every break below leaves this block early, skipping the constructor and reaching the lookup
    // of the failing id's name.
    missingId: {
      id = R.id.btnRetry;
      MyButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      MyEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editPhoneNumberConfirm;
      MyEditText editPhoneNumberConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumberConfirm == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      id = R.id.lvStock;
      ListView lvStock = ViewBindings.findChildViewById(rootView, id);
      if (lvStock == null) {
        break missingId;
      }

      // The cast checks the root type only after all six lookups, so a missing child is reported
      // before a wrong root type.
      return new FragmentEtopUpSellPinBaseBinding((LinearLayout) rootView, btnRetry, editPhoneNumber,
          editPhoneNumberConfirm, gridview, imgQRcode, lvStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
