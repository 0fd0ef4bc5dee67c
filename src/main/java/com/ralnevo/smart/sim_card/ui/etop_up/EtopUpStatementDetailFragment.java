/*
 * Shows the daily e-top-up totals for one statement period in a list. onActivityCreated reads the
 * start and end dates, attaches an empty adapter, writes the period header and starts
 * getDailyBasic. A 200 response stores topup_dates, which is shared by the adapter and the row
 * click listener, and refreshes the list. Other response codes lead to token-expiry, old-version
 * or error dialogs. Tapping a row opens ETopUpStatementDetailSpecificActivity for that row's date,
 * but only while online.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.TopUp;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.Incentive.IncentiveDetailActivity;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EtopUpStatementDetailFragment extends BaseFragment {
    @BindView(R.id.tvStatementPeriod)
    TextView tvStatementPeriod;
    @BindView(R.id.lvStatement)
    ListView lvStatement;

    private String startDate;
    private String endDate;
    /**
     * Stays null until a 200 response arrives; the adapter and the click listener both read it.
     */
    private ArrayList<TopUp> topup_dates;

    private TopUpAdapter adapter;

    /**
     * Kept so a new offline message cancels the previous one instead of queueing behind it.
     */
    private Toast toast;

    public static EtopUpStatementDetailFragment newInstance() {
        return new EtopUpStatementDetailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its fields across configuration changes, and
        // onSaveInstanceState still writes the two dates.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_etop_up_statement_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // On first creation there is no saved state, so the dates come from the launching
            // Intent's extras under the same keys; if those are absent the dates stay null.
            if (savedInstanceState == null) {
                Bundle extras = getActivity().getIntent().getExtras();
                savedInstanceState = extras;
            }
            startDate = savedInstanceState.getString(IncentiveDetailActivity.KEY_START_DATE);
            endDate = savedInstanceState.getString(IncentiveDetailActivity.KEY_END_DATE);
        } catch (Exception e) {
        }

        // The adapter is attached while topup_dates is still null, so the list shows zero rows
        // until the response arrives.
        initialView();

        // Dates are held in DATE_FORMAT_yyyyMMdd form and shown in DATE_FORMAT_dd_MM_yyyy form.
        this.tvStatementPeriod.setText(this.getString(R.string.etop_up_statement_date_range) + " "
                + DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate) + " " + this.getString(R.string.history_to)
                + " " + DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate));

        getActivity().setTitle(getString(R.string.etop_up_statement_detail));

        // The session token stored under User.KEY_TOKEN authenticates the request.
        getDailyBasic(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same keys that onActivityCreated reads, so a restored fragment gets its period
        // back.
        outState.putString(IncentiveDetailActivity.KEY_START_DATE, startDate);
        outState.putString(IncentiveDetailActivity.KEY_END_DATE, endDate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes the whole host activity, and the event is still passed to
        // super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initialView() {
        adapter = new TopUpAdapter(getContext());
        adapter.setParam(topup_dates);
        lvStatement.setAdapter(adapter);
        lvStatement.setOnItemClickListener(onItemClick);
    }

    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Row index i matches the list index, because the adapter holds this same list; rows
            // exist only after topup_dates has been set.
            openDetailSpecificDate(topup_dates.get(i).getDates());
        }
    };

    private void openDetailSpecificDate(String date) {
        if (UIUtils.isOnline(this.getContext())) {

            Intent intent = new Intent(this.getActivity(), ETopUpStatementDetailSpecificActivity.class);
            intent.putExtra("date", date);
            this.startActivity(intent);
        } else {
            // Cancels any toast still showing, so repeated taps while offline show a single
            // message.
            if (toast == null) {
                toast = KitKatToast.makeText(this.getContext(), this.getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(this.getContext(), this.getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }


    private void getDailyBasic(final Context context, String token, String start_date, String end_date) {
        if (UIUtils.isOnline(context)) {
            MProgressDialog.createProgressDialog(context);
            // The current time in milliseconds acts as the request parameter: it is the key for
            // encoding the token, it is sent in plain form, and it is sent encrypted with
            // KeyConstants.PASSWORD.
            long timeStamp = System.currentTimeMillis();
            String params = "" + timeStamp;
            String url = APIConstants.getApiETopUpGetDailyBasic(context);
            // The URL template is filled in this order: encoded token, start date, end date,
            // timestamp, then encrypted timestamp.
            String str_url = String.format(url,
                    CheckLogText.encodeText(token, params), start_date, end_date, params,
                    Encryptor.encryptMyPass(params, KeyConstants.PASSWORD)
            );

            // Only spaces are escaped; every other character is left as it is.
            str_url = str_url.replace(" ", "%20");

            GetUpdateAPI apiBase = new GetUpdateAPI(context, 0);
            apiBase.mRequestGetUpdateGzip(str_url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so the progress dialog closes for every response
                    // that reaches this listener.
                    MProgressDialog.dismissProgresDialog();
                    try {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);

                        // Branches on the server code: 200 loads the rows, 401 shows the
                        // token-expiry dialog, 301 shows the old-version dialog, and anything else
                        // shows the server's name text in an error dialog.
                        if (mResponse.getCode() == 200) {
                            topup_dates = mResponse.getResult().getTopup_dates();
                            adapter.setParam(topup_dates);
                            adapter.notifyDataSetChanged();
                        } else if (mResponse.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                        } else if (mResponse.getCode() == 301) {
                            BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                        } else {
                            dialogError(getContext(), null, mResponse.getName(), false);
                        }

                    } catch (Exception e) {
                        // Any parse failure, such as a missing result object, ends up here as a
                        // network error toast.
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            // When offline, no request is sent and no progress dialog is shown.
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Row views are recycled; each one carries its ViewHolder in its tag, so only new views are
     * inflated and bound.
     */
    class TopUpAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater mInflater;
        private ArrayList<TopUp> topUps;

        public TopUpAdapter(Context context) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Stores the caller's list reference; the caller must call notifyDataSetChanged
         * afterwards, as onResponse does.
         */
        private void setParam(ArrayList<TopUp> topUps) {
            this.topUps = topUps;
        }

        @Override
        public int getCount() {
            if (this.topUps != null) {
                return this.topUps.size();
            }

            return 0;
        }

        @Override
        public Object getItem(int i) {
            if (this.topUps != null) {
                return this.topUps.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                // Runs only when there is no view to recycle; the holder binds the row's TextViews
                // once and is kept in the tag.
                view = mInflater.inflate(R.layout.layout_etop_up_statement_item, viewGroup, false);

                holder = new ViewHolder(view);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TopUp topUpBalance = topUps.get(i);
            // Both amounts are shown as the raw value followed by the etop_up_statement_dollar
            // string; purchase comes from getFrom_tso_fso and recharge from getTo_customer.
            holder.tvTotalPurchase.setText(topUpBalance.getFrom_tso_fso() + EtopUpStatementDetailFragment.this.getString(R.string.etop_up_statement_dollar));
            holder.tvTotalRecharge.setText(topUpBalance.getTo_customer() + EtopUpStatementDetailFragment.this.getString(R.string.etop_up_statement_dollar));
            holder.tvDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                    DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, topUpBalance.getDates()));

            return view;
        }

        /**
         * Fields are filled by the generated ViewHolder_ViewBinding class through
         * ButterKnife.bind.
         */
        class ViewHolder {
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvTotalRecharge)
            TextView tvTotalRecharge;
            @BindView(R.id.tvTotalPurchase)
            TextView tvTotalPurchase;
            private final Unbinder unbinder;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }
}
