/*
 * Holds typed references to the views of the fragment_term_condition_detail layout, so callers
 * need not look each one up by ID. Instances come from inflate, which inflates the layout and
 * passes the root to bind, or from bind run directly on a tree that is already inflated. bind
 * looks up fourteen child views in field order and stops at the first one that is absent, throwing
 * with its resource name. If every lookup succeeds, bind hands all fourteen views to the private
 * constructor.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;
import com.ralnevo.smart.sim_card.widget.MyWebviewTC;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTermConditionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final TextInputLayout txtInputDealerCode;

  @NonNull
  public final TextInputLayout txtInputOwnerId;

  @NonNull
  public final TextInputLayout txtInputOwnerName;

  @NonNull
  public final MyWebviewTC webview;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentTermConditionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btnAccept, @NonNull MyTextView btnOk, @NonNull MyTextView btnReject,
      @NonNull TextInputEditText editDealerCode, @NonNull TextInputEditText editOwnerId,
      @NonNull TextInputEditText editOwnerName, @NonNull LinearLayout layoutAccept,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutOk,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout txtInputDealerCode,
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
    this.txtInputDealerCode = txtInputDealerCode;
    this.txtInputOwnerId = txtInputOwnerId;
    this.txtInputOwnerName = txtInputOwnerName;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermConditionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached; the
    // caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermConditionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while the false flag
    // keeps the inflater from attaching; attaching is done below with addView, and the same root
    // is returned either way.
    View root = inflater.inflate(R.layout.fragment_term_condition_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermConditionDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // id always holds the ID tried last, so after a break it names the absent view; with btnAccept
    // present and btnOk missing, the error names btnOk and the later IDs are never checked.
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

      // The resource ID keeps the underscore name layout_accept while the field is camel case;
      // layout_info and layout_ok follow the same pattern.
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

      return new FragmentTermConditionDetailBinding((RelativeLayout) rootView, btnAccept, btnOk,
          btnReject, editDealerCode, editOwnerId, editOwnerName, layoutAccept, layoutInfo,
          layoutOk, progressBar, txtInputDealerCode, txtInputOwnerId, txtInputOwnerName, webview);
    }
    // Reached only through a break, because the block above ends in a return; getResourceName
    // turns the numeric ID into a package:type/entry name such as one ending in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
