/*
 * Loads a dealer performance report for a date range and an agent, then shows one HTML page per
 * report entry, chosen from a date spinner in the action bar. onActivityCreated takes the dates,
 * agent and selected index from saved state or the launching intent, then starts getReportDetail.
 * That method signs the request, fetches it through GetUpdateAPI and stores the entries in
 * performances. setPerformanceDetail then fills the spinner adapter, and selecting an entry writes
 * its HTML into the WebView and its date into tvDate. A progress dialog opened before the request
 * is closed by the WebView client when a page finishes, or by the no-data path.
 */
package com.ralnevo.smart.sim_card.ui.dealer_performance;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.Agent;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Performance;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.ralnevo.smart.sim_card.widget.MyWebview;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DealerPerformanceDetailFragment extends BaseFragment {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.webview_content)
    WebView webview_content;
    /**
     * Keys shared by the saved state and the launching intent's extras, so onActivityCreated reads
     * both with the same code.
     */
    public static String KEY_START_DATE = "KEY_START_DATE";
    public static String KEY_END_DATE = "KEY_END_DATE";
    public static String KEY_AGENT = "KEY_AGENT";

    private String startDate, endDate;
    private Agent agent_selected;
    private String[] dates;
    private Spinner spinner;
    private SpinnerAdapter spinnerAdapter;
    /**
     * Position of the chosen entry. It is saved and restored so the same date is reselected after
     * the fragment is recreated.
     */
    private int index_date = 0;
    /**
     * Entries from the last successful response; the spinner listener uses adapter positions
     * directly as indexes into this list.
     */
    private ArrayList<Performance> performances = new ArrayList<>();
    private String html = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_dp_detail, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_START_DATE, startDate);
        outState.putString(KEY_END_DATE, endDate);
        outState.putSerializable(KEY_AGENT, agent_selected);
        outState.putInt("index_date", index_date);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();

        try {
            if (savedInstanceState == null) {
                // On first creation there is no saved state, so the values come from the intent
                // extras under the same keys. An exception while reading leaves the fields as they
                // were.
                savedInstanceState = getActivity().getIntent().getExtras();
            }

            startDate = savedInstanceState.getString(KEY_START_DATE);
            endDate = savedInstanceState.getString(KEY_END_DATE);
            agent_selected = (Agent) savedInstanceState.getSerializable(KEY_AGENT);
            index_date = savedInstanceState.getInt("index_date");
        } catch (Exception e) {

        }

        dates = getResources().getStringArray(R.array.history_filters);
        getActivity().setTitle(getString(R.string.dp_detail_title));
        // The agent's phone number is sent as the search text of the report request.
        getReportDetail(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate, agent_selected.getPhone_number());
    }

    private void initialView() {
        webview_content.getSettings();
        // JavaScript is enabled for the report HTML. The custom client stops links inside the page
        // from loading.
        webview_content.getSettings().setJavaScriptEnabled(true);
        webview_content.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_history_filter, menu);

        MenuItem item = menu.findItem(R.id.action_filter);
        // The spinner is built here and set as the filter item's action view, so spinner and
        // spinnerAdapter exist only after the options menu has been created; setPerformanceDetail
        // depends on both.
        spinner = (Spinner) LayoutInflater.from(getActivity()).inflate(R.layout.layout_spinner_compat, null, false);
        spinnerAdapter = new SpinnerAdapter(getActivity());
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                // Assumes the adapter and performances hold the same entries in the same order,
                // since the position indexes performances directly.
                index_date = index;
                html = performances.get(index_date).getHtml();
                MyWebview.setContentWebview(html, webview_content);
                String date = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, performances.get(index_date).getDates());
                tvDate.setText(getString(R.string.dp_detail_date) + " " + date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        MenuItemCompat.setActionView(item, spinner);
    }

    /**
     * Runs after every response, whatever its code. A null or empty list dismisses the progress
     * dialog and shows the no-data dialog, whose button leaves the screen. Otherwise the progress
     * dialog stays open until the page has loaded.
     */
    private void setPerformanceDetail() {
        if (performances == null || performances.size() == 0) {
            MProgressDialog.dismissProgresDialog();
            dialogNoData(getContext(), getString(R.string.dp_detail_no_data_msg));
            return;
        }
        // With an ArrayList argument this resolves to ArrayAdapter's addAll(Collection), not the
        // varargs override in SpinnerAdapter, so the entries are appended to whatever the adapter
        // already holds.
        spinnerAdapter.addAll(performances);
        spinnerAdapter.notifyDataSetChanged();

        webview_content.setBackgroundColor(Color.TRANSPARENT);
        webview_content.setBackgroundResource(R.color.white75);
        // Restores the saved or default position; the selection listener renders the entry at that
        // position.
        spinner.setSelection(index_date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true tells the WebView the URL is handled, so tapping a link in the report
            // does not navigate away.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //dismiss progress dialog
            MProgressDialog.dismissProgresDialog();
        }
    }

    /**
     * Holds the report entries for the action-bar spinner. The closed spinner always shows the
     * select-date prompt, while the dropdown lists each entry's date.
     */
    class SpinnerAdapter extends ArrayAdapter<Performance> {
        private LayoutInflater inflater = LayoutInflater.from(getContext());
        private Context context;

        public SpinnerAdapter(Context context) {
            super(context, 0, new ArrayList<Performance>());
            this.context = context;
        }

        @Override
        public void addAll(Performance... items) {
            clear();
            for (Performance item : items) {
                add(item);
            }
        }

        class ViewHolder {
            TextView tvTitle;
            ImageView rb;

            public ViewHolder(View view) {
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                rb = (ImageView) view.findViewById(R.id.rb);
            }
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            DealerPerformanceDetailFragment.SpinnerAdapter.ViewHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.layout_spinner_item, (ViewGroup) null);
                holder = new DealerPerformanceDetailFragment.SpinnerAdapter.ViewHolder(view);
                holder.rb.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                holder = (DealerPerformanceDetailFragment.SpinnerAdapter.ViewHolder) view.getTag();
            }

            Performance item = getItem(position);
            String date = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, item.getDates());
            holder.tvTitle.setText(date);
            return view;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            DealerPerformanceDetailFragment.SpinnerAdapter.ViewHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.layout_spinner_item, (ViewGroup) null);
                holder = new DealerPerformanceDetailFragment.SpinnerAdapter.ViewHolder(view);
                holder.tvTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                holder.rb.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                holder = (DealerPerformanceDetailFragment.SpinnerAdapter.ViewHolder) view.getTag();
            }

            // The closed spinner shows this fixed prompt, never the selected entry's date; tvDate
            // shows that date instead.
            holder.tvTitle.setText(getString(R.string.dp_detail_select_date));
            return view;
        }

        @Override
        public int getPosition(Performance item) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                // Matches by reference, so an equal but distinct Performance instance gives -1.
                if (getItem(i) == item)
                    return i;
            }
            return -1;
        }
    }

    private void getReportDetail(final Context context, String token, String startDate, String endDate, String search_text) {
        if (UIUtils.isOnline(context)) {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.dp_summary_report_checking), false);
            MProgressDialog.showProgresDialog();

            // The same millisecond timestamp feeds the signature, the encrypted password and the
            // URL, so all three agree for this request.
            String timestamp = "" + System.currentTimeMillis();
            String validSignature = CheckLogText.encodeText(token, timestamp);
            String password = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
            // Spaces in the formatted URL, for example from the search text, are encoded as %20
            // before sending.
            String url = String.format(APIConstants.getApiDpDetail(context), validSignature, startDate, endDate, search_text, timestamp, password).replace(" ", "%20");

            GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 0);
            getUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Skips the response once the fragment is detached, because getString and
                    // getActivity need an attached fragment.
                    if (!isAdded()) return;
                    try {
                        MResponse data = new Gson().fromJson(response.toString(), MResponse.class);
                        if (data.getCode() == 200) {
                            // Code 200 replaces performances with the result's detail list. Code
                            // 401 shows the token-expired dialog, 301 shows the old-version
                            // dialog, and any other code shows the error dialog with the server's
                            // name text. A parse failure shows the network error toast.
                            performances = data.getResult().getPerformance_details();
                        } else if (data.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), data.getName());
                        } else if (data.getCode() == 301) {
                            dialogOldVersion(getActivity(), data.getName());
                        } else {
                            dialogError(getContext(), null, data.getName(), false);
                        }
                    } catch (Exception e) {
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                    // Called after every branch. After a non-200 code with no earlier data, the
                    // no-data dialog therefore opens as well.
                    setPerformanceDetail();
                }
            });
        } else {
            // When offline, no request is made and the progress dialog is never opened.
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a message dialog that cannot be cancelled and has no title. Its only exit is OK, which
     * closes it and presses back on the activity.
     */
    public void dialogNoData(Context context, String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.GONE);

        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);

        Button btnOk = dialog.findViewById(R.id.btnOk);
        // A null transformation method shows the button text exactly as written, without the
        // default all-caps.
        btnOk.setTransformationMethod(null);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });

        dialog.show();
    }
}
