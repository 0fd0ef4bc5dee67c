/*
 * Shows one invoice's details fetched from the server and lets the user open its PDF. Once the
 * host activity is created, the invoice number is read from saved state or the launching intent's
 * extras. A request signed with the stored token then fetches the detail, which is parsed with
 * Gson into InvoiceResponse and drawn by setContentView and addItemInvoice. The download menu item
 * becomes visible once a detail is shown; choosing it sends a second request, and the URL in that
 * reply is opened with a view intent. Both requests share the progress dialog, the reply-code
 * handling, the offline toast and the isDestroyed flag.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.Invoice;
import com.ralnevo.smart.sim_card.model.InvoiceHistoryDetail;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.InvoiceResponse;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class InvoiceHistoryDetailFragment extends BaseFragment {

    /**
     * Key used to read the invoice number from the launching intent's extras and to write it to
     * saved state.
     */
    public static String KEY_INVOICE_HISTORY = "KEY_INVOICE_HISTORY";

    /**
     * Whole detail block; setContentView shows it for a non-null detail and sets it to GONE for
     * null.
     */
    @BindView(R.id.layoutDetail) LinearLayout layoutDetail;
    @BindView(R.id.tvDealerName) TextView tvDealerName;
    @BindView(R.id.tvInvoiceNo) TextView tvInvoiceNo;
    @BindView(R.id.tvInvoiceDate) TextView tvInvoiceDate;
    @BindView(R.id.tvDealerAddress) TextView tvDealerAddress;
    @BindView(R.id.tvDealerVatNum) TextView tvDealerVatNum;

    @BindView(R.id.tvAgentName) TextView tvAgentName;
    @BindView(R.id.tvAgentVatNum) TextView tvAgentVatNum;
    @BindView(R.id.tvExchangeRate) TextView tvExchangeRate;
    @BindView(R.id.tvAssignBy) TextView tvAssignBy;

    /**
     * Holds one inflated row per invoice line; addItemInvoice clears and refills it.
     */
    @BindView(R.id.layout_invoice_item) LinearLayout layout_invoice_item;

    @BindView(R.id.tvSubTotal) TextView tvSubTotal;
    @BindView(R.id.tvDiscountTotal) TextView tvDiscountTotal;
    @BindView(R.id.tvGrandTotal) TextView tvGrandTotal;

    /**
     * Cast in onActivityCreated, so the fragment only works inside InvoiceHistoryDetailActivity;
     * it is used to finish the screen on Home.
     */
    InvoiceHistoryDetailActivity activity;
    /**
     * Invoice number shared by the detail and PDF requests, kept across re-creation through
     * onSaveInstanceState.
     */
    String invoiceNo;

    /**
     * Last no-internet toast; it is cancelled before a new one is shown, so repeated offline
     * attempts replace the message instead of queueing several.
     */
    Toast toast;
    /**
     * Download action, null until onCreateOptionsMenu runs; setContentView checks for null because
     * the detail may be drawn before the menu exists.
     */
    MenuItem menuItem;


    NumberFormat formatter = new DecimalFormat("#,##0.00");
    /**
     * Set in onDestroy. The detail and PDF callbacks check it so that a late reply does not touch
     * the views of a destroyed fragment.
     */
    boolean isDestroyed = false;

    public InvoiceHistoryDetailFragment() {
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked and the download action never
        // appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_invoice_history_detail, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets a re-created fragment fetch the same invoice even though it reads saved state
        // instead of the intent.
        outState.putString(KEY_INVOICE_HISTORY, invoiceNo);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (InvoiceHistoryDetailActivity) getActivity();
        initialView();

        try {
            // Saved state takes priority over the intent extras. If reading fails, the exception
            // is dropped and invoiceNo keeps its previous value.
            Bundle bundle = savedInstanceState != null ? savedInstanceState : getActivity().getIntent().getExtras();
            invoiceNo = bundle.getString(KEY_INVOICE_HISTORY);
        } catch (Exception e) {
        }

        // Runs on every activity creation, including after re-creation, so the detail is always
        // fetched again rather than restored.
        getHistoryInvoiceByNumber(getContext(), invoiceNo, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_invoice_history_detail, menu);
        // hidden until the invoice detail has been loaded
        menuItem = menu.findItem(R.id.action_download);
        menuItem.setVisible(false);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the host activity, and download requests the PDF for the current
        // invoiceNo. Both cases continue to the superclass call, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.finish();
                break;
            case R.id.action_download:
                getDownloadPdf(getContext(), invoiceNo, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Fills the header, totals and item rows from a detail. Header lines pass a formatted resource
     * string through fromHtml, while the three totals use plain String.format with the dollar
     * string. A null detail only hides the block and leaves the download action as it is.
     */
    void setContentView(InvoiceHistoryDetail invoice_detail) {
        if (null != invoice_detail) {
            layoutDetail.setVisibility(View.VISIBLE);

            tvDealerName.setText(fromHtml(String.format(getString(R.string.invoice_detail_dealer_name), invoice_detail.getDealer_name())));
            tvInvoiceNo.setText(fromHtml(String.format(getString(R.string.invoice_history_no), invoice_detail.getInvoice_no())));
            tvInvoiceDate.setText(fromHtml(String.format(getString(R.string.invoice_history_detail_date), invoice_detail.getInvoice_date())));
            tvAgentName.setText(fromHtml(String.format(getString(R.string.invoice_history_detail_agent_name), invoice_detail.getAgent_name())));
            tvAgentVatNum.setText(fromHtml(String.format(getString(R.string.invoice_history_detail_agent_vat_num), invoice_detail.getAgent_vat_number())));
            tvExchangeRate.setText(fromHtml(String.format(getString(R.string.invoice_history_detail_exchange_rate), invoice_detail.getExchange_rate())));

            // Made visible with black text each time a detail is shown.
            tvAssignBy.setVisibility(View.VISIBLE);
            tvAssignBy.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tvAssignBy.setText(fromHtml(String.format(getString(R.string.invoice_history_assign_by), invoice_detail.getAssigned_by())));

            tvSubTotal.setText(String.format(getString(R.string.invoice_detail_dollar), invoice_detail.getSub_total()));
            tvDiscountTotal.setText(String.format(getString(R.string.invoice_detail_dollar), invoice_detail.getDiscount_total()));
            tvGrandTotal.setText(String.format(getString(R.string.invoice_detail_dollar), invoice_detail.getGrand_total()));

            // A null item list leaves any existing rows in place.
            addItemInvoice(layout_invoice_item, invoice_detail.getDetails());

            if (null != menuItem) {
                menuItem.setVisible(true);
            }
        } else {
            layoutDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the rows: existing rows are removed only when the list is non-null. Each item then
     * gets a freshly inflated row with its name, quantity, unit price, discount followed by a
     * percent sign, and line total. For example, a list of two items leaves exactly two rows, and
     * an empty list leaves none.
     */
    void addItemInvoice(LinearLayout layout_invoice_item, ArrayList<Invoice.ItemSale> details) {
        if (null != details) {
            layout_invoice_item.removeAllViews();
            for (int i = 0; i < details.size(); i++) {
                Invoice.ItemSale item = details.get(i);

                // Inflated with no parent, so the root's layout attributes from the row file are
                // not applied; addView then uses the container's default parameters.
                View v = getLayoutInflater().inflate(R.layout.layout_pending_invoice_item_detail2, null, false);

                TextView tvName = v.findViewById(R.id.tvName);
                TextView tvQty = v.findViewById(R.id.tvQty);
                TextView tvUnitPrice = v.findViewById(R.id.tvUnitPrice);
                TextView tvDiscount = v.findViewById(R.id.tvDiscount);
                TextView tvAmount = v.findViewById(R.id.tvAmount);

                tvName.setText(item.getProduct_name());
                tvQty.setText(item.getQuantity());
                tvUnitPrice.setText(item.getUnit_price());
                tvDiscount.setText(item.getPercentage_discount() + "%");
                tvAmount.setText(item.getGrand_total());

                layout_invoice_item.addView(v);
            }
        }
    }

    private void initialView() {

    }

    /**
     * Fetches one invoice's detail. When online, it opens the progress dialog and builds a URL
     * from the API template. The template is filled with the encoded token, the current time in
     * milliseconds, an encryption of that time and the invoice number, and spaces are replaced
     * with %20. When offline, it only shows the no-internet toast.
     */
    private void getHistoryInvoiceByNumber(final Context context, String invoice_no, String token) {
        if (UIUtils.isOnline(context)) {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.mainpage_getting_data), false);
            MProgressDialog.showProgresDialog();

            // The one timestamp string feeds the token encoding, the plain time parameter and the
            // encrypted value, so all three match within a request.
            String date = System.currentTimeMillis() + "";
            String url = String
                .format(APIConstants.getApiInvoiceByNumber(context), CheckLogText.encodeText(token, date), date, Encryptor.encryptMyPass(date, KeyConstants.PASSWORD),
                    invoice_no).replace(" ", "%20");

            DebugUtil.logInfo(new Exception(), "test getHistory invoice_no=" + invoice_no);

            // Only a success listener is passed here.
            new GetUpdateAPI(context, 0).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Checked before anything else, unlike the PDF reply. After onDestroy, nothing
                    // runs, including dismissing the dialog.
                    if (!isDestroyed) {
                        MProgressDialog.dismissProgresDialog();
                        try {

                            InvoiceResponse obj = new Gson().fromJson(response.toString(), InvoiceResponse.class);

                            // Code 200 draws the detail. Code 401 opens the token-expired dialog
                            // and 301 the old-version dialog. Any other code shows the reply's
                            // name field as a long toast.
                            if (obj.getCode() == 200) {
                                setContentView(obj.getResult().getInvoice_detail());
                            } else {
                                if (obj.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(getActivity(), obj.getName());
                                } else if (obj.getCode() == 301) {
                                    dialogOldVersion(getActivity(), obj.getName());
                                } else {
                                    KitKatToast.makeText(context, obj.getName(), Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (Exception e) {
                            // Any failure while parsing or drawing, such as a null result, ends in
                            // this network-error toast.
                            KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            // A new toast is built in both branches; the else branch first cancels the one still
            // showing.
            if (null == toast) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();

        }
    }

    /**
     * Requests the invoice's PDF link using the same timestamp and token scheme as the detail
     * call, but with the PDF API template; a 200 reply opens the returned link.
     */
    private void getDownloadPdf(final Context context, String invoice_no, String token) {
        if (UIUtils.isOnline(context)) {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.mainpage_getting_data), false);
            MProgressDialog.showProgresDialog();

            String date = System.currentTimeMillis() + "";
            String url = String.format(APIConstants.getApiPdfByInvoiceNum(context), CheckLogText.encodeText(token, date), date,
                Encryptor.encryptMyPass(date, KeyConstants.PASSWORD), invoice_no).replace(" ", "%20");

            // A reply that arrives after onDestroy only closes the progress dialog.
            new GetUpdateAPI(context, 0).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    MProgressDialog.dismissProgresDialog();
                    if (isDestroyed) return;
                    try {

                        InvoiceResponse obj = new Gson().fromJson(response.toString(), InvoiceResponse.class);

                        // Uses the same reply-code handling as the detail request.
                        if (obj.getCode() == 200) {
                            openPdf(obj.getResult().getInvoice_pdf());
                        } else {
                            if (obj.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), obj.getName());
                            } else if (obj.getCode() == 301) {
                                dialogOldVersion(getActivity(), obj.getName());
                            } else {
                                KitKatToast.makeText(context, obj.getName(), Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (Exception e) {
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            if (null == toast) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();

        }
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW for it. If none does, startActivity
     * throws ActivityNotFoundException, and the caller's catch turns that into the network-error
     * toast.
     */
    private void openPdf(String invoice_pdf) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(invoice_pdf));
        startActivity(intent);
    }

}
