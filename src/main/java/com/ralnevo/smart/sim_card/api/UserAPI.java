/*
 * Builds Volley requests for user endpoints on top of BaseAPI: a POST JSON request for any given
 * URL, and a logout request whose body carries the stored access token encoded with the current
 * time.
 */
package com.ralnevo.smart.sim_card.api;

import android.content.Context;
import android.lib_google.APIConstants;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPI extends BaseAPI {

    public UserAPI(Context context) {
        super(context);
    }

    public UserAPI(Context context, int timeout) {
        super(context, timeout);
    }

    /**
     * Always uses POST; the given listener receives the reply as a JSONObject.
     */
    public JsonObjectRequest mRrequestJSONObjectHeader(String url, JSONObject params, Response.Listener<JSONObject> callBack) {
        return requestJSONObject(Request.Method.POST, url, params, callBack);
    }

    //1.Logout
    public Request<?> logOut(Response.Listener<JSONObject> callBack) {
        JSONObject params = null;
        try {
            String accessToken = SharedPrefUtils.getString(mContext, User.KEY_TOKEN);
            params = new JSONObject();
            // The access token from preferences is encoded together with the current time in
            // milliseconds before it is sent.
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(accessToken, "" + System.currentTimeMillis()));
        } catch (JSONException e) {
            //Ignore error.
        }

        if (params != null) {
            return requestObject(APIConstants.getApiLogout(mContext), params, JSONObject.class, callBack);
        }

        return null;
    }
}
