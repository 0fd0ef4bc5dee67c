/*
 * Shows top-up totals for a date range. The user picks start and end days in date pickers limited
 * by year, and a request sends the token, both dates and a timestamp-based signature to the
 * summary endpoint. The reply is parsed into topUpSummary, and setIncentiveView shows it as two
 * totals plus a link to a detail screen for the same range. The yyyyMMdd strings startDate and
 * endDate are shared by the pickers, the request, the saved state and the detail intent.
 * onActivityCreated must call initialDateRange before the first request, which reads those
 * strings.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.Calendar;

public class EtopUpStatementFragment extends BaseFragment {

    /**
     * Lowest year the pickers allow; the highest is the current year.
     */
    private static final int YEAR_START = 2015;

    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    @BindView(R.id.btnViewStatement)
    Button btnViewStatement;
    @BindView(R.id.layout_statement)
    LinearLayout layout_statement;
    @BindView(R.id.tvStatementPeriod)
    TextView tvStatementPeriod;
    @BindView(R.id.tvTotalRecharge)
    TextView tvTotalRecharge;
    @BindView(R.id.tvTotalPurchase)
    TextView tvTotalPurchase;
    @BindView(R.id.btnViewReportDetail)
    TextView btnViewReportDetail;

    /**
     * One toast is kept so that each new message cancels the one still showing.
     */
    private Toast toast;
    /**
     * Seed each picker with the last chosen day. initialDateRange replaces them on restore.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Kept as yyyyMMdd so that comparing the strings orders them like dates: "20240105" sorts
     * before "20240110".
     */
    private String startDate;
    private String endDate;
    /**
     * Reset to false each time a picker opens; onDateSet applies the chosen day only while the
     * flag is false.
     */
    private boolean startDate_cancel = false;
    private boolean endDate_cancel = false;
    private TopUp topUpSummary;

    /**
     * False for the automatic first load, so no progress dialog appears then. The view button sets
     * it true and it stays true.
     */
    boolean showProgress = false;

    public static EtopUpStatementFragment newInstance() {
        return new EtopUpStatementFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, but onActivityCreated still runs
        // again and fetches again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_etop_up_statement, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();
        initialDateRange(savedInstanceState);
        // Hidden until the response handler or the offline branch calls setIncentiveView.
        layout_statement.setVisibility(View.GONE);
        getActivity().setTitle(getString(R.string.etop_up_statement));
        // The first load runs without a progress dialog because showProgress is still false.
        getReportIncentive(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both strings are saved so initialDateRange can rebuild the calendars and button labels
        // from them.
        outState.putString("start_date", startDate);
        outState.putString("end_date", endDate);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.btnStartDate)
    public void click_btnStartDate(View view) {
        Calendar calendar = Calendar.getInstance();
        // Setting YEAR to YEAR_START and reading it back gives minYear 2015, so the picker spans
        // 2015 to the current year.
        int maxYear = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, YEAR_START);
        int minYear = calendar.get(Calendar.YEAR);
        startDate_cancel = false;
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                if (!startDate_cancel) {
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, monthOfYear);
                    startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // The chosen day is formatted as yyyyMMdd for the request, then reformatted to
                    // the display pattern for the button label.
                    final String txtStartDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                    String txtShow = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, txtStartDate);
                    btnStartDate.setText(txtShow);
                    // Only a changed day hides the panel, so the totals shown never belong to a
                    // range other than the one on the buttons. Picking the same day again keeps
                    // them.
                    if (!txtStartDate.equalsIgnoreCase(startDate)) {
                        layout_statement.setVisibility(View.GONE);
                    }
                    startDate = txtStartDate;
                }

            }
        }, startCalendar, maxYear, minYear);

    }

    @OnClick(R.id.btnEndDate)
    public void click_btnEndDate(View view) {
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, YEAR_START);
        int minYear = calendar.get(Calendar.YEAR);
        endDate_cancel = false;
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                if (!endDate_cancel) {
                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, monthOfYear);
                    endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    final String txtEndDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                    String txtShow = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, txtEndDate);
                    btnEndDate.setText(txtShow);
                    if (!txtEndDate.equalsIgnoreCase(endDate)) {
                        layout_statement.setVisibility(View.GONE);
                    }
                    endDate = txtEndDate;
                }
            }
        }, endCalendar, maxYear, minYear);
    }

    @OnClick(R.id.btnViewStatement)
    public void click_btnViewStatement(View view) {
        // Fetches started by the user show the progress dialog.
        showProgress = true;
        getReportIncentive(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate);
    }

    @OnClick(R.id.btnViewReportDetail)
    public void click_btnViewReportDetail(View view) {
        // The detail screen opens only when online; otherwise the no-internet toast replaces any
        // toast still showing.
        if (UIUtils.isOnline(getContext()))
            openViewReportDetail(startDate, endDate);
        else {
            if (toast == null) toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * On a fresh start the range runs from the first of the current month to today; on 17 March
     * that is 1 March to 17 March. On restore, the saved strings are parsed back into calendars.
     */
    private void initialDateRange(Bundle savedInstanceState) {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        if (savedInstanceState == null) {
            startCalendar.set(Calendar.DATE, 1);
            startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        } else {
            startDate = savedInstanceState.getString("start_date");
            endDate = savedInstanceState.getString("end_date");

            startCalendar = DateTimeUtil.toCalendar(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, startDate));
            endCalendar = DateTimeUtil.toCalendar(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, endDate));
        }

        String txtShow = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate);
        btnStartDate.setText(txtShow);

        String txtShow2 = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
        btnEndDate.setText(txtShow2);
    }

    private void openViewReportDetail(String _startDate, String _endDate) {
        // The receiving activity reads the dates under the keys defined in
        // IncentiveDetailActivity.
        Intent intent = new Intent(getContext(), ETopUpStatementDetailActivity.class);
        intent.putExtra(IncentiveDetailActivity.KEY_START_DATE, _startDate);
        intent.putExtra(IncentiveDetailActivity.KEY_END_DATE, _endDate);
        startActivity(intent);
    }

    private void initialView() {
        // Clearing the transformation method shows the label text exactly as written, without any
        // caps transformation the button style would apply.
        btnViewStatement.setTransformationMethod(null);
        btnViewReportDetail.setTransformationMethod(null);
    }

    private void startDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, Calendar sCalendar, int maxYear, int minYear) {
        int year = sCalendar.get(Calendar.YEAR);
        int monthOfYear = sCalendar.get(Calendar.MONTH);
        int dayOfMonth = sCalendar.get(Calendar.DAY_OF_MONTH);
        // These limits are static fields, so they must be set before the dialog is built, and they
        // stay in force for later dialogs.
        DatePickerDialog.MIN_YEAR = minYear;
        DatePickerDialog.MAX_YEAR = maxYear;
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, monthOfYear, dayOfMonth);
        dialog.show();
    }

    /**
     * Rejects a reversed range, fetches the summary when online, or shows zero totals when
     * offline.
     */
    private void getReportIncentive(Context mContext, String token, String _startDate, String _endDate) {
        // An end of "20240101" against a start of "20240115" compares below zero. Only the toast
        // appears: no request is sent and the panel is left unchanged.
        if (_endDate.compareTo(_startDate) < 0) {
            if (toast == null)
                toast = KitKatToast.makeText(getContext(), getString(R.string.incentive_statement_wrong_date_range), Toast.LENGTH_SHORT);
            else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.incentive_statement_wrong_date_range), Toast.LENGTH_SHORT);
            }
            toast.show();
        } else if (UIUtils.isOnline(mContext)) {
            if (showProgress) MProgressDialog.createProgressDialog(mContext);
            // The same millisecond timestamp feeds the token encoding, a query argument and the
            // encrypted password, so all three match within one request.
            String dateTime = System.currentTimeMillis() + "";
            // The placeholders are filled in order: encoded token, start date, end date,
            // timestamp, encrypted password.
            String url = String.format(APIConstants.getApiETopUpGetSummary(mContext)
                    , CheckLogText.encodeText(token, dateTime)
                    , _startDate
                    , _endDate
                    , dateTime
                    , Encryptor.encryptMyPass(dateTime, KeyConstants.PASSWORD));
            // String.format does no URL encoding, so spaces in the filled values are escaped by
            // hand.
            url = url.replace(" ", "%20");
            new GetUpdateAPI(mContext, 0).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // The dialog is dismissed before the isAdded check, so it is not left open
                    // after the fragment detaches.
                    if (showProgress)
                        MProgressDialog.dismissProgresDialog();
                    // Once detached, getString and the bound views are unusable, so the reply is
                    // dropped.
                    if (!isAdded()) return;

                    // A parse failure or a missing result falls through to the network-error
                    // toast. The view is still refreshed and then shows zero totals.
                    // Cleared before parsing, so any code other than 200, or an unreadable reply,
                    // shows zeros and hides the detail button.
                    topUpSummary = null;
                    try {
                        MResponse response = new Gson().fromJson(s.toString(), MResponse.class);
                        // 401 opens the token-expiry dialog, 301 opens the old-version dialog, and
                        // any other code shows the server's name text in an error dialog.
                        if (response.getCode() == 200) {
                            topUpSummary = response.getResult().getTopup_summary();
                        } else if (response.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());
                        } else if (response.getCode() == 301) {
                            dialogOldVersion(getActivity(), response.getName());
                        } else {
                            dialogError(getContext(), null, response.getName(), false);
                        }
                    } catch (Exception e) {
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }

                    setIncentiveView();
                }
            });
        } else {
            // When offline, the summary is cleared and zeros are shown before the toast appears.
            topUpSummary = null;
            setIncentiveView();
            if (toast == null)
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * Always makes the panel visible and writes the period line, whether a summary exists or not.
     */
    private void setIncentiveView() {
        layout_statement.setVisibility(View.VISIBLE);
        String period = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate) + " " + getString(R.string.history_to) + " " + DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
        tvStatementPeriod.setText(getString(R.string.etop_up_statement_date_range) + " " + period);
        // Each total is the server value followed by the currency text; a to_customer of 12.5
        // shows as "12.5" plus that suffix. The detail button appears only when a summary exists.
        if (topUpSummary != null) {

            tvTotalRecharge.setText(topUpSummary.getTo_customer() + getString(R.string.etop_up_statement_dollar));
            tvTotalPurchase.setText(topUpSummary.getFrom_tso_fso() + getString(R.string.etop_up_statement_dollar));
            btnViewReportDetail.setVisibility(View.VISIBLE);
        } else {
            tvTotalRecharge.setText("0" + getString(R.string.etop_up_statement_dollar));
            tvTotalPurchase.setText("0" + getString(R.string.etop_up_statement_dollar));
            btnViewReportDetail.setVisibility(View.GONE);
        }
    }
}
