/*
 * Lists the dealer's available pin-base stock and lets the user refresh it by swiping.
 * onActivityCreated attaches ListStockAdapter to the list, then calls getAvailableDealerStock.
 * That method builds a request URL from the saved token and the current time, fetches it, and on
 * success hands the returned denominations to the adapter. setMessageView swaps the list for a
 * text message on no stock, an error code or an unparsable reply, and responses arriving after
 * onDestroy do nothing.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.Denomination;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EtopUpCheckBalancePinBaseFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lvStock)
    ListView lvStock;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    /**
     * Set after the superclass onDestroy; read only by the response listener.
     */
    boolean isDestroyed = false;
    ListStockAdapter mAdapter;
    /**
     * The last list returned by the server, shared with the adapter by reference; null until the
     * first successful reply.
     */
    ArrayList<Denomination> denominations;

    public static EtopUpCheckBalancePinBaseFragment newInstance() {
        return new EtopUpCheckBalancePinBaseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so denominations keeps its last value and
        // initialView hands it to the new adapter when the view is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_etop_up_check_balance_pinbase, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();
        FragmentActivity fragmentActivity = getActivity();
        fragmentActivity.setTitle(getString(R.string.etop_up_check_account));

        getAvailableDealerStock(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar home button closes the whole activity rather than popping this fragment.
        if (i == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initialView() {

        // The adapter starts with the current list, which is null on first creation, so no rows
        // show until the request answers.
        mAdapter = new ListStockAdapter(getContext());
        mAdapter.setParam(denominations);
        lvStock.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAvailableDealerStock(getContext());
            }
        });
    }

    /**
     * isShow true hides the list and shows tvMsg with the message; false shows the list and hides
     * tvMsg, still setting its text.
     */
    private void setMessageView(boolean isShow, String message) {
        lvStock.setVisibility(isShow ? View.GONE : View.VISIBLE);
        tvMsg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvMsg.setText(message);

    }

    /**
     * The spinner is turned on here and off first thing in the response handling, so every
     * refresh, initial or by swipe, shows progress until a live fragment gets a reply.
     */
    private void getAvailableDealerStock(final Context context) {
        swipeRefreshLayout.setRefreshing(true);
        // The same millisecond timestamp is combined with the token by CheckLogText.encodeText,
        // passed as is, and encrypted by Encryptor with KeyConstants.PASSWORD, so all three
        // arguments belong to one request.
        String timeStamp = System.currentTimeMillis() + "";

        String token = SharedPrefUtils.getString(context, User.KEY_TOKEN);
        // The replace runs after formatting, so any space in the finished URL, including inside
        // the encoded values, becomes %20.
        String url = String.format(APIConstants.getApiPinBasePurchaseCheckStock(context),
                CheckLogText.encodeText(token, timeStamp), timeStamp,
                Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD)).replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test getPinBaseStock url="+url);

        GetUpdateAPI mAPI = new GetUpdateAPI(context, 35000);
        mAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {

                // Skips the reply entirely once the fragment is destroyed.
                if(!isDestroyed) {

                    try {
                        swipeRefreshLayout.setRefreshing(false);
                        Gson mGson = new Gson();
                        ResponseEtopUpPurchase object = mGson.fromJson(jsonString.toString(), ResponseEtopUpPurchase.class);
                        // A 200 with a non-empty sc_available list fills the list, and a 200 with
                        // an empty or missing list shows the no-stock message. A 401 opens the
                        // expired-token dialog and a 301 the old-version dialog. Any other code,
                        // 404 included, shows the server's name text.
                        if (object.getCode() == 200) {
                            denominations = object.getResult().getSc_available();
                            if (denominations != null && denominations.size() != 0) {
                                mAdapter.setParam(denominations);
                                mAdapter.notifyDataSetChanged();
                                setMessageView(false, "");
                            } else {
                                setMessageView(true, getString(R.string.etop_up_sell_no_stock_available));
                            }
                        } else if (object.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), object.getName());

                        } else if (object.getCode() == 301) {
                            dialogOldVersion(getActivity(), object.getName());
                        } else if (object.getCode() == 404) {
                            setMessageView(true, object.getName());
                        } else {
                            setMessageView(true, object.getName());
                        }
                    }
                    catch (Exception e) {
                        // Any exception while parsing or updating views, such as a null body or
                        // result, ends in the network-error message.
                        setMessageView(true, getString(R.string.nextwork_error));
                    }
                }
            }

        });
    }


    /**
     * Reads from whatever list setParam last supplied; the owner calls notifyDataSetChanged after
     * setParam so the list redraws.
     */
    public class ListStockAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        ArrayList<Denomination> denominations;
        public ListStockAdapter(Context c) {
            mContext = c;
            mInflater = LayoutInflater.from(mContext);
        }

        public void setParam(ArrayList<Denomination> denominations) {
            this.denominations = denominations;
        }

        @Override
        public int getCount() {
            return denominations != null ? denominations.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return denominations != null ? denominations.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from Denomination ids, or 0 when there is no list.
            return denominations != null ? denominations.get(position).getId() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows inflate the item layout and cache their text views in a ViewHolder stored
            // as the view tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_etop_up_sell_pin_base_item, parent, false);
                holder = new ViewHolder();
                holder.tvPIN = (TextView) convertView.findViewById(R.id.tvPIN);
                holder.tvStockValue = (TextView) convertView.findViewById(R.id.tvStockValue);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Denomination object = denominations.get(position);
            holder.tvPIN.setText(object.getName());
            // The stock line is the etop_up_sell_stock string followed directly by the current
            // stock value, with no separator added.
            holder.tvStockValue.setText(getString(R.string.etop_up_sell_stock) + object.getCurrent_stock());

            return convertView;
        }

        class ViewHolder {
            TextView tvPIN;
            TextView tvStockValue;
        }

    }
}
