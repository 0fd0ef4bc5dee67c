/*
 * Shows a list of MSA entries fetched from a server and lets the user open one in an accept screen
 * or open a history screen. Once the activity is created, the token read from shared preferences
 * drives getMSA_List. That method sends a GET request, parses the response into the fragment's
 * msas list and hands it to setContentView, which either fills the adapter or shows the empty
 * text. Tapping a row starts the accept activity for a result, and an OK result with the matching
 * request code runs the same fetch again.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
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
import com.google.gson.Gson;

import java.util.ArrayList;

public class MSA_ListFragment extends BaseFragment {

    @BindView(R.id.tvNoTrade)
    TextView tvNoTrade;
    @BindView(R.id.layout_msa)
    LinearLayout layout_msa;
    @BindView(R.id.lvMSA)
    ListView lvMSA;

    private Toast toast;
    private TextView btnHistory;
    private MsaAdapter adapter;

    /**
     * Shared by openAccept and onActivityResult; only a result carrying this code together with
     * RESULT_OK reloads the list.
     */
    private final int REQUEST_CODE = 22;
    /**
     * Holds the list from the latest fetch. Row clicks read from it by position, and
     * setContentView hands the adapter this same reference when it is non-empty.
     */
    private ArrayList<MSA> msas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_materail_stock_acceptance, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();
        // The adapter starts with no list, so getCount reports 0 and the ListView stays empty
        // until the fetch answers.
        adapter = new MsaAdapter(getContext());
        lvMSA.setAdapter(adapter);
        lvMSA.setOnItemClickListener(onItemClick);

        getActivity().setTitle(getString(R.string.msa_title));
        // The token is read from shared preferences under User.KEY_TOKEN on every fetch and passed
        // to getMSA_List, which combines it with a timestamp for the request URL.
        String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
        getMSA_List(getContext(), token);
    }

    private void initialView() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_history_filter, menu);
        // The history button is a text view set as the action view of the filter menu item, so
        // taps reach its click listener and not onOptionsItemSelected.
        btnHistory = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_btn_submit, null, false);
        btnHistory.setText(getString(R.string.history_summary_title));
        // Removing the transformation method shows the label text exactly as it was set.
        btnHistory.setTransformationMethod(null);
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHistory();
            }
        });
        MenuItem menuItem = menu.findItem(R.id.action_filter);
        MenuItemCompat.setActionView(menuItem, btnHistory);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // After a successful accept, the whole list is fetched again rather than one row being
            // updated.
            String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
            getMSA_List(getContext(), token);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position indexes the fragment's msas, which is the list the adapter shows after a
            // non-empty fetch.
            MSA top = msas.get(position);
            openAccept(top);
        }
    };

    private void openHistory() {
        if (UIUtils.isOnline(getContext())) {
            Intent i = new Intent(getActivity(), MSA_HistoryDetailActivity.class);
            startActivity(i);
        } else {
            // Any earlier toast is cancelled before a new one is made, so repeated taps while
            // offline show one message instead of queuing several.
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    private void openAccept(MSA msa) {
        if (UIUtils.isOnline(getContext())) {
            Intent i = new Intent(getActivity(), MSA_AcceptActivity.class);
            // The whole MSA object travels as an intent extra, so putExtra needs it to be
            // serializable or parcelable.
            i.putExtra("MSA", msa);
            // It is started for a result so that onActivityResult can reload the list when the
            // accept screen finishes with RESULT_OK.
            startActivityForResult(i, REQUEST_CODE);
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
     * Renders each MSA as one row and keeps its own reference to the list, which changes only
     * through setParam.
     */
    class MsaAdapter extends BaseAdapter {

        private ArrayList<MSA> msas;
        private LayoutInflater mInflater;
        private Context context;

        public MsaAdapter(Context contex) {
            this.context = contex;
            mInflater = LayoutInflater.from(context);
        }

        private void setParam(ArrayList<MSA> msas) {
            this.msas = msas;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which is the state before the first successful fetch.
            return msas != null ? msas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return msas != null ? msas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled: a row view is inflated and its holder stored as the tag only when
            // the ListView offers no view to reuse; otherwise the stored holder is taken back from
            // the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_msa_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MSA msa = msas.get(position);
            // The date label is followed by msa.getDates(), converted from the
            // DATE_FORMAT_yyyyMMdd pattern to the DATE_FORMAT_dd_MM_yyyy pattern.
            holder.tvDate.setText(getString(R.string.msa_date) + DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, msa.getDates()));
            // The test ignores case, so "tso" or "TSO" picks the TSO labels, while null or any
            // other value, such as "FSO", falls to the FSO labels.
            if (msa.getUser_position() != null && msa.getUser_position().equalsIgnoreCase("TSO")) {
                holder.tvTSO.setText(getString(R.string.msa_tso) + msa.getUser_name());
                holder.tvTSO_Org.setText(getString(R.string.msa_tso_org) + msa.getCompany_name());
            } else {
                holder.tvTSO.setText(getString(R.string.msa_fso) + msa.getUser_name());
                holder.tvTSO_Org.setText(getString(R.string.msa_fso_org) + msa.getCompany_name());
            }
            // Both branches set the visibility because a recycled row keeps whatever state the
            // previous item left on it.
            if (msa.isHas_viewed()) {
                holder.tvNew.setVisibility(View.GONE);
            } else {
                holder.tvNew.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvTSO)
            TextView tvTSO;
            @BindView(R.id.tvTSO_Org)
            TextView tvTSO_Org;
            @BindView(R.id.tvNew)
            TextView tvNew;

            private final Unbinder unbinder;

            public ViewHolder(View view) {
                // Finds the four text views inside this row view; it runs once per inflated row,
                // not per reuse.
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Works only when online; offline, it shows a toast and leaves the current screen as it is.
     * Online, it shows a progress dialog, builds the request URL from the token and the current
     * time, and on a response parses the body and handles the result code before finishing with
     * setContentView.
     */
    private void getMSA_List(final Context context, String token) {
        if (UIUtils.isOnline(context)) {
            // Clearing the list first means any non-200 code or parse failure ends with null, so
            // setContentView shows the empty text.
            msas = null;
            MProgressDialog.createProgressDialog(context);
            // One millisecond timestamp goes into the hash, the encrypted value and the URL
            // itself, so all three parts of the request share the same moment.
            String timestamp = "" + System.currentTimeMillis();
            String encryptedHash = CheckLogText.encodeText(token, timestamp);
            String encryptedPass = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
            String url = String.format(APIConstants.getApiMsaList(context), encryptedHash, timestamp, encryptedPass);
            // Spaces in the formatted values are percent-encoded because a raw space is not valid
            // in a URL.
            url = url.replace(" ", "%20");

            GetUpdateAPI getAPI = new GetUpdateAPI(context, Request.Method.GET);
            getAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String jsonResult) {
                    // The dialog is dismissed before parsing, so it closes even if parsing throws.
                    MProgressDialog.dismissProgresDialog();
                    try {
                        Gson gson = new Gson();
                        MResponse object = gson.fromJson(jsonResult.toString(), MResponse.class);
                        // Code 200 supplies the list; 401 and 301 open the token-expiry and
                        // old-version dialogs; any other code shows a generic error with the
                        // server's name text.
                        if (object.getCode() == 200) {
                            msas = object.getResult().getList_acceptances();
                        } else if (object.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), object.getName());
                        } else if (object.getCode() == 301) {
                            dialogOldVersion(getActivity(), object.getName());
                        } else {
                            dialogError(getContext(), null, object.getName(), false);
                        }
                    } catch (Exception ex) {
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                    // This runs on every response path, so the screen always switches to either
                    // the list or the empty text.
                    setContentView(msas);
                }
            });
        } else {
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void setContentView(ArrayList<MSA> msas) {
        // A null or empty list hides the list container and shows the empty text; in that case the
        // adapter keeps whatever list it had before.
        if (msas != null && msas.size() > 0) {
            layout_msa.setVisibility(View.VISIBLE);
            tvNoTrade.setVisibility(View.GONE);
            // Setting the list and then notifying makes the ListView query getCount again and
            // rebuild the visible rows.
            adapter.setParam(msas);
            adapter.notifyDataSetChanged();
        } else {
            layout_msa.setVisibility(View.GONE);
            tvNoTrade.setVisibility(View.VISIBLE);
        }
    }
}
