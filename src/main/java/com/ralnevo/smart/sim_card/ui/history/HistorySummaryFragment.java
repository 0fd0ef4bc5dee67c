/*
 * Shows per-category counts of locally stored subscriber records for a chosen date range, and lets
 * the user pull server updates into the local database. The two date buttons open pickers whose
 * callbacks store the range as yyyyMMdd strings and call setContentView. That starts
 * GetDataBackground, which queries SubscriberDAO once for the all-types total and once for each
 * category the user's permission fields enable, then hands the resulting list to SummaryAdapter.
 * Swipe-to-refresh calls getUpdate, which reads the last-update option and requests a URL carrying
 * the encoded token, timestamp and encrypted password; on success the returned SQL runs in
 * ExecuteQueryBackground before the counts reload. Tapping a row opens HistoryActivity for that
 * category and range, and a result of RESULT_CODE_UPDATE reloads the counts.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.HistorySummary;
import com.ralnevo.smart.sim_card.model.HistorySummaryOld;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HistorySummaryFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Earliest year either date picker allows; the button handlers copy it into minYear.
     */
    public static final int YEAR_START = 2015;

    /**
     * Static, so it is shared by every instance and outlives this fragment; onViewCreated clears
     * it, and onResume leaves the screen while it is true.
     */
    public static boolean IS_SELL_SPECIAL_NUMBER = false;

    /**
     * Result code HistoryActivity must return for onActivityResult to reload the counts; any other
     * code leaves the list as it is.
     */
    public static int RESULT_CODE_UPDATE = 11;

    /**
     * Sim type given to the first, all-types row; getView checks it to hide the separate total
     * line, since that row's label already holds the count.
     */
    public static int SIM_TYPE_ALL = 0;
    @BindView(R.id.lvHistorySummary)
    ListView lvHistorySummary;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SummaryAdapter adapter;

    private SubscriberDAO dao;
    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    private Calendar startCalendar, endCalendar;
    /**
     * Range bounds in DATE_FORMAT_yyyyMMdd, as passed to SubscriberDAO and HistoryActivity; the
     * buttons show the same dates reformatted to dd_MM_yyyy.
     */
    public String startDate;
    public String endDate;

    private final String min_default = "2014-12-08 00:00:00";

    private ArrayList<Subscriber> subscribers;
    private ArrayList<String> counts;

    /**
     * Replaced by each GetDataBackground run and read by the item click listener, so a click's
     * position indexes the list the adapter was last given.
     */
    private ArrayList<HistorySummary> summaries;
    private Toast toast;
    /**
     * Reset to false each time the matching picker opens; while it is true, that picker's
     * onDateSet returns without touching the range.
     */
    private boolean startDate_cancel = false;
    private boolean endDate_cancel = false;

    public HistorySummaryFragment() {
    }

    @Override
    public void onResume() {
        // Marks the view usable again for the delayed and network callbacks that check this flag.
        isDestroyed = false;
        // While this flag is set, coming back to this screen pops back through the activity
        // instead of showing the summary.
        if (IS_SELL_SPECIAL_NUMBER) {
            getActivity().onBackPressed();
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_summary, container, false);
        // Needed so that onCreateOptionsMenu runs and can hide the update and QR items.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Reloads the counts with the range currently held, without changing it.
     */
    public void setParam() {
        setContentView(startDate, endDate);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IS_SELL_SPECIAL_NUMBER = false;
        dao = new SubscriberDAO();
        adapter = new SummaryAdapter(getActivity());
        // Both bounds start at today, so the first load covers only the current day.
        startCalendar = Calendar.getInstance();
        startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        String displayStartDate = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate);
        btnStartDate.setText(displayStartDate);

        endCalendar = Calendar.getInstance();
        endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        String endStartDate = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
        btnEndDate.setText(endStartDate);

        // summaries is still null on first creation, so the adapter reports zero rows until the
        // first load finishes.
        adapter.setParam(summaries);
        lvHistorySummary.setAdapter(adapter);
        lvHistorySummary.setOnItemClickListener(onItemClick);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online, isRefresh stops GetDataBackground from also showing a progress
                // dialog, since the swipe indicator is already spinning.
                if (UIUtils.isOnline(getContext())) {
                    isRefresh = true;
                    getUpdate(getActivity());
                } else {
                    // When offline, the spinner keeps running for three seconds before it is
                    // stopped and the no-internet toast is shown; the isDestroyed check avoids
                    // touching views after onDestroyView.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed) return;
                            swipeRefreshLayout.setRefreshing(false);
                            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }, 3000);
                }
            }
        });

        // Initial load for today's range.
        setContentView(startDate, endDate);

        ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId() + "", getString(R.string.analytic_history_summary));
    }

    /**
     * Set in onDestroyView and cleared in onResume; async callbacks check it before touching
     * views.
     */
    boolean isDestroyed = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;
    }

    /**
     * Reads the stored last-update option for the current user on the database thread, then makes
     * the request with the saved token.
     */
    private void getUpdate(final Activity activity) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                String lastUpdate = new UserDAO().getOptionByName(db, "last_updated_date_" + User.getUser(activity).getId());

                // Until the IS_UPDATE preference is set, an existing stored value is replaced by a
                // fixed date; the request below sets that preference, so later refreshes use the
                // stored value.
                if (!SharedPrefUtils.getBoolean(activity, "IS_UPDATE") && lastUpdate != null && lastUpdate.trim().length() > 0) {
                    lastUpdate = "2017-10-01";
                }

                getUpdate(activity, SharedPrefUtils.getString(activity, User.KEY_TOKEN), lastUpdate);
            }
        });
    }

    private void getUpdate(final Activity activity, String token, String lastUpdate) {
        // Set before the request is sent, so even a failed request turns off the first-update
        // override above.
        SharedPrefUtils.setBoolean(activity, "IS_UPDATE", true);

        // A null or blank value falls back to a fixed default date.
        if (lastUpdate == null || lastUpdate.trim().length() == 0)
            lastUpdate = "2015-10-10";

        // The same millisecond timestamp goes into the encoded token, the encrypted password and
        // the query, so all three parts of the URL agree.
        String timestamp = System.currentTimeMillis() + "";
        String validText1 = CheckLogText.encodeText(token, timestamp);
        String pass = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
        String param = APIConstants.getApiGetUpdateHistory(activity);
        // The format string from APIConstants takes these four values in this order; spaces are
        // escaped as %20 so that values containing them stay valid in the URL.
        String url = String.format(param, validText1, lastUpdate, timestamp, pass).replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test lastUpdate=" + lastUpdate);
        new GetUpdateAPI(activity).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A response that arrives after the view is gone is dropped, including the spinner
                // reset.
                if (!isDestroyed) {
                    try {
                        if (s != null) {
                            MResponse mResponse = new Gson().fromJson(s.toString(), MResponse.class);
                            final int code = mResponse.getCode();
                            DebugUtil.logInfo(new Exception(), "test s.toString()=" + s.toString());
                            // On code 200 the returned SQL runs on ExecuteQueryBackground and the
                            // counts reload. Both tasks use execute(), which queues AsyncTasks on
                            // one serial executor, so the reload reads the database only after the
                            // queries and the user refresh finish.
                            if (code == 200) {
                                ExecuteQueryBackground query = new ExecuteQueryBackground();
                                query.execute(mResponse.getResult().getQueries());
                                KitKatToast.makeText(activity, getString(R.string.data_updated), Toast.LENGTH_LONG).show();
                                setContentView(startDate, endDate);
                            } else if (code == 401) {
                                MainActivity.dialogErrorTokenExpire(activity, mResponse.getName());
                            } else {
                                dialogError(activity, null, mResponse.getName(), true);
                            }
                        } else {
                            KitKatToast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        // Malformed JSON or a missing result ends up here and shows the generic
                        // error instead of crashing.
                        KitKatToast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                    // Runs after every outcome above, so the spinner stops whether or not the
                    // update succeeded.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * True only for swipe-driven reloads; onActivityResult and the end-date picker set it false so
     * that their reloads show the progress dialog.
     */
    boolean isRefresh = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // isRefresh is cleared first so this reload shows the progress dialog.
        if (resultCode == RESULT_CODE_UPDATE) {
            isRefresh = false;
            setContentView(startDate, endDate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the lists once the fragment is gone; the adapter holds the same summaries list,
        // so it also sees zero rows.
        clearData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the menu lacks an item, so each item is checked before it is
        // hidden.
        MenuItem menuGetupdate = menu.findItem(R.id.action_getupdate);
        if (menuGetupdate != null) {
            menuGetupdate.setVisible(false);
        }
        MenuItem menuQrcode = menu.findItem(R.id.item_qrcode);
        if (menuQrcode != null) {
            menuQrcode.setVisible(false);
        }
    }

    private void clearData() {
        if (subscribers != null)
            subscribers.clear();

        if (summaries != null)
            summaries.clear();
    }

    /**
     * Listener for the start-date picker. The chosen day is written into startCalendar and kept in
     * yyyyMMdd for queries and dd_MM_yyyy for the button, then the counts reload.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (startDate_cancel) return;
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, monthOfYear);
        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        String displayStartDate = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate);
        btnStartDate.setText(displayStartDate);
        setContentView(startDate, endDate);
    }

    @OnClick(R.id.btnStartDate)
    public void click_btnStartDate(View v) {
        // maxYear is the current year and minYear is YEAR_START; the picker opens on the day
        // startCalendar already holds.
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, YEAR_START);
        int minYear = calendar.get(Calendar.YEAR);

        startDate_cancel = false;
        startDatePickerDialog(getContext(), this, startCalendar, maxYear, minYear);
    }

    @OnClick(R.id.btnEndDate)
    public void click_btnEndDate(View v) {
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, YEAR_START);
        int minYear = calendar.get(Calendar.YEAR);

        endDate_cancel = false;
        // The end picker gets its own listener, because this fragment's onDateSet always writes
        // the start date.
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (endDate_cancel) return;
                endCalendar.set(Calendar.YEAR, year);
                endCalendar.set(Calendar.MONTH, monthOfYear);
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                String displayEndDate = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
                btnEndDate.setText(displayEndDate);
                // Unlike the start picker, this one clears isRefresh so its reload shows the
                // progress dialog.
                isRefresh = false;
                setContentView(startDate, endDate);
            }
        }, endCalendar, maxYear, minYear);
    }

    /**
     * Each call starts a new GetDataBackground with the range passed in. Tasks started with
     * execute() run one after another, so overlapping reloads finish in order and the last one
     * sets the list.
     */
    private void setContentView(String startDate, String endDate) {
        GetDataBackground backgroud = new GetDataBackground();
        backgroud.execute(startDate, endDate);
    }

    /**
     * position indexes summaries directly because the adapter was given that same list; the row's
     * label becomes the title of HistoryActivity.
     */
    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HistorySummary historySummary = summaries.get(position);
            openHistory(historySummary.getPermission(), historySummary.getSim_type(), startDate, endDate);
        }
    };

    private void openHistory(String title, int sim_type, String startDate, String endDate) {
        Intent intent = new Intent(getActivity(), HistoryActivity.class);
        intent.putExtra(HistoryActivity.KEY_TITLE, title);
        intent.putExtra(HistoryActivity.KEY_SIM_TYPE, sim_type);
        intent.putExtra(HistoryActivity.KEY_START_DATE, startDate);
        intent.putExtra(HistoryActivity.KEY_END_DATE, endDate);
        // Request code 0; onActivityResult reacts only to the result code, not the request code.
        startActivityForResult(intent, 0);
    }

    /**
     * Loads the summary rows off the UI thread; onPreExecute and onPostExecute run on the UI
     * thread around that work.
     */
    private class GetDataBackground extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Skipped for swipe refreshes, which already show their own indicator.
            if (!isRefresh) {
                MProgressDialog.startProgresDialog(getActivity(), "", false);
                MProgressDialog.showProgresDialog();
                MProgressDialog.setMessage(getString(R.string.mainpage_getting_data));
            }
        }

        @Override
        protected Void doInBackground(final String... params) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase database) {
                    // each load fills a list of its own, which the field takes only once it is full
                    ArrayList<HistorySummary> summaries = new ArrayList<HistorySummary>();

                    User user = User.getUser(getContext());

                    // The first row always counts all sim types, and its label is the total string
                    // with that row's count filled in.
                    Cursor cursorTotal = dao.getCustomerTotalCursorBySimType(database, user, SIM_TYPE_ALL, params[0], params[1]);
                    summaries.add(new HistorySummary(cursorTotal, SIM_TYPE_ALL, ""));
                    summaries.get(0).setPermission(String.format(getString(R.string.history_total), summaries.get(0).getTotal() + ""));

                    // The profile row appears when either profile permission is set, but it is
                    // queried and tagged with the update-profile value.
                    if (user.getPermission_no_profile() != 0 || user.getPermission_update_profile() != 0) {
                        Cursor cursorProfile = dao.getCustomerTotalCursorBySimType(database, user, user.getPermission_update_profile(), params[0], params[1]);
                        summaries.add(new HistorySummary(cursorProfile, user.getPermission_update_profile(), getString(R.string.mainpage_subscriber_update) + ""));
                    }

                    if (user.getPermission_sim_kit() != 0) {
                        Cursor cursorNew = dao.getCustomerTotalCursorBySimType(database, user, user.getPermission_sim_kit(), params[0], params[1]);
                        summaries.add(new HistorySummary(cursorNew, user.getPermission_sim_kit(), getString(R.string.mainpage_subscriber_new) + ""));
                    }

                    // The blank-sim row is tagged with the fixed SIM_TYPE_BLANK_SIM constant
                    // rather than the permission value; that constant is what getView checks to
                    // show the in-progress-activation line.
                    if (user.getPermission_blank_sim() != 0) {
                        Cursor cursorBlankSim = dao.getCustomerTotalCursorBySimType(database, user, user.getPermission_blank_sim(), params[0], params[1]);
                        summaries.add(new HistorySummary(cursorBlankSim, Subscriber.SIM_TYPE_BLANK_SIM, getString(R.string.sell_special_number) + ""));
                    }

                    if (user.getPermission_swap_sim() != 0) {
                        Cursor cursorSwapSim = dao.getCustomerTotalCursorBySimType(database, user, user.getPermission_swap_sim(), params[0], params[1]);
                        summaries.add(new HistorySummary(cursorSwapSim, user.getPermission_swap_sim(), getString(R.string.mainpage_subscriber_swap_sim) + ""));
                    }

                    if (user.getPermission_change_sim() != 0) {
                        Cursor cursorChangeSim = dao.getCustomerTotalCursorBySimType(database, user, user.getPermission_change_sim(), params[0], params[1]);
                        summaries.add(new HistorySummary(cursorChangeSim, user.getPermission_change_sim(), getString(R.string.mainpage_subscriber_change_sim) + ""));
                    }
                    HistorySummaryFragment.this.summaries = summaries;
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Called whether or not onPreExecute showed the dialog.
            MProgressDialog.dismissProgresDialog();
            // The adapter is pointed at the newly built list, because the field now refers to a
            // different object than before.
            adapter.setParam(summaries);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tallies counts from a single cursor of subscriber rows. Every row adds to the all-types
     * counts and to at most one category chosen by sim_type, split by whether it was sent and by
     * its approval.
     */
    private ArrayList<HistorySummary> getHistorySummaries(User user, Cursor cursor) {
        ArrayList<HistorySummary> list = new ArrayList<>();
        int totalProfile = 0, pendingProfile = 0, acceptedProfile = 0, rejectedProfile = 0, notSendProfile = 0;
        int totalNew = 0, pendingNew = 0, acceptedNew = 0, rejectedNew = 0, notSendNew = 0;
        int totalBlankSim = 0, pendingBlankSim = 0, acceptedBlankSim = 0, rejectedBlankSim = 0, notSendBlankSim = 0;
        int totalSwapSim = 0, pendingSwapSim = 0, acceptedSwapSim = 0, rejectedSwapSim = 0, notSendSwapSim = 0;
        int totalChangeSim = 0, pendingChangeSim = 0, acceptedChangeSim = 0, rejectedChangeSim = 0, notSendChangeSim = 0;

        int totalAll = 0, pendingAll = 0, acceptedAll = 0, rejectedAll = 0, notSendAll = 0;


        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the cursor must include is_sent, sim_type and
                // approval.
                boolean isSent = cursor.getInt(cursor.getColumnIndex("is_sent")) == 1 ? true : false;
                int sim_type = cursor.getInt(cursor.getColumnIndex("sim_type"));
                int approval = cursor.getInt(cursor.getColumnIndex("approval"));

                // For the all-types row, a sent record counts as pending only when approval equals
                // APPROVAL_PENDING. The per-category branches below count any sent record that is
                // neither accepted nor rejected as pending.
                totalAll++;
                if (isSent) {
                    if (approval == Subscriber.APPROVAL_ACCEPTED) {
                        acceptedAll++;
                    } else if (approval == Subscriber.APPROVAL_REJECTED) {
                        rejectedAll++;
                    } else if (approval == Subscriber.APPROVAL_PENDING) {
                        pendingAll++;
                    }
                } else {
                    notSendAll++;
                }

                // Example: a sent SIM_TYPE_UPDATE_PROFILE row with APPROVAL_ACCEPTED plus an
                // unsent SIM_TYPE_SIM_KIT row give totalAll 2, acceptedAll 1, notSendAll 1,
                // totalProfile 1, acceptedProfile 1, totalNew 1 and notSendNew 1.
                if (sim_type == Subscriber.SIM_TYPE_NO_PROFILE || sim_type == Subscriber.SIM_TYPE_UPDATE_PROFILE) {
                    totalProfile++;
                    if (isSent) {
                        if (approval == Subscriber.APPROVAL_ACCEPTED) {
                            acceptedProfile++;
                        } else if (approval == Subscriber.APPROVAL_REJECTED) {
                            rejectedProfile++;
                        } else {
                            pendingProfile++;
                        }
                    } else {
                        notSendProfile++;
                    }
                } else if (sim_type == Subscriber.SIM_TYPE_SIM_KIT) {
                    totalNew++;
                    if (isSent) {
                        if (approval == Subscriber.APPROVAL_ACCEPTED) {
                            acceptedNew++;
                        } else if (approval == Subscriber.APPROVAL_REJECTED) {
                            rejectedNew++;
                        } else {
                            pendingNew++;
                        }
                    } else {
                        notSendNew++;
                    }
                } else if (sim_type == Subscriber.SIM_TYPE_SWAP) {
                    totalSwapSim++;
                    if (isSent) {
                        if (approval == Subscriber.APPROVAL_ACCEPTED) {
                            acceptedSwapSim++;
                        } else if (approval == Subscriber.APPROVAL_REJECTED) {
                            rejectedSwapSim++;
                        } else {
                            pendingSwapSim++;
                        }
                    } else {
                        notSendSwapSim++;
                    }
                } else if (sim_type == Subscriber.SIM_TYPE_BLANK_SIM) {
                    totalBlankSim++;
                    if (isSent) {
                        if (approval == Subscriber.APPROVAL_ACCEPTED) {
                            acceptedBlankSim++;
                        } else if (approval == Subscriber.APPROVAL_REJECTED) {
                            rejectedBlankSim++;
                        } else {
                            pendingBlankSim++;
                        }
                    } else {
                        notSendBlankSim++;
                    }
                } else if (sim_type == Subscriber.SIM_TYPE_CHANGE_SIM) {
                    totalChangeSim++;
                    if (isSent) {
                        if (approval == Subscriber.APPROVAL_ACCEPTED) {
                            acceptedChangeSim++;
                        } else if (approval == Subscriber.APPROVAL_REJECTED) {
                            rejectedChangeSim++;
                        } else {
                            pendingChangeSim++;
                        }
                    } else {
                        notSendChangeSim++;
                    }
                }

            } while (cursor.moveToNext());
            // The cursor is closed after the last row has been read.
            cursor.close();
        }

        // Rows follow the same permission checks and order as GetDataBackground, except that the
        // blank-sim row is tagged with the permission value and category labels get a trailing
        // space.
        list.add(getHistorySummary(SIM_TYPE_ALL, String.format(getString(R.string.history_total), totalAll + ""), totalAll, pendingAll, acceptedAll, rejectedAll, notSendAll));
        if (user.getPermission_no_profile() != 0 || user.getPermission_update_profile() != 0) {
            list.add(getHistorySummary(user.getPermission_update_profile(), getString(R.string.mainpage_subscriber_update) + " ", totalProfile, pendingProfile, acceptedProfile, rejectedProfile, notSendProfile));
        }
        if (user.getPermission_sim_kit() != 0) {
            list.add(getHistorySummary(user.getPermission_sim_kit(), getString(R.string.mainpage_subscriber_new) + " ", totalNew, pendingNew, acceptedNew, rejectedNew, notSendNew));
        }
        if (user.getPermission_blank_sim() != 0) {
            list.add(getHistorySummary(user.getPermission_blank_sim(), getString(R.string.mainpage_subscriber_blank_sim) + " ", totalBlankSim, pendingBlankSim, acceptedBlankSim, rejectedBlankSim, notSendBlankSim));
        }
        if (user.getPermission_swap_sim() != 0) {
            list.add(getHistorySummary(user.getPermission_swap_sim(), getString(R.string.mainpage_subscriber_swap_sim) + " ", totalSwapSim, pendingSwapSim, acceptedSwapSim, rejectedSwapSim, notSendSwapSim));
        }
        if (user.getPermission_change_sim() != 0) {
            list.add(getHistorySummary(user.getPermission_change_sim(), getString(R.string.mainpage_subscriber_change_sim) + " ", totalChangeSim, pendingChangeSim, acceptedChangeSim, rejectedChangeSim, notSendChangeSim));
        }
        return list;
    }

    /**
     * Copies the given counts into a new HistorySummary; the in-progress-activation and
     * edited-by-smart counts keep whatever HistorySummary starts with.
     */
    private HistorySummary getHistorySummary(int simType, String permission, int total, int pending, int accepted, int rejected, int not_send) {
        HistorySummary historySummary = new HistorySummary();
        historySummary.setSim_type(simType);
        historySummary.setPermission(permission);
        historySummary.setTotal(total);
        historySummary.setPending(pending);
        historySummary.setAccepted(accepted);
        historySummary.setRejected(rejected);
        historySummary.setNot_send(not_send);
        return historySummary;
    }

    /**
     * Reads the year, month and day to preselect from calendar; month stays zero-based, as
     * Calendar returns it.
     */
    private void startDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener dialogListener, Calendar calendar, int maxYear, int minYear) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The year bounds are static on DatePickerDialog; they are set before the dialog is built
        // and stay in place for any later dialog.
        DatePickerDialog.MIN_YEAR = minYear;
        DatePickerDialog.MAX_YEAR = maxYear;

        DatePickerDialog dialog = new DatePickerDialog(context, dialogListener, year, month, day);
        dialog.show();
    }

    /**
     * Applies server-supplied SQL to the local database, then reloads the current user's record.
     */
    private class ExecuteQueryBackground extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(final String... params) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase database) {
                    if (params != null) {
                        // All statements share one transaction, so they are committed together
                        // once the loop ends.
                        database.beginTransaction();
                        try {
                            for (String query : params) {
                                try {
                                    // A statement that throws SQLiteException is skipped, while
                                    // the rest still run and commit.
                                    database.execSQL(query);
                                } catch (SQLiteException ex) {
                                    //skip queries error ex: drop table no table exists
                                }
                            }
                            database.setTransactionSuccessful();
                        } finally {
                            // Putting endTransaction in finally closes the transaction even if
                            // another exception escapes the loop; in that case nothing is
                            // committed, because setTransactionSuccessful was not reached.
                            database.endTransaction();
                        }
                    }
                    // Runs even when params is null. The user is reloaded by phone number and
                    // saved, so later User.getUser calls, such as GetDataBackground's permission
                    // checks, see what the update wrote.
                    UserDAO dao = new UserDAO();
                    user = dao.getUserByUserPhone(database, User.getUser(getActivity()).getPhone());
                    User.saveUser(getActivity(), user);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Written by ExecuteQueryBackground with the user reloaded from the database.
     */
    User user;

    /**
     * Pairs titles[i] with counts.get(i) and dates.get(i), so both lists need at least
     * titles.length entries; each title is the label with its count appended.
     */
    private ArrayList<HistorySummaryOld> getHistorySummariesOld(String[] titles, ArrayList<String> counts, ArrayList<String> dates) {
        ArrayList<HistorySummaryOld> summaries = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            HistorySummaryOld summary = new HistorySummaryOld();
            summary.setTitle(titles[i] + counts.get(i));
            summary.setDate(dates.get(i));
            summaries.add(summary);
        }

        return summaries;
    }

    /**
     * Expected in DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, the format getDates parses it with.
     */
    private String min_date;

    /**
     * Builds five display strings in order: today, yesterday, this week's range, this month, and
     * from min_date to now.
     */
    private ArrayList<String> getDates() {
        ArrayList<String> dates = new ArrayList<>();
        dates.add(DateTimeUtil.getStringFromDate(new Date(), DateTimeUtil.DATE_FORMAT_dd_MM_yyyy));
        dates.add(DateTimeUtil.getStringFromDate(getDateYesterday(), DateTimeUtil.DATE_FORMAT_dd_MM_yyyy));
        dates.add(getDateThisWeek());
        dates.add(getDateThisMonth());

        String date_start = DateTimeUtil.getStringFromDate(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, min_date), DateTimeUtil.DATE_FORMAT_dd_MM_yyyy);
        dates.add(getDateAllTheTime(date_start));
        return dates;
    }

    /**
     * Calendar.add moves across month and year boundaries, so on the first of a month this yields
     * the last day of the previous month.
     */
    public static Date getDateYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    private String getDateThisWeek() {
        String from = getDateStartWeek();
        String to = getDateEndWeek();
        return String.format(getString(R.string.history_to_), from, to);
    }

    /**
     * DAY_OF_WEEK runs from SUNDAY as 1 to SATURDAY as 7, so subtracting the day number minus one
     * lands on Sunday; for a Wednesday (4) it goes back three days.
     */
    private String getDateStartWeek() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - 1));
        return DateTimeUtil.getStringFromDate(cal.getTime(), DateTimeUtil.DATE_FORMAT_dd_MM_yyyy);
    }

    /**
     * Adds seven minus DAY_OF_WEEK days to reach Saturday; a Wednesday (4) moves forward three
     * days, and a Saturday stays where it is.
     */
    private String getDateEndWeek() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 7 - cal.get(Calendar.DAY_OF_WEEK));
        return DateTimeUtil.getStringFromDate(cal.getTime(), DateTimeUtil.DATE_FORMAT_dd_MM_yyyy);
    }

    private String getDateThisMonth() {
        return DateTimeUtil.getStringFromDate(new Date(), DateTimeUtil.DATE_FORMAT_mmmmmYYY);
    }

    private String getDateAllTheTime(String date) {
        return String.format(getString(R.string.history_to_now), date);
    }

    /**
     * Binds each HistorySummary to one list row. It keeps a reference to the list given to
     * setParam, so changes to the fragment's list show after notifyDataSetChanged.
     */
    class SummaryAdapter extends BaseAdapter {
        private ArrayList<HistorySummary> summaries;
        private LayoutInflater inflater;

        public SummaryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setParam(ArrayList<HistorySummary> summaries) {
            this.summaries = summaries;
        }

        @Override
        public int getCount() {
            // Reports zero rows until setParam receives a list.
            return summaries != null ? summaries.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return summaries != null ? summaries.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click listener uses position instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // New views get a ViewHolder stored as their tag and recycled views reuse it, so the
            // seven TextViews are looked up only once per view.
            if (view == null) {
                view = inflater.inflate(R.layout.layout_item_history_summary, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            HistorySummary historySummary = summaries.get(i);

            // The all-types row hides its separate total line because its label already contains
            // the total; other rows must set the line visible again, since views are recycled.
            if (historySummary.getSim_type() == SIM_TYPE_ALL) {
                holder.tvTotal.setVisibility(View.GONE);
            } else {
                holder.tvTotal.setVisibility(View.VISIBLE);
            }
            holder.tvPermission.setText(historySummary.getPermission());
            holder.tvTotal.setText(String.format(getString(R.string.history_total), historySummary.getTotal() + ""));

            holder.tvPending.setText(String.format(getString(R.string.history_title), getString(R.string.history_pending), historySummary.getPending() + ""));

            // Only blank-sim rows show this line, and it carries the in-progress-activation count
            // rather than the not-sent count.
            if (historySummary.getSim_type() == Subscriber.SIM_TYPE_BLANK_SIM) {
                holder.tvNotSend.setVisibility(View.VISIBLE);
                holder.tvNotSend.setText(String.format(getString(R.string.history_title), getString(R.string.history_in_progress_activation), historySummary.getIn_progress_activation() + ""));
            } else {
                holder.tvNotSend.setVisibility(View.GONE);
            }
            holder.tvAccepted.setText(String.format(getString(R.string.history_title), getString(R.string.history_accepted), historySummary.getAccepted() + ""));

            holder.tvRejected.setText(String.format(getString(R.string.history_title), getString(R.string.history_rejected), historySummary.getRejected() + ""));

            holder.tvEditedBySmart.setText(String.format(getString(R.string.history_title), getString(R.string.history_smart_edit), historySummary.getEdited_by_smart() + ""));

            return view;
        }

        /**
         * ButterKnife.bind fills these fields through the generated ViewHolder_ViewBinding, which
         * fails if any of the seven ids is missing from the row layout.
         */
        class ViewHolder {
            @BindView(R.id.tvPermission)
            TextView tvPermission;
            @BindView(R.id.tvTotal)
            TextView tvTotal;
            @BindView(R.id.tvNotSend)
            TextView tvNotSend;
            @BindView(R.id.tvPending)
            TextView tvPending;
            @BindView(R.id.tvAccepted)
            TextView tvAccepted;
            @BindView(R.id.tvRejected)
            TextView tvRejected;
            @BindView(R.id.tvEditedBySmart)
            TextView tvEditedBySmart;

            /**
             * Kept from bind; calling unbind on it sets the seven fields back to null.
             */
            private final Unbinder unbinder;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }
}
