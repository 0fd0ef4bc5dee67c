/*
 * Shows the search results carried in the host activity's intent and takes the chosen number
 * through a sale. Tapping a row stores it in selected and enables the sell button. The confirm
 * dialog then books the number on the server, which yields booking_token, and opens the
 * payment-method screen. That screen's result comes back to onActivityResult, which either passes
 * the booking, number and method on through openSellNumber or releases the booking with
 * cancelBooking. The fields selected, booking_token and ePayment carry the state between these
 * asynchronous steps, and cancelBooking clears booking_token so each booking is released at most
 * once.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.payment.MPayment;
import com.ralnevo.smart.sim_card.model.response.special_number.SearchResult;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordStep5PreviewFragment;
import com.ralnevo.smart.sim_card.ui.epayment.EPaymentActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The numbers found by the search. The dealer picks one and sells it: once confirmed the number is
 * booked, the payment method chosen in EPaymentActivity, then the blank SIM is scanned
 * (SpecialNumberSNActivity), after the device's IMEI when the method is a SIM redemption
 * (SpecialNumberIMEIActivity). A booking not taken up is cancelled when the dealer goes back.
 */
public class SearchResultFragment extends BaseFragment {
    /**
     * Intent extra under which the host activity passes the results as a serializable ArrayList of
     * SearchResult.
     */
    public static final String KEY_SEARCH_RESULTS = "KEY_SEARCH_RESULTS";

    @BindView(R.id.lvResult)
    ListView lvResult;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.btnSellNumber)
    Button btnSellNumber;

    private ArrayList<SearchResult> searchResults;
    /**
     * Null until a row is tapped; afterwards it always holds the last tapped result.
     */
    private SearchResult selected;
    private SearchResultAdapter adapter;
    /**
     * Set only by a successful confirmBooking and cleared by cancelBooking, so a non-null value
     * means a booking is still held on the server.
     */
    private String booking_token;
    /**
     * The method returned by the payment screen, or null when that screen was left without a
     * choice.
     */
    private EPayment ePayment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the activity's intent rather than the fragment's arguments; it is null when
        // the extra is absent.
        searchResults = (ArrayList<SearchResult>) getActivity().getIntent().getSerializableExtra(KEY_SEARCH_RESULTS);
        // A null or empty list hides the list and shows tvNoData instead, so no row can be tapped
        // and the sell button stays disabled.
        boolean hasData = searchResults != null && searchResults.size() > 0;
        lvResult.setVisibility(hasData ? View.VISIBLE : View.GONE);
        tvNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        adapter = new SearchResultAdapter(getContext());
        // The adapter is handed the current selection so it can mark that row; on first creation
        // the selection is null, so no row is marked.
        adapter.setParam(searchResults, selected);
        lvResult.setAdapter(adapter);
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap replaces the selection, redraws the rows so only the new one is marked,
                // and enables the sell button.
                selected = searchResults.get(position);
                adapter.setParam(searchResults, selected);
                adapter.notifyDataSetChanged();
                SearchSpecialNumberFragment.setEnableBtn(getContext(), btnSellNumber, true);
            }
        });
        // Clearing the transformation method drops the button's all-caps styling, so the label
        // shows as written.
        btnSellNumber.setTransformationMethod(null);
        // The button starts disabled until a row is tapped; the click handler below still checks
        // selected as a second guard.
        SearchSpecialNumberFragment.setEnableBtn(getContext(), btnSellNumber, false);
        btnSellNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    dialogConfirmSell(getContext());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the dealer picks a redemption method for a number whose isAllowSimRedemption is
        // false, so the booking is cancelled and the invalid-method dialog appears. If the payment
        // screen is left without a choice, ePayment is null, so the booking is cancelled and no
        // dialog is shown.
        if (requestCode == EPaymentActivity.REQUEST_CHOOSE_EPAYMENT) {
            // The chosen method goes on with the sale; a SIM redemption only for a number that allows it.
            ePayment = resultCode == Activity.RESULT_OK ? (EPayment) data.getSerializableExtra("ARG_RESULT_PAYMENT") : null;
            if (ePayment != null && (selected.isAllowSimRedemption() || !isRedemption(ePayment))) {
                openSellNumber();
            } else {
                cancelBooking(getContext());
                if (ePayment != null) {
                    dialogError(getContext(), null, getString(R.string.epayment_invalid_payment_method), false);
                }
            }
            // Returns so that a payment result is never treated as the sale result handled below.
            return;
        }
        // Any other request code belongs to something else and is left alone.
        if (requestCode != SearchResultActivity.REQUEST_SPECIAL_NUMBER) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The sale finished downstream, so RESULT_OK is passed to whoever started the results
            // screen, and that screen closes.
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        } else {
            // The sale was left: the number is free again.
            cancelBooking(getContext());
        }
    }

    /**
     * Called by the host on back and on the up button: a booking still held is released and the
     * results close.
     */
    public void onBackPressed() {
        // The booking is released while the fragment still has its context, before the activity
        // finishes.
        cancelBooking(getContext());
        getActivity().finish();
    }

    /**
     * The number, its category and the price to pay; Next books it.
     */
    private void dialogConfirmSell(final Context context) {
        // Built by hand from a custom layout, with the title bar removed so only that layout
        // shows.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_sell_special_number);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(getString(R.string.sell_special_number));
        ((TextView) dialog.findViewById(R.id.tvMsg)).setText(fromHtml(String.format(getString(R.string.new_record_detail_phone), selected.getPhone())
                + "<br>" + selected.getCategory() + ": " + selected.getTotal_payment() + getString(R.string.etop_up_usd)));
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnNext = dialog.findViewById(R.id.btnNext);
        btnNext.setTransformationMethod(null);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before booking so that only the progress dialog stays on screen while
                // the request runs.
                dialog.dismiss();
                confirmBooking(context, selected.getPhone());
            }
        });
        dialog.show();
    }

    private void confirmBooking(final Context context, final String phone) {
        // Every path below, including success, each server error code, a parse failure and a
        // JSONException, dismisses this progress dialog.
        MProgressDialog.createProgressDialog(context);
        try {
            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(context, User.KEY_TOKEN));
            params.put(APIConstants.API_KEY_PHONE, phone);
            // Only a success listener is passed here; the outcome is read from the code field of
            // the JSON body.
            new NewRecordAPI(context).mRrequestJSONObjectHeader(APIConstants.getAPI_CONFIRM_BOOKING_NUMBER(context), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                        // Code 200 means the number is booked. 401 leads to the expired-token
                        // dialog and 301 to the old-version dialog; any other code shows the
                        // server's message.
                        if (mResponse.getCode() == 200) {
                            // If the result object or its booking token is missing, this throws,
                            // the catch shows the network error, and no token is kept.
                            booking_token = response.getJSONObject("result").getString(APIConstants.API_KEY_BOOKING_TOKEN);
                            MProgressDialog.dismissProgresDialog();
                            // The chosen method returns to onActivityResult under
                            // EPaymentActivity.REQUEST_CHOOSE_EPAYMENT.
                            EPaymentActivity.startEPaymentActivity(SearchResultFragment.this, EPaymentActivity.getPRODUCT_TYPES()[2]);
                        } else {
                            MProgressDialog.dismissProgresDialog();
                            if (mResponse.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                            } else if (mResponse.getCode() == 301) {
                                dialogOldVersion(getActivity(), mResponse.getName());
                            } else {
                                dialogError(getContext(), null, mResponse.getName(), false);
                            }
                        }
                    } catch (Exception e) {
                        MProgressDialog.dismissProgresDialog();
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            dialogError(getContext(), null, getString(R.string.nextwork_error), false);
        }
    }

    /**
     * Fire and forget: the answer changes nothing on screen.
     */
    private void cancelBooking(Context context) {
        // Nothing is sent when no booking is held or the fragment is no longer attached to a
        // context.
        if (booking_token == null || context == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(context, User.KEY_TOKEN));
            params.put(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
            // Cleared before sending, so a later call (for example a back press after a refused
            // payment) finds no token and sends nothing.
            booking_token = null;
            // Uses the application context, which is not tied to the activity that onBackPressed
            // finishes right after this call.
            new NewRecordAPI(context.getApplicationContext()).mRrequestJSONObjectHeader(APIConstants.getAPI_CANCEL_BOOKING_NUMBER(context), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    DebugUtil.logInfo(new Exception(), "test cancelBooking response=" + response);
                }
            });
        } catch (JSONException e) {
            // The token is dropped here as well, even though no request was sent.
            booking_token = null;
        }
    }

    /**
     * The alias is compared case-insensitively with the redemption id; a null alias counts as not
     * a redemption.
     */
    private boolean isRedemption(EPayment payment) {
        return payment.getAlias_name() != null && payment.getAlias_name().equalsIgnoreCase(SpecialNumberIMEIActivity.getIdRedemption());
    }

    /**
     * The booking and the chosen method travel with the sale; a redemption first takes the
     * device's IMEI.
     */
    private void openSellNumber() {
        // Gathers the payment details for the next screens: the method's display name and alias,
        // the booking and the number's total.
        MPayment mPayment = new MPayment();
        mPayment.setTitle(ePayment.getDisplay_name());
        mPayment.setPayment_method(ePayment.getAlias_name());
        mPayment.setBooking_token(booking_token);
        mPayment.setPaymentAmount(selected.getTotal_payment());

        // A redemption goes to the IMEI screen first, which then forwards all these extras to the
        // SIM screen; any other method goes straight to the SIM screen.
        Intent intent = new Intent(getActivity(), isRedemption(ePayment) ? SpecialNumberIMEIActivity.class : SpecialNumberSNActivity.class);
        intent.putExtra(NewRecordActivity.KEY_PHONE, selected.getPhone());
        intent.putExtra(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
        intent.putExtra("ARG_RESULT_PAYMENT", ePayment);
        intent.putExtra(MPayment.KEY_M_PAYMENT, mPayment);
        // Both of these flags are sent as false from this path.
        intent.putExtra("KEY_IS_INCOMPLETED_SELL", false);
        intent.putExtra(NewRecordStep5PreviewFragment.KEY_RE_SCAN, false);
        // The outcome comes back to onActivityResult under REQUEST_SPECIAL_NUMBER, where RESULT_OK
        // closes the results and anything else releases the booking.
        startActivityForResult(intent, SearchResultActivity.REQUEST_SPECIAL_NUMBER);
    }
}
