/*
 * Waiting screen shown while the payment finishes in another app. On first creation it reads the
 * ResultEpayment from the fragment arguments and, for deeplink payments, starts the
 * payment_deeplink URI with request code 30. If that fails it falls back to the configured store
 * link. It also reads EPayment and ResultEpayment from the host activity's intent to build the
 * cancel message, and its cancel button asks the activity to confirm. Views are bound through
 * ButterKnife in onViewCreated and unbound in onDestroyView.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class WebViewWaitingEPaymentFragment extends Fragment {


    /**
     * Kept from onViewCreated until onDestroyView so the bound views are released together with
     * the view.
     */
    private Unbinder unbinder;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvCancelMsg)
    TextView tvCancelMsg;
    @BindView(R.id.btnCancel)
    TextView btnCancel;

    private EPayment ePayment;
    private ResponseEPayment.ResultEpayment resultEpayment;
    private boolean isDestroyed = false;
    /**
     * Extra key under which successFinished returns the query part of the success URL.
     */
    public static final String KEY_URL_SUCCESS = "KEY_URL_SUCCESS";
    WebViewEPaymentActivity activity;
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_TITLE = "ARG_TITLE";


    String url_aba = "abamobilebank://ababank.com?type=payway&qrcode=QR_CODE_PLACEHOLDER";
    String ABA_PAY_START_URL = "abamobilebank://ababank.com?type=payway";
    /**
     * Delay in milliseconds before successFinished sets the result and closes the activity.
     */
    long timer = 500;

    private String KEY_SPLIT = "\\?";

    public WebViewWaitingEPaymentFragment() {
    }

    /**
     * Arguments are stored under the same keys as in the payment page fragment; onViewCreated
     * reads the result object back from these arguments.
     */
    public static WebViewWaitingEPaymentFragment newInstance(EPayment ePayment, ResponseEPayment.ResultEpayment resultEpayment) {
        WebViewWaitingEPaymentFragment fragment = new WebViewWaitingEPaymentFragment();
        Bundle args = new Bundle();

        args.putSerializable("ARG_RESULT_PAYMENT", ePayment);
        args.putSerializable("KEY_EPAYMENT_RESULT", resultEpayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen first, because tvCancelMsg and btnCancel are used further down.
        unbinder = ButterKnife.bind(this, view);
        // Reads from the activity intent; an exception is swallowed and leaves both fields as they
        // were.
        try {
            Bundle bundle = getActivity().getIntent().getExtras();
            ePayment = (EPayment) bundle.getSerializable("ARG_RESULT_PAYMENT");
            resultEpayment = (ResponseEPayment.ResultEpayment) bundle.getSerializable("KEY_EPAYMENT_RESULT");
        } catch (Exception e) {
        }

        // set UI
        if (savedInstanceState == null) {
            // Runs only on first creation, so recreating the fragment, for example after rotation,
            // does not launch the payment app again.
            openABADeepLink((ResponseEPayment.ResultEpayment) getArguments().getSerializable("KEY_EPAYMENT_RESULT"));
        }
        // Formats the cancel text with the payment display name and renders it as HTML; this
        // depends on ePayment having been read from the intent.
        tvCancelMsg.setText(BaseFragment.fromHtml(String.format(getString(R.string.payment_waiting_msg_cancel), ePayment.getDisplay_name())));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dialogConfirmCancel(getActivity());
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview_waiting_payment, container, false);
        setHasOptionsMenu(true);
        activity = (WebViewEPaymentActivity) getActivity();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
     * Does nothing unless result is non-null, its payment_type equals TYPE_DEEPLINK ignoring case,
     * and a deeplink URL is present.
     */
    private void openABADeepLink(ResponseEPayment.ResultEpayment result) {
        if (result != null) {
            if (result.getPayment_type().equalsIgnoreCase(WebViewEPaymentActivity.PAYMENT_TYPE.TYPE_DEEPLINK.getValue())) {
                String webUrl = result.getPayment_deeplink();
                if (webUrl != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                        // Started from the activity, so the result for request code 30 is
                        // delivered to the activity rather than to this fragment.
                        activity.startActivityForResult(intent, 30);
                    } catch (Exception e) {
                        // ABA is not install, please download
                        try {
                            // Reached when starting the deeplink throws, for example when no app
                            // handles the URI; opens the store link from the activity's payment
                            // detail instead.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(activity.getResultEpayment().getPayment_detail().getPlay_store()));
                            activity.startActivityForResult(intent, 30);
                        } catch (Exception exception) {
                            // If the fallback fails too, the exception message is shown in an
                            // error dialog.
                            BaseFragment.dialogError(getContext(), exception.getMessage(), false);
                        }
                    }
                }
            }
        }

    }

    /**
     * Posts to a Handler on the calling thread's looper, so the result is set after timer
     * milliseconds (500) and not at once.
     */
    private void successFinished(String url) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                String[] listString = url.split(KEY_SPLIT);
                if (listString != null && listString.length > 1) {
                    intent.putExtra(KEY_URL_SUCCESS, listString[1]);
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }, timer);
    }


    /**
     * Applies the same routing rule as the payment page, except that prefixed links relaunch the
     * deeplink from resultEpayment.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugUtil.logInfo(new Exception(), "test shouldOverrideUrlLoading url=" + url);
            if (url.startsWith(ABA_PAY_START_URL)) {
                openABADeepLink(resultEpayment);
            } else {

                view.loadUrl(url);
            }
            return true;
        }

        /**
         * Only deeplink payments are checked; for any other type the resource URL is ignored.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            DebugUtil.logInfo(new Exception(), "test onLoadResource url=" + url);
            if (activity.getResultEpayment().getPayment_type().equalsIgnoreCase(WebViewEPaymentActivity.PAYMENT_TYPE.TYPE_DEEPLINK.getValue())) {
                // check ABA Pay
                checkStatusPaymentByABAUrlLoad(url);
            }
        }

        /**
         * The first marker ends the activity at once with RESULT_OK and no data. The second marker
         * only sets isSuccess.
         */
        private void checkStatusPaymentByABAUrlLoad(String url) {
            if (url != null) {
                if (url.contains("https://billpay.example/")) {
                    // success redirect reached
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

}
