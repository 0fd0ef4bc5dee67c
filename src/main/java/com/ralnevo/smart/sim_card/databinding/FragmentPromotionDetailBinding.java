/*
 * Binds the promotion detail layout, whose root is a SwipeRefreshLayout. The root holds a progress
 * bar, a MyWebviewTC, three MyTextView buttons, three TextInputLayout fields with their
 * TextInputEditText inputs, a message text view and three LinearLayout sections. Callers get an
 * instance from inflate, which inflates the layout and then calls bind, or from bind on an
 * existing view. bind looks up fifteen children by id and takes the swipeRefreshLayout field from
 * the root itself, so rootView and swipeRefreshLayout refer to one object.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;
import com.ralnevo.smart.sim_card.widget.MyWebviewTC;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPromotionDetailBinding implements ViewBinding {
  /**
   * This is the same object as the public swipeRefreshLayout field, because bind sets both from
   * the view it is given.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MyTextView btnAccept;

  @NonNull
  public final MyTextView btnOk;

  @NonNull
  public final MyTextView btnReject;

  @NonNull
  public final TextInputEditText editDealerCode;

  @NonNull
  public final TextInputEditText editOwnerId;

  @NonNull
  public final TextInputEditText editOwnerName;

  @NonNull
  public final LinearLayout layoutAccept;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is not a child view: bind assigns the root here, so refresh state changed through this
   * field or through getRoot acts on one widget.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvMsgGuid;

  @NonNull
  public final TextInputLayout txtInputDealerCode;

  @NonNull
  public final TextInputLayout txtInputOwnerId;

  @NonNull
  public final TextInputLayout txtInputOwnerName;

  @NonNull
  public final MyWebviewTC webview;

  /**
   * The root arrives twice, as rootView and as swipeRefreshLayout, and bind passes the same object
   * for both.
   */
  private FragmentPromotionDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MyTextView btnAccept, @NonNull MyTextView btnOk, @NonNull MyTextView btnReject,
      @NonNull TextInputEditText editDealerCode, @NonNull TextInputEditText editOwnerId,
      @NonNull TextInputEditText editOwnerName, @NonNull LinearLayout layoutAccept,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutOk,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MyTextView tvMsgGuid, @NonNull TextInputLayout txtInputDealerCode,
      @NonNull TextInputLayout txtInputOwnerId, @NonNull TextInputLayout txtInputOwnerName,
      @NonNull MyWebviewTC webview) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnOk = btnOk;
    this.btnReject = btnReject;
    this.editDealerCode = editDealerCode;
    this.editOwnerId = editOwnerId;
    this.editOwnerName = editOwnerName;
    this.layoutAccept = layoutAccept;
    this.layoutInfo = layoutInfo;
    this.layoutOk = layoutOk;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMsgGuid = tvMsgGuid;
    this.txtInputDealerCode = txtInputDealerCode;
    this.txtInputOwnerId = txtInputOwnerId;
    this.txtInputOwnerName = txtInputOwnerName;
    this.webview = webview;
  }

  /**
   * Returns the root typed as SwipeRefreshLayout, the same object exposed by the
   * swipeRefreshLayout field.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the returned view is the layout root that bind needs. When
   * attachToParent is true, addView attaches it and requires a non-null parent.
   */
  @NonNull
  public static FragmentPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promotion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Fifteen lookups run in field order. The swipeRefreshLayout step between them does no lookup
    // and cannot break out of the block.
    missingId: {
      id = R.id.btnAccept;
      MyTextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MyTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnReject;
      MyTextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.editDealerCode;
      TextInputEditText editDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (editDealerCode == null) {
        break missingId;
      }

      id = R.id.editOwnerId;
      TextInputEditText editOwnerId = ViewBindings.findChildViewById(rootView, id);
      if (editOwnerId == null) {
        break missingId;
      }

      id = R.id.editOwnerName;
      TextInputEditText editOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (editOwnerName == null) {
        break missingId;
      }

      id = R.id.layout_accept;
      LinearLayout layoutAccept = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccept == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_ok;
      LinearLayout layoutOk = ViewBindings.findChildViewById(rootView, id);
      if (layoutOk == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as the SwipeRefreshLayout. If the layout root has another type,
      // this cast throws ClassCastException here, before tvMsgGuid and the later views are
      // checked, so a missing later view is not reported in that case.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      id = R.id.txtInputDealerCode;
      TextInputLayout txtInputDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (txtInputDealerCode == null) {
        break missingId;
      }

      id = R.id.txtInputOwnerId;
      TextInputLayout txtInputOwnerId = ViewBindings.findChildViewById(rootView, id);
      if (txtInputOwnerId == null) {
        break missingId;
      }

      id = R.id.txtInputOwnerName;
      TextInputLayout txtInputOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (txtInputOwnerName == null) {
        break missingId;
      }

      id = R.id.webview;
      MyWebviewTC webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast a second time for rootView and is the same object as swipeRefreshLayout
      // above.
      return new FragmentPromotionDetailBinding((SwipeRefreshLayout) rootView, btnAccept, btnOk,
          btnReject, editDealerCode, editOwnerId, editOwnerName, layoutAccept, layoutInfo, layoutOk,
          progressBar, swipeRefreshLayout, tvMsgGuid, txtInputDealerCode, txtInputOwnerId,
          txtInputOwnerName, webview);
    }
    // Example: with every view present except txtInputOwnerId, id holds R.id.txtInputOwnerId when
    // the block is left, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
