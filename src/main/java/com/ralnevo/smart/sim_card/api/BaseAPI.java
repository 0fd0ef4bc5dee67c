/*
 * Builds Volley requests on the request queue held by the application object. The JSON, gzip and
 * typed request helpers each create a request, set the retry policy fixed in the constructor,
 * enqueue it and return it. Every helper except requestJSONObjectHeaderNoError reports errors
 * through MyErrorListener, which calls the success listener with null, so callers must treat a
 * null response as failure. The method-taking requestJSONObject first adds timestamp, unique key
 * and optional token fields to the body. requestMRZ instead sends a multipart upload and returns
 * the reply text directly.
 */
package com.ralnevo.smart.sim_card.api;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.lib_google.MySecurityFile;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAPI {

    private static final String TAG = "BaseAPI";
    protected Context mContext;
    protected RequestQueue mRequestQueue;

    public BaseAPI(Context context) {
        mContext = context;
        // Casts the application context to MyApplication; a Context whose application object is
        // another type throws ClassCastException here.
        this.mRequestQueue = ((MyApplication) mContext.getApplicationContext()).getRequestQueue();
        // Zero retries, so with DefaultRetryPolicy a request that times out fails after one
        // attempt of 400000 ms instead of being resent, and the backoff multiplier never comes
        // into play.
        this.policy = new DefaultRetryPolicy(SOCKET_TIME_OUT_LONG, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    public BaseAPI(Context context, int sock_time_out) {
        mContext = context;
        this.mRequestQueue = ((MyApplication) mContext.getApplicationContext()).getRequestQueue();
        // Same as the one-argument constructor but with a caller-chosen timeout in milliseconds,
        // for example SOCKET_TIME_OUT_SORT for a 35000 ms limit.
        this.policy = new DefaultRetryPolicy(sock_time_out, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }


    /**
     * @param listener
     * @return an error listener that passes null to the given listener on error
     */
    public <T> Response.ErrorListener getErrorListener(Response.Listener<T> listener) {
        // A new listener is made for each request and bound to this API's context; the listener
        // passed in must accept null in onResponse.
        return new MyErrorListener<>(mContext, listener);
    }//end getErrorListener

    /**
     * Set once in the constructors and applied to each Volley request these helpers enqueue; being
     * final, it cannot change after construction.
     */
    protected final RetryPolicy policy;
    /**
     * Timeouts in milliseconds: 100000 is 100 s, 400000 is 400 s and is the one-argument
     * constructor's default, and 35000 is 35 s.
     */
    public static final int SOCKET_TIME_OUT = 100000;
    public static final int SOCKET_TIME_OUT_LONG = 400000;
    public static final int SOCKET_TIME_OUT_SORT = 35000;

    /**
     * Sends one Authorization header in Basic form, unlike getHeaderAuthen, which sends the
     * credentials as two separate plain headers.
     */
    public static Map<String, String> getHeaderAuthenOld(String user, String pass) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", getHeaderAuthenEncode(user, pass));
        return headers;
    }

    /**
     * Used by the auth-header request variants; the values are put into the map unencoded.
     */
    public static Map<String, String> getHeaderAuthen(String user, String pass) {
        Map<String, String> headers = new HashMap<>();
        headers.put("username", user);
        headers.put("password", pass);
        return headers;
    }

    public static String getHeaderAuthenEncode(String user, String pass) {
        String auth = "";
        // Joins the values as user:pass and Base64-encodes them with NO_WRAP so no line break
        // lands inside the header value; for example user a and pass b give Basic YTpi.
        auth = Base64.encodeToString(String.format("%s:%s", user, pass).getBytes(), Base64.NO_WRAP);
        auth = "Basic " + auth;
        return auth;
    }//end getHeaderAuthenEncode

    protected JsonObjectRequest requestJSONObjectHeader(String url, JSONObject jobj, Response.Listener<JSONObject> listener) {
        JsonObjectRequest request = new JsonObjectRequest(url, jobj, listener, getErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Replaces Volley's default headers with only the two credential headers.
                return getHeaderAuthen(KeyConstants.USERNAME, KeyConstants.PASSWORD);
            }
        };
        request.setRetryPolicy(policy);
        // The request is already queued when it is returned, so the returned object is for
        // cancelling or tagging, not for starting it.
        mRequestQueue.add(request);
        return request;
    }//end func requestJSONObjectHeader

    protected JsonObjectRequest requestJSONObjectHeaderNoError(String url, JSONObject jobj, Response.Listener<JSONObject> listener) {
        // With no error listener, a failure does not reach the success listener as null the way it
        // does with MyErrorListener.
        JsonObjectRequest request = new JsonObjectRequest(url, jobj, listener, null) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getHeaderAuthen(KeyConstants.USERNAME, KeyConstants.PASSWORD);
            }
        };
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestJSONObjectHeaderNoError

    // Using Google volley
    protected JsonObjectRequest requestJSONObject(String url, JSONObject jobj, Response.Listener<JSONObject> listener) {
        // Volley's constructor without a method uses POST when jobj is non-null and GET when it is
        // null.
        JsonObjectRequest request = new JsonObjectRequest(url, jobj, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestJSONObject


    protected JsonObjectRequest requestJSONObject(int method, String url, JSONObject jobj, Response.Listener<JSONObject> listener) {
        // A null body is replaced so the fields below can always be added to it.
        if (jobj == null) {
            jobj = new JSONObject();
        }//end if
        JsonObjectRequest request;
        // One timestamp is used both as a field and as input to the unique key and token encoding,
        // so all three come from the same value.
        String timestamp = System.currentTimeMillis() + "";
        String token = SharedPrefUtils.getString(mContext, User.KEY_TOKEN);
        // A failure while adding fields is swallowed and the request is still sent.
        try {
            jobj.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            jobj.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            // Null, empty or whitespace-only tokens are left out, so the body then holds only the
            // timestamp and unique key.
            if (token != null && token.trim().length() > 0) {
                jobj.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(token, timestamp));
            }//end if
        } catch (Exception e) {
        }//end catch
        DebugUtil.logInfo(new Exception(),"test requestJSONObject timestamp=" + timestamp + "\t url=" + url);
        DebugUtil.logInfo(new Exception(),"test requestJSONObject jsonRequest=" + jobj.toString());
        request = new JsonObjectRequest(method, url, jobj, listener, getErrorListener(listener)) {
        };//end request
        // Turns off Volley's response cache for this request, so each call goes to the network.
        request.setShouldCache(false);
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end requestJSONObject
    public JsonObjectRequest requestJSONObjectGoogleVision(final int method, String base64Image, Response.Listener<JSONObject> listener) {
        // base64Image is placed into the JSON unescaped, which works for plain Base64 text because
        // it holds no quote or backslash.
        String json = "{\"requests\":[{\"image\": {\"content\": \"" + base64Image + "\"},\"features\": [{ \"type\": \"DOCUMENT_TEXT_DETECTION\"} ], \"imageContext\": { \"languageHints\": [\"en\"]} } ]}";
        JSONObject jsonRequest = null;
        String requestUrl = MySecurityFile.URL_GOOGLE_VISION + "?key=" + "YOUR_GOOGLE_VISION_API_KEY";
        try {
            // If parsing fails, jsonRequest stays null and the request is built with no body.
            jsonRequest = new JSONObject(json);
        } catch (JSONException e) {
        }

        JsonObjectRequest request = new JsonObjectRequest(method, requestUrl, jsonRequest, listener, getErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends only a JSON content-type header and no credential headers.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }//end getHeaders
        };//end new JsonObjectRequest
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestJSONObjectGoogleVision

    /**
     * Hashes the UTF-8 bytes of s with Guava's SHA-256 and returns the result as 64 lowercase hex
     * characters.
     */
    private String sha256Converter(final String s) {
        final Charset charset = Charset.forName("UTF-8");
        final HashFunction hashFunction = Hashing.sha256();
        final String sha256 = hashFunction.hashString(s, charset).toString();
        return sha256;
    }

    /**
     * Returns the reply text directly rather than through a listener, or null when an IOException
     * occurs.
     */
    public String requestMRZ(String phoneNumber, String idType, String image_path) {
        String api_mrz = APIConstants.getAPI_MRZ(mContext);
        DebugUtil.logInfo(new Exception(), "test api_mrz=" + api_mrz);
        long timestamp = System.currentTimeMillis() / 1000;
        // Integer.parseInt accepts values only up to 2147483647; a larger seconds count would
        // throw NumberFormatException, which the IOException catch below does not catch.
        timestamp = Integer.parseInt(timestamp + "");
        String ts = timestamp + "";
        // The unique key is built from milliseconds, while ts is in seconds.
        String unineKey = System.currentTimeMillis() + "";
        try {
            GoogleVisionMultipartUtilityNew multipart = new GoogleVisionMultipartUtilityNew(api_mrz);
            String fileImage = image_path;
            File myFile = fileImage == null ? null : new File(fileImage);
            // myFile is null only when the path is null, and that check runs first, so exists() is
            // never called on null; with a blank path or a missing file only the form fields are
            // sent.
            if (fileImage != null && fileImage.trim().length() > 0 && myFile.exists()) {
                multipart.addFilePart("image", myFile);
            }//end if
            // The token is the SHA-256 hex of username:password:ts, so it is tied to the same ts
            // sent in the timestamp field; a different ts gives a different token.
            multipart.addFormField("token", sha256Converter((multipart.getUsername() + ":" + multipart.getPassword() + ":" + ts)));
            multipart.addFormField("timestamp", ts);
            multipart.addFormField("unique_key", Encryptor.encryptMyPass(unineKey, KeyConstants.PASSWORD));
            multipart.addFormField("phone_number", phoneNumber);
            multipart.addFormField("id_type", idType);
            String json = multipart.getResponse();
            return json;
        } catch (IOException ex) {
            DebugUtil.logInfo(new Exception(), "test Multipart Form Upload Error ex=" + ex.getMessage());
        }//end catch
        return null;
    }//end func requestMRZ

    protected StringRequest requestGZipRequest(String url, Response.Listener<String> listener) {
        StringRequest request = new GZipRequest(url, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestGZipRequest


    /**
     * GZipJsonObjectRequest asks for gzip and decompresses the reply only when it is marked
     * Content-Encoding gzip.
     */
    protected GZipJsonObjectRequest requestGZipJsonObjectRequest(int method, String url, JSONObject jobj, Response.Listener<JSONObject> listener) {
        GZipJsonObjectRequest request = new GZipJsonObjectRequest(method, url, jobj, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestGZipJsonObjectRequest

    /**
     * The listener is typed T to match type; on error it receives null.
     */
    protected <T> GsonRequest<T> requestObject2(int method, String url, JSONObject jobj, Type type, Response.Listener<T> listener) {
        GsonRequest<T> request = new GsonRequest<T>(method, url, jobj, type, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestObject2


    /**
     * Same as requestObject2 but with the headers replaced by the two credential headers.
     */
    protected <T> GsonRequest<T> requestObjectWithAuthHeader(int method, String url, JSONObject jobj, Type type, Response.Listener<T> listener) {
        GsonRequest<T> request = new GsonRequest<T>(method, url, jobj, type, listener, getErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getHeaderAuthen(KeyConstants.USERNAME, KeyConstants.PASSWORD);
            }
        };
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestObjectWithAuthHeader

    /**
     * Although it takes a type, this variant delivers a plain JSONObject, because Utf8JsonRequest
     * never uses type.
     */
    protected Utf8JsonRequest requestObject(int method, String url, JSONObject jobj, Type type, Response.Listener<JSONObject> listener) {
        Utf8JsonRequest request = new Utf8JsonRequest(method, url, jobj, type, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestObject

    protected <T> GsonRequest<T> requestObject(String url, JSONObject jobj, Type type, Response.Listener<T> listener) {
        GsonRequest<T> request = new GsonRequest<T>(url, jobj, type, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestObject

    protected <T> GsonRequest<T> requestObjectWithAuthHeader(String url, JSONObject jobj, Type type, Response.Listener<T> listener) {
        GsonRequest<T> request = new GsonRequest<T>(url, jobj, type, listener, getErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getHeaderAuthen(KeyConstants.USERNAME, KeyConstants.PASSWORD);
            }
        };
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }//end func requestObjectWithAuthHeader


    protected static class MyErrorListener<T> implements Response.ErrorListener {

        private Response.Listener<T> mListener;
        private final Context mContext;

        public MyErrorListener(Context context, Response.Listener<T> listener) {
            mContext = context;
            mListener = listener;
        }//end constructor

        @Override
        public void onErrorResponse(VolleyError error) {
            // Runs before the error is inspected, so the listener gets null even when
            // networkResponse is null, as after a timeout.
            if (mListener != null) {
                mListener.onResponse(null);
            }//end if
            int statusCode = 0;
            String statusBody = null;
            // networkResponse is null when no HTTP reply arrived, which leaves statusCode at 0.
            if (error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
                statusBody = new String(error.networkResponse.data);
            }//end if
            if (statusCode != 0) {
                String msg = "";
                msg += "Code ";
                msg += statusCode;
            }//end if
        }//end onErrorResponse
    }//end MyErrorListener

    /**
     * An inner, non-static class, so each instance holds a reference to its enclosing BaseAPI.
     */
    class Utf8JsonRequest extends JsonRequest<JSONObject> {
        /**
         * Creates a request that uses GET when requestObj is null and POST otherwise.
         *
         * @param url
         * @param requestObj
         * @param listener
         * @param errorListener
         */
        public Utf8JsonRequest(String url, JSONObject requestObj, Type type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            this(requestObj == null ? Method.GET : Method.POST, url, requestObj, type, listener, errorListener);
        }//end Utf8JsonRequest

        /**
         * Creates a new request with the given method.
         *
         * @param method        the request {@link Method} to use
         * @param url           URL to fetch the JSON at
         * @param requestObj    A {@link JSONObject} to post with the request. Null is allowed and
         *                      indicates no parameters will be posted along with request.
         * @param listener
         * @param errorListener
         */
        public Utf8JsonRequest(int method, String url, JSONObject requestObj, Type type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // A null requestObj is sent as no body at all.
            super(method, url, (requestObj == null) ? null : requestObj.toString(), listener, errorListener);
        }//end Utf8JsonRequest

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            String json;
            try {
                // Always decodes the body as UTF-8 and ignores any charset in the response
                // headers, unlike the plain path of GZipJsonObjectRequest.
                json = new String(response.data, "UTF-8");
                return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                // Unreadable or malformed JSON becomes a ParseError, which MyErrorListener then
                // turns into a null callback.
                return Response.error(new ParseError(e));
            }//end catch
        }//end parseNetworkResponse
    }//end Utf8JsonRequest

}//end BaseAPI
