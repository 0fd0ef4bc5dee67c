package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view for the promotion and terms-and-conditions pages.
 */
public class MyWebviewTC extends WebView {

    public MyWebviewTC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
