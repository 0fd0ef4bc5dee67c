/*
 * Shows one pending sale fetched from the server and lets the user accept it or reject it.
 * Accepting hands the loaded invoice to the host activity's payment-method chooser, while
 * rejecting sends a second request. In onActivityCreated the sale id is read from the saved state
 * or the launching intent, kept in currentSaleId, and posted with the stored access token. The
 * Gson-parsed reply is drawn into the bound views and item rows only when its code is 200. Both
 * response listeners return at once after onDestroy, and the host must be a
 * PendingInvoiceDetailActivity because onActivityCreated casts to it.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.model.Invoice;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.InvoiceResponse;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingInvoiceDetailFragment extends BaseFragment {

    /**
     * Bundle key for the sale id, used both for the launching intent's extras and for the saved
     * instance state, so a first launch and a restore read the same key.
     */
    public static String KEY_INVOICE = "KEY_INVOICE";

    @BindView(R.id.layoutDetail)
    LinearLayout layoutDetail;

    @BindView(R.id.tvSaleId)
    TextView tvSaleId;
    @BindView(R.id.tvRecordDate)
    TextView tvRecordDate;
    @BindView(R.id.tvRecordFrom)
    TextView tvRecordFrom;
    @BindView(R.id.tvDealerCode)
    TextView tvDealerCode;
    @BindView(R.id.layout_invoice_item)
    LinearLayout layout_invoice_item;
    @BindView(R.id.tvSubTotal)
    TextView tvSubTotal;
    @BindView(R.id.tvDiscountTotal)
    TextView tvDisTotal;
    @BindView(R.id.tvGrandTotal)
    TextView tvGrandTotal;

    @BindView(R.id.btnAccept)
    TextView btnAccept;

    /**
     * Static, so the value outlives this instance. onSaveInstanceState and the reject request use
     * currentSaleId instead, the id this screen was opened with.
     */
    public static String saleId = "";

    /**
     * Per-instance copy of the sale id, set once in onActivityCreated. The static saleId can
     * change, but this copy is what gets saved and what the reject request sends.
     */
    private String currentSaleId = "";

    /**
     * Host activity, set in onActivityCreated. It is used to open the payment chooser, to show the
     * reject success dialog and to clear isCancelable after a successful load.
     */
    PendingInvoiceDetailActivity activity;
    /**
     * Stays null until a response with code 200 arrives, and whatever value it holds is what the
     * Yes button of the purchase dialog passes on.
     */
    Invoice invoice;
    /**
     * Kept so a repeated offline tap on Reject cancels the previous toast before showing a new
     * one.
     */
    private Toast toast;

    /**
     * Set in onDestroy and checked first in both network listeners, so a late reply does not touch
     * views or dialogs of a gone screen.
     */
    boolean isDestroyed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_pending_invoice_detail, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Storing the id under KEY_INVOICE lets onActivityCreated take it from savedInstanceState
        // instead of the intent after the fragment is recreated.
        bundle.putString(KEY_INVOICE, currentSaleId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (PendingInvoiceDetailActivity) getActivity();
        // Runs before any data arrives, so the sale id view is hidden from the start.
        initialView();
        try {
            // On first creation the id comes from the intent extras, and after recreation it comes
            // from the bundle written in onSaveInstanceState. If this throws, for example because
            // there are no extras and b is null, the exception is swallowed and saleId keeps its
            // previous static value.
            Bundle b = (savedInstanceState == null ? getActivity().getIntent().getExtras() : savedInstanceState);
            saleId = b.getString(KEY_INVOICE);
        } catch (Exception ex) {
        }
        currentSaleId = saleId;
        // Starts the load immediately, with the token read from shared preferences under
        // User.KEY_TOKEN.
        getPendingInvoiceById(saleId, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * A null invoice changes nothing on screen. Otherwise the detail layout is made visible, the
     * date and totals are formatted, and one row per sale item is appended.
     */
    void setContentView(Invoice invoice) {
        if (invoice != null) {
            layoutDetail.setVisibility(View.VISIBLE);

            // The two strings are joined before formatting, so the placeholder in the second part
            // receives the record date converted from the yyyyMMdd pattern to the dd_MM_yyyy
            // pattern. The result is rendered as HTML.
            tvRecordDate.setText(fromHtml(
                    String.format(getString(R.string.invoice_issued) + //issued
                                    getString(R.string.invoice_detail_date),
                            DateTimeUtil.getStringToString(
                                    DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                                    DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, invoice.getRecord_date())))//date
            );

            tvRecordFrom.setText(fromHtml(
                    String.format(getString(R.string.invoice_detail_record_name), invoice.getRecord_from()))
            );

            tvSubTotal.setText(String.format(getString(R.string.invoice_detail_dollar), invoice.getSub_total()));
            tvDisTotal.setText(String.format(getString(R.string.invoice_detail_dollar), invoice.getDiscount_total()));
            tvGrandTotal.setText(String.format(getString(R.string.invoice_detail_dollar), invoice.getGrand_total()));

            // Rows are appended without clearing the container, so each call adds to any rows
            // already there.
            addItemInvoice(layout_invoice_item,invoice.getDetails());
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then posts the token and sale id to the sale-by-id
     * endpoint. A JSONException while building the body ends in the network error toast. A reply
     * with code 200 is stored and drawn, any other code toasts the reply's name text, and a parse
     * failure toasts the network error.
     */
    private void getPendingInvoiceById(String saleId, String token) {
        try {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.mainpage_getting_data), false);
            MProgressDialog.showProgresDialog();
            final JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jsonObjectRequest.put(APIConstants.KEY_SALE_ID, saleId);

            DebugUtil.logInfo(new Exception(), "test saleId ==" + saleId);

            new UserAPI(getContext()).mRrequestJSONObjectHeader(APIConstants.getApiSaleById(getContext()),
                    jsonObjectRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObjectResponse) {
                            if (isDestroyed) return;
                            MProgressDialog.dismissProgresDialog();
                            try {
                                DebugUtil.logInfo(new Exception(), "test response=" + jsonObjectResponse.toString());
                                InvoiceResponse response = new Gson().fromJson(jsonObjectResponse.toString(), InvoiceResponse.class);
                                if (response.getCode() == 200) {
                                    invoice = response.getResult().getSale_detail();
                                    setContentView(invoice);
                                    // Cleared only on a successful load; a failed or non-200 reply
                                    // leaves the flag as it was.
                                    activity.isCancelable = false;
                                } else {
                                    KitKatToast.makeText(getContext(), response.getName(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
            );

        } catch (JSONException e) {
            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates one row per item, filling the name, quantity, unit price, discount and line total.
     * A null list adds nothing, and an empty list adds no rows.
     */
    void addItemInvoice(LinearLayout layout, ArrayList<Invoice.ItemSale> listItem) {
        if (listItem != null) {
            for (int i = 0; i < listItem.size(); i++) {
                Invoice.ItemSale item = listItem.get(i);

                View view = getLayoutInflater().inflate(R.layout.layout_pending_invoice_item_detail2, null, false);

                TextView tvName = view.findViewById(R.id.tvName);
                tvName.setText(item.getProduct_name());
                TextView tvQty = view.findViewById(R.id.tvQty);
                tvQty.setText(item.getQuantity());
                TextView tvUnitPrice = view.findViewById(R.id.tvUnitPrice);
                tvUnitPrice.setText(item.getUnit_price());
                TextView tvDiscount = view.findViewById(R.id.tvDiscount);
                // The percent sign is appended to the raw value, so a discount of "10" shows as
                // "10%".
                tvDiscount.setText(item.getPercentage_discount() + "%");
                TextView tvAmount = view.findViewById(R.id.tvAmount);
                tvAmount.setText(item.getGrand_total());


                layout.addView(view);
            }
        }
    }

    @OnClick(R.id.btnAccept)
    public void OnClickAccept() {
        // Only opens a confirmation; the hand-off to payment happens in that dialog's Yes handler.
        dialogConfirmContinue(getActivity(),
                getString(R.string.invoice_confirm_purchase_title),
                getString(R.string.invoice_confirm_purchase));
    }

    @OnClick(R.id.btnReject)
    public void OnClickReject() {
        // Reject needs a connection. When offline, the confirm dialog never opens and only a
        // no-internet toast is shown.
        if (UIUtils.isOnline(getContext())) {
            dialogConfirmReject(getActivity(), getString(R.string.invoice_reject_msg));
        } else {
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet),
                        Toast.LENGTH_SHORT);
            } else {
                // Cancelling the previous toast first keeps rapid offline taps from queueing one
                // toast after another.
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet),
                        Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * Builds a modal dialog that ignores both the back key and outside touches, so the user must
     * answer No or Yes. The title goes in tvMsg and the message, parsed as HTML, in tvMsg2.
     */
    private void dialogConfirmContinue(Activity activity, String title, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(title);

        TextView tvMsg2 = dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(fromHtml(msg));

        final Button btnEdit = (Button) dialog.findViewById(R.id.btnEdit);
        // Removing the transformation method shows the label exactly as given, without the
        // button's default styling such as all caps.
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.no));
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.yes));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Uses the fragment's activity field, not the method parameter of the same name,
                // and passes the invoice loaded earlier, which is still null if the load did not
                // succeed.
                PendingInvoiceDetailFragment.this.activity.openChoosePaymentMethod(invoice);
            }
        });

        dialog.show();
    }

    /**
     * Unlike the purchase dialog, this one is not made non-cancelable, so the back key can close
     * it; only outside touches are blocked.
     */
    private void dialogConfirmReject(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_submit);

        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);

        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setText(getString(R.string.login_cancel));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final Button btnOk = (Button) dialog.findViewById(R.id.btnOK);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.login_ok));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Sends the id this screen was opened with.
                getConfirmReject(currentSaleId,
                        SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            }
        });

        dialog.show();
    }

    /**
     * Follows the same request pattern as the detail load but targets the reject endpoint. On code
     * 200 the host shows a success dialog with the rejected title and the server's name text, and
     * otherwise the same toasts are used for error codes and failures.
     */
    private void getConfirmReject(String saleId, String token) {
        try {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.invoice_submitting), false);
            MProgressDialog.showProgresDialog();
            final JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jsonObjectRequest.put(APIConstants.KEY_SALE_ID, saleId);

            new UserAPI(getContext()).mRrequestJSONObjectHeader(APIConstants.getApiRejectSaleRecord(getContext()),
                    jsonObjectRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObjectResponse) {
                            if (isDestroyed) return;
                            MProgressDialog.dismissProgresDialog();
                            try {
                                InvoiceResponse response = new Gson().fromJson(jsonObjectResponse.toString(), InvoiceResponse.class);
                                if (response.getCode() == 200) {
                                    activity.dialogSuccessRequest(activity, getString(R.string.invoice_history_rejected), response.getName());
                                } else {
                                    KitKatToast.makeText(getContext(), response.getName(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
            );

        } catch (JSONException e) {
            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called before the sale is loaded, so the sale id line never shows.
     */
    private void initialView() {
        tvSaleId.setVisibility(View.GONE);
    }
}
