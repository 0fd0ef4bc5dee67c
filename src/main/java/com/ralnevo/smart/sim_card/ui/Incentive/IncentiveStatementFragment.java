/*
 * Shows an incentive statement for a period the user picks from a spinner: this month, last month,
 * one chosen month, or a free start and end range. Choosing this month or last month computes the
 * range and fetches it at once. The other two choices show date pickers, and the fetch waits for
 * the View Report button. The period lives in three Calendars plus yyyyMMdd strings derived from
 * them, and resetCalendarDateRange must run before a fetch so the strings match the current
 * choice. Each fetch ends in setIncentiveView, which lists and totals the rows, treating id -1 as
 * the penalty line, or shows placeholder rows when nothing usable came back.
 */
package com.ralnevo.smart.sim_card.ui.Incentive;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.Incentive;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KhUniRender;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.ralnevo.smart.sim_card.widget.MonthPicker;
import com.ralnevo.smart.sim_card.widget.MonthPickerDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The instance is retained across configuration changes (see onCreate), so the fields below keep
 * the chosen period while the view is rebuilt.
 */
public class IncentiveStatementFragment extends BaseFragment {

    /**
     * Earliest year both pickers offer; the latest is the current year, read each time a picker
     * opens.
     */
    private static final int YEAR_START = 2015;

    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;
    @BindView(R.id.layoutPenalty)
    LinearLayout layoutPenalty;

    @BindView(R.id.layout_date_range)
    LinearLayout layout_date_range;
    @BindView(R.id.btnMonthly)
    Button btnMonthly;
    @BindView(R.id.layout_date_range2)
    LinearLayout layout_date_range2;
    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    @BindView(R.id.btnViewReport)
    Button btnViewReport;

    @BindView(R.id.btnViewReportDetail)
    Button btnViewReportDetail;

    @BindView(R.id.layout_incentive)
    LinearLayout layout_incentive;
    @BindView(R.id.tvIncentivePeriod)
    TextView tvIncentivePeriod;
    @BindView(R.id.layout_item_incentive_statement)
    LinearLayout layout_item_incentive_statement;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvPenaltyAmount)
    TextView tvPenaltyAmount;
    @BindView(R.id.tvPenaltyQty)
    TextView tvPenaltyQty;
    @BindView(R.id.tvPenaltyAmountPaid)
    TextView tvPenaltyAmountPaid;
    @BindView(R.id.tvTotalAmountPaid)
    TextView tvTotalAmountPaid;

    private SpinnerAdapter spinnerAdapter;
    private String[] months_spinner;
    private String[] months;

    /**
     * Spinner position of the chosen period, 0 to 3 as in the INDEX_ constants; the adapter also
     * reads it to mark the checked dropdown row.
     */
    private int index_month = 0;
    /**
     * Each cancel flag is reset to false before its picker opens, and the matching listener
     * applies a pick only while the flag is false.
     */
    private boolean monthlyDate_cancel = false;
    /**
     * monthlyDate, startDate and endDate hold yyyyMMdd strings kept in step with their Calendars;
     * being fixed-width digits, they order by date under plain string comparison.
     */
    private String monthlyDate;
    private Calendar monthlyCalendar;

    private boolean startDate_cancel = false;
    private String startDate;
    private Calendar startCalendar;

    private boolean endDate_cancel = false;
    private String endDate;
    private Calendar endCalendar;

    /**
     * Spinner positions: the first two derive their range from today, the last two need input from
     * the user.
     */
    private final int INDEX_THIS_MONTH = 0;
    private final int INDEX_LAST_MONTH = 1;
    private final int INDEX_SPECIFIC_MONTH = 2;
    private final int INDEX_DATE_RANGE = 3;

    private Toast toast;
    /**
     * Rows from the last fetch, or null after a failed or offline fetch; setIncentiveView replaces
     * null or empty with placeholder rows.
     */
    private ArrayList<Incentive> incentives;
    /**
     * Sums of the non-penalty rows, restarted from zero on each setIncentiveView.
     */
    private double totalAmount = 0;
    private double totalPaid = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the Calendars and index_month
        // survive and onActivityCreated does not reset them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_incentive_statement, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // months is indexed by Calendar.MONTH (0 = January) in the pickers and labels, so it needs
        // twelve entries in that order.
        months_spinner = getResources().getStringArray(R.array.incentive_statement_months);
        months = getResources().getStringArray(R.array.khmerMonths);

        initialView();

        // Null only on first creation; a retained instance keeps the dates the user already
        // picked.
        if (startCalendar == null) {
            initialDateRange();
        }

        spinnerAdapter = new SpinnerAdapter(getActivity());
        spinnerAdapter.addAll(months_spinner);
        spinnerMonth.setAdapter(spinnerAdapter);
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_month = position;
                // Positions 0 and 1 need no input, so the range is computed and fetched
                // immediately; positions 2 and 3 show pickers and hide old results until View
                // Report is tapped.
                if (index_month < INDEX_SPECIFIC_MONTH) {//thisMonth and lastMonth
                    layout_date_range.setVisibility(View.GONE);
                    layout_incentive.setVisibility(View.VISIBLE);
                    resetCalendarDateRange(index_month);
                    getReportIncentive(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate);
                } else {
                    setViewDateRange(index_month);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the retained position so the listener acts on the user's last choice rather
        // than on the first entry.
        spinnerMonth.setSelection(index_month);

        getActivity().setTitle(getString(R.string.incentive_statement));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter whose closed view shows only the title and whose dropdown rows add a radio image
     * marking index_month.
     */
    class SpinnerAdapter extends ArrayAdapter<String> {
        private Context context;
        private LayoutInflater inflater;

        public SpinnerAdapter(Context context) {
            super(context, 0, new ArrayList<String>());
            this.context = context;
            inflater = LayoutInflater.from(getContext());
        }

        /**
         * Replaces rather than appends, so a second call with the labels does not duplicate
         * entries.
         */
        @Override
        public void addAll(String... items) {
            clear();
            for (String item : items) {
                add(item);
            }
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their ViewHolder in the tag, which saves repeating the view
            // lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String item = getItem(position);
            holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));
            // The checked image follows index_month, not the spinner's own selection state.
            holder.rb.setImageResource((position != index_month) ? R.drawable.apptheme_btn_radio_off_holo_light : R.drawable.apptheme_btn_radio_on_holo_light);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                // Padding and the radio image are removed only on first inflation; recycled views
                // already have them removed.
                holder.tvTitle.setPadding(0, 0, 0, 0);
                holder.rb.setVisibility(View.GONE);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String item = getItem(position);
            holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));
            return convertView;
        }

        /**
         * Case-insensitive lookup that returns -1 when no label matches.
         */
        @Override
        public int getPosition(String item) {
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).equalsIgnoreCase(item)) {
                    return i;
                }
            }
            return -1;
        }

        class ViewHolder {
            TextView tvTitle;
            ImageView rb;

            public ViewHolder(View convertView) {
                tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                rb = (ImageView) convertView.findViewById(R.id.rb);
            }
        }
    }

    @OnClick({R.id.btnMonthly})
    public void click_btnMonthly(View view) {
        // c only supplies the year bounds: year_end is the current year and year_start comes out
        // as YEAR_START, so picks range from YEAR_START to now.
        Calendar c = Calendar.getInstance();
        int year_end = c.get(Calendar.YEAR);
        c.set(Calendar.YEAR, YEAR_START);
        int year_start = c.get(Calendar.YEAR);
        monthlyDate_cancel = false;
        startMonthlyPickerDialog(getContext(), new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(MonthPicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        if (monthlyDate_cancel == false) {
                            // The pick is stored in monthlyCalendar, which the picker reopens on
                            // and which resetCalendarDateRange(INDEX_SPECIFIC_MONTH) reads when
                            // View Report is tapped.
                            monthlyCalendar.set(Calendar.YEAR, selectedYear);
                            monthlyCalendar.set(Calendar.MONTH, selectedMonth);
                            monthlyCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
                            String dateMonthly = DateTimeUtil.getStringFromDate(monthlyCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                            // The label comes from the months array, e.g. selectedMonth 2 in 2023
                            // gives the third entry followed by 2023.
                            String dateConvert = months[selectedMonth] + " " + selectedYear;
                            btnMonthly.setText(dateConvert);
                            // Old results are hidden only when the month actually changed, so the
                            // totals on screen stay tied to the month shown on the button.
                            if (!dateMonthly.equalsIgnoreCase(monthlyDate)) {
                                layout_incentive.setVisibility(View.GONE);
                            }
                            monthlyDate = dateMonthly;
                        }
                    }
                }, monthlyCalendar,
                year_end, year_start);
    }

    @OnClick({R.id.btnStartDate})
    public void click_btnStartDate(View view) {
        Calendar c = Calendar.getInstance();
        int year_end = c.get(Calendar.YEAR);
        c.set(Calendar.YEAR, YEAR_START);
        int year_start = c.get(Calendar.YEAR);
        startDate_cancel = false;
        // Same flow as the month pick, but for startCalendar; the button shows dd_MM_yyyy while
        // startDate keeps yyyyMMdd for the request.
        startDatePickerDialog(getContext(), (picker, year, monthOfYear, dayOfMonth) -> {
            if (startDate_cancel == false) {
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, monthOfYear);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateStart = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                String start = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dateStart);
                btnStartDate.setText(start);

                if (!dateStart.equalsIgnoreCase(startDate)) {
                    layout_incentive.setVisibility(View.GONE);
                }
                startDate = dateStart;
            }
        }, startCalendar,
                year_end, year_start);
    }

    @OnClick({R.id.btnEndDate})
    public void click_btnEndDate(View view) {
        Calendar c = Calendar.getInstance();
        int year_end = c.get(Calendar.YEAR);
        c.set(Calendar.YEAR, YEAR_START);
        int year_start = c.get(Calendar.YEAR);
        endDate_cancel = false;
        // End-date twin of the start picker; both use startDatePickerDialog, with endCalendar as
        // the initial date here.
        startDatePickerDialog(getContext(), (picker, year, monthOfYear, dayOfMonth) -> {
            if (endDate_cancel == false) {
                endCalendar.set(Calendar.YEAR, year);
                endCalendar.set(Calendar.MONTH, monthOfYear);
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateEnd = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                String end = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dateEnd);
                btnEndDate.setText(end);

                // As with the start date, a changed end date hides the results until a new report
                // is fetched.
                if (!dateEnd.equalsIgnoreCase(endDate)) {
                    layout_incentive.setVisibility(View.GONE);
                }
                endDate = dateEnd;
            }
        }, endCalendar,
                year_end, year_start);
    }

    @OnClick({R.id.btnViewReport})
    public void click_btnViewReport(View view) {
        // Recomputes the strings for the current choice first: for a specific month this derives
        // the whole month from monthlyCalendar, while for a date range no branch runs and the
        // strings are rebuilt from the picked Calendars.
        resetCalendarDateRange(index_month);
        // Works on the yyyyMMdd strings, e.g. end 20231231 against start 20240105 compares below
        // zero, so a reversed range only shows a toast and sends no request.
        if (endDate.compareTo(startDate) < 0) {
            // Any toast still showing is cancelled before a new one is made, so repeated taps do
            // not queue messages.
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.incentive_statement_wrong_date_range), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.incentive_statement_wrong_date_range), Toast.LENGTH_SHORT);
            }
            toast.show();
        } else {
            getReportIncentive(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate);
        }
    }

    @OnClick({R.id.btnViewReportDetail})
    public void click_btnViewReportDetail(View view) {
        // Opens the detail screen for the range last computed; offline, only a toast is shown.
        if (UIUtils.isOnline(getContext())) {
            openViewReportDetail(startDate, endDate);
        } else {
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * Defaults: start on the 1st of the current month, and end and monthly on its last day, e.g.
     * in February 2024 the range is 20240201 to 20240229.
     */
    private void initialDateRange() {
        startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);

        endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);

        monthlyCalendar = Calendar.getInstance();
        monthlyCalendar.set(Calendar.DAY_OF_MONTH, monthlyCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        monthlyDate = DateTimeUtil.getStringFromDate(monthlyCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
    }

    /**
     * Sets startCalendar and endCalendar for the given spinner position, then rebuilds both
     * strings; for INDEX_DATE_RANGE no branch matches and the picked Calendars are kept as they
     * are.
     */
    private void resetCalendarDateRange(int index) {
        if (index == INDEX_THIS_MONTH) {
            // This month runs from the 1st to today, not to the month's last day.
            startCalendar = Calendar.getInstance();
            endCalendar = Calendar.getInstance();
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        } else if (index == INDEX_LAST_MONTH) {
            startCalendar = Calendar.getInstance();
            // In January this sets month -1, which the default lenient Calendar resolves to
            // December of the previous year.
            startCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH) - 1);
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);

            // The clone gives the end the start's year and month before it moves to that month's
            // last day, e.g. 28 or 29 for February.
            endCalendar = (Calendar) startCalendar.clone();
            endCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH));
            endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (index == INDEX_SPECIFIC_MONTH) {
            startCalendar.set(Calendar.YEAR, monthlyCalendar.get(Calendar.YEAR));
            startCalendar.set(Calendar.MONTH, monthlyCalendar.get(Calendar.MONTH));
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);

            // The day is set to 1 before the year and month change, so a day such as 31 cannot
            // roll a shorter target month into the next one; getActualMaximum below then measures
            // the intended month.
            endCalendar.set(Calendar.DAY_OF_MONTH, 1);
            endCalendar.set(Calendar.YEAR, monthlyCalendar.get(Calendar.YEAR));
            endCalendar.set(Calendar.MONTH, monthlyCalendar.get(Calendar.MONTH));
            endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
    }

    /**
     * Passes the yyyyMMdd strings to IncentiveDetailActivity under that activity's key constants.
     */
    private void openViewReportDetail(String startDate, String endDate) {
        Intent intent = new Intent(getContext(), IncentiveDetailActivity.class);
        intent.putExtra(IncentiveDetailActivity.KEY_START_DATE, startDate);
        intent.putExtra(IncentiveDetailActivity.KEY_END_DATE, endDate);
        startActivity(intent);
    }

    private void initialView() {
        // Clearing the transformation method shows the button text exactly as set, instead of a
        // theme-applied form such as all caps.
        btnMonthly.setTransformationMethod(null);
        btnStartDate.setTransformationMethod(null);
        btnEndDate.setTransformationMethod(null);
        btnViewReport.setTransformationMethod(null);
        btnViewReportDetail.setTransformationMethod(null);
    }

    /**
     * Shows the input controls for positions 2 and 3 and hides the results until a new report is
     * fetched.
     */
    private void setViewDateRange(int index) {
        layout_date_range.setVisibility(View.VISIBLE);
        layout_incentive.setVisibility(View.GONE);
        if (index == INDEX_SPECIFIC_MONTH) {
            layout_date_range2.setVisibility(View.GONE);
            btnMonthly.setVisibility(View.VISIBLE);
            // The month button is labelled from monthlyCalendar, so it shows the retained month
            // when the user returns to this choice.
            String dateConvert = months[monthlyCalendar.get(Calendar.MONTH)] + " " + monthlyCalendar.get(Calendar.YEAR);
            btnMonthly.setText(dateConvert);
        } else {
            layout_date_range2.setVisibility(View.VISIBLE);
            btnMonthly.setVisibility(View.GONE);
            // Shows the stored yyyyMMdd range in dd_MM_yyyy form.
            btnStartDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate));
            btnEndDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate));
        }
    }

    /**
     * Renders whatever the caller left in incentives, including null; both branches total the rows
     * the same way and differ in data source and the detail button.
     */
    private void setIncentiveView() {
        layout_incentive.setVisibility(View.VISIBLE);
        // Cleared first so that repeated loads do not stack rows.
        layout_item_incentive_statement.removeAllViews();

        String dateTitle = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate) + " " + getString(R.string.history_to) + " "
                + DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
        tvIncentivePeriod.setText(dateTitle);

        // An empty list falls through to the placeholder branch.
        if (incentives != null && incentives.size() > 0) {
            btnViewReportDetail.setVisibility(View.VISIBLE);
            totalAmount = 0;
            totalPaid = 0;
            double penaltyAmount = 0;
            double penaltyAmountPaid = 0;
            int penaltyQty = 0;
            for (Incentive incentive : incentives) {
                // An id of -1 marks the penalty line, which stays out of the item list and the
                // totals; if several occur, the last one wins because the values are assigned, not
                // added.
                if (incentive.getIncentive_id() == -1) {
                    penaltyAmount = incentive.getAmount();
                    penaltyQty = incentive.getQuantity();
                    penaltyAmountPaid = incentive.getPaid_amount();
                } else {
                    totalAmount += incentive.getAmount();
                    totalPaid += incentive.getPaid_amount();
                    addView(layout_item_incentive_statement, incentive);
                }
            }

            tvTotalAmount.setText(String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, totalAmount)
                    + getString(R.string.etop_up_statement_dollar));
            tvPenaltyAmount.setText(String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, penaltyAmount)
                    + getString(R.string.etop_up_statement_dollar));
            tvPenaltyQty.setText(penaltyQty + "");
            // the penalty paid is shown as a positive value but added with its own sign
            double penaltyAmountPaidShown = penaltyAmountPaid < 0 ? -penaltyAmountPaid : penaltyAmountPaid;
            tvPenaltyAmountPaid.setText(String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, penaltyAmountPaidShown)
                    + getString(R.string.etop_up_statement_dollar));
            double grandTotalPaid = totalPaid + penaltyAmountPaid;
            // The combined total is floored at zero, e.g. 2.00 paid against a -5.00 penalty shows
            // 0.00.
            if (grandTotalPaid < 0) {
                grandTotalPaid = 0;
            }
            tvTotalAmountPaid.setText(String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, (grandTotalPaid))
                    + getString(R.string.etop_up_statement_dollar));

        } else {
            // Placeholder rows with ids 1 to 3, so none of them is taken as the penalty line.
            incentives = getIncentiveSimulates();
            totalAmount = 0;
            totalPaid = 0;
            double penaltyAmount = 0;
            double penaltyAmountPaid = 0;
            int penaltyQty = 0;
            for (Incentive incentive : incentives) {
                if (incentive.getIncentive_id() == -1) {
                    penaltyAmount = incentive.getAmount();
                    penaltyQty = incentive.getQuantity();
                    penaltyAmountPaid = incentive.getPaid_amount();
                } else {
                    totalAmount += incentive.getAmount();
                    totalPaid += incentive.getPaid_amount();
                    addView(layout_item_incentive_statement, incentive);
                }
            }

            tvTotalAmount.setText(String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, totalAmount)
                    + getString(R.string.etop_up_statement_dollar));
            tvPenaltyAmount.setText(String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, penaltyAmount)
                    + getString(R.string.etop_up_statement_dollar));
            tvPenaltyQty.setText(penaltyQty + "");
            // Unlike the branch above, the penalty paid is shown as is, and the total paid leaves
            // the penalty out.
            tvPenaltyAmountPaid.setText(String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, penaltyAmountPaid)
                    + getString(R.string.etop_up_statement_dollar));
            tvTotalAmountPaid.setText(String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, totalPaid)
                    + getString(R.string.etop_up_statement_dollar));

            // Hidden because there is no fetched data to show in detail.
            btnViewReportDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Builds three rows with ids 1 to 3 and labels from string resources.
     */
    private ArrayList<Incentive> getIncentiveSimulates() {
        ArrayList<Incentive> list = new ArrayList<>();
        list.add(new Incentive(1, getString(R.string.incentive_statement_sim_activate), 0, 0));
        list.add(new Incentive(2, getString(R.string.incentive_statement_first_recharge), 0, 0));
        list.add(new Incentive(3, getString(R.string.incentive_statement_4g_swap), 0, 0));
        return list;
    }

    /**
     * Inflates one statement row showing the name, the quantity and the amount in DOLLAR_FORMAT
     * with the currency suffix, and appends it to layout.
     */
    private void addView(LinearLayout layout, Incentive incentive) {
        LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_incentive_statement_item, null, true);

        TextView tvIncentiveName = (TextView) linearLayout.findViewById(R.id.tvIncentiveName);
        TextView tvIncentiveQty = (TextView) linearLayout.findViewById(R.id.tvIncentiveQty);
        TextView tvIncentiveAmount = (TextView) linearLayout.findViewById(R.id.tvIncentiveAmount);

        tvIncentiveName.setText(incentive.getIncentive_name());
        tvIncentiveQty.setText(incentive.getQuantity() + "");

        String _amount = String.format(IncentiveStatementDetailFragment.DOLLAR_FORMAT, incentive.getAmount())
                + getString(R.string.etop_up_statement_dollar);
        tvIncentiveAmount.setText(_amount);

        layout.addView(linearLayout);
    }

    private void startDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, Calendar calendar, int year_end, int year_start) {
        // The dialog opens on the calendar's current date.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The year bounds are static fields shared by every DatePickerDialog, so they are set
        // before this dialog is built.
        DatePickerDialog.MIN_YEAR = year_start;
        DatePickerDialog.MAX_YEAR = year_end;
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Month counterpart of startDatePickerDialog, setting MonthPickerDialog's static year bounds
     * the same way before construction.
     */
    private void startMonthlyPickerDialog(Context context, MonthPickerDialog.OnDateSetListener onDateSetListener, Calendar calendar, int year_end, int year_start) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        MonthPickerDialog.MIN_YEAR = year_start;
        MonthPickerDialog.MAX_YEAR = year_end;
        MonthPickerDialog datePickerDialog = new MonthPickerDialog(context, onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Fetches the statement for the yyyyMMdd range and ends in setIncentiveView on every outcome,
     * showing placeholders whenever no list was stored.
     */
    private void getReportIncentive(Context context, String token, String _fromDate, String _toDate) {
        // Cleared up front so that every path that stores no result, including the 401 and 301
        // branches, falls back to placeholders.
        incentives = null;
        if (UIUtils.isOnline(context)) {
            MProgressDialog.startProgresDialog(context, getString(R.string.incentive_getting_report), false);
            MProgressDialog.showProgresDialog();

            // The same millisecond timestamp goes into the encoded token, the query and the
            // encrypted value, so all three match within one request.
            String time = System.currentTimeMillis() + "";
            String url = String.format(APIConstants.getApiIncentiveGetStatement(context)
                    , CheckLogText.encodeText(token, time)
                    , _fromDate, _toDate, time, Encryptor.encryptMyPass(time, KeyConstants.PASSWORD));

            // Only spaces are escaped; the rest of the formatted URL is sent as built.
            url = url.replace(" ", "%20");
            new GetUpdateAPI(context, 0).mRequestGetUpdateGzip(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed before parsing, so the dialog closes even when parsing
                            // throws.
                            MProgressDialog.dismissProgresDialog();
                            try {
                                Gson gson = new Gson();
                                MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                                DebugUtil.logInfo(new Exception(), "test response=" + response);
                                // Code 200 stores the list; 401 opens the token-expired dialog,
                                // 301 the old-version dialog, and any other code an error dialog
                                // with mResponse.getName() as its message.
                                if (mResponse.getCode() == 200) {
                                    incentives = mResponse.getResult().getIncentives();
                                } else if (mResponse.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                                } else if (mResponse.getCode() == 301) {
                                    BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                                } else {
                                    incentives = null;
                                    dialogError(getContext(), null, mResponse.getName(), false);
                                }

                            } catch (Exception ex) {
                                // Reached when parsing throws or a null part is dereferenced:
                                // results are dropped and a network-error toast is shown.
                                incentives = null;
                                KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                            }
                            // Runs after every branch, so the screen always reflects the latest
                            // fetch.
                            setIncentiveView();
                        }
                    });
        } else {
            // Offline: placeholders are shown and a no-internet toast replaces any toast still
            // visible.
            incentives = null;
            setIncentiveView();
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

}
