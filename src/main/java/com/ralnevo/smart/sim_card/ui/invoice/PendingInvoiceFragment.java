/*
 * Fetches the pending sales from the server using the saved token and shows them in a list backed
 * by the invoices field, which the inner adapter reads directly. getPendingSales builds the
 * request URL from the token and a timestamp and sends the request. On a 200 code it hands the
 * sales to setListView, which replaces the list, switches between the list and the no-data text,
 * and notifies the adapter. A 401 code opens the token-expiry dialog and a 301 code opens the
 * old-version dialog. The isDestroyed flag stops a late response from touching the views after the
 * fragment is gone.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.Invoice;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.InvoiceResponse;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Sale records waiting for the dealer's decision. The list reloads each time the screen shows
 * (so a record accepted or rejected in the detail screen leaves it) and on pull-to-refresh; a row
 * opens PendingInvoiceDetailActivity.
 */
public class PendingInvoiceFragment extends BaseFragment {
    @BindView(R.id.lvInvoice)
    ListView lvInvoice;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private InvoiceAdapter adapter;
    /**
     * Null until the first successful response. The adapter treats null as an empty list.
     */
    private ArrayList<Invoice> invoices;
    /**
     * Set in onDestroy and checked first in the response callback, because a request can finish
     * after the fragment has been destroyed.
     */
    boolean isDestroyed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_invoice_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new InvoiceAdapter(getContext());
        lvInvoice.setAdapter(adapter);
        lvInvoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PendingInvoiceDetailActivity.class);
                // Only the sale id is passed to the detail screen, under
                // PendingInvoiceDetailFragment.KEY_INVOICE.
                intent.putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, invoices.get(position).getSale_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPendingSales(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so onActivityCreated does not need to
        // start a load of its own.
        getPendingSales(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    private void setListView(ArrayList<Invoice> list) {
        invoices = list;
        // A null or zero-size list shows the no-data text and hides the list. The adapter then
        // reports a count of 0.
        boolean empty = list == null || list.size() == 0;
        tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        lvInvoice.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void getPendingSales(final Context context, String token) {
        // When offline, the spinner is stopped, since the pull gesture may have started it, and no
        // request is sent.
        if (!UIUtils.isOnline(context)) {
            swipeRefreshLayout.setRefreshing(false);
            KitKatToast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        // One timestamp string feeds all three URL values: the token encoded with it, the
        // timestamp itself, and the timestamp encrypted by Encryptor. All three are therefore
        // derived from the same value.
        String temp = System.currentTimeMillis() + "";
        String url = String.format(APIConstants.getApiPendingSale(context),
                CheckLogText.encodeText(token, temp),
                temp,
                Encryptor.encryptMyPass(temp, KeyConstants.PASSWORD));
        new GetUpdateAPI(context, 0).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A response that arrives after onDestroy returns here, before any view is
                // touched.
                if (isDestroyed) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // A body that fails to parse, or that lacks a result, throws into the catch below.
                // The catch shows the generic network error toast instead of crashing.
                try {
                    InvoiceResponse invoiceResponse = new Gson().fromJson(response, InvoiceResponse.class);
                    // The body's code field decides the path. 200 fills the list, 401 shows the
                    // token-expired dialog, 301 shows the old-version dialog, and any other code
                    // shows the server's name text in a toast.
                    if (invoiceResponse.getCode() == 200) {
                        setListView(invoiceResponse.getResult().getSales());
                    } else if (invoiceResponse.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(getActivity(), invoiceResponse.getName());
                    } else if (invoiceResponse.getCode() == 301) {
                        BaseFragment.dialogOldVersion(getActivity(), invoiceResponse.getName());
                    } else {
                        KitKatToast.makeText(context, invoiceResponse.getName(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rows show seller, date and grand total of each pending sale.
     */
    class InvoiceAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context context;

        public InvoiceAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }

        public int getCount() {
            // Reads the fragment's invoices field directly, so a new list appears only after
            // setListView calls notifyDataSetChanged.
            return invoices != null ? invoices.size() : 0;
        }

        public Object getItem(int position) {
            return invoices.get(position);
        }

        public long getItemId(int position) {
            // The row position doubles as the item id. The click handler also uses the position to
            // index into invoices.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is, and only its three texts are overwritten
                // below.
                convertView = mInflater.inflate(R.layout.layout_pending_invoice_item_list, parent, false);
            }
            // The date is converted between the two DateTimeUtil formats, and the grand total is
            // formatted into the invoice_detail_dollar string.
            Invoice invoice = invoices.get(position);
            ((TextView) convertView.findViewById(R.id.tvSellerName)).setText(invoice.getRecord_from());
            ((TextView) convertView.findViewById(R.id.tvDate)).setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                    DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, invoice.getRecord_date()));
            ((TextView) convertView.findViewById(R.id.tvAmount)).setText(String.format(context.getString(R.string.invoice_detail_dollar), invoice.getGrand_total()));
            return convertView;
        }
    }
}
