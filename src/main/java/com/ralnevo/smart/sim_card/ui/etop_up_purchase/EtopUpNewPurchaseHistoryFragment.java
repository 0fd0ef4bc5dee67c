/*
 * Shows a purchase history list for a chosen date range and status filter, loaded from a server
 * request. Start and end dates are kept as strings alongside Calendar fields. The date buttons,
 * pull-to-refresh and the action-bar spinner each change that state and then call
 * getHistoryReport, which checks the range and connectivity before getEVPurchaseHistory builds the
 * request URL. The response either fills HistoryAdapter or swaps the list for a message panel
 * through setViewVisible. The dates survive recreation through the saved bundle, and the status
 * index through the retained instance.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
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
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KhUniRender;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class EtopUpNewPurchaseHistoryFragment extends BaseFragment {

    /**
     * Earliest year either date picker offers; the latest is the current year.
     */
    private static final int YEAR_START = 2015;
    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.lvHistory)
    ListView lvHistory;

    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    private Calendar startCalendar, endCalendar;
    private String endDate, startDate;
    /**
     * When set, the matching date listener drops the picked date; each button click clears its
     * flag before opening the dialog.
     */
    private boolean startDate_cancel = false;
    private boolean endDate_cancel = false;
    /**
     * Set in onDestroy so that a response arriving later does not touch the views.
     */
    private boolean isDestroyed = false;

    private HistoryAdapter historyAdapter;
    private Toast toast;
    private TopUp topUpSummary;
    /**
     * Position of the selected status filter; it indexes key_status, so spinner positions must
     * stay below that array's length.
     */
    private int index_status = 0;
    private int index_status_previous = 0;
    /**
     * Status keys sent to the server, by spinner position: position 0 sends an empty key, 1 sends
     * in_progress, 2 sends completed.
     */
    private String[] key_status = {"", "in_progress", "completed"};
    /**
     * Status texts that getView colours differently; matching trims the status and ignores case.
     */
    public static final String COMPLETED = "Completed";
    public static final String COMPLETED_KH = "\u1787\u17c4\u1782\u1787\u17d0\u1799";

    private Spinner spinner;
    private FilterSpinnerAdapter spinnerAdapter;
    private String[] filters;

    public static EtopUpNewPurchaseHistoryFragment newInstance() {
        EtopUpNewPurchaseHistoryFragment fragment = new EtopUpNewPurchaseHistoryFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as index_status keep
        // their values, while the dates also go through the saved bundle.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_etop_up_new_purchase_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The filter labels are read here and later fed to the spinner in onCreateOptionsMenu.
        filters = getResources().getStringArray(R.array.etop_up_new_purchase_history_filters);

        // Dates must exist before any report request, because getHistoryReport compares startDate
        // and endDate.
        initialDateRange(savedInstanceState);
        getActivity().setTitle(getString(R.string.etop_up_purchase_history));

        historyAdapter = new HistoryAdapter(getContext());
        // Starts with no list, so getCount returns 0 and the list stays empty until a response
        // arrives.
        historyAdapter.setParam(null);
        lvHistory.setAdapter(historyAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHistoryReport(getContext());
            }
        });

        getHistoryReport(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones initialDateRange reads back.
        outState.putString("start_date", this.startDate);
        outState.putString("end_date", this.endDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_history_filter, menu);
        MenuItem item = menu.findItem(R.id.action_filter);
        // The spinner becomes the action view of the filter menu item and is filled with the
        // filter labels.
        spinner = (Spinner) LayoutInflater.from(getActivity()).inflate(R.layout.layout_spinner, null, false);
        spinnerAdapter = new FilterSpinnerAdapter(getActivity());
        spinnerAdapter.addAll(filters);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(onItemSelectedListener);
        // Restores the saved filter position; the listener ignores it because the position already
        // equals index_status.
        spinner.setSelection(index_status);
        item.setActionView(spinner);
    }

    @OnClick(R.id.btnStartDate)
    public void click_btnStartDate(View view) {
        //set maximum date to pick
        Calendar c = Calendar.getInstance();
        int maxYear = c.get(Calendar.YEAR);

        //set minimum date to pick
        c.set(Calendar.YEAR, YEAR_START);
        // Picker years run from YEAR_START up to the current year; setting YEAR on the copy and
        // reading it back yields YEAR_START itself.
        int minYear = c.get(Calendar.YEAR);

        startDate_cancel = false;
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // A set cancel flag discards the pick.
                        if (startDate_cancel) return;
                        // The chosen day is written into startCalendar, so the next dialog opens
                        // on it.
                        startCalendar.set(Calendar.YEAR, year);
                        startCalendar.set(Calendar.MONTH, monthOfYear);
                        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String dateStr = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                        // The first format is what gets stored and sent with the request; the
                        // second is only shown on the button.
                        String dateToShowToUser = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dateStr);
                        btnStartDate.setText(dateToShowToUser);
                        startDate = dateStr;
                        // Each accepted pick reloads at once, even before the end date changes; an
                        // inverted range only shows a toast.
                        getHistoryReport(getContext());
                    }
                }
                , startCalendar
                , maxYear
                , minYear);
    }

    @OnClick(R.id.btnEndDate)
    public void click_btnEndDate(View view) {
        //set maximum date to pick
        Calendar c = Calendar.getInstance();
        int maxYear = c.get(Calendar.YEAR);

        //set minimum date to pick
        c.set(Calendar.YEAR, YEAR_START);
        int minYear = c.get(Calendar.YEAR);

        endDate_cancel = false;
        // Same flow as the start date, writing to endCalendar and endDate instead.
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        if (endDate_cancel) return;
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, monthOfYear);
                        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String dateStr = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                        String dateToShowToUser = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dateStr);
                        btnEndDate.setText(dateToShowToUser);
                        endDate = dateStr;
                        getHistoryReport(getContext());
                    }
                }
                , endCalendar
                , maxYear
                , minYear);
    }

    /**
     * Builds both calendars and both date strings, then shows the dates on the buttons.
     */
    private void initialDateRange(Bundle savedInstanceState) {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        if (savedInstanceState == null) {
            // default range starts on the first day of the current month
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // With no saved state the range runs from the 1st of the current month to today; for
            // example, on the 17th it covers days 1 to 17.
            startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        } else {
            // After recreation the saved strings are parsed back, so the calendars match the shown
            // dates.
            startDate = savedInstanceState.getString("start_date");
            endDate = savedInstanceState.getString("end_date");

            startCalendar = DateTimeUtil.toCalendar(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, startDate));
            endCalendar = DateTimeUtil.toCalendar(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, endDate));
        }

        // set date on buttons
        String temo = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate);
        btnStartDate.setText(temo);
        temo = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
        btnEndDate.setText(temo);
    }

    /**
     * The Calendar parameter hides the field and may be either calendar; the dialog opens on its
     * year, month and day.
     */
    private void startDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, Calendar startCalendar, int maxYear, int minYear) {
        int year = startCalendar.get(Calendar.YEAR);
        int month = startCalendar.get(Calendar.MONTH);
        int day = startCalendar.get(Calendar.DAY_OF_MONTH);
        // MIN_YEAR and MAX_YEAR are static, so they are shared by every DatePickerDialog and are
        // set before this one is built.
        DatePickerDialog.MIN_YEAR = minYear;
        DatePickerDialog.MAX_YEAR = maxYear;
        DatePickerDialog dialog = new DatePickerDialog(context, callBack, year, month, day);
        dialog.show();
    }


    /**
     * Every reload goes through here: the date buttons, swipe refresh, the filter spinner and
     * onActivityCreated all call it.
     */
    private void getHistoryReport(Context context)  {
        // The indicator is cleared first so the early returns below leave it off;
        // getEVPurchaseHistory turns it on again.
        swipeRefreshLayout.setRefreshing(false);
        // Strings are compared, not dates; this matches date order only while both use the
        // fixed-width year-month-day format that the date code here writes.
        if (endDate.compareTo(startDate) < 0) {
            showToast(getString(R.string.incentive_statement_wrong_date_range));
            return;
        }

        if (!UIUtils.isOnline(context)) {
            // When offline, the summary is cleared and the no-internet message replaces the list.
            topUpSummary = null;
            setViewVisible(false, getString(R.string.no_internet));
            return;
        } else {
            // The message panel is hidden while the request runs; the list keeps its last rows
            // until the response arrives.
            layout_no_data.setVisibility(View.GONE);
        }

        // online
        getEVPurchaseHistory(context);
    }

    private void getEVPurchaseHistory(Context context) {
        swipeRefreshLayout.setRefreshing(true);
        // One timestamp feeds the token encoding, the plain timestamp parameter and the encrypted
        // value, so all three come from the same moment.
        String currentTimeMillis = System.currentTimeMillis() + "";
        String tokenKey = SharedPrefUtils.getString(context, User.KEY_TOKEN);
        // Arguments go in this order: encoded token, timestamp, encrypted value, start date, end
        // date and status key; spaces in the result are then escaped as %20.
        String url = String.format(APIConstants.getAPI_getEvPurchaseHistory(context),
                CheckLogText.encodeText(tokenKey, currentTimeMillis),
                currentTimeMillis,
                Encryptor.encryptMyPass(currentTimeMillis, KeyConstants.PASSWORD),
                startDate,
                endDate,
                key_status[index_status]
        ).replace(" ", "%20");

        DebugUtil.logInfo(new Exception(), "test getEVPurchaseHistory");

        GetUpdateAPI updateAPI = new GetUpdateAPI(context, 35000);
        updateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Refresh stops before the isDestroyed check; after that check no view is touched
                // once the fragment is destroyed.
                swipeRefreshLayout.setRefreshing(false);
                if (isDestroyed) return;
                try {
                    // A parse failure, a null result or any exception thrown while showing the
                    // data falls to the catch and shows the network error message.
                    ResponseEtopUpPurchase resp = new Gson().fromJson(response.toString(), ResponseEtopUpPurchase.class);
                    if (resp.getCode() == 200) // success
                    {
                        setContentView(resp.getResult().getPurchase_history());
                    } else if (resp.getCode() == 401) // token has expired
                    {
                        // The server's name field is shown both in the token dialog and in the
                        // message panel.
                        MainActivity.dialogErrorTokenExpire(getActivity(), resp.getName());
                        setViewVisible(false, resp.getName());
                    } else if (resp.getCode() == 301) // old version
                    {
                        // The old-version dialog carries the server text, while the panel is left
                        // with an empty message.
                        dialogOldVersion(getActivity(), resp.getName());
                        setViewVisible(false, "");
                    } else if (resp.getCode() == 404) // no data
                    {
                        // A 404 and any other code both show the server's name field as the
                        // message.
                        setViewVisible(false, resp.getName());
                    } else {
                        setViewVisible(false, resp.getName());
                    }


                } catch (Exception ex) {
                    setViewVisible(false, getString(R.string.nextwork_error));
                }

            }
        });

    }

    // set data to views
    private void setContentView(ArrayList<ResponseEtopUpPurchase.PurchaseHistory> purchaseHistories) {
        // A null or empty list shows the no-data message instead; otherwise the adapter keeps a
        // reference to the given list.
        if (purchaseHistories != null && purchaseHistories.size() > 0) {
            historyAdapter.setParam(purchaseHistories);
            historyAdapter.notifyDataSetChanged();
            setViewVisible(true, "");
        } else {

            setViewVisible(false, getString(R.string.message_no_data));
        }

    }

    /**
     * Toggles between the list and the message panel; the text is set on success too, where
     * callers pass an empty string.
     */
    private void setViewVisible(boolean success, String message) {
        lvHistory.setVisibility(success ? View.VISIBLE : View.GONE);
        layout_no_data.setVisibility(success ? View.GONE : View.VISIBLE);
        tvMsg.setText(message);
    }


    /**
     * Reloads only when the position really changes, so a selection event for the current position
     * does not send a duplicate request.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != index_status) {
                index_status = position;
                getHistoryReport(getContext());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Adapter over the last successful list; it holds the reference set by setParam and reuses row
     * views through ViewHolder tags.
     */
    class HistoryAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ResponseEtopUpPurchase.PurchaseHistory> purchaseHistories;
        private LayoutInflater mInflater;

        public HistoryAdapter(Context _context) {
            context = _context;
            this.mInflater = LayoutInflater.from(context);
        }

        private void setParam(ArrayList<ResponseEtopUpPurchase.PurchaseHistory> _purchaseHistories) {
            purchaseHistories = _purchaseHistories;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getView is not asked for rows before data arrives.
            return (purchaseHistories != null) ? purchaseHistories.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return (purchaseHistories != null) ? purchaseHistories.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and tagged with a holder; recycled rows take their holder back
            // from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_item_etop_up_new_purchase_history, parent, false);
                holder = new HistoryAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HistoryAdapter.ViewHolder) convertView.getTag();
            }

            ResponseEtopUpPurchase.PurchaseHistory item = purchaseHistories.get(position);
            holder.tvDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, item.getDate()));
            // The amount is followed directly by the currency suffix string, with no separator
            // added.
            holder.tvAmount.setText(item.getAmount() + getString(R.string.etop_up_usd));
            holder.tvEVAccount.setText(item.getEv_number());
            holder.tvStatus.setText(item.getStatus());
            // The colour is reset on every bind, because recycled rows may still carry the
            // completed colour from another item.
            int color = ContextCompat.getColor(context, R.color.black_90);
            // Either completed spelling, trimmed and matched without case, gets the action bar
            // colour; any other status keeps black_90.
            if (item.getStatus().trim().equalsIgnoreCase(COMPLETED)
                    || item.getStatus().trim().equalsIgnoreCase(COMPLETED_KH)) {
                color = ContextCompat.getColor(context, R.color.bg_actionbar);
            }
            holder.tvStatus.setTextColor(color);
            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvAmount)
            TextView tvAmount;
            @BindView(R.id.tvEVAccount)
            TextView tvEVAccount;
            @BindView(R.id.tvStatus)
            TextView tvStatus;
            private final Unbinder unbinder;

            public ViewHolder(View view) {
                // Binding fills the four annotated TextViews from the row view.
                this.unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    // ---------------------------------------------
    // set or get data save on the spinner adapter
    // ---------------------------------------------
    class FilterSpinnerAdapter extends ArrayAdapter<String> {
        private Context context;
        private LayoutInflater inflater;

        public FilterSpinnerAdapter(Context context) {
            // Resource id 0 is passed because both view methods inflate their own layout; the
            // backing list starts empty.
            super(context, 0, new ArrayList<String>());
            this.context = context;
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public void addAll(String... items) {
            // Clears before adding, so filling the spinner again when the menu is rebuilt does not
            // duplicate labels.
            this.clear();
            for (String item : items)
                this.add(item);
        }

        // show in spinner popup
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            FilterSpinnerAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                holder = new FilterSpinnerAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FilterSpinnerAdapter.ViewHolder) convertView.getTag();
            }

            String item = getItem(position);
            // In the popup, position 0 shows the all label in place of its array entry.
            if (position == 0)
                item = getString(R.string.etop_up_new_purchase_filter_all);
            holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));

            // The radio image is on only for the row matching index_status.
            holder.rb.setImageResource(position == index_status ? R.drawable.apptheme_btn_radio_on_holo_light
                    : R.drawable.apptheme_btn_radio_off_holo_light);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterSpinnerAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                holder = new FilterSpinnerAdapter.ViewHolder(convertView);
                convertView.setTag(holder);

                // Styling for the closed spinner is applied once, at inflation: white text, no
                // padding and the radio hidden; views recycled from this method keep it.
                holder.tvTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                holder.tvTitle.setPadding(0, 0, 0, 0);
                holder.rb.setVisibility(View.GONE);
            } else {
                holder = (FilterSpinnerAdapter.ViewHolder) convertView.getTag();
            }

            // Unlike the popup, the closed spinner shows position 0's array entry as is.
            String item = getItem(position);
            holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));
            return convertView;
        }

        @Override
        public int getPosition(String s) {
            // Case-insensitive linear search that returns the first match, or -1 when no label
            // matches.
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).equalsIgnoreCase(s)) {
                    return i;
                }
            }
            return -1;
        }

        class ViewHolder {
            TextView tvTitle;
            ImageView rb;

            public ViewHolder(View view) {
                // Views are found by id directly rather than through annotations.
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                rb = (ImageView) view.findViewById(R.id.rb);
            }
        }
    }
}
