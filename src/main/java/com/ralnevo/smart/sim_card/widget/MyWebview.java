package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view for the HTML reports the server sends (performance, stock acceptance).
 */
public class MyWebview extends WebView {

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the HTML text in the view; a null text clears it.
     */
    public static void setContentWebview(String html, WebView webView) {
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
