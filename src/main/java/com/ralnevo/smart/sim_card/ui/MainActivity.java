/*
 * Main screen after login. It hosts the navigation drawer and swaps the chosen screen into
 * R.id.container, and it keeps the local SQLite data in step with the server. On creation it
 * starts a background send of any locally saved subscribers not yet synced. It also registers the
 * FCM push token, asks the server for login data whose SQL statements are run against the local
 * database, and checks the store for a newer build. The "get update" menu action pulls batches of
 * SQL statements page by page, runs each batch in a background transaction, and requests the next
 * page while the server reports more data. Several fields are static (activity, user,
 * subscriberDAO, menu_item_missing_syn, is_sending) so static helpers such as setImageMissSyn and
 * the logout path can reach them, which means onCreate must have run before those helpers are
 * used.
 */
package com.ralnevo.smart.sim_card.ui;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.api.TokenRegistrationService;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.databinding.ViewMenuNotificationBinding;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.QRScannerETopUpActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.history.HistorySummaryFragment;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailFragment;
import com.ralnevo.smart.sim_card.ui.promotion.PromotionDetailActivity;
import com.ralnevo.smart.sim_card.ui.promotion.PromotionListFragment;
import com.ralnevo.smart.sim_card.ui.sell_person.Sell_PersonFragment;
import com.ralnevo.smart.sim_card.ui.term_condition.TermConditionDetailActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.FileUtils;
import com.ralnevo.smart.sim_card.utils.Logger;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.callator.mobile.sdk.CallatorService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the drawer callbacks, so each item the user picks in NavigationDrawerFragment arrives
 * as a position in onNavigationDrawerItemSelected.
 */
public class MainActivity extends BaseAppCompatActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    private static final String TAG = Logger.makeLogTag(MainActivity.class);

    public static final boolean IS_LIVE = true;
    /**
     * Set to this in onCreate and used as the Context by static helpers and async callbacks, so it
     * always points at the most recently created instance.
     */
    public static MainActivity activity;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    public CharSequence mTitle;
    private boolean isFirst = false;
    /**
     * Static so that the static setImageMissSyn can query unsent records; assigned in onCreate,
     * and null until then.
     */
    private static SubscriberDAO subscriberDAO;
    /**
     * Current logged-in user. It is replaced whenever fresh rows are read back from the local
     * database after server queries run, and its id scopes every subscriber query.
     */
    private static User user;
    private final int ITEM_FIRST_SELECT = 1;
    /**
     * The toolbar item that signals unsent records; captured in onCreateOptionsMenu and stays null
     * until the menu is built, which setImageMissSyn checks for.
     */
    private static MenuItem menu_item_missing_syn;

    //Send data
    public static boolean is_sending = false;
    /**
     * Holds the last toast shown so the next message can cancel it first instead of queueing
     * behind it.
     */
    private Toast toast;
    /**
     * Last drawer position picked; setViewAfterRefresh uses it to decide whether to refresh the
     * main fragment or the screen named by mTitle.
     */
    private int select_item = ITEM_FIRST_SELECT;
    /**
     * True when a send or update was started by the user, so progress dialogs and error dialogs
     * are shown; false for background runs, which only toast.
     */
    private boolean is_show = true;
    /**
     * Error text collected during one send run. It is reset only when a new run starts, so any
     * failed record leaves it set and sendFinish reports it even if later records succeed.
     */
    private String msg_send_data_error;
    /**
     * Records loaded for the current send run and walked in order by submitSubscriber, using
     * index_send_subscriber as the position.
     */
    private ArrayList<Subscriber> subscribers;
    /**
     * Static flag raised while the token-expiry dialog is on screen, so getTermCondition does not
     * stack a second one; the request methods clear it before each call.
     */
    static boolean isDialogShowing = false;
    /**
     * Intent extra key telling LoginActivity whether this is a re-login after an expired token.
     */
    public static String KEY_LOGIN_AGAIN = "KEY_LOGIN_AGAIN";

    //Notification
    private int mNumberUnreadNotification = 0;
    /**
     * Both receivers are registered in onStart and unregistered in onStop, so they only get local
     * broadcasts while the activity is visible.
     */
    private BroadcastReceiver mTokenRegistrationReceiver, mNotificationReceiver;
    private SharedPreferences mPreferences;

    /**
     * Created lazily in prepareToStartSend with a 400000 timeout argument and shared by every
     * SubmitSubscriberTask; it must exist before any submit task runs.
     */
    private NewRecordAPI newRecordAPI;
    /**
     * Promotion id from the launch intent; onResume opens it once and then resets it to 0, so 0
     * means nothing pending.
     */
    private int promotion_id;
    /**
     * Request code used when LoginActivity is started after logout or token expiry.
     */
    public static final int TOKEN_EXPIRE = 100;

    /**
     * Raised in onPause; openDetail does nothing while it is true, so a server reply cannot open a
     * screen over a paused activity.
     */
    private boolean isPause = false;
    private Handler mHandler = new Handler();
    /**
     * Raised in onDestroy; the self-rescheduling loop in timerCheckSendData checks it and stops
     * posting further runs.
     */
    private boolean isDestroyed = false;
    private final long retryDelayMillis = 1*1000;
    public static final String KEY_OPEN_APP = "KEY_OPEN_APP";
    /**
     * 5 × 60 × 1000 = 300000 ms, i.e. five minutes between background send attempts.
     */
    private final long TIMER_CHECK_DATA = 5 * 60 * 1000;

    /**
     * Copied from each update response; ExecuteQueryBackground fetches another page while it is
     * true, subject to the paginated cap.
     */
    private boolean has_more_data = false;
    private int paginated = 0;
    /**
     * Request code matched in onActivityResult to read the scanned QR content.
     */
    private final int REQUEST_QRCODE_SCANNER = 1000;
    private static final int REQUEST_CODE_START_NOTIFICATION_ACTIVITY = 13;
    /**
     * Assigned lazily in onNavigationDrawerItemSelected; setViewAfterRefresh also uses it, so it
     * is null until a drawer item has been handled.
     */
    private FragmentManager fragmentManager;
    private MenuItem item_qrcode;
    /**
     * Tag of the fragment last put in the container. It equals the screen title, which lets
     * findFragmentByTag reuse an existing instance.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout before any findViewById or fragment lookup, because the drawer fragment
        // is declared in R.layout.activity_mainpage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);

        // A launch without extras makes bundle null, and the resulting exception is caught, so
        // promotion_id stays 0.
        try {
            Bundle bundle = getIntent().getExtras();
            promotion_id = bundle.getInt("promotion_id");
        } catch (Exception e) {
        }

        // When KEY_OPEN_APP is absent or there are no extras, the exception is swallowed and
        // isFirst stays false.
        try {
            isFirst = getIntent().getExtras().getBoolean(KEY_OPEN_APP);
        } catch (Exception e) {
        }
        // The static fields are set before any query below, because the queued queries and
        // setImageMissSyn read subscriberDAO and user.
        activity = this;
        subscriberDAO = new SubscriberDAO();
        user = User.getUser(this);
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getString(R.string.menu_new_record);
        setTitle(mTitle);
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        // Per-user preference key: prefix plus user id, so user 42 gives "LATEST_GET_DATA42".
        key_update = LATEST_GET_DATA + user.getId();

        // When the user has unsent records, a silent send (is_show false) starts straight away;
        // progress and error dialogs are suppressed.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                if (subscriberDAO.hasNew(db, user.getId())) {
                    is_show = false;
                    onSendData();
                }
            }
        });
        // The first drawer item is only selected here when the drawer fragment's
        // mUserLearnedDrawer flag is set.
        if (mNavigationDrawerFragment.mUserLearnedDrawer)
            mNavigationDrawerFragment.selectItem(ITEM_FIRST_SELECT);

        //Notification
        mPreferences = SharedPrefUtils.getSharedPreferences(getApplicationContext());
        // This receiver does nothing on receipt; it only keeps the registration action subscribed
        // between onStart and onStop.
        mTokenRegistrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // Starts the asynchronous FCM token fetch; the token is posted to the server when the task
        // completes, after onCreate returns.
        registerFirebase(activity);

        // The stored token may be null if none was saved; it is passed to the service as is.
        String fcmToken = mPreferences.getString("KEY_TOKEN_FIREBASE", null);
        boolean sentToken = mPreferences.getBoolean("PREF_SENT_TOKEN", false);
        DebugUtil.logInfo(new Exception(), "test isRegistered="+sentToken);
        // Re-runs TokenRegistrationService until the PREF_SENT_TOKEN preference records a
        // successful send.
        if (!sentToken) {
            Intent registFMC = new Intent(this, TokenRegistrationService.class);
            registFMC.putExtra("KEY_TOKEN_FIREBASE", fcmToken);
            startService(registFMC);
        }

        // The unread count is read here and updated by the receiver, but it is only drawn in
        // onCreateOptionsMenu, so the badge shows the value current when the menu was built.
        mNumberUnreadNotification = mPreferences.getInt("NUMBER_NOT_VIEW_NOTIFICATION", 0);
        mNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    mNumberUnreadNotification = intent.getIntExtra("NUMBER_NOT_VIEW_NOTIFICATION", 0);
                }
            }
        };


        // Runs on every creation while online; the reply may rewrite local tables and the cached
        // user.
        getLoginAccessToken(activity);

        // Only posts a dialog if the store reports an update; errors from the update check are not
        // listened for.
        checkPlayStoreToUpdate(this);
    }

    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 999;

    public NavigationDrawerFragment getNavigationDrawerFragment() {
        return mNavigationDrawerFragment;
    }

    //permission
    private void requestPermission() {
        // Asks for fine location only when it is not yet granted, using request code 999.
        if (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);

        }
    }

    /**
     * Fetches the FCM token and sends it to the server.
     */
    public static void registerFirebase(Activity context) {

        // Delegates to the token fetch; nothing is returned, because the token arrives later in a
        // completion listener.
        sendRegistrationToServer(context);
    }

    /**
     * The token task runs asynchronously; when it fails the listener does nothing, so no
     * registration is sent for that launch.
     */
    private static void sendRegistrationToServer(final Activity context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                DebugUtil.logInfo(new Exception(), "test getToken onComplete");
                if (task.isSuccessful()) {
                    String device_token = task.getResult();
                    DebugUtil.logInfo(new Exception(), "test getToken onComplete device_token received");
                    // The server call receives the token even when it is empty, while the push SDK
                    // registration below is skipped for an empty token.
                    sendRegisterFMC(context, device_token);
                    if (!TextUtils.isEmpty(device_token)) {
                                CallatorService.registerPushToken(device_token);
                    }
                }

            }
        });
    }

    private static void sendRegisterFMC(Activity activity, String reg_id) {
        // Sends nothing when offline. The reply code is only logged and parse errors are
        // swallowed, so a failed registration is not retried here.
        if (UIUtils.isOnline(activity)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", reg_id);
                jsonObject.put("device_id", android.lib_google.UIUtils.getDeviceId(activity));
                NewRecordAPI newRecordAPI = new NewRecordAPI(activity);
                // Posts device_token and device_id to the token registration endpoint through the
                // shared header-adding request helper.
                newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiTokenRegistration(activity), jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new Gson();
                            MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                            DebugUtil.logInfo(new Exception(), "test sendRegisterFMC res code=" + mResponse.getCode());
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asks the server for login data using an empty JSON body. Code 200 returns SQL statements,
     * which are applied locally before the user is reloaded by phone. Code 301 shows the
     * outdated-version dialog, 401 is ignored, and any other code shows the server message.
     * Nothing happens offline.
     */
    public void getLoginAccessToken(final Context context) {
        if (UIUtils.isOnline(context)) {
            try {
                // Cleared so a later 401 in getTermCondition can show the expiry dialog again.
                isDialogShowing = false;
                JSONObject jsonObject = new JSONObject();

                NewRecordAPI newRecordAPI = new NewRecordAPI(context);
                newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiLoginAccessToken(context), jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new Gson();
                            MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                            DebugUtil.logInfo(new Exception(), "test response.toString()=" + response.toString());
                            if (mResponse.getCode() == 200) {
                                final String[] queries = mResponse.getResult().getQueries();
                                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                    @Override
                                    public void run(SQLiteDatabase database) {
                                        if (queries != null) {
                                            boolean is_error = false;
                                            // Every statement is attempted even after one fails;
                                            // any single SQLiteException is enough to treat the
                                            // whole login as failed.
                                            for (String cmd : queries) {
                                                try {
                                                    database.execSQL(cmd);
                                                } catch (SQLiteException e) {
                                                    is_error = true;
                                                }
                                            }
                                            if (is_error) {
                                                KitKatToast.makeText(activity, getString(R.string.login_fail), Toast.LENGTH_LONG).show();
                                                // is_on_fail false makes openLoginExpireToken finish
                                                // this activity after starting LoginActivity.
                                                getLogOut(activity, false);
                                            } else {
                                                UserDAO userDAO = new UserDAO();
                                                // The user row is re-read by the phone of the
                                                // previously cached user, because the statements
                                                // just run may have changed it; the result replaces
                                                // both the static field and the stored copy.
                                                user = userDAO.getUserByUserPhone(database, User.getUser(context).getPhone());
                                                User.saveUser(context, user);
                                                setViewAfterRefresh();
                                            }
                                        }
                                    }
                                });
                            } else if (mResponse.getCode() == 301) {
                                // Code 301 shows the outdated-version dialog with the server's
                                // message text.
                                BaseFragment.dialogOldVersion(MainActivity.this, mResponse.getName());
                            } else if (mResponse.getCode() != 401) {
                                dialogError(MainActivity.activity, null, mResponse.getName());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens the terms screen as a separate activity; the container fragment is left unchanged.
     */
    private void openTermCondition(){
        Intent obj = new Intent(activity, TermConditionDetailActivity.class);
        startActivity(obj);
    }

    /**
     * On 200 it chains straight into getLoginAccessToken. On 401 it shows the expiry dialog only
     * if one is not already open. It shows the version dialog on 301 and a plain error for any
     * other code.
     */
    private void getTermCondition(final Context context) {
        if (UIUtils.isOnline(context)) {
            try {
                isDialogShowing = false;
                JSONObject jsonObject = new JSONObject();

                NewRecordAPI newRecordAPI = new NewRecordAPI(context);
                newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiTermCondition(context), jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new Gson();
                            MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                            DebugUtil.logInfo(new Exception(), "test getTermCondition response.toString()=" + response.toString());
                            if (mResponse.getCode() == 200) {
                                getLoginAccessToken(MainActivity.activity);
                            } else if (mResponse.getCode() == 401) {
                                if(!isDialogShowing) {
                                    dialogErrorTokenExpire(MainActivity.this, mResponse.getName());
                                }
                            } else if (mResponse.getCode() == 301) {
                                BaseFragment.dialogOldVersion(MainActivity.this, mResponse.getName());
                            } else {
                                dialogError(MainActivity.activity, null, mResponse.getName());
                            }

                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The two actions are local broadcasts only, so these receivers never see system-wide
        // intents.
        LocalBroadcastManager.getInstance(this).registerReceiver(mTokenRegistrationReceiver, new IntentFilter("com.ralnevo.smart.action.registration"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver, new IntentFilter("com.ralnevo.smart.sim_card.fcm.ACTION_BROADCAST"));
    }

    /**
     * Clears the paused and destroyed flags and marks the activity as top, which
     * openPromotionDetail and openDetail depend on, then refreshes the unsent-records icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        isDestroyed = false;
        isTop = true;
        setImageMissSyn();
        DebugUtil.logInfo(new Exception(), "test onResume");
        // The promotion from the launch intent is opened here rather than in onCreate, so isTop is
        // already true; resetting to 0 keeps it from reopening on the next resume.
        if (promotion_id != 0) {
            openPromotionDetail(promotion_id);
            promotion_id = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, isTop false makes openPromotionDetail skip, and isPause makes openDetail
        // skip.
        isPause = true;
        isTop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; both receivers are created in onCreate, so
        // neither is null here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTokenRegistrationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the timerCheckSendData loop at its next run; a callback already posted still fires
        // once and then stops.
        isDestroyed = true;
        isTop = false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The missing-sync item is stored statically right after inflation so setImageMissSyn can
        // hide or show it from any later query.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        menu_item_missing_syn = menu.findItem(R.id.action_missing_syn);
        setImageMissSyn();

        //notification
        ViewMenuNotificationBinding bindingNotification = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_menu_notification, null, false);
        // The notification item's action view is replaced by a data-bound layout that draws the
        // unread badge.
        MenuItem itemNotification = menu.findItem(R.id.action_notification);
        MenuItemCompat.setActionView(itemNotification, bindingNotification.getRoot());

        // Only a positive count is shown; 0 passes null so the badge text is cleared.
        if (mNumberUnreadNotification > 0)
            bindingNotification.setNotification(String.valueOf(mNumberUnreadNotification));
        else
            bindingNotification.setNotification(null);

        // The QR item gets a custom image action view, and taps on an action view do not reach
        // onOptionsItemSelected, so the click listener opens the scanner directly.
        item_qrcode = menu.findItem(R.id.item_qrcode);
        item_qrcode.setActionView(R.layout.view_qr_code);
        ImageView imgMenu = (ImageView) item_qrcode.getActionView();
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQRcodeScannerETopUp(MainActivity.this);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // A manual update always restarts paging from page 0 and shows progress.
            case R.id.action_getupdate:
                paginated = 0;
                isFirst=true;
                prepareGetUpdate(isFirst);
                logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(this).getId(), getString(R.string.analytic_history_summary_click_get_data));
                return true;
            case R.id.action_missing_syn:
                // A user-triggered send shows the progress and error dialogs.
                is_show = true;
                onSendData();
                logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(this).getId(), getString(R.string.analytic_home_click_send_data));
                return true;
            case R.id.action_notification:
                startNotificationActivity();
                return true;
            case R.id.item_qrcode:
                openQRcodeScannerETopUp(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Request 12 is forwarded to the container fragment, and a successful QR scan opens top-up
     * with the scanned text. The notification screen's result needs no handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_START_NOTIFICATION_ACTIVITY){

        }else {
            if (requestCode == 12) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                fragment.onActivityResult(requestCode, resultCode, data);
            }else if (requestCode == REQUEST_QRCODE_SCANNER) {
                // The scanner's text is read from the KEY_RESULT extra only on RESULT_OK; a
                // cancelled scan does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String content = bundle.getString("KEY_RESULT");
                    openETopUp(MainActivity.this, content);
                }
            }
        }
    }

    private void openQRcodeScannerETopUp(Activity context) {
        // Started for result on the given activity so the scanned content comes back through
        // onActivityResult with REQUEST_QRCODE_SCANNER.
        Intent intent = new Intent(context, QRScannerETopUpActivity.class);
        context.startActivityForResult(intent, REQUEST_QRCODE_SCANNER);
    }

    private void openETopUp(Activity context, String phone) {
        // Opens the top-up screen on tab index 1 and passes the scanned text as the phone number.
        Intent intent = new Intent(context, ETopUpPerformActivity.class);
        intent.putExtra("ARG_TAB", 1);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        startActivity(intent);
    }

    //send data
    private void timerCheckSendData(long time) {
        // Self-rescheduling loop: each run starts a silent send unless one is in progress, then
        // posts itself again TIMER_CHECK_DATA later; it stops once isDestroyed is set, and
        // exceptions end it because the repost is skipped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isDestroyed) {
                        if (!is_sending) {
                            is_show = false;
                            onSendData();
                        }
                        timerCheckSendData(TIMER_CHECK_DATA);
                    }
                } catch (Exception e) {
                }
            }
        }, time);
    }

    private void onSendData() {
        // Online, it loads unsent records in a background task. Offline, it only shows a toast
        // when the send was user-triggered.
        if (UIUtils.isOnline(activity)) {
            new SendDataTask().execute();
        } else {
            if (is_show) {
                if (toast != null)
                    toast.cancel();
                toast = KitKatToast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Loads the unsent records off the UI thread into the subscribers field, then decides on the
     * UI thread whether to start, continue or report.
     */
    class SendDataTask extends AsyncTask<Void, Void, String> {
        Subscriber _subscriber = new Subscriber();

        @Override
        protected String doInBackground(Void... params) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    // Overwrites the shared list; during an active run submitSubscriber keeps
                    // working against whichever list the field holds when it is next called.
                    subscribers = subscriberDAO.getMissSynCustomers(db, User.getUser(activity).getId());
                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (subscribers != null && subscribers.size() > 0) {
                prepareToStartSend();
                // If a run is already in progress, only the progress text is updated, so a second
                // submission chain is not started; prepareToStartSend left the index untouched for
                // this reason.
                if (is_sending) {
                    MProgressDialog.setMessage(getString(R.string.mainpage_sending_new_record) + index_send_subscriber + "/" + subscribers.size());
                } else {
                    submitSubscriber(index_send_subscriber, subscribers, 0);
                }
            } else {
                // With nothing to send, only a user-triggered call reports success, but the icon
                // is refreshed either way.
                if (is_show) {
                    if (toast != null)
                        toast.cancel();
                    toast = KitKatToast.makeText(activity, getString(R.string.mainpage_sent_success), Toast.LENGTH_LONG);
                    toast.show();
                }
                setImageMissSyn();
            }
        }
    }

    /**
     * Driver of the send chain. Each call either starts a SubmitSubscriberTask for the record at
     * index_customer, whose onPostExecute advances the index and calls back here, or finishes the
     * run. With 3 records, indexes 0, 1 and 2 are submitted and the call with index 3 reaches
     * sendFinish; passing a null list ends the run at once.
     */
    private void submitSubscriber(int index_customer, ArrayList<Subscriber> subscribers, int status_code) {
        is_sending = true;
        if (subscribers != null) {
            int size = subscribers.size();
            if (is_show)
                MProgressDialog.setMessage(getString(R.string.mainpage_sending_new_record) + index_customer + "/" + size);
            if (index_customer < subscribers.size()) {
                Subscriber subscriber = subscribers.get(index_customer);
                SubmitSubscriberTask submitSubscriberTask = new SubmitSubscriberTask();
                submitSubscriberTask.execute(subscriber);
            } else {
                sendFinish(status_code);
            }
        } else {
            sendFinish(status_code);
        }
    }

    /**
     * Position of the next record to submit; incremented in SubmitSubscriberTask.onPostExecute
     * before the result is examined.
     */
    private int index_send_subscriber = 0;

    private void prepareToStartSend() {
        // Index and error are reset only when no run is active, so a call during a run keeps its
        // position and any error collected so far.
        if (!is_sending) {
            index_send_subscriber = 0;
            msg_send_data_error = null;
        }
        if (is_show) {
            MProgressDialog.startProgresDialog(activity, "", false);
            MProgressDialog.showProgresDialog();
        }
        if (newRecordAPI == null)
            newRecordAPI = new NewRecordAPI(activity, 400000);
    }

    private void sendFinish(int status_code) {
        // Dismisses the progress dialog even for silent runs that never showed one.
        MProgressDialog.dismissProgresDialog();
        if (msg_send_data_error != null && msg_send_data_error.trim().length() > 0) {
            // An expired-token result (401) gets no error dialog; silent runs report the error as
            // a toast instead.
            if (status_code != 401 && is_show)
                dialogError(MainActivity.this, getString(R.string.send_data_error_title), msg_send_data_error);
            if(!is_show)
                KitKatToast.makeText(MainActivity.activity, msg_send_data_error, Toast.LENGTH_LONG).show();
        } else {
            // The success toast is shown for silent runs as well as user-triggered ones.
            KitKatToast.makeText(activity, getString(R.string.mainpage_sent_success), Toast.LENGTH_SHORT).show();
        }
        // is_sending must be cleared before setImageMissSyn, which returns early while a send is
        // active.
        is_sending = false;
        setImageMissSyn();
    }

    /**
     * Submits one record per task: the stored login token and the record's own token go to
     * submitSubscriberToServerWithRetry, which returns the response JSON or null.
     */
    class SubmitSubscriberTask extends AsyncTask<Subscriber, Void, String> {
        Subscriber _subscriber = new Subscriber();

        @Override
        protected String doInBackground(Subscriber... subs) {
            String token = SharedPrefUtils.getString(MainActivity.this, User.KEY_TOKEN);
            _subscriber = subs[0];
            String jsonResult = newRecordAPI.submitSubscriberToServerWithRetry(token, _subscriber.getSubscriber_token(), _subscriber, false);
            return jsonResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The index advances before the result is parsed, so every outcome, including
                // exceptions, moves the chain past this record.
                index_send_subscriber++;
                if (s != null) {
                    Gson gson = new Gson();
                    MResponse status = gson.fromJson(s, MResponse.class);
                    int status_code = status.getCode();
                    // On 200 the record's local files are deleted. Server-supplied SQL statements,
                    // if any, run in a separate task, and otherwise the record is marked sent and
                    // saved; either way the chain moves to the next record without waiting for
                    // those statements.
                    if (status_code == 200) {
                        _subscriber.deletedFiles(activity);
                        String[] queries = status.getResult().getQueries();
                        if (queries != null)
                            new DatabaseUtils.ExecQueriesTask() {

                                @Override
                                protected void onPostExecute(Boolean result) {
                                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                        @Override
                                        public void run(SQLiteDatabase database) {

                                        }
                                    });
                                }

                            }.execute(queries);
                        else {
                            _subscriber.setIs_sent(true);
                            subscriberDAO.saveCustomer(_subscriber);
                        }
                        submitSubscriber(index_send_subscriber, subscribers, status_code);
                    } else if (status_code == 401 || status_code == 400) {
                        // 401 and 400 store the server message and pass a null list, which ends
                        // the run at sendFinish.
                        msg_send_data_error = status.getName();
                        submitSubscriber(index_send_subscriber, null, status_code);
                    } else {
                        // Other codes store the message but keep the list, so the remaining
                        // records are still tried and the run ends with an error report.
                        msg_send_data_error = status.getName();
                        submitSubscriber(index_send_subscriber, subscribers, status_code);
                    }
                } else {
                    // A null response means the network call failed; the run stops with a network
                    // error message.
                    msg_send_data_error = getString(R.string.nextwork_error);
                    submitSubscriber(index_send_subscriber, null, 0);
                }
            } catch (Exception e) {
                // A parse failure is treated like a network failure and also stops the run.
                msg_send_data_error = getString(R.string.nextwork_error);
                submitSubscriber(index_send_subscriber, null, 0);
            }
        }
    }

    /**
     * Shows the missing-sync toolbar item only when the current user has unsent records. It does
     * nothing while a send is active, and before the menu exists it only runs the query.
     */
    private static void setImageMissSyn() {
        if (!is_sending)
            try {
                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase db) {
                        boolean has_new = subscriberDAO.hasNew(db, user.getId());
                        if (menu_item_missing_syn != null) {
                            menu_item_missing_syn.setVisible(has_new);
                        }
                    }
                });

            } catch (Exception e) {
            }
    }

    public void dialogError(Context context, String title, String msg) {
        // The title must be decided before setContentView, because Android requires
        // requestWindowFeature to be called before content is added.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        if (title == null)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        else
            dialog.setTitle(title);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);

        Button button = (Button) dialog.findViewById(R.id.btnOk);
        // Clearing the transformation shows the button text exactly as set, without the theme's
        // all-caps style.
        button.setTransformationMethod(null);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirmation dialog for a manual send. "Send" reloads the unsent records inside a database
     * query and starts a run from the current index, or toasts when offline; "later" just closes
     * it.
     */
    private void dialogMissingSyn(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(getString(R.string.mainpage_dialog_send_title));
        TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(getString(R.string.mainpage_dialog_send_msg));

        Button btnCancel = (Button) dialog.findViewById(R.id.btnEdit);
        btnCancel.setText(getString(R.string.mainpage_dialog_send_later));
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnSubmit = (Button) dialog.findViewById(R.id.btnOk);
        btnSubmit.setTransformationMethod(null);
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase db) {
                        if (UIUtils.isOnline(activity)) {
                            subscribers = subscriberDAO.getMissSynCustomers(db, User.getUser(activity).getId());
                            if (subscribers != null && subscribers.size() > 0) {
                                prepareToStartSend();
                                // Unlike SendDataTask, this path starts submitting without
                                // checking is_sending.
                                submitSubscriber(index_send_subscriber, subscribers, 0);
                            }
                        } else {
                            KitKatToast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Maps drawer positions 1 to 8 onto screens. Positions 2, 3, 4, 6 and 7 reuse a fragment found
     * by its title tag or add a new one under that tag. Positions 5 and 8 open an activity or
     * dialog and leave fragment null.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        // Reset on every pick so setViewAfterRefresh never sees a fragment from a previous screen
        // when the new item launches an activity or dialog.
        fragment = null;
        tag = null;
        select_item = position;
        switch (position) {
            case ITEM_FIRST_SELECT:
                openFirstScreen(User.getUser(this), position);
                break;
            case 2:
                tag = getString(R.string.history_summary_title);
                mTitle = tag;
                fragment = fragmentManager.findFragmentByTag(tag);
                // The tag is only attached when a new instance is created; a reused fragment
                // already carries it.
                if (fragment == null) {
                    fragment = new HistorySummaryFragment();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit();
                } else {
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                break;
            case 3:
                tag = getString(R.string.sale_report);
                mTitle = tag;
                fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new SaleReportFragment();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit();
                } else {
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                break;
            case 4:
                tag = getString(R.string.promotion_title);
                mTitle = tag;
                fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new PromotionListFragment();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit();
                } else {
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                break;
            case 5:
                // Terms open as an activity, so the current container fragment stays on screen.
                openTermCondition();
                break;
            case 6:
                tag = getString(R.string.tso_fso_title);
                mTitle = tag;
                fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new Sell_PersonFragment();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit();
                } else {
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                break;
            case 7:
                tag = getString(R.string.menu_help);
                mTitle = tag;
                fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new HelpFragment();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit();
                } else {
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                break;
            case 8:
                // Logout only happens if the user confirms in the dialog.
                dialogLogoutConfirm(activity);
                break;
        }
    }

    /**
     * Counts the permission groups the user holds, with no-profile and update-profile counted as
     * one group; true only when exactly one group is non-zero. For example, blank-SIM 1 and
     * SIM-kit 1 give a total of 2, so false.
     */
    private boolean isOnePermission(User user) {
        int total = 0;
        if (user.getPermission_no_profile() != 0 || user.getPermission_update_profile() != 0) {
            total++;
        }
        if (user.getPermission_blank_sim() != 0) {
            total++;
        }
        if (user.getPermission_sim_kit() != 0) {
            total++;
        }
        if (user.getPermission_swap_sim() != 0) {
            total++;
        }
        if (user.getPermission_change_sim() != 0) {
            total++;
        }
        return total == 1;
    }

    /**
     * Always creates a fresh MainFragment for the position and records its tag in
     * title_first_screen, which onBackPressed uses to recognise the main screen.
     */
    private void openFirstScreen(User user, int position) {
        tag = getString(R.string.app_name_main);
        mTitle = tag;
        title_first_screen = tag;
        fragment = MainFragment.newInstance(position);
        fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit();
        setTitle(mTitle);
    }

    /**
     * Tag of the main screen; null until openFirstScreen has run once.
     */
    private String title_first_screen;

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Other screens replace the main fragment in the container, so finding it by tag means the
        // main screen is currently showing.
        Fragment fragment = fragmentManager.findFragmentByTag(title_first_screen);
        // Order matters: an open drawer is closed first, the main screen gets the default back
        // behaviour, and any other screen returns to drawer item 1.
        if (mNavigationDrawerFragment.isDrawerOpen())
            mNavigationDrawerFragment.mDrawerLayout.closeDrawer(mNavigationDrawerFragment.mFragmentContainerView);
        else if (fragment != null)
            super.onBackPressed();
        else {
            mTitle = getString(R.string.menu_new_record);
            setTitle(mTitle);
            mNavigationDrawerFragment.selectItem(1);
        }
    }

    /**
     * Two-button confirmation; only the OK button starts the logout request.
     */
    private void dialogLogoutConfirm(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(getString(R.string.menu_logout));
        TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);

        tvMsg2.setText(getString(R.string.logout_msg));

        Button btnCancel = (Button) dialog.findViewById(R.id.btnEdit);
        btnCancel.setTransformationMethod(null);
        btnCancel.setText(getString(R.string.new_record_cancel_no));
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnSubmit = (Button) dialog.findViewById(R.id.btnOk);
        btnSubmit.setTransformationMethod(null);
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestLogOut(MainActivity.this, SharedPrefUtils.getString(activity, User.KEY_TOKEN));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Clears both login flags and the stored token before opening login, so the next start is
     * treated as logged out.
     */
    private static void getLogOut(Activity context, boolean is_on_fail) {
        SharedPrefUtils.setBoolean(context, User.KEY_IS_LOGIN_CONFIRM, false);
        SharedPrefUtils.setBoolean(context, User.KEY_IS_LOGIN, false);
        SharedPrefUtils.setString(context, User.KEY_TOKEN, null);
        openLoginExpireToken(context, is_on_fail);
    }

    /**
     * Shows progress, starts the token service with the logout flag, and calls the logout API. The
     * local sign-out and dialog dismissal run in that call's response listener.
     */
    private void requestLogOut(final Activity context, String token) {
        MProgressDialog.startProgresDialog(this, "", false);
        MProgressDialog.setMessage(getString(R.string.logging_out));
        MProgressDialog.showProgresDialog();
        startService(TokenRegistrationService.starterIntent(context, true));
        UserAPI userAPI = new UserAPI(context);
        userAPI.logOut(new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                getLogOut(context, false);
                MProgressDialog.dismissProgresDialog();
            }
        });
    }

    /**
     * Starts login for result with TOKEN_EXPIRE; a normal logout (is_login_again false) also
     * finishes the caller, while a re-login after expiry keeps it underneath.
     */
    private static void openLoginExpireToken(Activity context, boolean is_login_again) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_LOGIN_AGAIN, is_login_again);
        context.startActivityForResult(intent, TOKEN_EXPIRE);
        if (!is_login_again) {
            context.finish();
        }
    }

    /**
     * Static, so any activity can raise it; the flag stays set until OK is pressed, which clears
     * it and signs out with is_login_again true.
     */
    public static void dialogErrorTokenExpire(final Activity context, String msg) {
        isDialogShowing = true;
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnOk);
        btnSubmit.setTransformationMethod(null);
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isDialogShowing = false;
                getLogOut(context, true);
            }
        });
        dialog.show();
    }

    /**
     * Copies the app database file into a Databases folder under the external base path; mkdirs
     * runs first so the destination exists before the background copy.
     */
    public static void exportDBToSD(Context context) {
        String path = FileUtils.getPathDBApp(context, "smart_sim_card.sqlite");
        String folder_path = Subscriber.getPathBaseExternalFolderUri(context) + "Databases/";
        File folder = new File(folder_path);
        folder.mkdirs();
        new ExportDatabseToSDCardTask().execute(path, folder_path, "smart_sim_card.sqlite");
    }

    /**
     * Parameters are, in order, the source path, the destination folder and the file name, copied
     * off the UI thread.
     */
    public static class ExportDatabseToSDCardTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            FileUtils.copyFileFromSDCardToSDCard(params[0], params[1], params[2]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    //GetUpdate
    private static final String LATEST_GET_DATA = "LATEST_GET_DATA";
    /**
     * Per-user key assembled in onCreate from LATEST_GET_DATA and the user id.
     */
    private String key_update;
    /**
     * Preference flag set true by the first getUpdate call; prepareGetUpdate reads it to choose
     * the start date.
     */
    public static final String IS_UPDATE = "IS_UPDATE";

    /**
     * Reads the user's last update date from the options table and passes it on. Offline, it
     * toasts and dismisses any progress dialog, which ends a paged run.
     */
    private void prepareGetUpdate(final boolean is_show) {
        if (UIUtils.isOnline(activity))
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase database) {
                    UserDAO userDAO = new UserDAO();
                    String last_updated_date = userDAO.getOptionByName(database, "last_updated_date_" + User.getUser(activity).getId());
                    // Until IS_UPDATE has been set, a stored non-empty date is replaced with a
                    // fixed date, so the first update from this app data starts there; an empty
                    // date is left for getUpdate's own default.
                    if (!SharedPrefUtils.getBoolean(activity, IS_UPDATE) && last_updated_date != null && last_updated_date.trim().length() > 0) {
                        last_updated_date = "2017-10-01";
                    }
                    getUpdate(activity, SharedPrefUtils.getString(activity, User.KEY_TOKEN), last_updated_date, is_show);
                }
            });
        else {
            if (toast != null)
                toast.cancel();
            toast = KitKatToast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_SHORT);
            toast.show();
            MProgressDialog.dismissProgresDialog();
        }
    }

    private void getUpdate(final Context context, String token, String last_updated_date, boolean is_show) {
        // Set before the request, so even a failed first call makes later calls use the stored
        // date.
        SharedPrefUtils.setBoolean(activity, IS_UPDATE, true);
        // A null or blank date falls back to a fixed default so the URL always carries a date.
        if (last_updated_date == null || last_updated_date.trim().length() == 0)
            last_updated_date = "2015-10-10";

        if (is_show) {
            MProgressDialog.startProgresDialog(context, "", false);
            MProgressDialog.showProgresDialog();
            MProgressDialog.setMessage(getString(R.string.mainpage_updating_msg));
        }

        // Clearing isFirst and isDialogShowing marks the first update as consumed and re-arms the
        // expiry dialog for this request.
        isFirst = false;
        isDialogShowing = false;
        // The same millisecond timestamp string encodes the token, is sent as its own field and is
        // encrypted with the app key, so all three values in one URL belong together.
        String key = "" + System.currentTimeMillis();
        // Spaces are replaced with %20 after formatting, because the formatted values may contain
        // spaces.
        String url = String.format(APIConstants.getApiGetUpdateHome(context), CheckLogText.encodeText(token, key), last_updated_date, key, Encryptor.encryptMyPass(key, KeyConstants.PASSWORD)).replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test lastUpdate=" + last_updated_date);
        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context);
        getUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response != null) {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        int status_code = mResponse.getCode();
                        // On 200 the page's SQL statements run in the background, and
                        // has_more_data decides whether ExecuteQueryBackground asks for another
                        // page.
                        if (status_code == 200) {
                            has_more_data = mResponse.getResult().isHas_more_data();
                            new ExecuteQueryBackground().execute(mResponse.getResult().getQueries());

                            String sale_id = mResponse.getResult().getSale_id();
                            int promotion_id = mResponse.getResult().getPromotion_id();
                            // A promotion id takes priority over a sale id; a sale id is only
                            // opened when it is non-blank and not "0".
                            if (promotion_id != 0) {
                                openPromotionDetail(promotion_id);
                            } else if (sale_id != null && sale_id.trim().length() > 0 && !sale_id.equalsIgnoreCase("0")) {
                                openDetail(sale_id);
                            }

                        } else if (status_code == 401) {
                            // On 401 the dialog closes quietly, and views are refreshed only when
                            // earlier pages of this run were already applied.
                            MProgressDialog.dismissProgresDialog();
                            if (paginated > 0) {
                                setViewAfterRefresh();
                            }
                        } else {
                            MProgressDialog.dismissProgresDialog();
                            dialogError(context, null, mResponse.getName());
                            if (paginated > 0) {
                                setViewAfterRefresh();
                            }
                        }
                    } else {
                        // A null body is shown as a generic error, ending the paged run.
                        KitKatToast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        MProgressDialog.dismissProgresDialog();
                        if (paginated > 0) {
                            setViewAfterRefresh();
                        }
                    }
                } catch (Exception e) {
                    MProgressDialog.dismissProgresDialog();
                    KitKatToast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    if (paginated > 0) {
                        setViewAfterRefresh();
                    }
                }
                // Runs on every path, including 200, so the dialog closes while the page's
                // statements are still running; the next page reopens it through
                // prepareGetUpdate(true).
                MProgressDialog.dismissProgresDialog();
            }

        });
    }

    private void openPromotionDetail(final int id) {
        // Skipped when the activity is not between onResume and onPause, so a reply arriving in
        // the background opens nothing.
        if(isTop) {
            Intent intent = new Intent(MainActivity.this, PromotionDetailActivity.class);
            intent.putExtra("EXTRA_MESSAGE_ID", "" + id);
            intent.putExtra("EXTRA_MESSAGE_TYPE", "");
            startActivity(intent);
        }
    }

    /**
     * Non-cancellable confirmation that renders the message as HTML; OK opens the pending invoice
     * for sale_id.
     */
    private void dialogSalePending(final Activity activity, final String sale_id, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_submit);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(BaseFragment.fromHtml(msg));
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setText(getString(R.string.cancel));
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnOK);
        btnSubmit.setTransformationMethod(null);
        btnSubmit.setText(getString(R.string.login_ok));
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openDetail(sale_id);
            }
        });
        dialog.show();
    }

    private void openDetail(String sale_id) {
        // Skipped while paused; otherwise started for result with request code 10.
        if(!isPause) {
            Intent obj = new Intent(this, PendingInvoiceDetailActivity.class);
            obj.putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, sale_id);
            startActivityForResult(obj, 10);
        }
    }

    /**
     * Applies one page of server SQL statements in a single transaction, reloads the user, then
     * either fetches the next page or refreshes the screens.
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
                        // One transaction makes the batch much faster and commits it as a unit,
                        // while each statement's own try lets a failing one be skipped without
                        // aborting the rest.
                        database.beginTransaction();
                        try {
                            for (String query : params) {
                                try {
                                    database.execSQL(query);
                                } catch (SQLiteException e) {
                                }
                            }
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    }
                    // The user is re-read by phone after the statements, because they may have
                    // changed the user's row; this runs even when params is null.
                    UserDAO userDAO = new UserDAO();

                    user = userDAO.getUserByUserPhone(database, User.getUser(activity).getPhone());
                    User.saveUser(activity, user);
                }

            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // paginated starts at 0 for the first request and increases by one per extra page
            // while it is at most 50, so one run makes at most 52 requests (paginated 0 through
            // 51).
            if (has_more_data && paginated <= 50) {
                paginated++;
                prepareGetUpdate(true);
            } else{
                MProgressDialog.dismissProgresDialog();
                setViewAfterRefresh();
            }
        }

    }

    /**
     * Updates the drawer header with the reloaded user, then refreshes the visible screen; any
     * exception is swallowed so a refresh never crashes the activity.
     */
    private void setViewAfterRefresh() {
        try {
            mNavigationDrawerFragment.setHeaderContent(user);
            // select_item comes from the last drawer pick; only position 1 uses the fragment field
            // as the main screen.
            if (select_item != ITEM_FIRST_SELECT) {
                String tag;
                Fragment fragment;
                // The history screen refreshes its data through setParam instead of being
                // replaced.
                if (mTitle == getString(R.string.history_summary_title)) {
                    tag = mTitle.toString();
                    fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        HistorySummaryFragment historySummaryFragment = ((HistorySummaryFragment) fragment);
                        historySummaryFragment.setParam();
                    }

                } else {
                    // Other screens are refreshed by replacing the container with the same
                    // fragment found under the title tag.
                    tag = mTitle.toString();
                    fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        mTitle = tag;
                        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                    }
                }
            } else
            {
                // Uses the fragment field set by the last drawer pick; when it is null, nothing is
                // updated.
                MainFragment mainFragment = ((MainFragment) fragment);
                if (mainFragment != null) {
                    mainFragment.updateView(user);
                }
            }
        } catch (Exception e) {
        }
    }

    private void startNotificationActivity() {
        // Request code 13 is matched in onActivityResult and needs no further handling.
        Intent intent = new Intent(this, PushNotificationActivity.class);
        startActivityForResult(intent, REQUEST_CODE_START_NOTIFICATION_ACTIVITY);
    }

    /**
     * Has the View-parameter signature that layout onClick attributes require, and opens the same
     * screen as the menu item.
     */
    public void clickStartNotification(View view) {
        startNotificationActivity();
    }

    /**
     * Fragment last placed in the container by the drawer handler; null after picks that open an
     * activity or dialog.
     */
    private Fragment fragment;
    /**
     * True between onResume and onPause; gates openPromotionDetail.
     */
    private boolean isTop = true;

    //check update play store
    private void checkPlayStoreToUpdate(Context context) {
        // Asks the store asynchronously for update info; only the success listener is attached, so
        // a failed check shows nothing.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Shows the update dialog when a newer version is available on the store.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                dialUpdateAvailable(context);
            }
        });
    }

    /**
     * Non-cancellable dialog: "close" dismisses it, and "update" dismisses it and opens the store
     * listing through BaseFragment.
     */
    void dialUpdateAvailable(Context context){
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_update);
        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnClose.setTransformationMethod(null);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnUpdate = (Button) dialog.findViewById(R.id.btnUpdate);
        btnUpdate.setTransformationMethod(null);
        btnUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BaseFragment.openPlayStore(context);
            }
        });

        dialog.show();
    }
    //open PlayStore to rating
    void openRating2(Context context) {
        // The market: URI targets this app's own package; if no app can handle it, startActivity
        // throws, the exception is caught and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
