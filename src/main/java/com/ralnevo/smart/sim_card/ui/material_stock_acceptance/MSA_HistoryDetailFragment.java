/*
 * Fetches a list of material stock acceptance records from the server, fills an action-bar spinner
 * with their dates, and shows the selected record's HTML detail in a WebView. Control runs from
 * onActivityCreated to getMsaHistory, then setPerformanceDetail, then the spinner listener, then
 * getMSADetail, and ends in setContentView. The list in msas and the index in index_date are
 * shared between the history callback and the spinner listener. setPerformanceDetail uses the
 * spinner and its adapter, so onCreateOptionsMenu must have built them before the history response
 * arrives. Each request opens a progress dialog; the history callback closes its own, while
 * onPageFinished in MyWebViewClient normally closes the detail's.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.app.Dialog;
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
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.MSA;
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

public class MSA_HistoryDetailFragment extends BaseFragment {
    /**
     * Position of the chosen history entry; it is saved in onSaveInstanceState, restored in
     * onActivityCreated and reapplied through spinner.setSelection.
     */
    private int index_date = 0;
    /**
     * Replaced as a whole by the history response; the spinner listener reads it by position, so
     * its order must match the adapter's.
     */
    private ArrayList<MSA> msas = new ArrayList<>();

    private SpinnerAdapter spinnerAdapter;
    private Spinner spinner;
    private String html;
    private String[] dates;
    @BindView(R.id.webview_content)
    WebView webview_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu runs and builds the spinner, which
        // setPerformanceDetail later fills.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_materail_stock_acceptance_history, container, false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onActivityCreated reads back, whether from this bundle or from
        // the activity's intent extras.
        outState.putInt("index_date", index_date);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();
        Bundle bundle;
        try {
            // A saved state takes precedence over the intent; if the extras are null, getInt
            // throws a NullPointerException, which the catch swallows, and index_date stays 0.
            bundle = savedInstanceState == null ? getActivity().getIntent().getExtras() : savedInstanceState;
            index_date = bundle.getInt("index_date");
        } catch (Exception ex) {
        }
        dates = getResources().getStringArray(R.array.history_filters);
        getActivity().setTitle(getString(R.string.history_summary_title));
        // The history request is issued only after initialView has configured the WebView, because
        // its callback chain ends by loading content into it.
        getMsaHistory(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_history_filter, menu);
        MenuItem filter_item = menu.findItem(R.id.action_filter);
        // The spinner is inflated as the filter item's action view; it and its adapter are filled
        // later by setPerformanceDetail.
        spinner = (Spinner) LayoutInflater.from(getActivity()).inflate(R.layout.layout_spinner_compat, null, false);
        spinnerAdapter = new SpinnerAdapter(getActivity());
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_date = position;
                // Opening the detail relies on msas and the adapter holding the same entries in
                // the same order.
                getMSADetail(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), msas.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        MenuItemCompat.setActionView(filter_item, spinner);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initialView() {
        webview_content.getSettings();
        webview_content.getSettings().setJavaScriptEnabled(true);
        // The custom client's onPageFinished is what closes the progress dialog opened by
        // getMSADetail.
        webview_content.setWebViewClient(new MyWebViewClient());
    }

    private void setPerformanceDetail() {
        // After the no-data dialog is shown, execution still continues into the adapter and
        // selection steps below.
        if (msas == null || msas.size() == 0) {
            MProgressDialog.dismissProgresDialog();
            dialogNoData(getContext(), getString(R.string.dp_detail_no_data_msg));

        }
        // An ArrayList argument resolves to ArrayAdapter.addAll(Collection), not to the varargs
        // override in SpinnerAdapter, so the entries are appended without a clear.
        spinnerAdapter.addAll(msas);
        spinnerAdapter.notifyDataSetChanged();
        webview_content.setBackgroundColor(0);
        webview_content.setBackgroundResource(R.color.white75);

        // Selecting a position drives the listener set in onCreateOptionsMenu, which loads that
        // entry's detail; this is how a restored index reopens the same record.
        spinner.setSelection(index_date);
    }

    private void getMsaHistory(Context context, String mToken) {
        if (UIUtils.isOnline(context)) {
            MProgressDialog.createProgressDialog(context);
            // The same timestamp is passed three times: into the token encoding, as a plain value
            // and in encrypted form.
            String mTime = System.currentTimeMillis() + "";
            String url = String.format(APIConstants.getApiMsaHistory(context), CheckLogText.encodeText(mToken, mTime),
                    mTime, Encryptor.encryptMyPass(mTime, KeyConstants.PASSWORD));
            // Only spaces are percent-encoded; other characters in the formatted URL pass through
            // unchanged.
            url = url.replace(" ", "%20");
            GetUpdateAPI mGetUpdateAPI = new GetUpdateAPI(context, 0);
            mGetUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    MProgressDialog.dismissProgresDialog();
                    // The dialog is dismissed before the isAdded check, so it closes even when the
                    // fragment has gone.
                    if (!isAdded()) return;
                    try {
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);

                        if (mResponse.getCode() == 200) {
                            // A null list is replaced with an empty one so that the size check and
                            // addAll in setPerformanceDetail never see null.
                            msas = mResponse.getResult().getList_acceptances();
                            if (msas == null) {
                                msas = new ArrayList<>();
                            }
                        } else if (mResponse.getCode() == 401) {// token expired
                            MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                        } else if (mResponse.getCode() == 301) {// if apk have new version.
                            dialogOldVersion(getActivity(), mResponse.getName());
                        } else {
                            dialogError(getContext(), null, mResponse.getName(), false);
                        }
                    } catch (Exception e) {// if a any exception happen.
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                    // Runs on every outcome while the fragment is added, including errors and parse
                    // failures, so the spinner always gets populated with what msas holds.
                    setPerformanceDetail();

                }
            });
        } else {
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void getMSADetail(Context context, String mToken, int id) {
        if (UIUtils.isOnline(context)) {
            // Cleared on each request, so a failed or non-200 response leaves an empty string to
            // render, not the previous record.
            html = "";
            MProgressDialog.createProgressDialog(context);
            String mTime = System.currentTimeMillis() + "";
            String url = String.format(APIConstants.getApiMsaViewDetail(context), CheckLogText.encodeText(mToken, mTime),
                    mTime, Encryptor.encryptMyPass(mTime, KeyConstants.PASSWORD), id + "");
            url = url.replace(" ", "%20");
            GetUpdateAPI mGetUpdateAPI = new GetUpdateAPI(context, 0);
            // The progress dialog is dismissed in this listener only when the fragment is gone;
            // otherwise MyWebViewClient.onPageFinished closes it once the content has loaded.
            mGetUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (!isAdded()) {
                        MProgressDialog.dismissProgresDialog();
                        return;
                    }
                    try {
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);

                        if (mResponse.getCode() == 200) {
                            html = mResponse.getResult().getHtml();
                        } else if (mResponse.getCode() == 401) {// token expired
                            MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                        } else if (mResponse.getCode() == 301) {// if apk have new version.
                            dialogOldVersion(getActivity(), mResponse.getName());
                        } else {
                            dialogError(getContext(), null, mResponse.getName(), false);
                        }
                    } catch (Exception e) {// if a any exception happen.
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                    // Runs on every outcome, including errors; loading even the empty string is
                    // what lets onPageFinished dismiss the progress dialog.
                    setContentView(html);
                }
            });
        } else {
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void setContentView(String html) {
        // Clears any background colour first, then applies the white75 resource as the WebView's
        // background.
        webview_content.setBackgroundColor(0);
        webview_content.setBackgroundResource(R.color.white75);
        MyWebview.setContentWebview(html, webview_content);

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels the navigation, so tapping a link inside the loaded HTML
            // leaves the current page in place.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MProgressDialog.dismissProgresDialog();
        }


    }

    public void dialogNoData(Context context, String errorMessage) {
        final Dialog dialog = new Dialog(context);
        // Neither back nor an outside touch closes the dialog; only the OK button does, and it
        // also leaves the screen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.GONE);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(errorMessage);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Leaves the screen, since there is no record to show.
                getActivity().onBackPressed();
            }

        });
        dialog.show();

    }

    class SpinnerAdapter extends ArrayAdapter<MSA> {
        private Context context;
        private LayoutInflater inflater;

        public SpinnerAdapter(Context context) {
            // A resource id of 0 is passed because getView and getDropDownView inflate their own
            // layouts.
            super(context, 0, new ArrayList<MSA>());

            inflater = LayoutInflater.from(getContext());
            this.context = context;
        }

        @Override
        public void addAll(MSA... items) {
            // Clears before adding, so this varargs form replaces the contents; this happens only
            // when it is called with an array or with separate items.
            clear();
            for (MSA item : items)
                add(item);
        }

        @Override
        public View getDropDownView(int position, View view,
                                    ViewGroup viewgroup) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(view);
                // The rb image is hidden only when the row is first created; recycled rows keep it
                // hidden through the holder.
                holder.rb.setVisibility(View.GONE);
                view.setTag(holder);
            } else
                holder = (ViewHolder) view.getTag();

           MSA item = getItem(position);
            // Converts the record's stored yyyyMMdd date string into dd_MM_yyyy form for the
            // drop-down row.
            String date_ddMMyyyy = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil
                    .DATE_FORMAT_dd_MM_yyyy, item.getDates());
            holder.tvTitle.setText(date_ddMMyyyy);

            return view;
        }

        @Override
        public int getPosition(MSA item) {
            for (int i = 0; i < getCount(); i++) {
                // Compares by reference, so an MSA that is equal but is a different instance
                // yields -1.
                if (getItem(i) == item)
                    return i;
            }
            return -1;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(view);
                holder.tvTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                holder.rb.setVisibility(View.GONE);
                view.setTag(holder);
            } else
                holder = (ViewHolder) view.getTag();

            // The collapsed spinner always shows the fixed prompt text, never the selected
            // record's date.
            holder.tvTitle.setText(getString(R.string.dp_detail_select_date));
            return view;
        }

        /**
         * Cached in the row's tag, so findViewById runs once per inflated row.
         */
        class ViewHolder {
            TextView tvTitle;
            ImageView rb;

            public ViewHolder(View view) {
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                rb = (ImageView) view.findViewById(R.id.rb);
            }
        }
    }
}
