/*
 * Lets the user pick one e-payment method for a product type and hands the choice back to the host
 * activity as its result. When the view is created, the product type is read, the list is fetched
 * from the server, and the pull-to-refresh and row-click handlers are wired; pulling to refresh
 * repeats the same fetch. A successful response fills the adapter, and a row click records the
 * chosen EPayment and moves the highlight to that row. Next returns the chosen payment with
 * RESULT_OK and Cancel returns RESULT_CANCELED, and both finish the activity. The isDestroyed flag
 * is shared with the delayed and network callbacks so they stop once the view is gone.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EPaymentListPaymentFragment extends BaseFragment {
    /**
     * Key used by the factory's arguments, and also by the saved state and intent extras that
     * onViewCreated reads the product type from.
     */
    public static final String ARG_PRODUCT_TYPE = "ARG_PRODUCT_TYPE";
    /**
     * Result extra key under which onClickNext returns the chosen EPayment to the caller.
     */
    public static final String ARG_RESULT_PAYMENT = "ARG_RESULT_PAYMENT";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tvChoosePayment)
    TextView tvChoosePayment;
    @BindView(R.id.lvPaymentMethod)
    ListView lvPaymentMethod;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnNext)
    Button btnNext;

    private EPaymentAdapter adapter;
    private String product_type;
    /**
     * List from the last successful response; clicked row positions index into it, so it has to
     * match what the adapter is showing.
     */
    private ArrayList<EPayment> payments;
    /**
     * Currently selected method, set by row clicks and sent back by Next.
     */
    private EPayment payment;
    /**
     * Row view highlighted last, kept so the next click can restore its normal look.
     */
    private View viewChecked;

    private Gson gson;
    /**
     * Set false when the view is created and true when it is destroyed; the offline toast and the
     * network callback return early while it is true, since the bound views may be gone.
     */
    private boolean isDestroyed = false;

    public static EPaymentListPaymentFragment newInstance(String productType) {
        EPaymentListPaymentFragment fragment = new EPaymentListPaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_TYPE, productType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_epayment_list_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isDestroyed = false;
        // On first creation the product type comes from the host activity's intent extras; after
        // recreation it comes from the bundle that onSaveInstanceState wrote under the same key.
        Bundle extras = savedInstanceState == null ? getActivity().getIntent().getExtras() : savedInstanceState;
        product_type = extras.getString(ARG_PRODUCT_TYPE);

        getActivity().setTitle(getString(R.string.invoice_choose_payment_method_title));
        getPaymentMethods(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), product_type);
        initialView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the product type so the fetch after recreation uses the same one.
        outState.putString(ARG_PRODUCT_TYPE, product_type);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initialView() {
        // Gson instance used by the response handler to parse the server's JSON.
        gson = new Gson();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same request, reading the token again and using the
                // current product type.
                getPaymentMethods(getContext(),
                        SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), product_type);
            }
        });
        adapter = new EPaymentAdapter(getContext());
        lvPaymentMethod.setAdapter(adapter);

        lvPaymentMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugUtil.logInfo(new Exception(), "test onItemClick =" + payments.get(position).getDisplay_name());
                // The previously checked row is passed to setUpdateView before viewChecked moves
                // to the clicked row, so the old highlight is cleared and only the new row looks
                // selected.
                payment = payments.get(position);
                setUpdateView(getContext(), viewChecked, view);
                viewChecked = view;
            }
        });
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        // Tells the launching activity that nothing was chosen.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @OnClick(R.id.btnNext)
    public void onClickNext() {
        setNextResult(getActivity(), payment);
    }

    /**
     * Puts the payment in as an extra, so EPayment is Serializable or Parcelable. It then sets
     * RESULT_OK and closes the activity, which delivers the choice to the caller.
     */
    private void setNextResult(Activity ct, EPayment epayment) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(ARG_RESULT_PAYMENT, epayment);
        ct.setResult(Activity.RESULT_OK, returnIntent);
        ct.finish();
    }

    /**
     * Resets the old row to the white background and unchecked icon, marks the new row with the
     * bordered background and checked icon, then shows layout3. Either row may be null; on the
     * first click, for example, there is no old row.
     */
    private void setUpdateView(Context context, View viewChecked, View view) {

        if (viewChecked != null) {
            LinearLayout layoutPayment = viewChecked.findViewById(R.id.layoutPayment);
            ImageView imgChecked = viewChecked.findViewById(R.id.imgChecked);
            layoutPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
            imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));
        }

        if (view != null) {
            LinearLayout layoutPayment = view.findViewById(R.id.layoutPayment);
            ImageView imgChecked = view.findViewById(R.id.imgChecked);
            layoutPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
            imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));
        }

        layout3.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the list to the adapter and redraws it; a null or empty list shows tvNoData and hides
     * the prompt, otherwise the reverse.
     */
    private void setContentView(ArrayList<EPayment> payments) {
        adapter.setParam(payments);
        adapter.notifyDataSetChanged();

        if (payments != null && payments.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            tvChoosePayment.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            tvChoosePayment.setVisibility(View.GONE);
        }
    }

    private void getPaymentMethods(Context context, String token, String product_type) {
        // When offline, no request is made; after 3000 ms the spinner is stopped and a no-internet
        // toast is shown, unless the view was destroyed in the meantime.
        if (!UIUtils.isOnline(context)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed) return;
                    swipeRefreshLayout.setRefreshing(false);
                    KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }, 3000L);
            return;
        }

        swipeRefreshLayout.setRefreshing(true);
        // The current time in milliseconds, as a string, goes into the URL both plainly and inside
        // the two encoded values, so all three come from one instant.
        String timestamp = "" + System.currentTimeMillis();
        String encryptedText = CheckLogText.encodeText(token, timestamp);
        String requestEncryptedText = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
        // The template's placeholders are filled in order with the encoded token, the timestamp,
        // the encoded timestamp and the product type. Spaces are then escaped as %20, so a product
        // type containing a space still forms a valid URL.
        String uri = String.format(APIConstants.getAPI_Epayment_PAYMENT_OPTION(context), encryptedText, timestamp, requestEncryptedText, product_type).replace(" ", "%20");

        DebugUtil.logInfo(new Exception(), "test url=" + uri);
        GetUpdateAPI getAPI = new GetUpdateAPI(context, 35000);
        getAPI.mRequestGetUpdateGzip(uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Responses that arrive after the view is destroyed are ignored.
                if (isDestroyed) return;

                swipeRefreshLayout.setRefreshing(false);

                try {
                    DebugUtil.logInfo(new Exception(), "test s=" + s);
                    ResponseEPayment responseObj = gson.fromJson(s.toString(), ResponseEPayment.class);
                    // The code field of the body decides the outcome: 200 shows the list, 401
                    // opens the token-expired dialog and 301 the old-version dialog. 404 and every
                    // other code open an error dialog with the response's name as the message,
                    // differing only in the last flag.
                    if (responseObj.getCode() == 200) {
                        payments = responseObj.getResult().getList_payments();
                        setContentView(payments);
                    } else if (responseObj.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(getActivity(), responseObj.getName());
                    } else if (responseObj.getCode() == 301) {
                        BaseFragment.dialogOldVersion(getActivity(), responseObj.getName());
                    } else if (responseObj.getCode() == 404) {
                        dialogError(getContext(), null, responseObj.getName(), true);
                    } else {
                        dialogError(getContext(), null, responseObj.getName(), false);
                    }
                } catch (Exception ex) {
                    dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
                }
            }
        });
    }
}
