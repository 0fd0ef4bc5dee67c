/*
 * Shows a promotion's HTML in a WebView and, once loading reaches 100, lays out the optional
 * dealer fields and one of three button sets from the PromotionResult. The user's choice and field
 * values are then posted to the promotion submit API. Control runs from setContentView, through
 * the WebChromeClient progress callback and setLoadingView, to setWebview, which calls setViewInfo
 * and then setViewButtonType. promotionResult is shared by every validator, watcher and click
 * handler and is dereferenced without a null check, so it must be set before setContentView or any
 * input event. isDestroyed stops late network and progress callbacks from touching views.
 */
package com.ralnevo.smart.sim_card.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.model.response.PromotionResponse;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePromotionDetailFragment extends BaseFragment {

    /**
     * Set in onDestroy and checked by the submit response listener and setLoadingView, so
     * callbacks that arrive after teardown do nothing.
     */
    protected boolean isDestroyed = false;
    protected WebView webview;
    protected String promotion_id, url;
    /**
     * Starts as an empty string rather than null, so the equalsIgnoreCase call in setWebview
     * cannot throw on a fresh instance.
     */
    protected String message_type = "";
    protected ProgressBar progressBar;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected PromotionResponse.PromotionResult promotionResult;
    protected TextInputEditText editDealerCode, editOwnerName, editOwnerId;
    protected TextInputLayout txtInputDealerCode, txtInputOwnerName, txtInputOwnerId;
    protected TextView tvMsgGuid, btnOk, btnAccept, btnReject;
    protected LinearLayout layout_info, layout_ok, layout_accept;
    protected BasePromotionDetailActivity mActivity;
    /**
     * Copied from the result in setWebview. A value of 0 hides all buttons, 1 shows the OK bar and
     * 2 shows Accept/Reject.
     */
    protected int button_type = 0;
    protected String button_type_name;
    /**
     * setViewButtonType compares against these entries. Any other value leaves every layout as it
     * was.
     */
    private final static int[] BUTTON_TYPES = {0, 1, 2};
    /**
     * These three strings are sent as the "button" value in the submit request.
     */
    public final static String BUTTON_OK = "ok";
    public final static String BUTTON_ACCEPT = "accept";
    public final static String BUTTON_REJECT = "reject";
    /**
     * matches() requires the whole trimmed text to fit the pattern: 1 to 100 letters or spaces.
     * "Sok Dara" passes and "Dara2" fails.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("[a-zA-Z\\ ]{1,100}");
    /**
     * Requires 8 to 12 letters, digits or hyphens. "AB-12345" (8 characters) passes and "AB-1234"
     * (7) fails.
     */
    private static final Pattern DEALER_CODE_PATTERN = Pattern.compile("[a-zA-Z0-9\\-]{8,12}");
    /**
     * Requires exactly nine letters or digits, so an 8- or 10-character ID fails.
     */
    Pattern KH_ID_PATTERN = Pattern.compile("[a-zA-Z0-9]{9}");
    public final String MIMETYPE = "text/html; charset=utf-8";
    public final String ENCODING = "utf-8";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_detail, container, false);
        // Lets the host's options-menu callbacks reach this fragment.
        setHasOptionsMenu(true);
        initialView(view);
        return view;
    }

    private void initialView(View view) {
        // The host must be a BasePromotionDetailActivity, or this cast throws ClassCastException.
        mActivity = (BasePromotionDetailActivity) getActivity();

        // language
        boolean isEnLanguage = SharedPrefUtils.getBoolean(getContext(), Constants.KEY_SETTING_LANGUAGE);
        // A stored true selects EN and anything else selects KM. It is applied before the
        // getString calls below.
        String language = isEnLanguage ? Constants.EN : Constants.KM;
        UIUtils.changeLenguage(language, getContext());

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        webview = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        tvMsgGuid = (TextView) view.findViewById(R.id.tvMsgGuid);
        tvMsgGuid.setText(getString(R.string.term_con_form_msg));
        layout_info = (LinearLayout) view.findViewById(R.id.layout_info);
        txtInputDealerCode = (TextInputLayout) view.findViewById(R.id.txtInputDealerCode);
        txtInputOwnerName = (TextInputLayout) view.findViewById(R.id.txtInputOwnerName);
        txtInputOwnerId = (TextInputLayout) view.findViewById(R.id.txtInputOwnerId);
        editDealerCode = (TextInputEditText) view.findViewById(R.id.editDealerCode);
        editOwnerName = (TextInputEditText) view.findViewById(R.id.editOwnerName);
        editOwnerId = (TextInputEditText) view.findViewById(R.id.editOwnerId);

        // hint language
        txtInputDealerCode.setHint(getString(R.string.dealer_code));
        txtInputOwnerName.setHint(getString(R.string.dealer_owner_name));
        txtInputOwnerId.setHint(getString(R.string.dealer_owner_id_number));

        // Each field is checked only when it loses focus, so an error appears after the user
        // leaves the field, not on every keystroke.
        editDealerCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                DebugUtil.logInfo(new Exception(), "test editDealerCode.setOnFocusChangeListener hasFocus=" + hasFocus);
                if (!hasFocus) {
                    validatorDealerCode();
                }
            }
        });

        editOwnerName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                DebugUtil.logInfo(new Exception(), "test editDealerCode.setOnFocusChangeListener hasFocus=" + hasFocus);
                if (!hasFocus) {
                    validatorOwnerName();
                }
            }
        });

        editOwnerId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                DebugUtil.logInfo(new Exception(), "test editDealerCode.setOnFocusChangeListener hasFocus=" + hasFocus);
                if (!hasFocus) {
                    validatorOwnerID();
                }
            }
        });

        layout_ok = (LinearLayout) view.findViewById(R.id.layout_ok);
        layout_accept = (LinearLayout) view.findViewById(R.id.layout_accept);
        btnOk = view.findViewById(R.id.btnOk);
        btnAccept = view.findViewById(R.id.btnAccept);
        btnAccept.setText((getText(R.string.promotion_accept)));
        btnReject = view.findViewById(R.id.btnReject);
        btnReject.setText(getText(R.string.promotion_reject));
        btnReject.setTextColor(ContextCompat.getColor(getContext(), R.color.red));

        // validation2 also puts error text on failing fields. Nothing is submitted unless every
        // visible field passes.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation2(promotionResult)) {
                    submitButton(getContext(), promotion_id, BUTTON_OK);
                }
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Accept is a two-step action when any dealer field is enabled. The first tap
                // reveals layout_info, relabels Accept as submit, hides Reject and greys Accept.
                // The second tap finds the panel visible, validates and submits. With no fields
                // enabled, validation2 returns true, because hidden fields always pass, so the
                // first tap submits.
                if(promotionResult.isVisible_dealer_code()||promotionResult.isVisible_dealer_owner_name()||promotionResult.isVisible_dealer_id_number()) {
                    if (layout_info.getVisibility() == View.VISIBLE) {
                        if (validation2(promotionResult)) {
                            submitButton(getContext(), promotion_id, BUTTON_ACCEPT);
                        }
                    } else {
                        btnAccept.setText(getString(R.string.term_con_submit));
                        btnReject.setVisibility(View.GONE);
                        setEnableBtn(getContext(), btnAccept, false);
                    }
                    // This runs after either branch, so the second tap sees the panel as visible.
                    layout_info.setVisibility(View.VISIBLE);
                } else {
                    if (validation2(promotionResult)) {
                        submitButton(getContext(), promotion_id, BUTTON_ACCEPT);
                    }
                    layout_info.setVisibility(View.GONE);
                }

            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject skips validation and sends whatever text the fields hold.
                submitButton(getContext(), promotion_id, BUTTON_REJECT);
            }
        });

        addTextChangedListener(editDealerCode, txtInputDealerCode);
        addTextChangedListener(editOwnerName, txtInputOwnerName);
        addTextChangedListener(editOwnerId, txtInputOwnerId);

        // Starting look: Accept and Reject appear enabled and OK appears disabled. setViewInfo
        // resets this once the page loads.
        setEnableBtn(getContext(), btnAccept, true);
        setEnableBtn(getContext(), btnReject, true);
        setEnableBtn(getContext(), btnOk, false);

    }

    private void addTextChangedListener(final EditText editText, final TextInputLayout textInputLayout) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-runs the silent validation. The Accept and OK backgrounds
                // follow the result, and the edited field's error is cleared, so an error set on
                // focus loss disappears as soon as the user types.
                boolean isValid = validation(promotionResult);
                setEnableBtn(getContext(), btnAccept, isValid);
                setEnableBtn(getContext(), btnReject, true);
                setEnableBtn(getContext(), btnOk, isValid);
                textInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Unlike validation, this first sets error text on each failing field and then recomputes the
     * same three checks for the result.
     */
    private boolean validation2(PromotionResponse.PromotionResult promotionResult) {
        validatorDealerCode();
        validatorOwnerName();
        validatorOwnerID();
        boolean valid_dealer_code = fieldDealerCodeValidation(editDealerCode, promotionResult.isVisible_dealer_code());
        boolean valid_dealer_owner_name = fieldOwnerNameValidation(editOwnerName, promotionResult.isVisible_dealer_owner_name());
        boolean valid_dealer_id_number = fieldIDValidation(editOwnerId, promotionResult.isVisible_dealer_id_number());

        return valid_dealer_code && valid_dealer_owner_name && valid_dealer_id_number;
    }


    /**
     * The three validators only ever set errors. Clearing is left to the text watcher.
     */
    private void validatorDealerCode() {
        boolean valid_dealer_code = fieldDealerCodeValidation(editDealerCode, promotionResult.isVisible_dealer_code());
        if (!valid_dealer_code) {
            txtInputDealerCode.setError(getString(R.string.validator_error_dealer_code));
        }
    }

    private void validatorOwnerName() {
        boolean valid_dealer_owner_name = fieldOwnerNameValidation(editOwnerName, promotionResult.isVisible_dealer_owner_name());
        if (!valid_dealer_owner_name) {
            txtInputOwnerName.setError(getString(R.string.validator_error_owner_name));
        }
    }

    private void validatorOwnerID() {
        boolean valid_dealer_id_number = fieldIDValidation(editOwnerId, promotionResult.isVisible_dealer_id_number());
        if (!valid_dealer_id_number) {
            txtInputOwnerId.setError(getString(R.string.validator_error_id_number_kh));
        }
    }

    /**
     * Has no UI side effects, so the watcher can call it on every keystroke.
     */
    private boolean validation(PromotionResponse.PromotionResult promotionResult) {
        boolean valid_dealer_code = fieldDealerCodeValidation(editDealerCode, promotionResult.isVisible_dealer_code());
        boolean valid_dealer_owner_name = fieldOwnerNameValidation(editOwnerName, promotionResult.isVisible_dealer_owner_name());
        boolean valid_dealer_id_number = fieldIDValidation(editOwnerId, promotionResult.isVisible_dealer_id_number());

        return valid_dealer_code && valid_dealer_owner_name && valid_dealer_id_number;
    }

    /**
     * A hidden field always passes. A visible field needs non-blank trimmed text that fully
     * matches its pattern: "  AB-12345 " trims to "AB-12345" and passes, while blank text fails.
     * The two sibling methods apply the same rule with their own patterns.
     */
    private boolean fieldDealerCodeValidation(TextInputEditText textInputEditText, boolean visible) {
        boolean isValid = false;
        if (visible) {
            String value = textInputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(value.trim())) {
                isValid = DEALER_CODE_PATTERN.matcher(value).matches();
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean fieldOwnerNameValidation(TextInputEditText textInputEditText, boolean visible) {
        boolean isValid = false;
        if (visible) {
            String value = textInputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(value.trim())) {
                isValid = NAME_PATTERN.matcher(value).matches();
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean fieldIDValidation(TextInputEditText textInputEditText, boolean visible) {
        boolean isCheck = false;
        if (visible) {
            String id = textInputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(id.trim())) {
                isCheck = KH_ID_PATTERN.matcher(id).matches();
            }
        } else {
            isCheck = true;
        }
        return isCheck;
    }

    /**
     * Only the background drawable changes, so the button stays clickable. This is why each click
     * handler validates again.
     */
    private void setEnableBtn(Context context, TextView btn, boolean set_enable) {
        btn.setBackground(ContextCompat.getDrawable(context, set_enable ? R.drawable.selector_btn : R.drawable.bg_btn_disable));
    }

    /**
     * Dismisses the keyboard and shows a progress dialog before building and sending the request.
     * If put() throws JSONException, no request is sent.
     */
    private void submitButton(final Context context, String promotion_id, String promotion_button) {
        JSONObject request = null;
        try {
            UIUtils.dismissKeyboard(btnAccept);
            // The progress dialog is dismissed inside the response listener, or in onDestroy.
            MProgressDialog.createProgressDialog(context);
            request = new JSONObject();
            request.put("id", promotion_id);
            request.put("button", promotion_button);
            // Field texts are sent untrimmed and include hidden fields, unlike the trimmed values
            // the validators check.
            request.put("dealer_code", editDealerCode.getText().toString());
            request.put("dealer_owner_name", editOwnerName.getText().toString());
            request.put("dealer_id_number", editOwnerId.getText().toString());


            NewRecordAPI api = new NewRecordAPI(context, 0);
            api.mRrequestJSONObjectHeader(APIConstants.getApiPromotionSubmit(context), request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // After teardown the response is ignored. onDestroy has already dismissed the
                    // dialog.
                    if (!isDestroyed) {
                        MProgressDialog.dismissProgresDialog();
                        try {
                            DebugUtil.logInfo(new Exception(), "test onResponse response.toString()=" + response.toString());
                            PromotionResponse promotionResponse = new Gson().fromJson(response.toString(), PromotionResponse.class);
                            // 200 shows the server's name text as a toast and closes the host. 301
                            // shows the old-version dialog. Any other code shows an error dialog
                            // with that text. A parse failure falls to the network-error dialog
                            // below.
                            if (promotionResponse.getCode() == 200) {
                                showToast(promotionResponse.getName());
                                mActivity.finish();
                            } else if (promotionResponse.getCode() == 301) {
                                BaseFragment.dialogOldVersion(getContext(), promotionResponse.getName());
                            } else {
                                dialogError(context, null, promotionResponse.getName(), false);
                            }

                        } catch (Exception e) {
                            dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                        }
                    }
                }
            });
        } catch (JSONException ignored) {

        }
    }

    /**
     * Every navigation inside the page is handed to an ACTION_VIEW intent. Returning true stops
     * the WebView from loading the URL itself. If no app can open it, the exception is swallowed
     * and nothing happens.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String mUrl) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                startActivity(intent);
            } catch (Exception ignored) {

            }
            return true;
        }
    }

    public void setWebview(PromotionResponse.PromotionResult promotion) {
        // Only a value of exactly 1 marks the promotion as action-required.
        if (promotion.getAction_required() == 1) {
            mActivity.setAction_required(true);
        } else {
            mActivity.setAction_required(false);
            // When no action is required, a message_type equal to ACTION_REQUIRE is reset to
            // empty, and any other value is kept.
            message_type = message_type.equalsIgnoreCase(BasePromotionDetailActivity.ACTION_REQUIRE) ? "" : message_type;
        }
        button_type = promotion.getButton_type();
        button_type_name = promotion.getButton_type_name();
        setViewInfo(promotion);

        setViewButtonType(promotion, button_type);
        // This must come after setViewButtonType, which clears action_required for button type 0,
        // so type 0 always gets the Up arrow.
        mActivity.getMeActionBar().setDisplayHomeAsUpEnabled(!mActivity.isAction_required());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // Covers a request still in flight whose response will now be ignored.
        MProgressDialog.dismissProgresDialog();
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void resize(final float height) {
            float density = getResources().getDisplayMetrics().density;
        }
    }

    /**
     * Requires promotionResult to be set. The HTML is loaded with a null base URL and UTF-8
     * encoding. Progress reports drive setLoadingView, which completes the layout at 100.
     */
    public void setContentView() {
        webview.setWebViewClient(new MyWebViewClient());
        webview.addJavascriptInterface(new WebAppInterface(), "Android");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadDataWithBaseURL(null, promotionResult.getHtml(), "text/html", ENCODING, null);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                setLoadingView(progress);
            }
        });
    }

    /**
     * Below 100, the bar is shown and the Accept bar and info panel are hidden so no buttons
     * appear early. At 100, the bar hides and setWebview builds the final layout.
     */
    public void setLoadingView(int progress) {
        if (isDestroyed) {
            return;
        }
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
            setWebview(promotionResult);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            layout_accept.setVisibility(View.GONE);
            layout_info.setVisibility(View.GONE);
        }
    }

    /**
     * Each field follows its visible flag. When all three are hidden, the panel is removed and OK
     * looks enabled because nothing needs filling. Otherwise OK stays grey until typing makes
     * validation pass.
     */
    public void setViewInfo(PromotionResponse.PromotionResult promotionResult) {
        boolean isOk = false;
        layout_info.setVisibility(View.VISIBLE);
        txtInputDealerCode.setVisibility(promotionResult.isVisible_dealer_code() ? View.VISIBLE : View.GONE);
        txtInputOwnerName.setVisibility(promotionResult.isVisible_dealer_owner_name() ? View.VISIBLE : View.GONE);
        txtInputOwnerId.setVisibility(promotionResult.isVisible_dealer_id_number() ? View.VISIBLE : View.GONE);
        if (!promotionResult.isVisible_dealer_code() && !promotionResult.isVisible_dealer_owner_name() && !promotionResult.isVisible_dealer_id_number()) {
            layout_info.setVisibility(View.GONE);
            isOk = true;
        }
        setEnableBtn(getContext(), btnAccept, true);
        setEnableBtn(getContext(), btnReject, true);
        setEnableBtn(getContext(), btnOk, isOk);
    }

    /**
     * Type 0 hides everything and clears action_required. Type 1 shows the OK bar and leaves the
     * info panel as setViewInfo set it, so the fields appear above OK. Type 2 hides the panel
     * until the first Accept tap and shows Accept/Reject. Server labels replace the defaults only
     * when non-empty.
     */
    public void setViewButtonType(PromotionResponse.PromotionResult promotionResult, int button_type) {
        if (button_type == BUTTON_TYPES[0]) {
            mActivity.setAction_required(false);
            layout_info.setVisibility(View.GONE);
            layout_accept.setVisibility(View.GONE);
            layout_ok.setVisibility(View.GONE);

        } else if (button_type == BUTTON_TYPES[1]) {
            layout_accept.setVisibility(View.GONE);
            layout_ok.setVisibility(View.VISIBLE);
            if (!promotionResult.getBtn_ok_name().isEmpty()) {
                btnOk.setText(promotionResult.getBtn_ok_name());
            }
        } else if (button_type == BUTTON_TYPES[2]) {
            layout_info.setVisibility(View.GONE);
            layout_accept.setVisibility(View.VISIBLE);
            layout_ok.setVisibility(View.GONE);
            if (!promotionResult.getBtn_accept_name().isEmpty()) {
                btnAccept.setText(promotionResult.getBtn_accept_name());
            }
            if (!promotionResult.getBtn_reject_name().isEmpty()) {
                btnReject.setText(promotionResult.getBtn_reject_name());
            }
            // Reject is hidden when isUsedToReject is true.
            btnReject.setVisibility(promotionResult.isUsedToReject() ? View.GONE : View.VISIBLE);
        }
    }
}
