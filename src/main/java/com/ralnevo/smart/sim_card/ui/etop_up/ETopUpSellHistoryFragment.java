/*
 * Shows a paged list of e-top-up sales for a chosen date range, optionally narrowed by a phone
 * number or serial typed in the search box. On activity creation it builds the list with a
 * Previous/Next footer and sets the range. The range is the first of the month to today, or the
 * saved dates. It then requests page 0 and loads the phone prefixes from the local database. The
 * View, Previous and Next buttons all go through getViewReport, which validates the range and
 * search text before getSaleHistory queries the server. The reply reaches setHistoryView, which
 * fills the adapter and sets the footer and no-data state. Rows marked resendable offer an SMS
 * resend, which is confirmed in a dialog and then posted to the server.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.HistoryEtopSell;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchasePINBase1Fragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ETopUpSellHistoryFragment extends BaseFragment {

    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    @BindView(R.id.btnView)
    Button btnView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.layout_statement)
    LinearLayout layout_statement;
    @BindView(R.id.lvHistory)
    ListView lvHistory;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.editSearch)
    EditText editSearch;

    /**
     * The yyyyMMdd strings sent to the server and the calendars behind the pickers and the range
     * check; onDateSet and initialDateRange update each pair together.
     */
    private String startDate, endDate;
    private Calendar startCalendar, endCalendar;
    /**
     * Each onDateSet checks its flag, and each button click resets the flag to false before
     * opening the picker.
     */
    private boolean startDate_cancel = false, endDate_cancel = false;
    /**
     * Earliest year the pickers offer; the latest is the current year.
     */
    private static final int YEAR_START = 2015;    // set year start in date picker

    HistoryAdapter historyAdapter;
    /**
     * Rows of the page last returned by the server, handed to the adapter as received.
     */
    ArrayList<HistoryEtopSell> saleHistories;
    LinearLayout layoutBottom;
    Button btnPreviousPage;
    Button btnNextPage;
    /**
     * Kept so that a new message cancels the one on screen instead of queuing behind it.
     */
    Toast toast;
    /**
     * Set in onDestroy; both network callbacks check it and do nothing once it is set, not even
     * dismiss the progress dialog.
     */
    boolean isDestroyed = false;
    /**
     * Zero-based page index sent with each request. View resets it to 0, Next increments it and
     * Previous decrements it.
     */
    int pageNumber = 0;
    /**
     * Page size the footer logic assumes. A page with fewer rows than this is treated as the last,
     * so Next is disabled.
     */
    final int NB_REQUEST = 10;

    /**
     * Prefix list used by the search check. It is read from the "smart_prefixes" option, or from
     * LoginFragment.smart_prefix when that option is null or blank.
     */
    String prefix;

    public static ETopUpSellHistoryFragment newInstance() {
        return new ETopUpSellHistoryFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps this instance, with pageNumber and the other fields, across
        // configuration changes of the activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_etop_up_sell_history, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. initialView creates btnPreviousPage, which the next setEnableBtn
        // uses. initialDateRange sets startDate and endDate, which the first request sends.
        initialView();
        initialDateRange(savedInstanceState);
        getActivity().setTitle(getString(R.string.etop_up_statement));

        // On page 0 Previous starts disabled.
        setEnableBtn(getContext(), btnPreviousPage, pageNumber > 0);
        // The first load sends the default or restored range directly, without going through
        // checkDateRange or checkPhoneAndSerial.
        getSaleHistory(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate, editSearch.getText().toString(), pageNumber);

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                UserDAO dao = new UserDAO();
                String prefixs = dao.getOptionByName(db, "smart_prefixes");
                prefix = prefixs;
                if (prefix == null || prefix.trim().length() == 0) {
                    prefix = LoginFragment.smart_prefix;
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("start_date", startDate);
        outState.putString("end_date", endDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    // #=============start Date Picker=============#
    @OnClick(R.id.btnStartDate)
    public void click_btnStartDate(View v) {
        // year1 becomes the current year and year2 becomes YEAR_START; they are passed as the
        // picker's maximum and minimum.
        Calendar leastCalendar = Calendar.getInstance();
        int year1 = leastCalendar.get(Calendar.YEAR);
        leastCalendar.set(Calendar.YEAR, YEAR_START);
        int year2 = leastCalendar.get(Calendar.YEAR);
        startDate_cancel = false;  // set don't cancel date picker
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                if (!startDate_cancel) {
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, month);
                    startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String sDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                    String sDateShow = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, sDate);
                    btnStartDate.setText(sDateShow);
                    // A changed date hides the old results so they are not shown under the new
                    // range; setHistoryView makes them visible again after the next fetch.
                    if (!sDate.equalsIgnoreCase(startDate))
                        layout_statement.setVisibility(View.GONE);
                    startDate = sDate;
                }
            }
        }, startCalendar, year1, year2);
    }

    @OnClick(R.id.btnEndDate)
    public void click_btnEndDate(View v) {
        Calendar leastCalendar = Calendar.getInstance();
        int year1 = leastCalendar.get(Calendar.YEAR);
        leastCalendar.set(Calendar.YEAR, YEAR_START);
        int year2 = leastCalendar.get(Calendar.YEAR);
        endDate_cancel = false;  // set don't cancel date picker
        startDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                if (!endDate_cancel) {
                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, month);
                    endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String eDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
                    String eDateShow = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, eDate);
                    btnEndDate.setText(eDateShow);
                    if (!eDate.equalsIgnoreCase(endDate))
                        layout_statement.setVisibility(View.GONE);
                    endDate = eDate;
                }
            }
        }, endCalendar, year1, year2);
    }

    /**
     * Opens the picker at the given calendar's date. The year limits are static fields of
     * DatePickerDialog, so they are set before construction and also hold for any later dialog.
     */
    private void startDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener onDateSetListener,
                                       Calendar calendar, int year1, int year2) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // With year2 = YEAR_START and year1 = the current year, the picker spans 2015 up to this
        // year.
        DatePickerDialog.MIN_YEAR = year2;
        DatePickerDialog.MAX_YEAR = year1;
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    @OnClick(R.id.btnView)
    public void click_btnView(View v) {
        // Every new View search starts again from the first page.
        pageNumber = 0;
        getViewReport();
    }

    /**
     * The range is checked first, then the search text. A failure shows a toast that replaces any
     * visible one, and only the search failure also hides the statement.
     */
    private void getViewReport() {
        if (checkDateRange(startCalendar, endCalendar)) {
            if (checkPhoneAndSerial()) {
                //search
                String search = editSearch.getText().toString();
                getSaleHistory(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate, search, pageNumber);
            } else {
                layout_statement.setVisibility(View.GONE);
                if (toast != null)
                    toast.cancel();
                toast = Toast.makeText(getContext(), getString(R.string.etop_up_sell_history_phone_serial_invalid), Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(getContext(), getString(R.string.etop_up_sell_history_date_range_invalid), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Blank or empty search text passes. Non-empty text passes if isSmartNumber accepts it with
     * the loaded prefixes, or if its trimmed length is exactly 14. For example, "   " returns
     * true, while a 13-character text that does not match a prefix returns false.
     */
    private boolean checkPhoneAndSerial() {
        String search = editSearch.getText().toString();
        DebugUtil.logInfo(new Exception(), "test checkPhoneAndSerial search=" + search + "\t prefix=" + prefix);
        if (search != null && search.trim().length() > 0) {
            if (EtopUpNewPurchasePINBase1Fragment.isSmartNumber(editSearch, prefix)) {
                return true;
            } else if (editSearch.getText().toString().trim().length() == 14) {
                return true;
            } else
                return false;
        }
        return true;
    }

    /**
     * Sets the adapter data, then the footer and no-data label from the row count and pageNumber.
     * The statement layout is always made visible.
     */
    private void setHistoryView(ArrayList<HistoryEtopSell> histories) {
        layout_statement.setVisibility(View.VISIBLE);
        historyAdapter.setParam(histories);
        historyAdapter.notifyDataSetChanged();

        if (histories == null || histories.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            setEnableBtn(getContext(), btnNextPage, false);
            // An empty page after paging forward keeps the footer so Previous stays reachable;
            // only page 0 falls through to the plain no-data state with the footer hidden.
            if (pageNumber > 0) {
                tvNoData.setText(getString(R.string.etop_up_sell_history_no_more));
                layoutBottom.setVisibility(View.VISIBLE);
            }else {
                layoutBottom.setVisibility(View.GONE);
                setEnableBtn(getContext(), btnPreviousPage, false);
                tvNoData.setText(getString(R.string.etop_up_sell_history_no_data));
            }
        } else {
            // With NB_REQUEST 10, a full page of 10 rows enables Next. Four rows on page 0 hide
            // the footer. Four rows on page 2 show the footer with Next disabled.
            if (histories.size() < NB_REQUEST) {
                setEnableBtn(getContext(), btnNextPage, false);
                layoutBottom.setVisibility(pageNumber != 0 ? View.VISIBLE : View.GONE);
            } else {
                setEnableBtn(getContext(), btnNextPage, true);
                layoutBottom.setVisibility(View.VISIBLE);
            }
            tvNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a GET URL from the template: encoded token, time, encrypted password, dates, search
     * text and page. It waits up to 35000 for the gzip reply. The parameters shadow the fields of
     * the same names, so the values passed in are what is sent.
     */
    private void getSaleHistory(final Context context, String token, String startDate, String endDate, String search, int pageNumber) {
        MProgressDialog.createProgressDialog(getContext());
        // One timestamp string feeds the token encoding, the time parameter and the password
        // encryption.
        String time = "" + System.currentTimeMillis();
        final String url = String.format(APIConstants.getAPI_SaleHistory(context), CheckLogText.encodeText(token, time), time,
                Encryptor.encryptMyPass(time, KeyConstants.PASSWORD), startDate, endDate, search, pageNumber).replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test url=" + url);
        GetUpdateAPI newRecordAPI = new GetUpdateAPI(context, 35000);
        newRecordAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (!isDestroyed) {
                    try {
                        MProgressDialog.dismissProgresDialog();
                        DebugUtil.logInfo(new Exception(), "test onResponse s=" + s);
                        ResponseEtopUpPurchase response = new Gson().fromJson(s.toString(), ResponseEtopUpPurchase.class);
                        // Code 200 shows the rows, 401 opens the token-expired dialog and 301 the
                        // old-version dialog. Any other code shows the server's name text as an
                        // error. A parse failure or missing result lands in the catch as a network
                        // error.
                        if (response.getCode() == 200) {
                            saleHistories = response.getResult().getSale_history();
                            setHistoryView(saleHistories);
                        } else if (response.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());
                        } else if (response.getCode() == 301) {
                            dialogOldVersion(getActivity(), response.getName());
                        } else {
                            dialogError(getContext(), null, response.getName(), false);
                        }
                    } catch (Exception e) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    }
                }
            }
        });
    }

    /**
     * Confirms an SMS resend for one sale. The dialog cannot be cancelled by back or an outside
     * touch, so only its two buttons close it. Confirm closes it before starting the request.
     */
    private void dialogVerifyOTP(final Context context, final String phone, final String serial) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_resend_sms);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(String.format(getString(R.string.etop_up_sell_history_resend_sms_confirm), phone));
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setAllCaps(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setText(getString(R.string.etop_up_sell_history_resend_sms));
        btnConfirm.setAllCaps(true);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                reSendSaleSMS(context, phone, serial);
            }
        });
        dialog.show();
    }

    /**
     * Posts the token, phone and serial as JSON. The reply is handled with the same code mapping
     * as the history request, except that 200 shows a success dialog with the server's message.
     */
    private void reSendSaleSMS(final Context context, String phone, String serial) {
        try {
            MProgressDialog.createProgressDialog(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            jsonObject.put(APIConstants.KEY_PHONE_NUMBER, phone);
            jsonObject.put(APIConstants.API_KEY_SERIAL_NUMBER, serial);
            NewRecordAPI newRecordAPI = new NewRecordAPI(context, 0);
            final String url = APIConstants.getAPI_ResendSaleSMS(context);
            newRecordAPI.requestJSONObjectResendSaleSMS(url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isDestroyed) {
                        try {
                            MProgressDialog.dismissProgresDialog();
                            DebugUtil.logInfo(new Exception(), "test onResponse response=" + response);
                            ResponseEtopUpPurchase resultResponse = new Gson().fromJson(response.toString(), ResponseEtopUpPurchase.class);
                            if (resultResponse.getCode() == 200) {
                                dialogResendSmsSuccess(context, resultResponse.getName());
                            } else if (resultResponse.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), resultResponse.getName());
                            } else if (resultResponse.getCode() == 301) {
                                dialogOldVersion(getActivity(), resultResponse.getName());
                            } else {
                                dialogError(getContext(), null, resultResponse.getName(), false);
                            }
                        } catch (Exception e) {
                            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                            dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                        }
                    }
                }
            });
        } catch (JSONException e) {

        }
    }

    /**
     * One-button dialog on the error layout that shows the server's success message; the button
     * only closes it.
     */
    private void dialogResendSmsSuccess(Context activity, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        Button gotoPlaystore = (Button) dialog.findViewById(R.id.btnOk);
        gotoPlaystore.setText(getString(R.string.new_record_confirm_done));
        gotoPlaystore.setAllCaps(true);
        gotoPlaystore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Compares full instants, including the time of day each calendar carried when it was created,
     * since the pickers change only year, month and day. Equal instants count as a valid range.
     */
    private boolean checkDateRange(Calendar c1, Calendar c2) {
        return c1.getTimeInMillis() <= c2.getTimeInMillis() ? true : false;
    }


    /**
     * The footer is inflated without a parent and added to the list, so the paging buttons scroll
     * with the rows.
     */
    private void initialView() {
        historyAdapter = new HistoryAdapter(getContext());
        lvHistory.setAdapter(historyAdapter);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_footer_etop_up_sell_history, null, false);
        layoutBottom = view.findViewById(R.id.layoutBottom);
        btnPreviousPage = view.findViewById(R.id.btnPreviousPage);
        btnNextPage = view.findViewById(R.id.btnNextPage);
        lvHistory.addFooterView(view);
        btnPreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs before the decrement. Going from page 1 to 0 disables Previous,
                // while page 3 to 2 leaves it enabled. Next is re-enabled because an earlier page
                // was full.
                setEnableBtn(getActivity(), btnPreviousPage, pageNumber != 1);
                setEnableBtn(getActivity(), btnNextPage, true);
                pageNumber--;
                getViewReport();
            }
        });

        btnNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next enables Previous up front; setHistoryView then disables Next if the new
                // page comes back short or empty.
                setEnableBtn(getActivity(), btnPreviousPage, true);
                pageNumber++;
                getViewReport();
            }
        });
    }

    /**
     * Keeps the enabled state and the background drawable in step.
     */
    private void setEnableBtn(Context context, Button button, boolean isEnable) {
        button.setEnabled(isEnable);
        button.setBackground(ContextCompat.getDrawable(context, isEnable ? R.drawable.selector_btn : R.drawable.bg_btn_disable));
    }

    /**
     * On a fresh start the range runs from the first of this month to today, so on the 17th it
     * covers days 1 to 17. After a restore, both calendars are rebuilt from the saved yyyyMMdd
     * strings.
     */
    private void initialDateRange(Bundle savedInstanceState) {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        if (savedInstanceState == null) {
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
        } else {
            startDate = savedInstanceState.getString("start_date");
            endDate = savedInstanceState.getString("end_date");
            startCalendar = DateTimeUtil.toCalendar(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, startDate));
            endCalendar = DateTimeUtil.toCalendar(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, endDate));
        }

        String sDateShow = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate);
        btnStartDate.setText(sDateShow);
        String eDateShow = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate);
        btnEndDate.setText(eDateShow);
    }

    /**
     * List adapter over the current page of sales. It holds the list reference given to setParam
     * and reports no rows while that list is null.
     */
    class HistoryAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context context;
        private ArrayList<HistoryEtopSell> histories;

        public HistoryAdapter(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        private void setParam(ArrayList<HistoryEtopSell> histories) {
            this.histories = histories;
        }

        @Override
        public int getCount() {
            return histories != null ? histories.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return histories != null ? histories.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_etop_up_sell_history_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                // The listener is attached once per inflated row. It reads the sale from the
                // image's tag rather than from a captured position, because getView retags the
                // image each time the row is reused.
                viewHolder.imgResend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            HistoryEtopSell historyEtopSell = (HistoryEtopSell) view.getTag();
                            dialogVerifyOTP(context, historyEtopSell.getMsisdn_sold(), historyEtopSell.getSerial_number());
                        } catch (Exception e) {

                        }
                    }
                });
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // histories is non-null here, because getCount returns 0 while it is null and the list
            // then asks for no rows.
            HistoryEtopSell history = histories.get(position);
            try {
                // The sale time is parsed with the yyyyMMdd_HHMMSSS pattern and shown as a date
                // only. An exception at any step stops filling the row at that point.
                viewHolder.tvDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd_HHMMSSS, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, history.getDate_sold()));
                viewHolder.tvSerial.setText(history.getSerial_number());
                viewHolder.tvPhone.setText(history.getMsisdn_sold());
                viewHolder.tvAmount.setText(history.getDenomination());
                // The sale is tagged on the image only when a resend is allowed. INVISIBLE keeps
                // the image's space in the row layout.
                if (history.isAble_resend()) {
                    viewHolder.imgResend.setTag(history);
                    viewHolder.imgResend.setVisibility(View.VISIBLE);
                } else
                    viewHolder.imgResend.setVisibility(View.INVISIBLE);
            } catch (Exception e) {

            }

            return convertView;
        }

        /**
         * Holds one row's views. ButterKnife.bind fills the annotated fields from the row view
         * through the matching binding class.
         */
        class ViewHolder {
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvSerial)
            TextView tvSerial;
            @BindView(R.id.tvPhone)
            TextView tvPhone;
            @BindView(R.id.tvAmount)
            TextView tvAmount;
            @BindView(R.id.tvType)
            TextView tvType;
            @BindView(R.id.imgResend)
            ImageView imgResend;

            private final Unbinder unbinder;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }
}
