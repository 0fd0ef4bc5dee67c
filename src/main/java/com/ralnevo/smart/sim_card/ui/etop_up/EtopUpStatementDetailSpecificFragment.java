/*
 * Shows the e-top-up statement entries for a single date. onActivityCreated picks up the date,
 * builds the list adapter with the current list, fills the period header and sends a GET request
 * signed with the stored token. A successful reply replaces the shared list, hands it to the
 * adapter and refreshes the rows. Error codes lead to dialogs and failures lead to toasts. The
 * inner adapter inflates and reuses rows through tagged view holders and colours each amount by
 * entry type.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.TopUp_Detail;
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

public class EtopUpStatementDetailSpecificFragment extends BaseFragment {

    /**
     * This list stays null until the first reply with code 200. The adapter then holds the same
     * reference through setParam.
     */
    private ArrayList<TopUp_Detail> topUp_details;
    private TopUpDetailAdapter adapter;
    /**
     * The date is a string in the yyyyMMdd pattern, which the header converts to the dd_MM_yyyy
     * pattern.
     */
    private String date;

    public EtopUpStatementDetailSpecificFragment() {
    }

    public static EtopUpStatementDetailSpecificFragment newInstance() {
        EtopUpStatementDetailSpecificFragment fragment = new EtopUpStatementDetailSpecificFragment();
        return fragment;
    }

    @BindView(R.id.tvStatementPeriod)
    TextView tvStatementPeriod;

    @BindView(R.id.lvStatement)
    ListView lvStatement;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes. The view is still
        // rebuilt, so onActivityCreated runs again and sends a new request.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turning on the options menu lets onOptionsItemSelected receive the home button.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_etop_up_statement_detail_specific, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // On a first start the date comes from the hosting activity's intent extras, and after
            // recreation it comes from the state saved in onSaveInstanceState. Any exception here,
            // such as a null bundle when there are no extras, is ignored. The date then stays
            // null, or keeps its retained value.
            Bundle bundle = savedInstanceState == null ? getActivity().getIntent().getExtras() : savedInstanceState;
            date = bundle.getString("date");
        } catch (Exception e) {
        }
        initialView();
        // The header is the localized label followed by the reformatted date.
        tvStatementPeriod.setText(getString(R.string.etop_up_statement_specific_date_on) + DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, date));
        getActivity().setTitle(getString(R.string.etop_up_statement_specific_date));
        getDetailSpecificDate(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The date is saved under the same "date" key that onActivityCreated reads back.
        outState.putString("date", date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button finishes the whole hosting activity, and the item is still passed on
            // to super.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initialView() {
        adapter = new TopUpDetailAdapter(getContext());
        // On the first run topUp_details is null, so the list shows zero rows until the reply
        // arrives.
        adapter.setParam(topUp_details);
        lvStatement.setAdapter(adapter);
    }

    private void getDetailSpecificDate(Context context, String token, String date) {
        if (UIUtils.isOnline(context)) {
            MProgressDialog.createProgressDialog(context);
            // One timestamp string feeds three parts of the URL: the encoded token, the plain
            // timestamp parameter and the encrypted timestamp.
            String timestamp = System.currentTimeMillis() + "";
            // The placeholders are filled in this order: encoded token, date, timestamp, encrypted
            // timestamp. Spaces are then replaced with %20.
            String url = String.format(APIConstants.getApiETopUpGetDateDetail(context)
                    , CheckLogText.encodeText(token, timestamp)
                    , date
                    , timestamp
                    , Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD)).replace(" ", "%20");

            new GetUpdateAPI(context, Request.Method.GET).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // The dialog is dismissed before parsing, so it closes on every branch below,
                    // including the exception path.
                    MProgressDialog.dismissProgresDialog();
                    try {
                        MResponse res = new Gson().fromJson(s.toString(), MResponse.class);
                        // Code 200 loads the data, 401 shows the token-expiry dialog, 301 shows
                        // the old-version dialog, and any other code shows its name in a generic
                        // error dialog. A body that fails to parse, or a missing result, ends in
                        // the network-error toast.
                        if (res.getCode() == 200) {
                            topUp_details = res.getResult().getTopup_details();
                            // setParam must come before notifyDataSetChanged, because the field
                            // was reassigned and the adapter would otherwise still hold the old
                            // list.
                            adapter.setParam(topUp_details);
                            adapter.notifyDataSetChanged();
                        } else if (res.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), res.getName());
                        } else if (res.getCode() == 301) {
                            dialogOldVersion(getActivity(), res.getName());
                        } else {
                            dialogError(getContext(), null, res.getName(), false);
                        }
                    } catch (Exception e) {
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            // When offline, no request is sent and no progress dialog is shown.
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    class TopUpDetailAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<TopUp_Detail> topUps;
        private LayoutInflater mInflater;

        public TopUpDetailAdapter(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        private void setParam(ArrayList<TopUp_Detail> topUps) {
            this.topUps = topUps;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never called before data exists.
            return topUps != null ? topUps.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return topUps != null ? topUps.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Only a new row is inflated and given a holder. A recycled row reuses the holder
            // stored in its tag.
            if (view == null) {
                view = mInflater.inflate(R.layout.layout_etop_up_statement_detail_specific_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The index is safe here because getCount bounds it to the list size.
            TopUp_Detail model = topUps.get(i);
            try {
                //FROM
                viewHolder.tvFrom.setText(model.getFrom_number());
                //AMOUNT
                viewHolder.tvAmount.setText(model.getAmount() + getString(R.string.etop_up_statement_dollar));
                // A type of "from_tso_fso", compared after trimming and ignoring case, colours the
                // amount with bg_actionbar and shows the sender's name. Any other type, or a null
                // type, colours it red. Each branch sets every field because recycled rows keep
                // their earlier text and colour, so the else branch must blank the person field.
                if (model.getType() != null && model.getType().trim().equalsIgnoreCase("from_tso_fso")) {
                    viewHolder.tvFrom.setText(model.getFrom_number());
                    viewHolder.tvTo.setText(model.getTo_number());
                    viewHolder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.bg_actionbar));
                    viewHolder.tvPerson.setText(model.getFrom_name());
                } else {
                    viewHolder.tvFrom.setText(model.getFrom_number());
                    viewHolder.tvTo.setText(model.getTo_number());
                    viewHolder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.red));
                    viewHolder.tvPerson.setText("");
                }
            } catch (Exception e) {
            }
            return view;
        }

        class ViewHolder {

            @BindView(R.id.tvFrom)
            TextView tvFrom;

            @BindView(R.id.tvTo)
            TextView tvTo;

            @BindView(R.id.tvAmount)
            TextView tvAmount;

            @BindView(R.id.tvPerson)
            TextView tvPerson;

            private final Unbinder unbinder;

            public ViewHolder(View view) {
                // The bind call fills the four annotated TextView fields from this row view.
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }
}
