package com.ralnevo.smart.sim_card.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request that asks for gzip and decompresses the response itself when the server marks it as
 * gzip.
 */
public class GZipJsonObjectRequest extends JsonRequest<JSONObject> {

    /**
     * Creates a request that uses GET when requestObj is null and POST otherwise.
     *
     * @param url
     * @param requestObj
     * @param listener
     * @param errorListener
     */
    public GZipJsonObjectRequest(String url, JSONObject requestObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(requestObj == null ? Method.GET : Method.POST, url, requestObj, listener, errorListener);
    }//end GZipJsonObjectRequest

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
    public GZipJsonObjectRequest(int method, String url, JSONObject requestObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is serialized once, at construction. A null requestObj sends no body.
        super(method, url, (requestObj == null) ? null : requestObj.toString(), listener, errorListener);
    }//end GZipJsonObjectRequest

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        StringBuilder output = new StringBuilder();
        // Only the exact value "gzip" takes this branch. Values such as "GZIP" or "gzip, br" go to
        // the plain branch.
        if (response.headers.get("Content-Encoding") != null && response.headers.get("Content-Encoding").equals("gzip")) {
            GZIPInputStream gStream = null;
            try {
                gStream = new GZIPInputStream(new ByteArrayInputStream(response.data));
                InputStreamReader reader = new InputStreamReader(gStream);
                BufferedReader in = new BufferedReader(reader, 16384);
                // readLine drops line breaks, so each line is joined back with "\n". The
                // decompressed bytes are decoded with the platform default charset.
                for (String read; (read = in.readLine()) != null; ) {
                    output.append(read).append("\n");

                }//end for
                reader.close();
                in.close();
                gStream.close();
            } catch (IOException ex) {
                // Truncated or non-gzip data is reported as a ParseError.
                return Response.error(new ParseError());
            } finally {
                if (gStream != null) {
                    try {
                        gStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }//end catch
            try {
                return Response.success(
                        new JSONObject(output.toString()),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }//end try
        } else {
            try {
                // The plain branch uses the charset from Content-Type, falling back to
                // HttpHeaderParser's default.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                return Response.success(new JSONObject(json),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }//end try

        }//end if
    }//end parseNetworkResponse

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        // These replace all default headers of the request.
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }//end getHeaders


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Accept-Encoding", "gzip");
        return params;
    }//end getParams

}//end GZipJsonObjectRequest
