/*
 * Binds tvDate and webview_content of DealerPerformanceDetailFragment to views found by id in the
 * inflated layout, and throws if either view is missing or of the wrong type. unbind clears both
 * fields, and a second unbind throws IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui.dealer_performance;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class DealerPerformanceDetailFragment_ViewBinding implements Unbinder {
  private DealerPerformanceDetailFragment target;

  public DealerPerformanceDetailFragment_ViewBinding(DealerPerformanceDetailFragment target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.webview_content = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webview_content'", WebView.class);
  }

  @Override
  public void unbind() {
    DealerPerformanceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.webview_content = null;
  }
}
