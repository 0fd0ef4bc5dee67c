/*
 * Shows a payment page in a WebView and reports the outcome to the hosting WebViewPaymentActivity
 * by watching which URLs load. newInstance stores the title and URL in the arguments, onCreateView
 * finds the views and casts the host, and onActivityCreated reads the arguments before
 * setContentView installs the clients and loads the page. MyWebViewClient keeps ordinary
 * navigation inside the WebView but passes ABA_PAY_START_URL links to the activity's waiting
 * screen. onLoadResource matches resource URLs against the activity's payment_method and writes
 * isSuccess, urlSuccess or a cancel result back into the activity.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class WebViewPaymentFragment extends Fragment {

    WebView webView;
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_TITLE = "ARG_TITLE";
    ProgressBar progressBar;
    WebViewPaymentActivity activity;
    public static String KEY_URL_SUCCESS = "KEY_URL_SUCCESS";
    public static String URL_PAYMENT_METHOD_TESTING = "https://staging-payapi.example/payment?channel=DLA&tran_id=DLAPI0000000000000000000000&msisdn=00000000&amount=1.00&auth=AUTH_TOKEN_PLACEHOLDER";

    String url;
    String title;
    /**
     * Set in onDestroy and checked in onProgressChanged, so progress callbacks that arrive after
     * destruction leave progressBar alone.
     */
    private boolean isDestroyed = false;
    /**
     * Prefix tested with startsWith, so a link that appends more query parameters after
     * type=payway still counts as the deep link.
     */
    String ABA_PAY_START_URL = "abamobilebank://ababank.com?type=payway";
    // splits a URL at the start of its query string
    private String KEY_SPLIT = "\\?";

    /**
     * Takes the title first and the URL second, the reverse of
     * WebViewWaitingPaymentFragment.newInstance.
     */
    public static WebViewPaymentFragment newInstance(String title, String url) {
        WebViewPaymentFragment fragment = new WebViewPaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_webview_payment, container, false);
        setHasOptionsMenu(true);

        // The callbacks below read and write fields of this activity, so the host must be a
        // WebViewPaymentActivity or this cast throws.
        activity = (WebViewPaymentActivity) getActivity();
        webView = (WebView) rootView.findViewById(R.id.webView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, url and title stay null and setContentView still runs; any exception
        // while reading them is swallowed.
        try {
            if (getArguments () != null) {
                url = getArguments().getString(ARG_URL);
                DebugUtil.logDebug(new Exception(), "test url=" + url);
                title = getArguments().getString(ARG_TITLE);
            }
        } catch (Exception e) {

        }
        setContentView();
    }

    private void setContentView() {

        // The client is installed before loadUrl so navigation from the first page already goes
        // through MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (!isDestroyed) {
                    progressBar.setProgress(newProgress);
                    DebugUtil.logDebug(new Exception(), "test setWebChromeClient activity.payment_method=" + activity.payment_method);
                    // Progress 100 hides the bar; below 100 it stays hidden for
                    // KEY_PAYMENT_METHODS[1] and shows for any other method, e.g. 40 with method
                    // [2] shows it, 40 with method [1] hides it.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);

                    } else if (activity.payment_method.equalsIgnoreCase(EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS[1])) {

                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.VISIBLE);

                    }
                }
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugUtil.logInfo(new Exception(), "test shouldOverrideUrlLoading url=" + url);

            if (url.startsWith(ABA_PAY_START_URL)) {
                openABADeepLink(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

            if (activity.payment_method.equalsIgnoreCase(EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS[1])) {
                checkStatusPaymentByABAUrlLoad(url);
            } else if (activity.payment_method.equalsIgnoreCase(EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS[2])) {
                checkStatusPaymentByPiPayUrlLoad(url);
            }
        }

        /**
         * A billpay URL marks success and moves on through paymentSuccess; the status URL only
         * sets isSuccess and leaves the page open.
         */
        private void checkStatusPaymentByABAUrlLoad(String url) {
            if (url  != null) {
                if (url.contains("https://billpay.example/")) {
                    DebugUtil.logInfo(new Exception(), "test checkStatusPaymentByABAUrlLoad success22=" + url);
                    activity.isSuccess = true;
                    paymentSuccess(url);
                } else if (url.contains("ababank.com/api/twpg/status/?L=0")) {
                    DebugUtil.logInfo(new Exception(), "test checkStatusPaymentByABAUrlLoad success11=" + url);
                    activity.isSuccess = true;
                }
            }
        }

        /**
         * Each branch needs all its substrings, e.g. .../buysuccess?status=0000&transID=7 passes
         * the second test; a cancel match reports failure through setResultBack(false, null).
         */
        private void checkStatusPaymentByPiPayUrlLoad(String url) {
            if (url  != null) {
                if (url.contains("payment-success.html")) {
                    // pipay success UI

                    activity.isSuccess = true;
                    DebugUtil.logInfo(new Exception(), "test checkStatusPaymentByUrlLoad success11=" + url);
                } else if (url.contains("buysuccess?") && url.contains("status=0000&") && url.contains("transID=")) {

                    DebugUtil.logInfo(new Exception(), "test checkStatusPaymentByUrlLoad success22=" + url);
                    activity.isSuccess = true;
                    paymentSuccess(url);
                } else if (url.contains("buycancel?") && url.contains("status=0200&") && url.contains("transID=")) {

                    DebugUtil.logInfo(new Exception(), "test onLoadResource cancel=" + url);
                    activity.setResultBack(false, null);

                }
            }
        }

    }

    /**
     * Does not start the link itself; it passes it to the activity's waiting screen with the
     * success flag false.
     */
    private void openABADeepLink(String url) {
        activity.openWebViewPaymentWaiting(false, title, url);
    }


    private void paymentSuccess(String urlSuccess) {
        String[] urls = urlSuccess.split(KEY_SPLIT);

        if (urls != null && urls.length > 1) {
            activity.urlSuccess = urls[1];
        }

        activity.openWebViewPaymentWaiting(true, title, null);

    }
}
