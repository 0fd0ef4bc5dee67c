/*
 * Shows a message sent from the server as HTML. starterIntent builds the launch intent: topics 6
 * and 7 of TokenRegistrationService.TOPICS get invoice or QR extras, and every other type gets
 * message id and type extras. On creation or on a new intent, the activity parses the id and posts
 * a Volley JSON request built by createLoadMessageParams. It then runs any SQL queries in the
 * response against the local database and shows the returned HTML, or a no-data view.
 * loadMessageByIdSync fetches the same message through a blocking RequestFuture, for callers that
 * are off the main thread.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.TokenRegistrationService;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.databinding.ActivityBaseNotificationBinding;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailFragment;
import com.ralnevo.smart.sim_card.ui.qr_checkin.QR_CodeActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.Logger;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNotificationActivity extends BaseAppCompatActivity {

  private static final String TAG = Logger.makeLogTag(BaseNotificationActivity.class);

  /**
   * Extra in the {@link android.content.Intent} which carry the information about this activity
   */
      private static final String KEY_EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";

  /**
   * Intent extra carrying the message type; it is read back together with the id in
   * handleLoadingDataWithIntent.
   */
  private static final String KEY_EXTRA_MESSAGE_TYPE = "EXTRA_MESSAGE_TYPE";

  /**
   * API Parameters for requesting server for information about this message notification
   */
      private static final String KEY_PARAMS_ID = "id";

  /**
   * Request parameter names; createLoadMessageParams puts the numeric id and the type string under
   * them.
   */
  private static final String KEY_PARAMS_TYPE = "type";

  /**
   * Assigned in onCreate from setBindingContentView, and used by the loading, no-data and HTML
   * views.
   */
  ActivityBaseNotificationBinding mBinding;

  /**
   * The message ID of this current display message from server. It's a part of API request
   * parameters.
   * <p/>
   * This can be used to access current loaded message.
   */
  String mMessageIdStr;

  /**
   * The type of message
   */
   String mMessageType;

  /**
   * MIME type and encoding that webViewLoadData passes to WebView.loadData.
   */
  static final String MIMETYPE = "text/html; charset=utf-8";

  static final String ENCODING = "utf-8";

  /**
   * Construct an {@link Intent} to start the current Notification page
   *
   * @param from The current component
   * @param to   The {@link BaseNotificationActivity} needs to start
   * @return The new created {@link Intent}
   */
  public static Intent starterIntent(Context from, Class<? extends Activity> to,
                                     String messageId, String messageType) {
    DebugUtil.logInfo(new Exception(),  "test messageId=" + messageId
            + "\t messageType=" + messageType
            + "\t TokenRegistrationService.TOPICS.get(6)=" + TokenRegistrationService.TOPICS.get(6));

    Intent intent = new Intent(from, to);
    // equalsIgnoreCase is called on the topic string, so a null messageType fails both matches and
    // falls through to the generic id/type extras.
    if(TokenRegistrationService.TOPICS.get(6).equalsIgnoreCase(messageType)) {
      intent.putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, messageId);
    }
    else
    if(TokenRegistrationService.TOPICS.get(7).equalsIgnoreCase(messageType)) {
      // For the QR topic, the message id travels as the QR screen's info extra instead of as a
      // message id.
      intent.putExtra(QR_CodeActivity.KEY_INFO, messageId);
    }
    else {
      // Only this branch sets the extras that handleLoadingDataWithIntent reads.
      intent.putExtra(KEY_EXTRA_MESSAGE_ID, messageId);
      intent.putExtra(KEY_EXTRA_MESSAGE_TYPE, messageType);
    }
    return intent;
  }

  /**
   * A null html skips loading entirely, so the WebView keeps whatever it was showing.
   */
  public static void webViewLoadData(WebView webView, String html) {
    if (html != null) {
      webView.loadData(html, MIMETYPE, ENCODING);
    }
  }

  private void openPendingInvoice(String invoice) {
    // Finishing first means that pressing back from the invoice detail does not return to this
    // screen.
    this.finish();

    Intent intent = new Intent(this, PendingInvoiceDetailActivity.class);
    intent.putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, invoice);
    startActivity(intent);
  }

  /**
   * Overridable layout hook. onCreate casts the result to ActivityBaseNotificationBinding, so an
   * override must return that binding type or onCreate throws ClassCastException.
   */
  public ViewDataBinding setBindingContentView() {
    return DataBindingUtil.setContentView(this, R.layout.activity_base_notification);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mBinding = (ActivityBaseNotificationBinding) setBindingContentView();

    setTitle(getString(R.string.notification));

    // Loading starts straight away from the launch intent; later intents come through onNewIntent.
    handleLoadingDataWithIntent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The new intent is loaded directly. Because setIntent is not called, getIntent() still
    // returns the original launch intent.
    handleLoadingDataWithIntent(intent);
  }

  private void handleLoadingDataWithIntent(Intent intent) {
    mMessageIdStr = intent.getStringExtra(KEY_EXTRA_MESSAGE_ID);
    mMessageType = intent.getStringExtra(KEY_EXTRA_MESSAGE_TYPE);

    // The spinner is shown before the id is parsed. Every exit path below calls
    // onFinishLoadingMessageById, which hides it again.
    setLoadingVisibility(true);

    int mMessageId;

    try {
      // A missing extra gives null, and Integer.parseInt(null) also throws NumberFormatException.
      // So an intent without the id, such as an invoice or QR intent from starterIntent, ends in
      // the no-data view without any request.
      mMessageId = Integer.parseInt(mMessageIdStr);
    } catch (NumberFormatException e) {
      reportError("Server sent " + mMessageIdStr + " which cannot be formatted to number.");
      onFinishLoadingMessageById(null);
      return;
    }

    try {
      loadMessageById(mMessageId, mMessageType, new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {

          if (response != null) {

            String jsonString = response.toString();

            Gson gson = new Gson();

            // The whole JSON reply is re-serialised and parsed into MResponse with Gson.
            MResponse MResponse = gson.fromJson(jsonString, MResponse.class);

            // Only code 200 counts as success; any other code shows the no-data view, a toast and
            // an error report, in that order.
            if(MResponse.getCode() == 200) {

              final String[] queries = MResponse.getResult().getQueries();

              // A null or empty query array skips the database. Otherwise all statements are
              // handed to DatabaseManager together and applied by DatabaseUtils.execSQLs.
              if (queries != null && queries.length > 0) {

                // queries is final so that this anonymous QueryExecutor can capture it.
                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                  @Override
                  public void run(SQLiteDatabase database) {
                    DatabaseUtils.execSQLs(database, queries);
                  }
                });
              }

              // The HTML is shown after the queries have been handed off, whether or not they have
              // finished.
              onFinishLoadingMessageById(MResponse);
            }
            else {

              onFinishLoadingMessageById(null);

              showAlertError();

              reportError("load message by Id code=" + MResponse.getCode() + ", message=" + MResponse.getName());
            }
          }
          else {

            showAlertError();

            onFinishLoadingMessageById(null);
          }
        }

      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Every Volley error first hides loading and shows no-data. TimeoutError and
          // NoConnectionError get their own toast text, and anything else gets the generic one.
          onFinishLoadingMessageById(null);

          if (error instanceof TimeoutError) {
            showAlertError("Request timeout.");
          } else if (error instanceof NoConnectionError) {
            showAlertError("Request error. Please check your Internet connection.");
          } else {
            showAlertError();
          }
        }
      });
    } catch (JSONException e) {
      // A JSONException here can only come from building the request parameters; it shows the
      // no-data view without a toast.
      onFinishLoadingMessageById(null);
    }
  }

  /**
   * View method regions
   */
  void setLoadingVisibility(boolean visible) {
    Utils.setViewStubVisibility(mBinding.stubLoading, visible);
  }

  private void showAlertError() {
    // Generic toast text used whenever the server reply is missing, has a non-200 code, or fails
    // for a reason other than timeout or connectivity.
    showAlertError("Error while requesting to server.");
  }

  private void showAlertError(String errorMessage) {
    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
  }

  /**
   * Queues an asynchronous POST to the message-by-id URL on the application's shared request queue
   * and returns at once; the result arrives through the two listeners. The application context
   * must be MyApplication.
   */
  public void loadMessageById(int messageId, String type, Response.Listener<JSONObject> responseListener,
                              Response.ErrorListener errorListener) throws JSONException {

    JSONObject params = createLoadMessageParams(getApplicationContext(), messageId, type);

    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, APIConstants.getApiMessageById(getApplicationContext()), params
        , responseListener, errorListener);

    ((MyApplication) getApplicationContext()).getRequestQueue().add(request);
  }

  /**
   * Callback for {@link #loadMessageById(int, String, Response.Listener, Response.ErrorListener)} method.
   *
   */
  protected void onFinishLoadingMessageById(MResponse MResponse) {

    // A reply can arrive after the activity is destroyed; in that case the views are left alone.
    if (isDestroyed()) {
      return;
    }

    setLoadingVisibility(false);

    // A null response, a null HTML value or an empty HTML string all lead to the no-data stub.
    // Otherwise the HTML goes to the binding's contentHtml variable.
    String html = MResponse == null ? null : MResponse.getResult().getHtml();
    if (TextUtils.isEmpty(html)) {
      Utils.setNoDataVisibility(mBinding.stubNoData, true);
    } else {
      mBinding.setContentHtml(html);
    }
  }

  //region Static Synchronous methods

  /**
   * Loading message by Id.
   * <p>
   * Attention: This is a synchronous method so do NOT call this method in the main thread to prevent ANR
   */
  static MResponse loadMessageByIdSync(Context context, int messageId, String type)
      throws JSONException, InterruptedException, ExecutionException, TimeoutException {

    // Builds the same parameters as the asynchronous path, so both variants send identical
    // requests.
    JSONObject params = createLoadMessageParams(context, messageId, type);

    // The future acts as both the success listener and the error listener, so get() either returns
    // the JSON or throws.
    RequestFuture<JSONObject> requestFuture = RequestFuture.newFuture();

    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, APIConstants.getApiMessageById(context), params
        , requestFuture, requestFuture);

    ((MyApplication) context.getApplicationContext()).getRequestQueue().add(request);

    // Blocks for at most 10 seconds. After that it throws TimeoutException; a Volley failure
    // surfaces as an ExecutionException.
    JSONObject response = requestFuture.get(10, TimeUnit.SECONDS);

    if (response != null) {

      String jsonString = response.toString();

      Logger.LOGI(TAG, "loadMessageById: " + jsonString);

      Gson gson = new Gson();

      // Parses the reply into MResponse; the response code is not checked here, so the caller must
      // inspect it.
      return gson.fromJson(jsonString, MResponse.class);
    } else {
      return null;
    }
  }

  private static JSONObject createLoadMessageParams(Context context, int messageId, String type)
      throws JSONException {
    // Parameters are the numeric id, the type, a millisecond timestamp, a unique key derived from
    // that timestamp, and, optionally, the encoded access token.
    JSONObject params = new JSONObject();
    params.put(KEY_PARAMS_ID, messageId);
    params.put(KEY_PARAMS_TYPE, type);

    // One timestamp string feeds both the unique key and the token encoding, so both values are
    // derived from the same moment.
    String timestamp =  "" + System.currentTimeMillis();
    String access_token = SharedPrefUtils.getString(context, User.KEY_TOKEN);
    params.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
    params.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));

    // A missing token or one that is only whitespace (for example "  ", which trims to length 0)
    // is left out, and the request goes without an access token.
    if(access_token != null && access_token.trim().length() > 0) {
      params.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(access_token, timestamp));
    }

    return params;
  }
  //endregion

  public static void reportError(String errorMessage) {
  }

  public static void reportError(String errorMessage, Throwable throwable) {
  }

}
