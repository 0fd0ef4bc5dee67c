/*
 * Looks up a single invoice by the number the user types and opens its detail screen when the
 * server finds it. The search box is set up after the activity is created, and submitting a query
 * sends a signed GET request built from the stored login token and the current time. The response
 * callback reads the JSON into an InvoiceResponse and branches on its code. The isDestroyed flag,
 * set in onDestroy, keeps that callback from touching the screen once the fragment is gone.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.InvoiceResponse;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

public class InvoiceHistorySearchFragment extends BaseFragment {

    public static String KEY_INVOICE_HISTORY = "KEY_INVOICE_HISTORY";
    /**
     * Holds the last "no internet" toast so that repeated offline submits cancel it and show a new
     * one instead of stacking toasts.
     */
    Toast toast;
    @BindView(R.id.search_view)
    SearchView search_view;

    public InvoiceHistorySearchFragment() {
    }

    /**
     * Set only in onDestroy and checked by the network callback, which may arrive after the
     * fragment has been destroyed.
     */
    boolean isDestroyed = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this the fragment would not receive onOptionsItemSelected, so the home (up)
        // button handling below would never run.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_invoice_history_search, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break or return, so after finishing the activity it still falls
        // through to the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is closed before finishing, while the search view is still
                // attached.
                UIUtils.dismissKeyboard(search_view);
                getActivity().finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    private void initialView() {
        search_view.setQueryHint(getString(R.string.invoice_history_search_by_number));
        // Only submission triggers a search; text changes are ignored, so each keystroke does not
        // send a request.
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                getSearchInvoiceByNumber(getContext(), query, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
                // Returning false leaves the submit event to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Expands the search field straight away and gives it focus, so the user can type without
        // tapping the search icon first.
        search_view.setIconified(false);
        search_view.requestFocusFromTouch();
        search_view.setFocusable(true);
    }

    private void openInvoiceHistoryDetail(String invoice) {
        Intent intent = new Intent(getContext(), InvoiceHistoryDetailActivity.class);
        intent.putExtra(InvoiceHistoryDetailFragment.KEY_INVOICE_HISTORY, invoice);
        startActivity(intent);
    }

    /**
     * Needs network access; offline it only shows a toast. The progress dialog opened here is
     * closed in the response callback.
     */
    private void getSearchInvoiceByNumber(final Context context, String invoiceNumber, String tokenKey) {
        if (UIUtils.isOnline(context)) {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.mainpage_getting_data), false);
            MProgressDialog.showProgresDialog();
            // The same millisecond timestamp feeds the validation value, the encrypted value and
            // the URL, so all three must come from this one reading.
            String timestampUnix = "" + System.currentTimeMillis();
            String valueToValidate = CheckLogText.encodeText(tokenKey, timestampUnix);
            String enCodePass = Encryptor.encryptMyPass(timestampUnix, KeyConstants.PASSWORD);
            // The template's placeholders are filled in order: validation value, timestamp,
            // encrypted value, invoice number. Uri.encode turns a typed "A 1" into "A%201".
            String urlInvoiceByNumber = String.format(APIConstants.getApiInvoiceByNumber(context), valueToValidate, timestampUnix, enCodePass, Uri.encode(invoiceNumber));
            // The typed number is percent-encoded above. Any remaining spaces in the URL are
            // escaped as %20.
            String urlPaymentHistoryByAccount = urlInvoiceByNumber.replace(" ", "%20");
            new GetUpdateAPI(context, 0).mRequestGetUpdateGzip(urlPaymentHistoryByAccount, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // When the fragment is already destroyed, the callback does nothing at all.
                    if (!isDestroyed) {
                        MProgressDialog.dismissProgresDialog();
                        try {
                            InvoiceResponse dataResponse = (new Gson()).fromJson(response.toString(), InvoiceResponse.class);
                            // Code 200 opens the detail screen with the returned invoice number,
                            // 401 shows the token-expired dialog, 301 shows the old-version
                            // dialog, and any other code shows the server's message.
                            if (dataResponse.getCode() == 200) {
                                openInvoiceHistoryDetail(dataResponse.getResult().getInvoice_detail().getInvoice_no());
                            } else if (dataResponse.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), dataResponse.getName());
                            } else if (dataResponse.getCode() == 301) {
                                BaseFragment.dialogOldVersion(getActivity(), dataResponse.getName());
                            } else {
                                KitKatToast.makeText(context, dataResponse.getName(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Reached on any exception while parsing or reading the response, for
                            // example when the result or the invoice detail is missing.
                            KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        } else {
            // The first offline submit creates the toast; later ones cancel the one still showing
            // before making a new one.
            if (toast == null)
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }
}
