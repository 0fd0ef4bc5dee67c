/*
 * Shows the detail of one MSA record as HTML in a WebView and lets the user accept it. On activity
 * creation it reads the record from the intent extras, or from saved state after recreation, and
 * keeps its id. It then requests the detail HTML using a timestamped, encoded token and renders
 * the reply through setContentView. Accepting needs a connection and a confirmation dialog, then
 * posts the token and id; a 200 reply replaces this fragment with MSA_AcceptSuccessFragment. A
 * progress dialog opens before each request and closes when the WebView finishes loading or when
 * the accept reply arrives.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.MSA;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.ralnevo.smart.sim_card.widget.MyWebview;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MSA_AcceptFragment extends BaseFragment {
    /**
     * Record id sent with both the detail request and the accept request; it stays at its default
     * of 0 when the record cannot be read.
     */
    int id;
    /**
     * The last no-internet toast, kept so a new tap can cancel it before showing another.
     */
    private Toast toast;
    @BindView(R.id.webview_content)
    WebView webview_content;
    @BindView(R.id.btnAccept)
    TextView btnAccept;

    /**
     * Reset to an empty string at the start of each detail request, so any reply other than a
     * successful one renders empty content.
     */
    private String html;
    private MSA msa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_materail_stock_acceptance_accept, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onActivityCreated take the record from saved state after recreation instead of from
        // the intent.
        outState.putSerializable("MSA", msa);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The WebView client must be set before any content loads, because its onPageFinished
        // closes the progress dialog.
        initialView();
        try {
            // Any failure here, such as missing extras or no "MSA" entry, is swallowed, leaving
            // msa null and id unchanged.
            Bundle args = (savedInstanceState == null) ? getActivity().getIntent().getExtras() : savedInstanceState;
            msa = (MSA) args.getSerializable("MSA");
            id = msa.getId();
        }catch (Exception e){

        }
        getActivity().setTitle(getString(R.string.msa_title));
        // Runs on every creation, including after recreation, so the detail is fetched again each
        // time.
        getMsaDetail(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @OnClick(R.id.btnAccept)
    public void OnClickAccept(){
        if (UIUtils.isOnline(getContext())) {
            dialogConfirmAcceptance(getActivity(), getString(R.string.msa_title));
        } else {
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                // Cancelling the previous toast keeps repeated offline taps from queueing
                // messages.
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    private void dialogConfirmAcceptance(final Activity activity, String message){
        final Dialog dialog = new Dialog(activity);
        // Only stops a touch outside the dialog from closing it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_submit);

        TextView tvMsg = (TextView)dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(message);

        Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
        // With no transformation method the button text appears as set, not in the default
        // all-caps form.
        btnCancel.setTransformationMethod(null);
        btnCancel.setText(getString(R.string.no));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnOK = (Button)dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setText(getString(R.string.yes));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, and the request uses the fragment's
                // context at the moment of the click.
                dialog.dismiss();
                performAccept(getContext());
            }
        });

        dialog.show();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initialView(){

        webview_content.getSettings();
        // Script is enabled so the HTML from the detail request can run its own scripts.
        webview_content.getSettings().setJavaScriptEnabled(true);
        webview_content.setWebViewClient(new MSA_AcceptFragment.MyWebViewClient());

    }

    private class MyWebViewClient extends WebViewClient{
        public MyWebViewClient() {
        }

        // Links inside the shown content are not followed
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress dialog opened by getMsaDetail closes here rather than in the response
            // callback, so it stays up until the WebView has finished loading.
            MProgressDialog.dismissProgresDialog();
        }
    }

    private void getMsaDetail(final Context context, final String token){
        if (UIUtils.isOnline(context)) {
            html="";
            MProgressDialog.createProgressDialog(context);

            // The current time in milliseconds as text; it is used to encode the token and,
            // encrypted with the app password, becomes the third URL value, with the id as the
            // fourth.
            String timestamp = System.currentTimeMillis() + "";
            String mToken = CheckLogText.encodeText(token, timestamp);
            String url = String.format(APIConstants.getApiMsaViewDetail(context), mToken, timestamp, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD), id + "");
            // Any space left in the formatted URL is percent-encoded so the request URL stays
            // valid.
            url = url.replace(" ", "%20");
            GetUpdateAPI updateAPI = new GetUpdateAPI(context, 0);
            updateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        MResponse result = new Gson().fromJson(response.toString(), MResponse.class);
                        // A 200 reply supplies the HTML; 401 opens the token-expired dialog, 301
                        // opens the old-version dialog, and any other code opens an error dialog
                        // with the reply's name.
                        if (result.getCode() == 200) {
                            html = result.getResult().getHtml();
                        } else if (result.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), result.getName());
                        } else if (result.getCode() == 301) {
                            dialogOldVersion(getActivity(), result.getName());
                        } else {
                            dialogError(getContext(), null, result.getName(), false);
                        }
                    }catch(Exception e){
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                    // Runs whatever the outcome: it renders the new HTML after a 200, and
                    // otherwise the empty string set before the request.
                    setContentView(html);
                }
            });
        } else {
            // When offline, no progress dialog opens and nothing is rendered.
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void setContentView(String html){
        // Clearing to transparent first and then applying the color resource leaves the resource
        // as the visible background behind the content.
        webview_content.setBackgroundColor(Color.TRANSPARENT);
        webview_content.setBackgroundResource(R.color.white75);
        MyWebview.setContentWebview(html, webview_content);
    }

    private void performAccept(final Context context){
        try{
            MProgressDialog.createProgressDialog(context);

            JSONObject params = new JSONObject();
            // Unlike the detail request, this sends the stored token as it is, with no timestamp
            // encoding.
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            params.put("id", id);

            NewRecordAPI recordAPI = new NewRecordAPI(context, 0);
            recordAPI.mRrequestJSONObjectHeader(APIConstants.getApiMsaAccept(context), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The dialog closes before the attachment check, so it never outlives a
                    // detached fragment.
                    MProgressDialog.dismissProgresDialog();
                    // A detached fragment has no activity or resources, so the reply is dropped
                    // rather than used.
                    if (!isAdded()) return;
                    try {
                        MResponse result = new Gson().fromJson(response.toString(), MResponse.class);
                        if (result.getCode() == 200) {
                            openPageSuccess();
                        } else if (result.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), result.getName());
                        } else {
                            dialogError(getContext(), null, result.getName(), false);
                        }
                    }catch(Exception e){
                        dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {

        }
    }

    private void openPageSuccess(){
        // getActivity is non-null here because the only caller runs after the isAdded check.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        // replace without a back stack entry means back from the success page leaves the activity
        // instead of returning here. A reply that arrives in the background still shows the page.
        fragmentTransaction.replace(R.id.container, MSA_AcceptSuccessFragment.newInstance(msa)).commitAllowingStateLoss();
    }
}
