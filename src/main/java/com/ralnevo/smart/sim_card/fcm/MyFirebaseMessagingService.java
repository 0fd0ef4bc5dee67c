/*
 * Receives Firebase Cloud Messaging callbacks. New tokens are saved and passed to
 * TokenRegistrationService and to the Callator SDK, and incoming data messages are turned into
 * notifications. A message is matched to a topic by its sender, and that topic index picks the
 * activity to open and the notification id through static lists that share the same index order.
 * Messages whose type is the topic at index 6 of TokenRegistrationService.TOPICS are broadcast to
 * the open app instead of notified while the app is in the foreground. Otherwise the notification
 * is shown, stored in the database, counted as unread in shared preferences and sent as a local
 * broadcast.
 */
package com.ralnevo.smart.sim_card.fcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.TokenRegistrationService;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.model.PushNotification;
import com.ralnevo.smart.sim_card.model.PushNotificationDAO;
import com.ralnevo.smart.sim_card.ui.AutomateNotificationActivity;
import com.ralnevo.smart.sim_card.ui.BaseNotificationActivity;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewsActivity;
import com.ralnevo.smart.sim_card.ui.RejectedActivity;
import com.ralnevo.smart.sim_card.ui.TradeInfoActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailFragment;
import com.ralnevo.smart.sim_card.ui.promotion.PromotionDetailActivity;
import com.ralnevo.smart.sim_card.ui.qr_checkin.QR_CodeActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Logger;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UtilCompat;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.callator.mobile.sdk.CallatorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class handles messages coming from the application server.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = Logger.makeLogTag(MyFirebaseMessagingService.class);
    /**
     * Action of the local broadcast that carries the stored PushNotification and the new unread
     * count under the two keys below.
     */
    public static final String ACTION_BROADCAST_NOTIFICATION = "com.ralnevo.smart.sim_card.fcm.ACTION_BROADCAST";
    /**
     * Action of the package-limited broadcast sent for pending-sale messages while the app is in
     * the foreground.
     */
    public static String BROADCAST_ACTION = "PendingInvoiceDetailFragment";
    public static final String KEY_PUSH_NOTIFICATION_OBJECT = "PUSH_NOTIFICATION_OBJECT";
    public static final String KEY_NUMBER_UNREAD_NOTIFICATION = "NUMBER_NOT_VIEW_NOTIFICATION";

    /**
     * Senders of topic messages, in the same order as {@link TokenRegistrationService#TOPICS}.
     */
    private static final String FORMAT_FROM_TOPIC = "/topics/%s";
    private static final List<String> FROM_TOPICS;

    /**
     * Activity opened for each topic. Position i here pairs with topic i of
     * TokenRegistrationService.TOPICS, and index 6 is PendingInvoiceDetailActivity, the
     * pending-sale screen.
     */
    private static final List<Class<? extends BaseAppCompatActivity>> sStartActivityClasses = ImmutableList.of(
            MainActivity.class,
            PromotionDetailActivity.class,
            TradeInfoActivity.class,
            AutomateNotificationActivity.class,
            NewsActivity.class,
            RejectedActivity.class, PendingInvoiceDetailActivity.class, QR_CodeActivity.class
    );

    static {
        // Builds the sender list and the notification-id map in one pass over the topics, so both
        // stay in the same index order as TOPICS and sStartActivityClasses.
        final int size = TokenRegistrationService.TOPICS.size();
        final List<String> fromTopics = new ArrayList<>(size);
        final Map<String, Integer> notificationIDs = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            //noinspection ConstantConditions
            fromTopics.add(UtilCompat.stringFormat(FORMAT_FROM_TOPIC, TokenRegistrationService.TOPICS.get(i)));
            // Each activity gets the id i - 7. MainActivity at index 0 gets -7 and QR_CodeActivity
            // at index 7 gets 0, so each topic uses one fixed notification id.
            notificationIDs.put(sStartActivityClasses.get(i).getName(), i - 7);
        }
        FROM_TOPICS = ImmutableList.copyOf(fromTopics);
        sNotificationIDs = ImmutableMap.copyOf(notificationIDs);
    }

    /**
     * Keys read from the data payload. type selects the rejected and pending-sale handling, id
     * becomes the message id, and message supplies the text when there is no notification payload.
     */
    private static final String KEY_SERVER_PAYLOAD_TYPE = "type";
    private static final String KEY_SERVER_PAYLOAD_MESSAGE = "message";
    private static final String KEY_SERVER_PAYLOAD_ID = "id";

    private static final Map<String, Integer> sNotificationIDs;
    /**
     * Fully qualified class name, compared ignoring case with the top activity to tell whether the
     * pending-sale detail screen is showing.
     */
    String pendingSaleClass = "com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity";
    private SharedPreferences mPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Cached here because sendNotificationBroadcasting reads and updates the unread counter
        // through it.
        mPreferences = SharedPrefUtils.getSharedPreferences(this);
        DebugUtil.logInfo(new Exception(), "test myFirebaseMessagingService onCreate=====");
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is stored locally and also handed to TokenRegistrationService through the
        // intent extra. Callator only receives non-empty tokens.
        SharedPrefUtils.setString(this, "KEY_TOKEN_FIREBASE", s);
        DebugUtil.logInfo(new Exception(), "test myFirebaseMessagingService onNewToken");
        Intent intent = new Intent(this, TokenRegistrationService.class);
        intent.putExtra("KEY_TOKEN_FIREBASE", s);
        startService(intent);
        if (!TextUtils.isEmpty(s)) {
            CallatorService.registerPushToken(s);
        }
    }


    /**
     * Shows a notification for data messages sent to one of the known topics.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DebugUtil.logInfo(new Exception(), "test onMessageReceived");
        // Messages without data are dropped before anything else, including the Callator check.
        if (remoteMessage == null || remoteMessage.getData() == null || remoteMessage.getData().isEmpty()) {
            return;
        }
        DebugUtil.logInfo(new Exception(), "test onMessageReceived remoteMessage=" + remoteMessage.getFrom());
        //let Callator handle its own push messages
        if (CallatorService.processPushMessage(remoteMessage.getData())) {
            return;
        }
        String from = remoteMessage.getFrom();
        // The sender's position in FROM_TOPICS is the topic index used by everything below; any
        // sender not in that list is ignored.
        int indexOfFROMTopic = FROM_TOPICS.indexOf(from);
        if (indexOfFROMTopic <= -1) {
            return;
        }
        String messageId = null;
        final Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification firebaseNotificationPayload = remoteMessage.getNotification();
        String title;
        String message;
        // Text comes from the notification payload when present, otherwise from the data's message
        // entry, with the default string as fallback.
        if (firebaseNotificationPayload != null) {
            title = firebaseNotificationPayload.getTitle();
            message = firebaseNotificationPayload.getBody();
        } else if (!data.isEmpty()) {
            title = "";
            message = UtilCompat.mapGetOrDefault(data, KEY_SERVER_PAYLOAD_MESSAGE,
                    getString(R.string.notification_message_default));
        } else {
            title = "";
            message = getString(R.string.notification_message_default);
        }
        // A null or empty title, which is always the case for data-only messages, is replaced by
        // the app name.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name_main);
        }
        //handle PushNotification data
        PushNotification pushNotification = new PushNotification.Builder(from)
                .setMessage(message)
                .setTitle(title)
                .setPayload(new JSONObject(data).toString())
                .build();
        pushNotification.setNewNotification(true);

        String type = data.get(KEY_SERVER_PAYLOAD_TYPE);
        int indexDataAPI = indexOfFROMTopic;
        if (indexOfFROMTopic <= -1) {
            indexDataAPI = TokenRegistrationService.TOPICS.indexOf(type);
        }
        if (indexDataAPI > -1) {
            messageId = data.get(KEY_SERVER_PAYLOAD_ID);
            // The intent targets the topic's activity and passes it the message id and type.
            Intent intent = BaseNotificationActivity.starterIntent(this, sStartActivityClasses.get(indexDataAPI),
                    messageId, type);
            int notificationId = 0;
            // Rejected messages use the numeric message id as notification id, so id "42" gives 42
            // and each rejected item keeps its own entry; a non-numeric id leaves 0.
            if ("rejected".equalsIgnoreCase(type)) {
                try {
                    notificationId = Integer.parseInt(messageId);
                } catch (NumberFormatException ignored) {
                }
            } else {
                // Other types use the fixed id of the target activity from sNotificationIDs,
                // looked up by the intent's component class name.
                notificationId = sNotificationIDs.get(intent.getComponent().getClassName());
            }
            DebugUtil.logInfo(new Exception(), "test messageIdStr ==" + messageId);

            // While the app is in the foreground, pending-sale messages are not shown as a
            // notification; the open screens are told through a broadcast instead.
            if (TokenRegistrationService.TOPICS.get(6).equalsIgnoreCase(type)) {       //sale pending notification
                if (isAppOnForeground(this)) { //if the app in foreground
                    String messageIdStr = messageId;
                    // No broadcast is sent when the pending-sale detail screen is already on top
                    // and showing this same sale id.
                    if (!isTheSamePendingSaleDetail(PendingInvoiceDetailFragment.saleId, messageIdStr)) {
                        String finalMessageIdStr = messageIdStr;

                        sendBroadcastSalePending(finalMessageIdStr);
                    }
                } else {               //if the app in background
                    // In the background, a pending sale is notified, stored and counted like
                    // messages of any other topic.
                    sendNotification(title, message, intent, notificationId);
                    sendNotificationBroadcasting(pushNotification);

                }

            } else {
                sendNotification(title, message, intent, notificationId);
                sendNotificationBroadcasting(pushNotification);
            }

        } else {
            BaseNotificationActivity.reportError("Server sent notification not property.");
        }
    }

    /**
     * True only when the top activity is the pending-sale detail screen and its sale id equals the
     * message id, both compared ignoring case.
     */
    private boolean isTheSamePendingSaleDetail(String currentSaleId, String messageIdStr) {
        boolean isTheSame = false;
        String topActivityName = getTopActivityName();
        if (topActivityName != null && topActivityName.equalsIgnoreCase(pendingSaleClass)) {
            if (currentSaleId.equalsIgnoreCase(messageIdStr))
                isTheSame = true;
        }
        return isTheSame;
    }

    /**
     * Returns the class name of the top activity of the most recent task, read through
     * ActivityManager.getRunningTasks(1).
     */
    private String getTopActivityName() {
        ActivityManager activityManager =
                (ActivityManager) this.getSystemService(
                        Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);

        String currentPackageName = runningTaskInfo.get(0).topActivity.getPackageName();
        String currentClassName = runningTaskInfo.get(0).topActivity.getClassName();

        return currentClassName;
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageTitle   FCM message title received.
     * @param messageBody    FCM message receive.
     * @param intent         Intent start activity base on server Type
     * @param notificationID id of the notification, also used as request code of the back stack
     */
    private void sendNotification(final String messageTitle, final String messageBody, Intent intent, int notificationID) {

        /**
         * Create the PendingIntent with the back stack. Otherwise the app may end up in a weird state when
         * it is started from the Notification Centre.
         */
        PendingIntent pendingIntent;
        // With a component, the activity's parent stack is built so that Back from the opened
        // screen leads through its parents. FLAG_UPDATE_CURRENT refreshes the extras of the
        // PendingIntent already held for the same id.
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(componentName);
            stackBuilder.addNextIntent(intent);
            pendingIntent = stackBuilder.getPendingIntent(notificationID,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Without a component, the fixed request code 100 is used, so such intents share one
            // PendingIntent whose extras each update replaces.
            pendingIntent = PendingIntent.getActivity(this, 100, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Every notification goes to this single channel, which is created just before posting;
        // the channel's name is taken from the current message title.
        String channelId = "my_channel_01";

        int color = getResources().getColor(R.color.transparent, getTheme());
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setColor(color)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(messageBody))
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        NotificationChannel channel = new NotificationChannel(channelId, messageTitle, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);

        // Posting with an id that is already shown replaces that notification, so a topic with a
        // fixed id keeps one entry.
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    /**
     * Increases the stored number of unread notifications and broadcasts the notification locally.
     *
     * @param pushNotification Push Notification Data
     */
    private void sendNotificationBroadcasting(PushNotification pushNotification) {

        // kept for the notification list (PushNotificationActivity)
        DatabaseManager.getInstance().executeQuery(db -> new PushNotificationDAO().insert(db, pushNotification));

        //************* Start computing unread number of notification ********
        int numberNotViewNoti = mPreferences.getInt(KEY_NUMBER_UNREAD_NOTIFICATION, 0);
        // The count is read, incremented and written back: a stored count of 3 becomes 4, and that
        // value is both saved and sent in the broadcast.
        numberNotViewNoti++;
        SharedPrefUtils.putInt(mPreferences, KEY_NUMBER_UNREAD_NOTIFICATION, numberNotViewNoti);

        //************* Start computing Broadcasting Data ********************
        Intent broadcastIntent = new Intent(ACTION_BROADCAST_NOTIFICATION);
        broadcastIntent.putExtra(KEY_PUSH_NOTIFICATION_OBJECT, pushNotification);
        broadcastIntent.putExtra(KEY_NUMBER_UNREAD_NOTIFICATION, numberNotViewNoti);

        // The broadcast stays inside this process and reaches only receivers registered with
        // LocalBroadcastManager for ACTION_BROADCAST_NOTIFICATION.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);

        //Send the broadcast
        localBroadcastManager.sendBroadcast(broadcastIntent);

    }

    private void sendBroadcastSalePending(String saleIid) {
        Intent in = new Intent();
        in.putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, saleIid);
        in.setAction(BROADCAST_ACTION);
        // Setting the package limits delivery to this app's own receivers for BROADCAST_ACTION;
        // the sale id travels under PendingInvoiceDetailFragment.KEY_INVOICE.
        in.setPackage(getPackageName());
        sendBroadcast(in);
    }

    /**
     * @param context The application context
     * @return True when application is on foreground, otherwise is on background.
     */
    private boolean isAppOnForeground(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        // The app counts as foreground only when a process named exactly like the package has
        // IMPORTANCE_FOREGROUND; a null process list yields false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


}
