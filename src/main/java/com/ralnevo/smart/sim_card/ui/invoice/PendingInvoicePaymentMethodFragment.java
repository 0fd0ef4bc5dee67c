/*
 * Lets the user pick how to pay a pending invoice, then submits that choice to the server.
 * onViewCreated reads the Invoice from the arguments and shows its totals. If the invoice allows
 * both ABA and PIPAY, it fetches payment options from the server; otherwise it offers only a
 * locally built cash entry. Tapping a row stores the choice in the shared ePayment field and
 * enables submit, which opens a confirmation dialog. Cash posts the sale id to the cash endpoint;
 * any other method posts to the online endpoint and, on success, launches WebViewEPaymentActivity,
 * whose outcome returns through onActivityResult; every network callback checks isDestroyed before
 * touching the UI.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Invoice;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.response.InvoiceResponse;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.epayment.EPaymentActivity;
import com.ralnevo.smart.sim_card.ui.epayment.EPaymentAdapter;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.WebViewPaymentActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingInvoicePaymentMethodFragment extends BaseFragment {

    /**
     * Alias given to the locally built cash entry; onClickSubmit compares the selected alias
     * against it, ignoring case, to choose the cash flow over the online one.
     */
    public static final String CASH = "CASH";

    @BindView(R.id.lvPaymentMethod)
    ListView lvPaymentMethod;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;

    @BindView(R.id.tvSubTotal)
    TextView tvSubTotal;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvGrandTotal)
    TextView tvGrandTotal;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Host activity, cast in onViewCreated, so this fragment must sit inside a
     * PendingInvoiceDetailActivity or the cast throws; its dialogSuccessRequest reports accepted
     * payments.
     */
    PendingInvoiceDetailActivity activity;

    String smartPrefix;
    private EPaymentAdapter adapter;
    /**
     * List backing the adapter; the item click listener indexes into it by row position, so it
     * must be the same list last handed to setContentViewPaymentMethod.
     */
    private ArrayList<EPayment> payments;
    Invoice invoice;
    private Form form = new Form();
    Toast toast;
    private Gson gson;

    /**
     * Row view highlighted last, kept so the next tap can restore its normal look before
     * highlighting the new row.
     */
    private View viewChecked;
    /**
     * Set in onDestroy; network and delayed callbacks return early when it is true, so late
     * responses do not touch a dead fragment.
     */
    boolean isDestroyed = false;

    /**
     * Current selection, null until a row is tapped; onClickSubmit branches on it and openEPayment
     * is later passed this field.
     */
    EPayment ePayment;
    String payment_title = "";
    /**
     * Request code for the payment web view; onActivityResult acts only on results carrying it.
     */
    final int REQUEST_EPAYMENT = 300;

    /**
     * Stores the whole Invoice under the "SALE_ID" key; onViewCreated and onSaveInstanceState use
     * the same key, so all three must change together.
     */
    public static PendingInvoicePaymentMethodFragment newInstance(Invoice invoice) {
        PendingInvoicePaymentMethodFragment fragment = new PendingInvoicePaymentMethodFragment();
        Bundle args = new Bundle();
        args.putSerializable("SALE_ID", invoice);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_invoice_payment_method, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (PendingInvoiceDetailActivity) getActivity();
        // getArguments is expected to be non-null, as it is when the fragment is built through
        // newInstance.
        invoice = (Invoice) getArguments().getSerializable("SALE_ID");
        initialView();
        setContentView(invoice);

        DebugUtil.logInfo(new Exception(), "test invoice=" + new Gson().toJson(invoice));
        // Server options are fetched only when both flags are true; in any other case the list
        // holds just the cash entry, and no request is made.
        if (invoice.getAllow_payment().isABA() && invoice.getAllow_payment().isPIPAY()) {
            // Passes the fourth entry of EPaymentActivity.getPRODUCT_TYPES() as the product type;
            // the refresh button reuses the same entry.
            getPaymentMethods(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), EPaymentActivity.getPRODUCT_TYPES()[3]);
        } else {
            payments = new ArrayList<>();
            payments.add(getEPaymentByCash(getContext()));
            setContentViewPaymentMethod(payments);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EPAYMENT) {
            if (data.getExtras().getBoolean(WebViewPaymentActivity.KEY_IS_SUCCESS)) {
                activity.dialogSuccessRequest(getActivity(), getString(R.string.invoice_history_accepted), data.getExtras().getString(WebViewPaymentActivity.KEY_MSG_SUCCESS));
            }
        }
    }

    /**
     * Wires the list, refresh button and submit button, so the bound views must already exist; it
     * is called before any list data is set.
     */
    private void initialView() {
        gson = new Gson();

        adapter = new EPaymentAdapter(getContext());
        lvPaymentMethod.setAdapter(adapter);
        lvPaymentMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugUtil.logInfo(new Exception(), "test onItemClick =" + payments.get(position).getDisplay_name());
                // The position maps straight into payments, which stays aligned because each new
                // list is pushed to the adapter in setContentViewPaymentMethod.
                ePayment = payments.get(position);
                // The old highlighted view is passed before viewChecked is overwritten; reversing
                // these two lines would reset the new row instead of the old one.
                setUpdateView(getContext(), viewChecked, view);
                viewChecked = view;
                // Submit becomes usable only after the first tap, as it starts disabled below.
                setEnableBtn(getContext(), btnSubmit, true);

            }
        });

        // Retries the option fetch, for example after an empty result left this icon visible.
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPaymentMethods(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), EPaymentActivity.getPRODUCT_TYPES()[3]);
            }
        });
        setEnableBtn(getContext(), btnSubmit, false);

        // Reads the "smart_prefixes" option from the local database and falls back to
        // LoginFragment.smart_prefix when the stored value is null or blank.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                UserDAO userDAO = new UserDAO();
                smartPrefix = userDAO.getOptionByName(db, "smart_prefixes");
                if (smartPrefix == null || smartPrefix.trim().length() == 0) {
                    smartPrefix = LoginFragment.smart_prefix;
                }
            }
        });
    }

    /**
     * Each amount is concatenated with the dollar suffix string, put into the format resource,
     * then rendered as HTML. For example, a sub total of 12.5 becomes "12.5" followed by the
     * suffix inside the subtotal template.
     */
    private void setContentView(Invoice invoice) {
        tvSubTotal.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_subtotal), invoice.getSub_total() + getString(R.string.etop_up_statement_dollar))));
        tvDiscount.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_discount), invoice.getDiscount_total() + getString(R.string.etop_up_statement_dollar))));
        tvGrandTotal.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_grand_total), invoice.getGrand_total() + getString(R.string.etop_up_statement_dollar))));
    }

    /**
     * Builds the cash entry with only alias and display name set; it is created fresh on each call
     * and never comes from the server.
     */
    public static EPayment getEPaymentByCash(Context context) {
        EPayment cash = new EPayment();
        cash.setAlias_name(CASH);
        cash.setDisplay_name(context.getString(R.string.invoice_cash));
        return cash;
    }

    /**
     * Fetches payment options. The URL embeds the token encoded with the timestamp, the timestamp
     * itself, and the timestamp encrypted with KeyConstants.PASSWORD, so all three share one
     * mTimestamp value; spaces are replaced by %20 after formatting.
     */
    private void getPaymentMethods(final Context context, String mToken, String product_type) {
        if (UIUtils.isOnline(context)) {
            // The progress dialog is dismissed at the end of the response callback, and only when
            // the fragment is not destroyed.
            MProgressDialog.createProgressDialog(getContext());

            String mTimestamp = System.currentTimeMillis() + "";
            String url = String.format(APIConstants.getAPI_Epayment_PAYMENT_OPTION(context)
                    , CheckLogText.encodeText(mToken, mTimestamp)
                    , mTimestamp
                    , Encryptor.encryptMyPass(mTimestamp, KeyConstants.PASSWORD)
                    , product_type).replace(" ", "%20");
            DebugUtil.logInfo(new Exception(), "test url=" + url);
            new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    if (!isDestroyed) {
                        try {
                            DebugUtil.logInfo(new Exception(), "test s=" + s);
                            ResponseEPayment params = gson.fromJson(s.toString(), ResponseEPayment.class);
                            // On 200 the server list replaces payments, a null list becomes empty,
                            // and cash is inserted at index 0 so it is the first row.
                            if (params.getCode() == 200) {
                                payments = params.getResult().getList_payments();
                                if (payments == null) {
                                    payments = new ArrayList<>();
                                }
                                payments.add(0, getEPaymentByCash(context));
                            } else if (params.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), params.getName());
                            } else if (params.getCode() == 301) {
                                BaseFragment.dialogOldVersion(getActivity(), params.getName());
                            } else if (params.getCode() == 404) {
                                dialogError(getContext(), null, params.getName(), true);
                            } else {
                                dialogError(getContext(), null, params.getName(), false);
                            }
                        } catch (Exception e) {
                            dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
                        }
                        // Runs after every branch, including errors and parse failures; then
                        // payments keeps its previous value, which may be null on a first load, so
                        // the refresh icon appears.
                        setContentViewPaymentMethod(payments);

                        MProgressDialog.dismissProgresDialog();
                    }
                }
            });
        } else {
            // Offline: no request is made, and a no-internet toast appears after 3000 ms unless
            // the fragment was destroyed in the meantime.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed) return;
                    KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }, 3000);
        }
    }

    /**
     * Pushes the list to the adapter and keeps the list visible; the refresh icon shows only when
     * the list is null or empty, offering a retry.
     */
    private void setContentViewPaymentMethod(ArrayList<EPayment> payments) {
        adapter.setParam(payments);
        adapter.notifyDataSetChanged();
        lvPaymentMethod.setVisibility(View.VISIBLE);
        if (payments == null || payments.size() <= 0) {
            imgRefresh.setVisibility(View.VISIBLE);
        } else {
            imgRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the previously selected row to the plain background and unchecked icon, then marks
     * the new row with the bordered background and checked icon; a null previous view, as on the
     * first tap, is skipped.
     */
    private void setUpdateView(Context context, View viewCheckedBefore, View viewChecked) {
        if (viewCheckedBefore != null) {
            LinearLayout layoutPayment = viewCheckedBefore.findViewById(R.id.layoutPayment);
            ImageView imgChecked = viewCheckedBefore.findViewById(R.id.imgChecked);
            layoutPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
            imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));
        }
        if (viewChecked != null) {
            LinearLayout layoutPayment = viewChecked.findViewById(R.id.layoutPayment);
            ImageView imgChecked = viewChecked.findViewById(R.id.imgChecked);
            layoutPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
            imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));
        }
    }

    /**
     * Enabled state and background are set together, so the button's look always matches whether
     * it accepts clicks.
     */
    private void setEnableBtn(Context context, Button button, boolean isEnable) {
        button.setEnabled(isEnable);
        button.setBackground(ContextCompat.getDrawable(context, isEnable ? R.drawable.selector_btn : R.drawable.bg_btn_disable));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the invoice under the same key the arguments use.
        outState.putSerializable("SALE_ID", invoice);
    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit() {
        // Cash goes to the cash confirmation; any other alias goes to the online confirmation with
        // the row's display and alias names.
        if (ePayment != null) {
            if (ePayment.getAlias_name().equalsIgnoreCase(CASH)) {
                dialogConfirmCash(getActivity(), invoice);
            } else {
                dialogConfirmOnlinePayment(getActivity(), invoice, ePayment.getDisplay_name(), ePayment.getAlias_name());
            }
        } else {
            // Any earlier toast is cancelled first, so repeated taps with no selection replace the
            // message rather than queue more.
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(getContext(), getString(R.string.payment_method_choose_empty), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Confirmation dialog that can be closed only through its buttons, as outside touches and back
     * are disabled; it repeats the invoice totals in the same format as the main screen.
     */
    private void dialogConfirmCash(Activity activity, Invoice invoice) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.invoice_cash_confirm_title));

        TextView tvAmount = dialog.findViewById(R.id.tvAmount);
        tvAmount.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_subtotal), invoice.getSub_total() + activity.getString(R.string.etop_up_statement_dollar))));

        TextView tvDiscount = dialog.findViewById(R.id.tvDiscount);
        tvDiscount.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_discount), invoice.getDiscount_total() + activity.getString(R.string.etop_up_statement_dollar))));

        TextView tvTotalPayment = dialog.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_grand_total), invoice.getGrand_total() + activity.getString(R.string.etop_up_statement_dollar))));

        Button btnOK = dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the progress dialog is not
                // shown behind it.
                dialog.dismiss();
                getConfirmSaleByCash(invoice.getSale_id(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts the token and sale id to the cash acceptance endpoint. On code 200 the host shows the
     * accepted dialog; any other code shows the server message both as an error dialog and as a
     * toast.
     */
    private void getConfirmSaleByCash(String sale_id, String token) {
        try {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.invoice_submitting), false);
            MProgressDialog.showProgresDialog();
            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            params.put(APIConstants.KEY_SALE_ID, sale_id);
            UserAPI userAPI = new UserAPI(getContext());
            userAPI.mRrequestJSONObjectHeader(APIConstants.getApiAcceptSaleRecordByCash(getContext()), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isDestroyed) {
                        // The progress dialog is closed only here, inside the not-destroyed check.
                        MProgressDialog.dismissProgresDialog();
                        try {
                            Gson gson = new Gson();
                            InvoiceResponse invoiceResponse = gson.fromJson(response.toString(), InvoiceResponse.class);
                            DebugUtil.logInfo(new Exception(), "test code=" + invoiceResponse.getCode() + "\t response=" + response.toString());
                            if (invoiceResponse.getCode() == 200) {
                                activity.dialogSuccessRequest(activity, getString(R.string.invoice_history_accepted), invoiceResponse.getName());
                            } else {
                                dialogError(getContext(), null, invoiceResponse.getName(), false);
                                KitKatToast.makeText(getContext(), invoiceResponse.getName(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
                        }

                    }
                }
            });
        } catch (JSONException e) {
            dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
        }
    }

    /**
     * Same dialog layout as the cash confirmation, but the title names the chosen method; OK
     * forwards both its display name and its alias.
     */
    private void dialogConfirmOnlinePayment(Activity activity, Invoice invoice, String payment_title, String payment_method) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(String.format(getString(R.string.invoice_confirm_online_payment_title), payment_title));

        TextView tvAmount = dialog.findViewById(R.id.tvAmount);
        tvAmount.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_subtotal), invoice.getSub_total() + activity.getString(R.string.etop_up_statement_dollar))));

        TextView tvDiscount = dialog.findViewById(R.id.tvDiscount);
        tvDiscount.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_discount), invoice.getDiscount_total() + activity.getString(R.string.etop_up_statement_dollar))));

        TextView tvTotalPayment = dialog.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(fromHtml(String.format(getString(R.string.invoice_accept_confirm_grand_total), invoice.getGrand_total() + activity.getString(R.string.etop_up_statement_dollar))));

        Button btnOK = dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getConfirmSaleByOnlinePayment(invoice.getSale_id(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), payment_title, payment_method);
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Like the cash request, but it also sends the method alias. On code 200 the server result,
     * together with the current ePayment field rather than the parameters, is handed to
     * openEPayment.
     */
    private void getConfirmSaleByOnlinePayment(String sale_id, String token, String payment_title, String payment_method) {
        try {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.invoice_submitting), false);
            MProgressDialog.showProgresDialog();
            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            params.put(APIConstants.KEY_SALE_ID, sale_id);
            params.put(APIConstants.KEY_PAYMENT_METHOD, payment_method);

            UserAPI userAPI = new UserAPI(getContext());
            userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_AcceptSaleRecordOnline(getContext()), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isDestroyed) {
                        MProgressDialog.dismissProgresDialog();
                        try {
                            DebugUtil.logInfo(new Exception(), "test  response=" + response.toString());
                            Gson gson = new Gson();
                            ResponseEPayment invoiceResponse = gson.fromJson(response.toString(), ResponseEPayment.class);
                            if (invoiceResponse.getCode() == 200) {
                                openEPayment(ePayment, invoiceResponse.getResult());
                            } else if (invoiceResponse.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), invoiceResponse.getName());
                            } else if (invoiceResponse.getCode() == 301) {
                                BaseFragment.dialogOldVersion(getActivity(), invoiceResponse.getName());
                            } else if (invoiceResponse.getCode() == 410) {
                                dialogError(getContext(), null, invoiceResponse.getName(), false);
                            } else {
                                dialogError(getContext(), null, invoiceResponse.getName(), false);
                            }
                        } catch (Exception e) {
                            KitKatToast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }

                    }
                }
            });
        } catch (JSONException e) {
            KitKatToast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the payment web view with the server result, the chosen method, the invoice feature
     * value and the sale id; its answer returns to onActivityResult under REQUEST_EPAYMENT.
     */
    void openEPayment(EPayment ePayment, ResponseEPayment.ResultEpayment result) {
        Intent intent = new Intent(getContext(), WebViewEPaymentActivity.class);
        intent.putExtra("KEY_EPAYMENT_RESULT", result);
        intent.putExtra("ARG_RESULT_PAYMENT", ePayment);
        intent.putExtra("KEY_FEATURE", WebViewPaymentActivity.FEATURE.INVOICE.getValue());
        intent.putExtra("KEY_SALE_ID", invoice.getSale_id());
        startActivityForResult(intent, REQUEST_EPAYMENT);
    }

}
