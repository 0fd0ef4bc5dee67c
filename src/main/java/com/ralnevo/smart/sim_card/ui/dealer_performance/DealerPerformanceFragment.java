/*
 * Shows a dealer performance summary for a chosen date range and, when there are enough agents,
 * for a chosen agent. On creation it builds the views, sets the range to run from the first of the
 * current month through today, and requests the agent list, whose reply fills the agent spinner.
 * The report button checks the range and requests the summary, and the returned HTML is loaded
 * into the WebView. The WebView client then closes the progress dialog and shows the detail button
 * only when that HTML is not blank. Dates are kept as yyyyMMdd strings that the pickers, the
 * request and the detail screen all share, and any change of date or agent hides the report on
 * screen.
 */
package com.ralnevo.smart.sim_card.ui.dealer_performance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.ralnevo.smart.sim_card.model.Agent;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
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
import com.ralnevo.smart.sim_card.widget.MyWebview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class DealerPerformanceFragment extends BaseFragment {

    @BindView(R.id.layout_date_range)
    LinearLayout layout_date_range;
    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    @BindView(R.id.layout_agent)
    LinearLayout layout_agent;
    @BindView(R.id.spinnerAgent)
    Spinner spinnerAgent;
    @BindView(R.id.btnViewReport)
    Button btnViewReport;
    @BindView(R.id.layout_report)
    LinearLayout layout_report;
    @BindView(R.id.tvReportPeriod)
    TextView tvReportPeriod;
    @BindView(R.id.webview_content)
    WebView webview_content;
    @BindView(R.id.btnViewReportDetail)
    Button btnViewReportDetail;

    /**
     * Created in initialView and filled from agents once the list arrives, so spinner positions
     * map straight onto indexes of agents.
     */
    private SpinnerAdapter spinnerAdapter;
    /**
     * Its phone number goes into the summary request, and it is passed to the detail screen. After
     * a successful list reply it is the added all-agents entry, whose phone number is empty.
     */
    private Agent agent_selected = new Agent();
    /**
     * Agents from the server with the all-agents entry inserted at index 0.
     */
    private ArrayList<Agent> agents = new ArrayList<>();

    /**
     * The picker callbacks read these before applying a date. Each is reset to false when its
     * picker opens, and while it is true a picked date is ignored.
     */
    private boolean startDate_cancel = false;
    private boolean endDate_cancel = false;

    /**
     * Hold the picked days and give each picker its starting date. They are created in
     * initialDateRange, so initialView must run before any picker can open.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Kept as yyyyMMdd text, which is fixed width and zero padded, so string order matches day
     * order; click_btnViewReport relies on this.
     */
    private String startDate;
    private String endDate;
    /**
     * The last toast shown. It is cancelled before the next one is made, so quick repeated taps
     * replace the message instead of queueing several.
     */
    private Toast toast;
    private boolean isDestroyed = false;

    /**
     * Lowest year the pickers offer; the highest is the current year.
     */
    private final int YEAR_START = 2015;
    /**
     * Compared with agents.size(), which counts the all-agents entry. With 3 entries, meaning two
     * real agents, the agent row is shown; with 2 or fewer it stays hidden and the report covers
     * all agents.
     */
    private int NB_AGENT = 2;

    /**
     * Summary HTML from the last reply. It is reset to empty before each reply is parsed, and
     * onPageFinished reads it to decide whether the detail button appears.
     */
    private String html = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets this fragment add items to the options menu.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_dp_summary, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Creates the spinner adapter and the date calendars that the agent list reply and the
        // pickers depend on.
        initialView();
        getActivity().setTitle(getString(R.string.dp_summary_title));

        // The saved session token authenticates the agent list request.
        getGetDpAgentList(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked in onPageFinished and in the replies, since either can arrive after the fragment
        // is gone.
        isDestroyed = true;
    }


    @OnClick(R.id.btnStartDate)
    public void click_btnStartDate(View view) {
        Calendar calendar = Calendar.getInstance();

        // Setting YEAR_START and reading it back just gives YEAR_START, so the picker spans
        // YEAR_START up to the current year.
        int end_year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, YEAR_START);
        int start_year = calendar.get(Calendar.YEAR);

        startDate_cancel = false;
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (!startDate_cancel) {
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, monthOfYear);
                    startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // The picked day is formatted once as yyyyMMdd, and that text is reformatted
                    // for the button label, so the label and the stored value always agree.
                    String date_text = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                    String text = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, date_text);

                    btnStartDate.setText(text);
                    // Only a real change hides the old report, since its figures no longer match
                    // the range. Picking the same day again keeps it on screen.
                    if (!startDate.equalsIgnoreCase(date_text)) {
                        layout_report.setVisibility(View.GONE);
                    }
                    startDate = date_text;
                }
            }

        }, startCalendar, end_year, start_year);
    }

    @OnClick(R.id.btnEndDate)
    public void click_btnEndDate(View view) {
        Calendar calendar = Calendar.getInstance();

        int end_year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, YEAR_START);
        int start_year = calendar.get(Calendar.YEAR);
        endDate_cancel = false;
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (!endDate_cancel) {
                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, monthOfYear);
                    endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String date_text = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                    String text = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, date_text);

                    btnEndDate.setText(text);

                    // Same rule as for the start date: a changed end date hides a report that no
                    // longer matches.
                    if (!endDate.equalsIgnoreCase(date_text)) {
                        layout_report.setVisibility(View.GONE);
                    }
                    endDate = date_text;
                }
            }

        }, endCalendar, end_year, start_year);
    }

    @OnClick(R.id.btnViewReport)
    public void click_btnViewReport(View view) {
        // Because yyyyMMdd strings compare like the days they name, an end month of 03 against a
        // start month of 04 in the same year gives a negative result, which shows a toast instead
        // of sending a request. Equal dates pass and give a one-day report.
        if (endDate.compareTo(startDate) < 0) {
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.incentive_statement_wrong_date_range), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.incentive_statement_wrong_date_range), Toast.LENGTH_SHORT);
            }
            toast.show();
        } else {
            // For the all-agents entry the phone number is empty, which requests figures for every
            // agent.
            getReportSummary(getActivity(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate, agent_selected.getPhone_number());
        }
    }

    @OnClick(R.id.btnViewReportDetail)
    public void click_btnViewReportDetail(View view) {
        // The detail screen opens only when a connection is available; otherwise the shared toast
        // shows a no-internet message.
        if (UIUtils.isOnline(getContext())) {
            openIncentiveStatement();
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
     * EVENTS
     */
    private void openIncentiveStatement() {
        // Passes the current yyyyMMdd range and the selected agent. The agent is put in its own
        // bundle as a Serializable, and that bundle is merged into the intent extras.
        Intent i = new Intent(getActivity(), DealerPerformanceDetailActivity.class);
        i.putExtra(DealerPerformanceDetailFragment.KEY_START_DATE, startDate);
        i.putExtra(DealerPerformanceDetailFragment.KEY_END_DATE, endDate);

        Bundle b = new Bundle();
        b.putSerializable(DealerPerformanceDetailFragment.KEY_AGENT, agent_selected);
        i.putExtras(b);

        startActivity(i);
    }

    /**
     * HELPS
     */
    private void initialView() {
        // With no transformation method the button text is shown exactly as written, without the
        // default all-caps styling.
        btnViewReport.setTransformationMethod(null);
        btnViewReportDetail.setTransformationMethod(null);

        webview_content.getSettings();
        // JavaScript is enabled for the report HTML; MyWebViewClient stops links inside it from
        // navigating.
        webview_content.getSettings().setJavaScriptEnabled(true);
        webview_content.setWebViewClient(new MyWebViewClient());

        initialDateRange();

        spinnerAdapter = new SpinnerAdapter(getActivity());
        spinnerAgent.setAdapter(spinnerAdapter);
        spinnerAgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions index straight into agents because the adapter was filled from that
                // same list.
                agent_selected = agents.get(position);
                layout_report.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAgent.setSelection(0);
    }

    private void initialDateRange() {
        startCalendar = Calendar.getInstance();
        // Setting the day to 1 makes the default range start on the first of the current month;
        // the end date below is today.
        startCalendar.set(Calendar.DATE, 1);
        startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        String startDate_text = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate);
        btnStartDate.setText(startDate_text);

        endCalendar = Calendar.getInstance();
        endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        String endDate_text = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
        btnEndDate.setText(endDate_text);
    }

    private void startDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, java.util.Calendar calendar, int end_year, int start_year) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // These are static fields shared by every DatePickerDialog, so they are set just before
        // each dialog is built.
        DatePickerDialog.MIN_YEAR = start_year;
        DatePickerDialog.MAX_YEAR = end_year;

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, callBack, year, month, day);
        datePickerDialog.show();
    }

    private void setAgentListView() {
        // The adapter is filled only when the row is shown. Passing a List selects ArrayAdapter's
        // collection overload of addAll, not the varargs override in SpinnerAdapter.
        if (agents != null && agents.size() > NB_AGENT) {
            layout_agent.setVisibility(View.VISIBLE);
            spinnerAdapter.addAll(agents);
            spinnerAdapter.notifyDataSetChanged();
        } else {
            layout_agent.setVisibility(View.GONE);
        }
    }

    private void setReportSummary() {
        // Stays hidden until onPageFinished checks whether any HTML came back.
        btnViewReportDetail.setVisibility(View.GONE);

        String startDate_text = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate);
        String endDate_text = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);

        String text = String.format(getString(R.string.dp_summary_date_range), startDate_text, endDate_text);
        // The agent name is added under the same condition that shows the agent row, so the
        // heading names an agent only when the user could choose one.
        if (agents != null && agents.size() > NB_AGENT) {
            text = String.format(getString(R.string.dp_summary_date_range), startDate_text, endDate_text);
            text += " " + String.format(getString(R.string.dp_summary_date_range_for), agent_selected.getAgent_name());
        }

        tvReportPeriod.setText(text);
        layout_report.setVisibility(View.VISIBLE);

        webview_content.setBackgroundColor(Color.TRANSPARENT);
        webview_content.setBackgroundResource(R.color.white75);
        // Loading the content leads to onPageFinished, which closes the progress dialog that
        // getReportSummary leaves open.
        MyWebview.setContentWebview(html, webview_content);
    }

    /**
     * API
     */
    private void getGetDpAgentList(Context context, String token) {

        // When offline, no request is sent and the spinner keeps whatever it had.
        if (UIUtils.isOnline(context)) {
            MProgressDialog.startProgresDialog(context, getString(R.string.dp_summary_agent_checking), false);
            MProgressDialog.showProgresDialog();

        } else {
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        // The same millisecond value is sent as a plain parameter and is also used to encode the
        // token and to encrypt the password, so all three match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String api_url = String.format(APIConstants.getApiDpAgentList(context),
                CheckLogText.encodeText(token, timestamp),
                timestamp,
                Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
        // Only spaces are percent-encoded; every other character is left as it is.
        api_url = api_url.replace(" ", "%20");

        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 35 * 1000);
        getUpdateAPI.mRequestGetUpdateGzip(api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                // The dialog is closed before the destroyed check, so it does not stay up after
                // the fragment is gone.
                MProgressDialog.dismissProgresDialog();
                if (isDestroyed) return;

                try {
                    Gson gson = new Gson();
                    MResponse mResponse = gson.fromJson(str.toString(), MResponse.class);
                    if (mResponse.getCode() == 200) {
                        agents = mResponse.getResult().getList_agents();
                        // A missing list becomes empty so the insert below still works. The list
                        // then holds only the all-agents entry (size 1), and the agent row stays
                        // hidden.
                        if (agents == null) {
                            agents = new ArrayList<>();
                        }
                        // A fresh all-agents entry with an empty phone number becomes the
                        // selection, so the report covers all agents until the user picks one.
                        agent_selected = new Agent();
                        agent_selected.setPhone_number("");
                        agent_selected.setAgent_name(getString(R.string.dp_summary_all_agent));
                        agents.add(0, agent_selected);

                    } else if (mResponse.getCode() == 401) {
                        // 401 opens the expired-token dialog and 301 opens the old-version dialog;
                        // any other code shows the server's message.
                        MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                    } else if (mResponse.getCode() == 301) {
                        BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                    } else {
                        dialogError(getContext(), null, mResponse.getName(), true);
                    }
                } catch (Exception e) {
                    // Any exception, such as malformed JSON or a missing result object, shows a
                    // network error toast.
                    KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                }
                // Runs after every reply, error or not, so the agent row's visibility always
                // matches the current agents list.
                setAgentListView();
            }
        });
    }

    private void getReportSummary(Context context, String token, String start_date, String end_date, String agent_phone) {

        if (UIUtils.isOnline(context)) {
            MProgressDialog.startProgresDialog(context, getString(R.string.dp_summary_report_checking), false);
            MProgressDialog.showProgresDialog();

        } else {
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
            return;
        }

        // Uses the same timestamp scheme as the agent list, with the yyyyMMdd range and the agent
        // phone number placed in between.
        String timestamp = "" + System.currentTimeMillis();
        String api_url = String.format(APIConstants.getApiDpSummary(context),
                CheckLogText.encodeText(token, timestamp),
                start_date,
                end_date,
                agent_phone,
                timestamp,
                Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
        api_url = api_url.replace(" ", "%20");

        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 0);
        getUpdateAPI.mRequestGetUpdateGzip(api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {

                // Unlike the agent-list request, the progress dialog is not dismissed here. It is
                // dismissed once the WebView finishes loading. The previous report is cleared
                // first, so a failed request shows no figures.
                if (isDestroyed) return;
                html = "";
                try {
                    Gson gson = new Gson();
                    MResponse mResponse = gson.fromJson(str.toString(), MResponse.class);
                    if (mResponse.getCode() == 200) {
                        // Only a 200 reply sets html; on every other path it stays empty.
                        html = mResponse.getResult().getPerformances().getHtml();
                    } else if (mResponse.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                    } else if (mResponse.getCode() == 301) {
                        BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                    } else {
                        dialogError(getContext(), null, mResponse.getName(), false);
                    }
                } catch (Exception e) {
                    KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                }
                // Runs even after a failure. The WebView then loads empty HTML, the detail button
                // stays hidden, and onPageFinished still closes the progress dialog.
                setReportSummary();
            }
        });

    }

    /*--------------
         SPINNER ADAPTER
    ---------------*/
    class SpinnerAdapter extends ArrayAdapter<Agent> {

        private LayoutInflater inflater;
        private Context context;

        public SpinnerAdapter(Context context) {
            // Starts with its own empty list and resource 0, because getView and getDropDownView
            // inflate layout_spinner_item themselves.
            super(context, 0, new ArrayList<Agent>());
            inflater = LayoutInflater.from(getContext());
            this.context = context;
        }

        @Override
        public void addAll(Agent... items) {
            clear();
            for (Agent item : items) {
                add(item);
            }
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            SpinnerAdapter.ViewHolder viewHolder;
            // A new row hides the rb icon once and keeps its holder in the view tag. A recycled
            // row reuses that holder, and the icon is already hidden.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                viewHolder = new SpinnerAdapter.ViewHolder(convertView);
                viewHolder.rb.setVisibility(View.GONE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SpinnerAdapter.ViewHolder) convertView.getTag();
            }

            // The closed spinner and its dropdown rows both show only the agent name.
            Agent item = getItem(position);
            viewHolder.tvTitle.setText(item.getAgent_name());
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpinnerAdapter.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                viewHolder = new SpinnerAdapter.ViewHolder(convertView);
                viewHolder.rb.setVisibility(View.GONE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SpinnerAdapter.ViewHolder) convertView.getTag();
            }

            Agent item = getItem(position);
            viewHolder.tvTitle.setText(item.getAgent_name());
            return convertView;
        }

        @Override
        public int getPosition(Agent item) {
            for (int i = 0; i < getCount(); i++) {
                // Matches by identity, not equals, and returns -1 when no entry is the same
                // object.
                if (getItem(i) == item) {
                    return i;
                }
            }
            return -1;
        }

        class ViewHolder {
            public TextView tvTitle;
            public ImageView rb;

            public ViewHolder(View view) {
                // Caches the lookups so recycled rows skip findViewById.
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                rb = (ImageView) view.findViewById(R.id.rb);
            }
        }
    }

    /*-----------------
    CLASS WEBVIEW
    -----------------*/
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from loading the link, and nothing else is done
            // here, so links in the report do nothing.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After destruction, neither the dialog nor the button is touched.
            if (!isDestroyed) {
                MProgressDialog.dismissProgresDialog();
                // HTML that is null or only whitespace means there is no report, so there is no
                // detail button.
                if (html == null || html.trim().length() == 0) {
                    btnViewReportDetail.setVisibility(View.GONE);
                } else {
                    btnViewReportDetail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
