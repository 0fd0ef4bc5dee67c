/*
 * Volley GET request that asks the server for gzip and returns the body as a string. When the
 * reply's Content-Encoding is gzip, the body is inflated in memory and decoded as UTF-8; otherwise
 * it is decoded with the charset from the headers, falling back to UTF-8. Decoding or inflating
 * failures reach the error listener as a ParseError.
 */
package com.ralnevo.smart.sim_card.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * GET string request that asks for gzip and decompresses the response itself when the server marks
 * it as gzip (the text sibling of GZipJsonObjectRequest).
 */
public class GZipRequest extends StringRequest {

    public GZipRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }//end GZipRequest

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String output;
            // The value must be exactly "gzip"; "GZIP" or "x-gzip" takes the plain branch.
            if ("gzip".equals(response.headers.get("Content-Encoding"))) {
                GZIPInputStream gStream = new GZIPInputStream(new ByteArrayInputStream(response.data));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[16384];
                try {
                    // Copies in 16 KB chunks until read returns -1 at the end of the stream.
                    for (int read; (read = gStream.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }//end for
                } finally {
                    // Closing in finally releases the stream even when corrupt data throws; that
                    // IOException becomes a ParseError.
                    gStream.close();
                }
                // Inflated bytes are always read as UTF-8, whatever charset Content-Type names.
                output = out.toString("UTF-8");
            } else {
                output = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            }//end if
            return Response.success(output, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (IOException ex) {
            return Response.error(new ParseError(ex));
        }//end try
    }//end parseNetworkResponse

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // This map is the request's whole header set.
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }//end getHeaders

}//end GZipRequest
