/*
 * Lists stored notifications through a data-bound RecyclerView and keeps the list current while it
 * is open. On create, rows from the database are appended to mNotifications, showList refreshes
 * the adapter and the no-data stub, the unread counter in shared preferences is set to 0, and a
 * local broadcast receiver is registered. The receiver inserts each broadcast notification at the
 * top of the same list; onDestroy unregisters it. The adapter reads the list directly and keeps no
 * copy, so each change to the list is followed by showList.
 */
package com.ralnevo.smart.sim_card.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.databinding.ActivityListBindingBaseBinding;
import com.ralnevo.smart.sim_card.databinding.ListItemPushNotificationsBinding;
import com.ralnevo.smart.sim_card.fcm.MyFirebaseMessagingService;
import com.ralnevo.smart.sim_card.model.PushNotification;
import com.ralnevo.smart.sim_card.model.PushNotificationDAO;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.RecyclerConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications received, newest first, from the local notifications table; one that arrives
 * while the list is open goes on top. Opening the list marks them all as seen (the unread count
 * in the main screen's menu goes back to 0).
 */
public class PushNotificationActivity extends BaseAppCompatActivity {

    private ActivityListBindingBaseBinding mBinding;
    /**
     * Shared by the database load, the receiver and the adapter; all of them touch it on the same
     * list instance.
     */
    private final List<PushNotification> mNotifications = new ArrayList<>();
    private final NotificationAdapter mAdapter = new NotificationAdapter();

    /**
     * Intents without a PushNotification extra change nothing.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushNotification pushNotification = intent.getParcelableExtra(MyFirebaseMessagingService.KEY_PUSH_NOTIFICATION_OBJECT);
            if (pushNotification != null) {
                // Index 0 shifts every existing row down by one, which is why showList redraws the
                // whole list rather than a single item.
                mNotifications.add(0, pushNotification);
                showList();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_list_binding_base);
        setTitle(getString(R.string.notification));

        RecyclerConfiguration configuration = new RecyclerConfiguration();
        configuration.setLayoutManager(new LinearLayoutManager(this));
        configuration.setAdapter(mAdapter);
        mBinding.setConfiguration(configuration);

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                // selectAll gives null when the table has no rows.
                List<PushNotification> saved = new PushNotificationDAO().selectAll(database);
                if (saved != null)
                    mNotifications.addAll(saved);
            }
        });
        // Toggles the no-data stub from the list's size at this moment: shown when nothing was
        // loaded.
        showList();

        // Runs on every creation, so a recreated screen clears again any unread count added since.
        SharedPrefUtils.setInt(this, MyFirebaseMessagingService.KEY_NUMBER_UNREAD_NOTIFICATION, 0);
        // Registered only while the screen exists; notifications that arrive when it is closed
        // appear here only through the table on the next open.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver,
                new IntentFilter(MyFirebaseMessagingService.ACTION_BROADCAST_NOTIFICATION));
    }

    private void showList() {
        // A full refresh, needed because inserts at position 0 change the position of every row.
        mAdapter.notifyDataSetChanged();
        Utils.setNoDataVisibility(mBinding.list.stubNoData, mNotifications.isEmpty());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the activity is torn down, so no broadcast updates the list or
        // adapter afterwards.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the row's binding so binding a recycled row only swaps the notification instead of
     * looking up views.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final ListItemPushNotificationsBinding binding;

        NotificationViewHolder(ListItemPushNotificationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Not static, so it can read the activity's mNotifications directly.
     */
    class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NotificationViewHolder(ListItemPushNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            // executePendingBindings applies the new notification at once, so a recycled row does
            // not briefly show the previous one.
            holder.binding.setPushNotification(mNotifications.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mNotifications.size();
        }
    }
}
