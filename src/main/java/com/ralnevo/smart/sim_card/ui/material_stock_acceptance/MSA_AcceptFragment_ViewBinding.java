/*
 * Binds the WebView and the accept button of an inflated layout to an MSA_AcceptFragment and sends
 * accept clicks to its OnClickAccept. unbind sets both fields to null, removes the listener and
 * throws on a second call.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class MSA_AcceptFragment_ViewBinding implements Unbinder {
  private MSA_AcceptFragment target;

  private View btnAcceptView;

  @UiThread
  public MSA_AcceptFragment_ViewBinding(final MSA_AcceptFragment target, View source) {
    this.target = target;

    View view;
    target.webview_content = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webview_content'", WebView.class);
    // The button is found once as a View, so the field, the reference kept for unbind and the
    // listener all share it; it is cast to TextView to match the field type.
    view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'OnClickAccept'");
    target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", TextView.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickAccept();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSA_AcceptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_content = null;
    target.btnAccept = null;

    // Removing the listener drops the fragment reference held by its anonymous class.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
