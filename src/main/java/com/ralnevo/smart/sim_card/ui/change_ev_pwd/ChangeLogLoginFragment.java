/*
 * Each instance shows one list out of the same change-log response, chosen by position. The parent
 * sets position through setParam before the fragment is shown, and onSaveInstanceState keeps it
 * across recreation. A load runs when the view is created and on every pull-to-refresh. It checks
 * connectivity, builds the request URL from the saved token and the current time, and sends it
 * through GetUpdateAPI. The callback stops the spinner, then fills the list or sends codes 401,
 * 301 and others to their dialogs or a toast.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ChangeEvPwdResponse;
import com.ralnevo.smart.sim_card.model.response.ChangeLog;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * One tab of the log screen: position 0 lists the dealer's logins, position 1 the EV password
 * changes. Both come from the same log request; pull-to-refresh loads it again.
 */
public class ChangeLogLoginFragment extends BaseFragment {

    @BindView(R.id.lvHistory)
    ListView lvHistory;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 0 selects the login list; any other value selects the password-change list.
     */
    private int position = 0;
    /**
     * Set in onDestroy so that a network callback arriving late does not touch the views of a
     * destroyed fragment.
     */
    private boolean isDestroyed = false;

    public void setParam(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the tab index given by setParam; without it a recreated instance would always
        // fall back to the login list.
        if (savedInstanceState != null)
            position = savedInstanceState.getInt("position");
        return inflater.inflate(R.layout.fragment_change_log_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the token again on each pull, so a newly saved token is used.
                getChangeLog(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            }
        });
        getChangeLog(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    private void getChangeLog(final Context context, String token) {
        // When offline, stops the spinner the pull may have started, shows a toast and sends no
        // request.
        if (!UIUtils.isOnline(context)) {
            swipeRefreshLayout.setRefreshing(false);
            KitKatToast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        // One millisecond timestamp goes into all three URL parts: the token encoded with it, the
        // plain timestamp, and its encrypted form.
        String temp = System.currentTimeMillis() + "";
        String url = String.format(APIConstants.getAPI_ChangeLog(context),
                CheckLogText.encodeText(token, temp),
                temp,
                Encryptor.encryptMyPass(temp, KeyConstants.PASSWORD));
        new GetUpdateAPI(context, 0).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response can arrive after onDestroy; returning early avoids using the views
                // and context of a dead fragment.
                if (isDestroyed)
                    return;
                swipeRefreshLayout.setRefreshing(false);
                try {
                    ChangeEvPwdResponse rep = new Gson().fromJson(response, ChangeEvPwdResponse.class);
                    if (rep.getCode() == 200) {
                        // Only the list for this tab's position is shown; the other list in the
                        // same response is ignored.
                        setListView(position == 0 ? rep.getResult().getLogin_activity()
                                : rep.getResult().getChange_password_activity());
                    } else if (rep.getCode() == 401) {
                        // 401 opens the token-expired dialog, 301 the old-version dialog, and any
                        // other code shows the server's name text as a long toast.
                        MainActivity.dialogErrorTokenExpire(getActivity(), rep.getName());
                    } else if (rep.getCode() == 301) {
                        BaseFragment.dialogOldVersion(getActivity(), rep.getName());
                    } else {
                        KitKatToast.makeText(context, rep.getName(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A parse failure or a missing result shows a network error; the spinner was
                    // already stopped above.
                    KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setListView(ArrayList<ChangeLog> logs) {
        // A null list becomes an empty one, so the old rows are cleared rather than the adapter
        // getting null.
        lvHistory.setAdapter(new LogAdapter(getContext(), logs == null ? new ArrayList<ChangeLog>() : logs));
    }

    /**
     * A row shows the date, phone, name and dealer code of one log entry.
     */
    class LogAdapter extends ArrayAdapter<ChangeLog> {
        LogAdapter(Context context, ArrayList<ChangeLog> logs) {
            // The resource id is 0 because getView inflates its own row layout.
            super(context, 0, logs);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; a new one is inflated only when none is passed in.
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_history_change_log_item, parent, false);
            ChangeLog log = getItem(position);
            ((TextView) convertView.findViewById(R.id.tvDate)).setText(log.getDate());
            ((TextView) convertView.findViewById(R.id.tvPhone)).setText(log.getPhone());
            ((TextView) convertView.findViewById(R.id.tvAgentName)).setText(log.getName());
            ((TextView) convertView.findViewById(R.id.tvDealerCode)).setText(log.getDealer_code());
            return convertView;
        }
    }
}
