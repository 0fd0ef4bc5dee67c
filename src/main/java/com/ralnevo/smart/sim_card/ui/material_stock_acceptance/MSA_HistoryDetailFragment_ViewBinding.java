/*
 * Binds the fragment's web view field by its layout id, failing if the id is missing, and nulls
 * the field again on unbind.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class MSA_HistoryDetailFragment_ViewBinding implements Unbinder {
  private MSA_HistoryDetailFragment target;

  public MSA_HistoryDetailFragment_ViewBinding(MSA_HistoryDetailFragment target, View source) {
    this.target = target;

    target.webview_content = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webview_content'", WebView.class);
  }

  @Override
  public void unbind() {
    MSA_HistoryDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_content = null;
  }
}
