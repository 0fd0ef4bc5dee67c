/*
 * Narrow BaseAPI subclass offering a gzip string fetch and a signed JSON GET, both queued with the
 * inherited retry policy.
 */
package com.ralnevo.smart.sim_card.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

import org.json.JSONObject;

public class GetUpdateAPI extends BaseAPI {
    /**
     * Holds the same Context object as the inherited mContext.
     */
    private Context context;

    public GetUpdateAPI(Context context) {
        super(context);
        this.context = context;
    }

    public GetUpdateAPI(Context context, int sock_time_out) {
        super(context, sock_time_out);
        this.context = context;
    }

    /**
     * The request is queued before the log line runs, so the logging does not affect sending.
     */
    public StringRequest mRequestGetUpdateGzip(String url, Response.Listener<String> listener) {
        StringRequest request = requestGZipRequest(url, listener);
        DebugUtil.logInfo(new Exception(), "test mRequestGetUpdateGzip url=" + url);
        return request;
    }//end func mRequestGetUpdateGzip

    public JsonObjectRequest mRrequestJSONObject2(String url, Response.Listener<JSONObject> listener) {
        // The null body is replaced inside requestJSONObject, so the body object still gets the
        // timestamp, unique key and any token fields.
        JsonObjectRequest request = requestJSONObject(Request.Method.GET, url, null, listener);
        return request;
    }//end func mRrequestJSONObject2

}//end GetUpdateAPI
