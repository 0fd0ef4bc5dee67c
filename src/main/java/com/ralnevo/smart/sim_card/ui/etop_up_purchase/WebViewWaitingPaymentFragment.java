/*
 * Waiting screen shown while an outside app handles a payment deep link. On first creation it
 * fires the ARG_URL link through the host activity's startActivityForResult and fills the cancel
 * message with the title. The cancel button only asks the activity to confirm. ButterKnife binds
 * the four views in onViewCreated, before onActivityCreated uses them, and onDestroyView releases
 * them.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class WebViewWaitingPaymentFragment extends Fragment {

    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_TITLE = "ARG_TITLE";
    /**
     * Filled from the layout by WebViewWaitingPaymentFragment_ViewBinding; null before
     * onViewCreated and again after onDestroyView.
     */
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvCancelMsg)
    TextView tvCancelMsg;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    WebViewPaymentActivity activity;
    public static String KEY_URL_SUCCESS = "KEY_URL_SUCCESS";
    public static String URL_PAYMENT_METHOD_TESTING = "https://staging-payapi.example/payment?channel=DLA&tran_id=DLAPI0000000000000000000000&msisdn=00000000&amount=1.00&auth=AUTH_TOKEN_PLACEHOLDER";

    /**
     * Deep link read from ARG_URL; when it is null, openABADeepLink does nothing.
     */
    String deeplink;
    String title;
    private boolean isDestroyed = false;
    /**
     * Kept so onDestroyView can clear the bound view fields.
     */
    public Unbinder unbinder;
    String url_aba = "abamobilebank://ababank.com?type=payway&qrcode=QRCODE_PLACEHOLDER";
    String ABA_PAY_START_URL = "abamobilebank://ababank.com?type=payway";
    long timer = 500;
    // splits a URL at the start of its query string
    private String KEY_SPLIT = "\\?";

    /**
     * Takes the URL first and the title second, the reverse of WebViewPaymentFragment.newInstance.
     */
    public static WebViewWaitingPaymentFragment newInstance(String url, String title) {
        WebViewWaitingPaymentFragment fragment = new WebViewWaitingPaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onActivityCreated, so tvCancelMsg and btnCancel are already
        // bound when they are used there.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_webview_waiting_payment, container, false);
        setHasOptionsMenu(true);

        // The cast fails for any host that is not a WebViewPaymentActivity; both the link launch
        // and the cancel confirmation go through this activity.
        activity = (WebViewPaymentActivity) getActivity();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            if (getArguments () != null) {
                deeplink = getArguments().getString(ARG_URL);
                title = getArguments().getString(ARG_TITLE);
                DebugUtil.logDebug(new Exception(), "test title=" + title + "\t url=" + deeplink);
            }
        } catch (Exception e) {

        }
        // savedInstanceState is null only on first creation, so re-creating the fragment, e.g.
        // after rotation, does not open the outside app a second time.
        if (savedInstanceState == null) {
            openABADeepLink(deeplink);
        }

        // The title is substituted into the payment_waiting_msg_cancel format, and
        // BaseFragment.fromHtml parses the result as HTML.
        tvCancelMsg.setText(BaseFragment.fromHtml(String.format(getString(R.string.payment_waiting_msg_cancel), title)));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling is left to the activity's confirmation dialog; the fragment itself
                // neither finishes nor sets a result.
                activity.dialogConfirmCancel(getActivity());

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled after unbinding because a second unbind on the same binding throws
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Checks only the KEY_PAYMENT_METHODS[1] branch: a billpay URL sets RESULT_OK and finishes,
     * and the status URL only raises isSuccess. Every URL stays in the WebView except
     * ABA_PAY_START_URL links, which go to openABADeepLink.
     */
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

            DebugUtil.logInfo(new Exception(), "test onLoadResource url=" + url);
            if (activity.payment_method.equalsIgnoreCase(EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS[1])) {
                checkStatusPaymentByABAUrlLoad(url);
            }
        }

        private void checkStatusPaymentByABAUrlLoad(String url) {
            if (url  != null) {
                if (url.contains("https://billpay.example/")) {
                    DebugUtil.logInfo(new Exception(), "test checkStatusPaymentByABAUrlLoad success22=" + url);
                    activity.isSuccess = true;
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else if (url.contains("ababank.com/api/twpg/status/?L=0")) {
                    DebugUtil.logInfo(new Exception(), "test checkStatusPaymentByABAUrlLoad success11=" + url);
                    activity.isSuccess = true;
                }
            }
        }

    }

    /**
     * Launched through the activity rather than the fragment, with request code 30, so the result
     * arrives in the activity's onActivityResult. If no app handles the link, a market: store page
     * opens with the same code. The fragment stays open either way.
     */
    private void openABADeepLink(String url) {
        if (url != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivityForResult(intent, 30);
                DebugUtil.logInfo(new Exception(), "test openABADeepLink url" + url);
            } catch (Exception ex) {
                DebugUtil.logInfo(new Exception(), "test Exception ex=" + ex.getMessage());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.paygo24.ibank"));
                activity.startActivityForResult(intent, 30);
            }
        }
    }


    private void successFinished(final String url) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                String[] urls = url.split(KEY_SPLIT);

                if (urls != null && urls.length > 1) {
                    DebugUtil.logInfo(new Exception(), "test successFinished urls[0]=" + urls[0]);
                    DebugUtil.logInfo(new Exception(), "test successFinished urls[1]=" + urls[1]);
                    intent.putExtra(KEY_URL_SUCCESS, urls[1]);
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }, timer);

    }
}
