/*
 * Runs on the IntentService worker thread and handles two commands carried in intent extras. An
 * unregister command clears the sent flag and posts the device data with an empty device token to
 * the unregistration endpoint. Any other intent reads a Firebase token, subscribes to the fixed
 * push topics, posts the token to the registration endpoint through Volley and waits for the
 * reply. On a 200 reply it runs the response's queries on the local database and sets the sent
 * flag, then stores the token and sends a local broadcast. onCreate must set the broadcast
 * manager, preferences and Gson before any intent is handled.
 */
package com.ralnevo.smart.sim_card.api;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.constants.PushConstants;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service for push Notification's registration.
 */
public class TokenRegistrationService extends IntentService {
    /**
     * Boolean extra key; its presence, not only its value, decides whether onHandleIntent looks at
     * the unregister branch.
     */
    private static final String KEY_EXTRA_COMMAND_UN_REGISTER = "EXTRA_COMMAND_UN_REGISTER";

    /**
     * Name of this intent service handler thread.
     */
    private static final String TAG = "RegistrationIntentService";

    /**
     * Action name.
     */
    public static final String ACTION_REGISTRATION =
            "com.ralnevo.smart.action.registration";

    /**
     * Preference key which stores the SENT TOKEN API's state.
     */
    public static final String PREF_SENT_TOKEN = "PREF_SENT_TOKEN";

    /**
     * Preference key which stores the Token's value.
     */
    public static final String PREF_TOKEN = "PREF_TOKEN";
    /**
     * Intent extra key which carries the Token from onNewToken
     */
    public static final String KEY_TOKEN_FIREBASE = "KEY_TOKEN_FIREBASE";

    /**
     * These three fields are set once in onCreate and used by onHandleIntent on the worker thread,
     * so they are null until onCreate has run.
     */
    private LocalBroadcastManager mBroadcastManager;
    private SharedPreferences mSharedPreferences;
    private Gson mGson;

    /**
     * Names of the push topics.
     */
    public static final List<String> TOPICS =
            ImmutableList.of("global", "promotion", "trade", "automated", "news", "rejected", "sale_record", "check_in");

    /**
     * Held on the service instance, so an intent with no extras keeps the token from an earlier
     * intent handled by the same instance, while an intent with extras but no KEY_TOKEN_FIREBASE
     * resets it to null.
     */
    String token;

    /**
     * Constructor call super with tag name.
     */
    public TokenRegistrationService() {
        super(TAG);
    }

    /**
     * Build the intent which starts this service.
     *
     * @param context application context.
     * @param isUnRegister true to unregister the token instead of registering it.
     */
    public static Intent starterIntent(Context context, boolean isUnRegister) {
        Intent intent = new Intent(context, TokenRegistrationService.class);
        // The extra is written even when false, so onHandleIntent always finds the key; with false
        // it skips unregistering, finds no KEY_TOKEN_FIREBASE extra, leaves token null and only
        // sends the broadcast.
        intent.putExtra(KEY_EXTRA_COMMAND_UN_REGISTER, isUnRegister);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugUtil.logInfo(new Exception(), "test onCreate ");
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        mSharedPreferences = SharedPrefUtils.getSharedPreferences(this);
        mGson = new Gson();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DebugUtil.logInfo(new Exception(), "test onHandleIntent 00");
        // getExtras() is null for an intent without extras, so it is checked before containsKey;
        // only a true value selects unregistering, and false falls through to the registration
        // path below.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(KEY_EXTRA_COMMAND_UN_REGISTER)) {
            boolean isUnRegister = intent.getBooleanExtra(KEY_EXTRA_COMMAND_UN_REGISTER, false);
            if (isUnRegister) {
                // The sent flag is cleared before the network call, so it reads false even when
                // the unregister request later fails or times out.
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean(PREF_SENT_TOKEN, false);
                SharedPrefUtils.apply(editor);
                DebugUtil.logInfo(new Exception(), "test onHandleIntent 11");
                try {
                    sendUnRegisterToken();
                } catch (JSONException | InterruptedException | ExecutionException | TimeoutException e) {
                    //Returning quietly.
                }
                // Returning here skips token handling and the ACTION_REGISTRATION broadcast, so
                // unregistering is never announced.
                return;
            }
        }

        if (intent != null && intent.getExtras() != null) {
            token = intent.getExtras().getString(KEY_TOKEN_FIREBASE);
            DebugUtil.logInfo(new Exception(), "test onHandleIntent token22 set=" + (token != null));
        }
        DebugUtil.logInfo(new Exception(), "test onHandleIntent token33 set=" + (token != null));
        // Check the token.
        if (!TextUtils.isEmpty(token) && token.trim().length() > 0) {
            // One editor collects every change of this pass and nothing is written until the apply
            // call after the try block, so the flag and the token are saved together.
            SharedPreferences.Editor editor = mSharedPreferences.edit();

            // Subscribe to topics.
            subscribeTopics(token);

            // A null response, a non-200 code and each of the five checked exceptions all end with
            // the flag false; the token is still saved afterwards.
            try {
                // Send the token to the server. Run synchronously in order to handle success and failure.
                final MResponse response = sendRegistrationToServer(token);
                if (response != null) {
                    if (response.getCode() == 200) {
                        editor.putBoolean(PREF_SENT_TOKEN, true);
                        //Synchronized database
                        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                DatabaseUtils.execSQLs(db, response.getResult().getQueries());
                            }
                        });
                    } else {
                        editor.putBoolean(PREF_SENT_TOKEN, false);
                    }
                } else {
                    editor.putBoolean(PREF_SENT_TOKEN, false);
                }
            } catch (IOException e) {
                editor.putBoolean(PREF_SENT_TOKEN, false);
            } catch (InterruptedException e) {
                editor.putBoolean(PREF_SENT_TOKEN, false);
            } catch (ExecutionException e) {
                editor.putBoolean(PREF_SENT_TOKEN, false);
            } catch (JSONException e) {
                editor.putBoolean(PREF_SENT_TOKEN, false);
            } catch (TimeoutException e) {
                editor.putBoolean(PREF_SENT_TOKEN, false);
            }

            // Current token info.
            editor.putString(PREF_TOKEN, token);
            // The token is stored whatever the server answered, so PREF_TOKEN can hold a token
            // whose PREF_SENT_TOKEN is false.
            SharedPrefUtils.apply(editor);
        }

        // Send broadcast.
        Intent broadcastIntent = new Intent(ACTION_REGISTRATION);
        // Sent for every intent that is not an unregister command, including one with no usable
        // token; it carries no extras, so the outcome exists only in the preferences written
        // above.
        mBroadcastManager.sendBroadcast(broadcastIntent);
    }

    /**
     * Send the token to the server.
     *
     * @param token the Firebase token.
     * @return the server's response.
     */
    private MResponse sendRegistrationToServer(String token) throws IOException, JSONException, InterruptedException, ExecutionException, TimeoutException {
        DebugUtil.logInfo(new Exception(), "test sendRegistrationToServer");
        // Create POST body.
        String timestamp = "" + System.currentTimeMillis();
        // One timestamp string feeds the encoded access token here and the timestamp and
        // unique-key fields below, so all three come from the same value; the access token is read
        // from preferences under User.KEY_TOKEN.
        PushConstants.Registration body = PushConstants.Registration.of(this, CheckLogText.encodeText(SharedPrefUtils.getString(this, User.KEY_TOKEN), timestamp), token);
        // Gson writes the Registration with the keys access_token, device_token and device_id, and
        // the result is parsed into an org.json object so more keys can be added.
        JSONObject jsonRequest = new JSONObject(mGson.toJson(body));

        try {
            jsonRequest.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            jsonRequest.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            DebugUtil.logInfo(new Exception(), "test sendRegistrationToServer jsonRequest prepared");
        } catch (Exception e) {
            // ignore exception.
        }

        // RequestFuture serves as both the success and the error listener, so a Volley error comes
        // out of get() as an ExecutionException.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, APIConstants.getApiTokenRegistration(this), jsonRequest, future, future);
        ((MyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);

        // Blocks this worker thread for at most 10 seconds; without a reply in time a
        // TimeoutException reaches onHandleIntent, which marks the token unsent.
        JSONObject jsonResponse = future.get(10, TimeUnit.SECONDS);

        if (jsonResponse != null) {
            return mGson.fromJson(jsonResponse.toString(), MResponse.class);
        }

        return null;
    }

    /**
     * Subscribe to the push topics defined by the TOPICS constant.
     *
     * @param token Firebase token.
     */
    private void subscribeTopics(String token) {
        // Subscribes to each of the eight TOPICS; subscribeToTopic returns a Firebase Task that is
        // not awaited, so the subscription result does not affect the server registration.
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    /**
     * Builds the same body as registration but with an empty device token and posts it to the
     * unregistration URL; any exception goes to onHandleIntent, which drops it.
     */
    private void sendUnRegisterToken() throws JSONException, InterruptedException, ExecutionException, TimeoutException {
        // Create POST body.
        String timestamp = "" + System.currentTimeMillis();
        PushConstants.Registration body = PushConstants.Registration.of(this, CheckLogText.encodeText(SharedPrefUtils.getString(this, User.KEY_TOKEN), timestamp), "");
        JSONObject params = new JSONObject(mGson.toJson(body));

        DebugUtil.logInfo(new Exception(), "test sendUnRegisterToken");

        try {
            params.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            params.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            DebugUtil.logInfo(new Exception(), "test jsonRequest prepared");
        } catch (Exception e) {
        }

        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, APIConstants.getApiTokenUnRegistration(this), params, future, future);
        ((MyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);

        // Waits up to 10 seconds so the call is synchronous; timeouts and Volley errors are thrown
        // to the caller.
        JSONObject responseObject = future.get(10, TimeUnit.SECONDS);
    }
}
