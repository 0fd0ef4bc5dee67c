/*
 * Shows the pin-based top-up purchase history for a chosen date range as a list, and opens a
 * detail screen for a tapped row. onActivityCreated sets up the date range, the adapter and the
 * listeners, then asks for the first report. The date pickers and pull-to-refresh also call
 * getHistoryReport, which checks the range and connectivity before getPinBasePurchaseHistory sends
 * the request. The response handler stores the rows in purchaseHistories, which both the adapter
 * and the item click listener read. setViewVisible switches between the list and the no-data panel
 * with its message.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.TopUp;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.PinBasePurchaseHistory;
import com.ralnevo.smart.sim_card.model.response.ResponsePinBasePurchase;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class EtopUpNewPurchaseHistoryPinBaseFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;

    /**
     * The calendars hold the days the pickers open on, while startDate and endDate hold the same
     * days as yyyyMMdd strings used in the request, the range check and the saved state.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private String startDate;
    private String endDate;
    /**
     * Earliest year offered by both date pickers; the latest is the current year.
     */
    private static final int YEAR_START = 2015;

    /**
     * Each picker callback applies a picked date only while its flag is false; the click handlers
     * reset the flag to false before opening a picker.
     */
    private boolean startDate_cancel = false;
    private boolean endDate_cancel = false;

    private TopUp topUpSummary;

    @BindView(R.id.lvHistory)
    ListView lvHistory;
    private HistoryAdapter historyAdapter;
    private Toast toast;
    /**
     * Replaced on each successful response and handed to the adapter as the same list, so a tapped
     * position maps straight to the row shown there.
     */
    ArrayList<PinBasePurchaseHistory> purchaseHistories;

    /**
     * Set in onDestroy so that a response arriving after the fragment is gone returns before it
     * reaches the views.
     */
    private boolean isDestroyed = false;

    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    public static EtopUpNewPurchaseHistoryPinBaseFragment newInstance() {
        return new EtopUpNewPurchaseHistoryPinBaseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, and with it the fields above, across activity recreation
        // such as a rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_etop_up_pinbase_purchase_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the first report, because getHistoryReport compares and sends startDate
        // and endDate, which start out null.
        initialDateRange(savedInstanceState);
        getActivity().setTitle(getString(R.string.etop_up_purchase_history));
        historyAdapter = new HistoryAdapter(getContext());
        // With no list yet, getCount returns 0, so the list starts empty.
        historyAdapter.setParam(null);
        lvHistory.setAdapter(historyAdapter);

        getHistoryReport(getContext());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHistoryReport(getContext());
            }
        });

        lvHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // only allow pull-to-refresh when the list is scrolled to the very top
                int topRowVerticalPosition = (lvHistory == null || lvHistory.getChildCount() == 0) ? 0 : lvHistory.getChildAt(0).getTop();
                // Example: if position 0 is the first visible row but its top is at -12 pixels,
                // the list is partly scrolled and refresh stays off until that top reaches 0 or
                // more. An empty list counts as top 0, so refresh stays enabled.
                swipeRefreshLayout.setEnabled((firstVisibleItem == 0) && (topRowVerticalPosition >= 0));
            }
        });

        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes purchaseHistories directly, which holds because the adapter
                // shows exactly that list.
                openDetail(purchaseHistories.get(i));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as yyyyMMdd strings under the same keys that initialDateRange reads back.
        outState.putString("start_date", startDate);
        outState.putString("end_date", endDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @OnClick(R.id.btnStartDate)
    public void click_btnStartDate(View view) {
        // The picker's upper bound is the current year; the lower bound is read back from a
        // calendar set to YEAR_START, so it equals that constant.
        Calendar c = Calendar.getInstance();
        int maxYear = c.get(Calendar.YEAR);
        c = Calendar.getInstance();
        c.set(Calendar.YEAR, YEAR_START);
        int minYear = c.get(Calendar.YEAR);

        startDate_cancel = false;
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // On a picked day the calendar moves to it, the button shows it as dd_MM_yyyy, its
                // yyyyMMdd form becomes startDate, and the report is fetched again for the new
                // range.
                if (!startDate_cancel) {
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, monthOfYear);
                    startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String d = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                    String dV = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, d);
                    btnStartDate.setText(dV);
                    startDate = d;

                    getHistoryReport(getContext());
                }
            }
        }, startCalendar, maxYear, minYear);
    }

    @OnClick(R.id.btnEndDate)
    public void click_btnEndDate(View view) {
        Calendar c = Calendar.getInstance();
        int maxYear = c.get(Calendar.YEAR);
        c = Calendar.getInstance();
        c.set(Calendar.YEAR, YEAR_START);
        int minYear = c.get(Calendar.YEAR);

        endDate_cancel = false;
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Same steps as the start picker, applied to the end of the range.
                if (!endDate_cancel) {
                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, monthOfYear);
                    endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String d = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                    String dV = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, d);
                    btnEndDate.setText(dV);
                    endDate = d;

                    getHistoryReport(getContext());
                }
            }
        }, endCalendar, maxYear, minYear);
    }

    private void openDetail(PinBasePurchaseHistory history) {
        Intent it = new Intent(getContext(), ETopUpPurchasePinBaseHistoryDetailActivity.class);
        // Passes the whole row as an extra, which requires PinBasePurchaseHistory to be
        // Serializable or Parcelable.
        it.putExtra("KEY_PIN_BASE_DETAIL", history);
        startActivity(it);
    }

    /**
     * On a fresh start the range runs from the first day of the current month to today. After
     * recreation both strings come back from the bundle and the calendars are rebuilt from them.
     * Either way the buttons show the dd_MM_yyyy text.
     */
    private void initialDateRange(Bundle savedInstanceState) {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        if (savedInstanceState == null) {
            // Only the day changes, so the start keeps today's month and year.
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(),
                    DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(),
                    DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        } else {
            startDate = savedInstanceState.getString("start_date");
            endDate = savedInstanceState.getString("end_date");
            startCalendar = DateTimeUtil.toCalendar(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, startDate));
            endCalendar = DateTimeUtil.toCalendar(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, endDate));
        }

        String dV = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate);
        btnStartDate.setText(dV);

        dV = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
        btnEndDate.setText(dV);
    }

    private void startDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, Calendar c, int maxYear, int minYear) {
        // The picker opens on the day currently held in c.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // These limits are static fields of DatePickerDialog, so they are set before the dialog is
        // built and stay in force for later pickers until set again.
        DatePickerDialog.MIN_YEAR = minYear;
        DatePickerDialog.MAX_YEAR = maxYear;
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                listener, year, month, day);
        datePickerDialog.show();
    }

    private void getHistoryReport(Context context) {
        // Stops any spinner left from a pull; the request path turns it back on.
        swipeRefreshLayout.setRefreshing(false);
        // Fixed-width yyyyMMdd strings sort in date order, so plain string comparison detects an
        // end before the start. Equal dates pass and ask for a single day.
        if (endDate.compareTo(startDate) < 0){
            showToast(getString(R.string.incentive_statement_wrong_date_range));
        } else {
            if (UIUtils.isOnline(context)) {
                layout_no_data.setVisibility(View.GONE);
                getPinBasePurchaseHistory(context);
            } else {
                // Offline, topUpSummary is cleared and the no-internet message replaces the list.
                topUpSummary = null;
                setViewVisible(false, getString(R.string.no_internet));
            }
        }
    }

    private void getPinBasePurchaseHistory(Context context) {
        swipeRefreshLayout.setRefreshing(true);
        // The same millisecond timestamp feeds the token encoding, the password encryption and the
        // URL.
        String timeStamp = System.currentTimeMillis() + "";
        String token_str = SharedPrefUtils.getString(context, User.KEY_TOKEN);
        String token = CheckLogText.encodeText(token_str, timeStamp);
        String pass = Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD);
        // The format fills token, timestamp, password, start and end in that order, and spaces are
        // escaped as %20 afterwards.
        String url = String.format(APIConstants.getApiPinBasePurchaseHistory(context), token, timeStamp, pass, startDate, endDate).replace(" ", "%20");

        DebugUtil.logInfo(new Exception(), "test getPinBasePurchaseHistory startDate=" + startDate + " endDate=" + endDate);

        new GetUpdateAPI(context, 35000).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is stopped before the destroyed check.
                swipeRefreshLayout.setRefreshing(false);
                if (isDestroyed) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    ResponsePinBasePurchase result = gson.fromJson(response.toString(), ResponsePinBasePurchase.class);
                    // Code 200 shows the rows. Codes 401 and 301 open a dialog with the server's
                    // name text and also put that text in the no-data panel, and every other code
                    // only shows the text.
                    if (result.getCode() == 200) {
                        purchaseHistories = result.getResult().getPurchase_history();
                        setContentView(purchaseHistories);
                    } else if (result.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(getActivity(), result.getName());
                        setViewVisible(false, result.getName());
                    } else if (result.getCode() == 301) {
                        BaseFragment.dialogOldVersion(getActivity(), result.getName());
                        setViewVisible(false, result.getName());
                    } else if (result.getCode() == 404) {
                        setViewVisible(false, result.getName());
                    } else {
                        setViewVisible(false, result.getName());
                    }
                } catch (Exception e) {
                    setViewVisible(false, getString(R.string.nextwork_error));
                    KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setContentView(ArrayList<PinBasePurchaseHistory> purchaseHistories){
        // Only a non-empty list is handed to the adapter and redrawn; null or empty shows the
        // no-data message instead of the list.
        if (null != purchaseHistories && 0 < purchaseHistories.size()) {
            historyAdapter.setParam(purchaseHistories);
            historyAdapter.notifyDataSetChanged();
            setViewVisible(true, "");
        } else {
            setViewVisible(false, getString(R.string.message_no_data));
        }
    }

    /**
     * Supplies the history rows from the list given through setParam and recycles row views,
     * keeping each row's ViewHolder in the view's tag.
     */
    class HistoryAdapter extends BaseAdapter {
        private ArrayList<PinBasePurchaseHistory> purchaseHistories;
        private Context context;
        private LayoutInflater mInflater;

        public HistoryAdapter(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        private void setParam(ArrayList<PinBasePurchaseHistory> purchaseHistories){
            this.purchaseHistories = purchaseHistories;
        }

        @Override
        public int getCount() {
            return purchaseHistories != null ? purchaseHistories.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return purchaseHistories != null ? purchaseHistories.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener relies on the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated and bound once, and its holder is kept in the tag so that
            // recycled views skip the lookups.
            if ( convertView == null ) {
                convertView = mInflater.inflate(R.layout.layout_item_etop_up_pinbase_purchase_history, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PinBasePurchaseHistory history = purchaseHistories.get(position);

            holder.tvDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, history.getDate()));
            // Amounts are shown as the raw values followed by the currency string.
            holder.tvPaid.setText(history.getTotal_payment() + getString(R.string.etop_up_usd));
            holder.tvDiscount.setText(history.getDiscount_amount() + getString(R.string.etop_up_usd));
            holder.tvStatus.setText(history.getStatus());
            int black_90 = ContextCompat.getColor(context, R.color.black_90);
            int green = black_90;
            // Status text is drawn in the bg_actionbar color when, after trimming and ignoring
            // case, it equals "Completed" or the second literal; any other status stays black_90.
            if (history.getStatus().trim().equalsIgnoreCase("Completed") ||
                    history.getStatus().trim().equalsIgnoreCase("ជោគជ័យ")) {
                green = ContextCompat.getColor(context, R.color.bg_actionbar);
            }
            holder.tvStatus.setTextColor(green);

            return convertView;
        }

        class ViewHolder {
            private final Unbinder unbinder;

            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvPaid)
            TextView tvPaid;
            @BindView(R.id.tvDiscount)
            TextView tvDiscount;
            @BindView(R.id.tvStatus)
            TextView tvStatus;

            /**
             * Binds the row's four text views as the holder is created.
             */
            public ViewHolder(View view) { unbinder = ButterKnife.bind(this, view); }
        }
    }

    /**
     * With true the list shows and the no-data panel hides, and false does the reverse. msg is
     * written either way, so an empty string clears the old message.
     */
    private void setViewVisible(boolean status, String msg){
        lvHistory.setVisibility(status ? View.VISIBLE : View.GONE);
        layout_no_data.setVisibility(status ? View.GONE : View.VISIBLE);
        tvMsg.setText(msg);
    }
}
