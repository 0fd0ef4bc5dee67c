/*
 * Binds the stock acceptance accept layout, a LinearLayout root holding a button and a web view,
 * so callers get typed access to both. The inflate overloads inflate the layout and pass its root
 * to bind, which checks that both children exist before constructing the binding.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyWebview;

public final class FragmentMaterailStockAcceptanceAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnAccept;

  @NonNull
  public final MyWebview webviewContent;

  /**
   * Only bind calls this, after both children have been found non-null.
   */
  private FragmentMaterailStockAcceptanceAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnAccept, @NonNull MyWebview webviewContent) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceAcceptBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceAcceptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens below only when asked for, and it needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_materail_stock_acceptance_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceAcceptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // The button is checked before the web view, so if both are missing the error names btnAccept.
    missingId: {
      id = R.id.btnAccept;
      MyButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.webview_content;
      MyWebview webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though
      // both children were found.
      return new FragmentMaterailStockAcceptanceAcceptBinding((LinearLayout) rootView, btnAccept,
          webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
