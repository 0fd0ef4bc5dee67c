// Stand-in for the Regula common library: a small HTTP POST client over HttpURLConnection.
package com.regula.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequestBuilder {
    private final HttpURLConnection connection;

    private HttpRequestBuilder(HttpURLConnection connection) {
        this.connection = connection;
    }

    public static HttpRequestBuilder post(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            return new HttpRequestBuilder(connection);
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public HttpRequestBuilder headers(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return this;
    }

    public HttpRequestBuilder send(byte[] body) {
        try (OutputStream out = connection.getOutputStream()) {
            if (body != null) {
                out.write(body);
            }
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
        return this;
    }

    /**
     * The reply body of the given request as UTF-8 text, from the error stream for error statuses;
     * null when there is no body.
     */
    public String response(HttpRequestBuilder request) {
        try {
            InputStream in = request.code() < 400 ? request.connection.getInputStream() : request.connection.getErrorStream();
            if (in == null) {
                return null;
            }
            try (InputStream body = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = body.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public int code() {
        try {
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public void disconnect() {
        connection.disconnect();
    }

    public static class HttpRequestException extends RuntimeException {

        public HttpRequestException(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }
}
