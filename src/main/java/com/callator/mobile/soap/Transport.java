/*
 * Sends HTTP requests through HttpURLConnection and returns the status, headers and body. post
 * wraps execute and accepts only status 200. execute checks the URL and, with retry enabled, runs
 * connect a second time after an IOException. connect builds one connection, writes the body,
 * reads the reply and disconnects on every path. followRedirects and retryEnabled are read on each
 * call, so a setter affects every later request made through the same instance.
 */
package com.callator.mobile.soap;

import android.content.Context;
import android.text.TextUtils;

import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.utils.log.SdkLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP transport over HttpURLConnection.
 */
public class Transport {

    private static final String TAG = "Transport";

    /**
     * The same value is set as both the connect timeout and the read timeout, and the read timeout
     * applies to each read, so one request can take longer than 30 s in total.
     */
    private static final int DEFAULT_TIMEOUT_MS = 30000;

    private final Context context;

    /**
     * Handed to setInstanceFollowRedirects on each new connection.
     */
    private boolean followRedirects = true;
    /**
     * Starts false, so by default an I/O error reaches the caller at once.
     */
    private boolean retryEnabled;

    public Transport(Context context) {
        this.context = context;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    /**
     * With retry enabled, a request that fails with an I/O error is sent once more.
     */
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    /**
     * Posts the body and returns the reply body. Any status other than 200 throws a
     * ConnectionException with the status code as its message.
     */
    public byte[] post(byte[] body, String url, String contentType, Map<String, String> headers) throws ConnectionException, IOException {
        // post always reads the body and passes a null timeout, so the 30 s default applies.
        TransportResponse response = execute(body, url, contentType, headers, "POST", true, null);
        // Any other status throws, including other 2xx codes; for example, a 204 reply throws
        // ConnectionException("204").
        if (response.getStatusCode() != 200) {
            throw new ConnectionException(String.valueOf(response.getStatusCode()));
        }
        return response.getBody();
    }

    /**
     * Sends one request and returns its status, headers and (when readBody is set) body, whatever
     * the status. A null timeout uses the default of 30 s.
     */
    public TransportResponse execute(byte[] body, String url, String contentType, Map<String, String> headers,
                                     String method, boolean readBody, Integer timeoutMillis) throws ConnectionException, IOException {
        // TextUtils.isEmpty counts null as empty, so a null URL also fails here, before any
        // connection is opened.
        if (TextUtils.isEmpty(url)) {
            throw new ConnectionException("No URL");
        }
        try {
            return connect(body, url, contentType, headers, method, readBody, timeoutMillis);
        } catch (IOException e) {
            // Only IOException leads to a retry. If the second attempt also fails, its exception
            // goes to the caller with no further attempt.
            if (!retryEnabled) {
                throw e;
            }
            SdkLog.debug(TAG, String.format(Locale.US, "Retrying %s %s after %s", method, url, e));
            return connect(body, url, contentType, headers, method, readBody, timeoutMillis);
        }
    }

    private TransportResponse connect(byte[] body, String url, String contentType, Map<String, String> headers,
                                      String method, boolean readBody, Integer timeoutMillis) throws IOException {
        // A malformed URL raises MalformedURLException, which is an IOException, so with retry
        // enabled it is tried twice.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int timeout = timeoutMillis != null ? timeoutMillis : DEFAULT_TIMEOUT_MS;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setRequestProperty("User-Agent", "Callator/" + context.getPackageName());
            // setRequestProperty replaces earlier values, so a Content-Type entry in headers
            // overrides this one.
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                // The length is known in advance, so the connection sends a fixed Content-Length
                // and streams the bytes without buffering them again. A null body writes nothing,
                // for example on a GET.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // Sends the request if it has not been sent yet, and blocks until the status line
            // arrives.
            int statusCode = connection.getResponseCode();
            // Case-insensitive keys let callers look up "content-type" whatever casing the server
            // used. HttpURLConnection lists the status line under a null key, which this
            // comparator cannot take, so that key is skipped.
            Map<String, List<String>> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    responseHeaders.put(header.getKey(), header.getValue());
                }
            }
            byte[] responseBody = null;
            if (readBody) {
                // For a status of 400 or more, getInputStream throws, so the error stream is read
                // instead. It may be null when there is no body, which gives an empty array. With
                // readBody false the body stays null.
                InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                responseBody = in != null ? readAll(in) : new byte[0];
            }
            return new TransportResponse(statusCode, responseBody, responseHeaders);
        } finally {
            // Runs on success and on failure, so the connection is released before a retry opens a
            // new one.
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies 8 KB at a time until read returns -1 at end of stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Immutable result of execute. The headers map is case-insensitive, and the body is null when
     * reading was not requested.
     */
    public static class TransportResponse {

        private final int statusCode;
        private final byte[] body;
        private final Map<String, List<String>> headers;

        TransportResponse(int statusCode, byte[] body, Map<String, List<String>> headers) {
            this.statusCode = statusCode;
            this.body = body;
            this.headers = headers;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public byte[] getBody() {
            return body;
        }

        public Map<String, List<String>> getHeaders() {
            return headers;
        }
    }
}
