/*
 * Binds the stock acceptance history layout, whose RelativeLayout root holds one web view. The
 * inflate overloads pass the inflated root to bind, which requires the web view to be present and
 * otherwise throws with its resource name.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyWebview;

public final class FragmentMaterailStockAcceptanceHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyWebview webviewContent;

  /**
   * Reached only through bind, once the web view has been found.
   */
  private FragmentMaterailStockAcceptanceHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull MyWebview webviewContent) {
    this.rootView = rootView;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root, since the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_materail_stock_acceptance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterailStockAcceptanceHistoryBinding bind(@NonNull View rootView) {
    // id is set before the lookup so that, after the break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.webview_content;
      MyWebview webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // ClassCastException results here if the layout root is not a RelativeLayout.
      return new FragmentMaterailStockAcceptanceHistoryBinding((RelativeLayout) rootView,
          webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
