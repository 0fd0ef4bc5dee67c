/*
 * Shows a payment page in a WebView and watches the URLs it loads to tell when the payment ends.
 * onViewCreated reads the EPayment and ResultEpayment from the host activity's intent extras.
 * setContentView then installs the clients and loads the page, either as GET (payment URL plus
 * query string) or as POST (form-encoded body). MyWebViewClient adds the configured headers on
 * POST, hands links that start with ABA_PAY_START_URL to the activity, and checks every loaded
 * resource URL against success or cancel markers. On success it sets activity.isSuccess, passes
 * the query part of the URL to the activity and asks it to open the waiting screen.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.payment.PaymentDetail;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewEPaymentFragment extends Fragment {

    /**
     * Assigned in onCreateView; setContentView and both client classes use it.
     */
    WebView webView;
    ProgressBar progressBar;
    private EPayment ePayment;
    private ResponseEPayment.ResultEpayment resultEpayment;
    /**
     * Set in onDestroy so the progress callback stops touching progressBar once the fragment is
     * gone.
     */
    private boolean isDestroyed = false;
    /**
     * Host activity, read for the payment type, the success flag, the result and the switch to the
     * waiting screen.
     */
    WebViewEPaymentActivity activity;
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_TITLE = "ARG_TITLE";

    private final String REQUEST_METHOD_GET = "GET";
    private final String REQUEST_METHOD_POST = "POST";

    /**
     * Links with this prefix are routed to openABADeepLink instead of being loaded in the WebView.
     */
    String ABA_PAY_START_URL = "abamobilebank://ababank.com?type=payway";
    /**
     * Regex for String.split; the question mark is escaped so a URL splits at its query separator.
     */
    private String KEY_SPLIT = "\\?";

    public WebViewEPaymentFragment() {
    }

    /**
     * Stores both objects as serializable arguments, under the same keys that onViewCreated reads
     * from the activity intent.
     */
    public static WebViewEPaymentFragment newInstance(EPayment ePayment, ResponseEPayment.ResultEpayment resultEpayment) {
        WebViewEPaymentFragment fragment = new WebViewEPaymentFragment();
        Bundle args = new Bundle();

        args.putSerializable("ARG_RESULT_PAYMENT", ePayment);
        args.putSerializable("KEY_EPAYMENT_RESULT", resultEpayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview_payment, container, false);
        setHasOptionsMenu(true);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (WebViewEPaymentActivity) getActivity();

        webView = (WebView) rootView.findViewById(R.id.webView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both objects come from the host activity's intent extras, not from the fragment
        // arguments; any exception here, such as missing extras, is swallowed and leaves the
        // fields as they were.
        try {
            Bundle bundle = getActivity().getIntent().getExtras();
            ePayment = (EPayment) bundle.getSerializable("ARG_RESULT_PAYMENT");
            resultEpayment = (ResponseEPayment.ResultEpayment) bundle.getSerializable("KEY_EPAYMENT_RESULT");
        } catch (Exception e) {
        }
        // open the web page
        setContentView();
    }

    private void setContentView() {
        // Configure the WebView
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        loadUrlByRequestMethod(resultEpayment);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView muWebView, int newProgress) {
                // WebView callbacks can still arrive after onDestroy, so views are only updated
                // while the fragment is alive.
                if (!isDestroyed) {
                    progressBar.setProgress(newProgress);
                    // At 100 the bar is hidden; below 100 it is shown only for payments that are
                    // not TYPE_DEEPLINK, so a deeplink flow never shows it.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (activity.getResultEpayment().getPayment_type().equalsIgnoreCase(WebViewEPaymentActivity.PAYMENT_TYPE.TYPE_DEEPLINK.getValue())) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        });
    }

    /**
     * Picks the method from payment_detail's request_method, compared ignoring case; any value
     * other than GET, including POST, takes the POST branch.
     */
    private void loadUrlByRequestMethod(ResponseEPayment.ResultEpayment resultEpayment) {
        // load URL base on request method
        if (resultEpayment.getPayment_detail().getRequest_method().equalsIgnoreCase(REQUEST_METHOD_GET)) {
            String url = resultEpayment.getPayment_url() + resultEpayment.getPayment_detail().getQuery_param();
            DebugUtil.logInfo(new Exception(), "test loadUrlByRequestMethod url=" + url);
            webView.loadUrl(url);
        } else {
            String url = resultEpayment.getPayment_url();
            DebugUtil.logInfo(new Exception(), "test loadUrlByRequestMethod url=" + url);
            String postData = getHttpBody(resultEpayment.getPayment_detail().getHttp_body());
            DebugUtil.logInfo(new Exception(), "test loadUrlByRequestMethod postData=" + postData);
            // The body is already URL-encoded by getHttpBody; getBytes converts it with the
            // platform default charset.
            webView.postUrl(url, postData.getBytes());
        }
    }

    /**
     * Copies header pairs into a map: a null list gives an empty map, a duplicate key keeps its
     * last value, and an exception stops the copy while keeping the pairs added so far.
     */
    private Map<String, String> getHeader(ArrayList<PaymentDetail.KeyValue> header) {
        Map<String, String> headerParams = new HashMap<String, String>();

        try {

            if (header != null) {
                for (PaymentDetail.KeyValue item : header) {
                    headerParams.put(item.getKey(), item.getValue());
                }
            }

        } catch (Exception e) {

        }

        return headerParams;
    }

    /**
     * Builds a form-encoded body of key=value pairs joined by '&'. Values are UTF-8 URL-encoded
     * and keys are left as they are, so [(a,'1 2'),(b,'x')] gives 'a=1+2&b=x'. A null list gives
     * an empty string, and an exception returns the pairs built so far.
     */
    private String getHttpBody(ArrayList<PaymentDetail.KeyValue> requestBody) {
        String postData = "";

        try {
            if (requestBody != null) {
                for (PaymentDetail.KeyValue item : requestBody) {
                    String str = String.format("%s=%s", item.getKey(), URLEncoder.encode(item.getValue(), "UTF-8"));
                    // The first pair starts the string and each later pair is prefixed with '&'.
                    if (postData == null || postData.trim().length() == 0) {
                        postData = str;
                    } else {
                        postData = postData + "&" + str;
                    }

                }
            }

        } catch (Exception e) {

        }

        return postData;
    }

    /**
     * Wraps one header pair in a new map.
     */
    private Map<String, String> getHeaderAuthenBearer(String key, String value) {
        Map<String, String> headerParams = new HashMap<String, String>();
        headerParams.put(key, value);
        return headerParams;
    }

    /**
     * Routes navigation and detects the payment outcome from the URLs the page loads.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Runs for each resource request, on a WebView background thread. For POST payments it
         * puts each configured header into the map from getRequestHeaders, then leaves the request
         * to the default handling.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            DebugUtil.logInfo(new Exception(), "test shouldInterceptRequest");
            ResponseEPayment.ResultEpayment result = resultEpayment;

            PaymentDetail paymentDetail = result.getPayment_detail();
            if (paymentDetail.getRequest_method().equalsIgnoreCase(REQUEST_METHOD_POST)) {
                // add header value
                if (paymentDetail.getHeader() != null && paymentDetail.getHeader().size() > 0) {
                    // valid header
                    for (PaymentDetail.KeyValue item : paymentDetail.getHeader()) {
                        DebugUtil.logInfo(new Exception(), "test shouldInterceptRequest key=" + item.getKey());
                        request.getRequestHeaders().put(item.getKey(), item.getValue());
                    }
                }

            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns true for every URL, so WebView never navigates on its own: prefixed links go to
         * the activity and all others are loaded again in this WebView.
         */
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

        /**
         * Checks every resource URL, not just page loads. Deeplink payments are matched against
         * fixed markers, and all other payments against the configured redirect URLs.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            DebugUtil.logInfo(new Exception(), "test onLoadResource url=" + url);
            if (activity.getResultEpayment().getPayment_type().equalsIgnoreCase(WebViewEPaymentActivity.PAYMENT_TYPE.TYPE_DEEPLINK.getValue())) {
                // check ABA Pay
                checkStatusPaymentByABAUrlLoad(url);
            } else {
                checkStatusPaymentByPiPayUrlLoad(url);
            }

        }

        /**
         * Uses the first configured success redirect; a missing detail, a null list or an empty
         * list throws, and the fixed default is used instead.
         */
        private String getIFrameUrlSuccess(ResponseEPayment.ResultEpayment resultEpayment) {
            String IFRAME_URL_SUCCESS;
            try {
                IFRAME_URL_SUCCESS = resultEpayment.getPayment_detail().getRedirect_success().get(0);
            } catch (Exception e) {
                IFRAME_URL_SUCCESS = "https://payapi.example/api/payment/success";
            }
            return IFRAME_URL_SUCCESS;
        }

        /**
         * Same fallback rule as the success redirect, applied to the cancel list.
         */
        private String getIFrameUrlCancel(ResponseEPayment.ResultEpayment resultEpayment) {
            String IFRAME_URL_CANCEL;
            try {
                IFRAME_URL_CANCEL = resultEpayment.getPayment_detail().getRedirect_cancel().get(0);
            } catch (Exception e) {
                IFRAME_URL_CANCEL = "https://payapi.example/api/payment/cancel";
            }
            return IFRAME_URL_CANCEL;
        }

        /**
         * Matches by substring and checks the markers in order. The first marker sets isSuccess
         * and moves on through paymentSuccess. The second marker only sets isSuccess and lets
         * loading go on.
         */
        private void checkStatusPaymentByABAUrlLoad(String url) {
            DebugUtil.logInfo(new Exception(), "test checkStatusPaymentByABAUrlLoad url=" + url);
            if (url != null) {
                if (url.contains("https://billpay.example/")) {
                    // success redirect reached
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
         * Success is checked first, so a URL that contains both redirects counts as success. The
         * cancel redirect returns a failed result through setResultBack with no data.
         */
        private void checkStatusPaymentByPiPayUrlLoad(String url) {
            if (url != null) {
                if (url.contains(getIFrameUrlSuccess(activity.getResultEpayment()))) {
                    activity.isSuccess = true;
                    paymentSuccess(url);
                } else if (url.contains(getIFrameUrlCancel(activity.getResultEpayment()))) {
                    activity.setResultBack(false, null, null);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Asks the activity to open the waiting screen with success false and the current payment
     * objects.
     */
    private void openABADeepLink(String url_aba) {
        activity.openWebViewPaymentWaiting(false, ePayment, resultEpayment);
    }

    private void paymentSuccess(String url) {
        DebugUtil.logInfo(new Exception(), "test paymentSuccess urlSuccess=" + url);
        String[] listString = url.split(KEY_SPLIT);
        if (listString != null && listString.length > 1) {
            activity.setUrlSuccess(listString[1]);
        }
        // Runs whether or not a query part was found.
        activity.openWebViewPaymentWaiting(true, ePayment, resultEpayment);
    }
}
