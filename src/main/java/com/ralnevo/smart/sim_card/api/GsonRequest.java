package com.ralnevo.smart.sim_card.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the JSON body (if any) and parses the reply with Gson into type. A type of JSONObject gives
 * the reply as an org.json JSONObject.
 */
public class GsonRequest<T> extends Request<T> {

    private static final String PROTOCOL_CONTENT_TYPE = "application/json; charset=utf-8";
    private final Gson gson = new Gson();
    private final Type mType;
    private final String mRequestBody;
    private final Response.Listener<T> mListener;

    /**
     * Creates a request that uses GET when requestObj is null and POST otherwise.
     */
    public GsonRequest(String url, JSONObject requestObj, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(requestObj == null ? Method.GET : Method.POST, url, requestObj, type, listener, errorListener);
    }//end GsonRequest

    public GsonRequest(int method, String url, JSONObject requestObj, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mType = type;
        mListener = listener;
        mRequestBody = requestObj == null ? null : requestObj.toString();
    }//end GsonRequest

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }//end getBodyContentType

    @Override
    public byte[] getBody() {
        try {
            return mRequestBody == null ? null : mRequestBody.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }//end try
    }//end getBody

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = mType == JSONObject.class ? (T) new JSONObject(json) : gson.fromJson(json, mType);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }//end try
    }//end parseNetworkResponse

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }//end if
    }//end deliverResponse
}//end GsonRequest
