// Stand-in for the face-match server: an HTTP server on loopback that compares the images of a match request byte by byte.
package face;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST /api/match with the JSON of MatchFacesRequestBuilder. 200: {"code":0,"results":[{"firstIndex",
 * "secondIndex","similarity","matched"}]} for each pair of images, the similarity being the share of equal
 * bytes (1 for identical images); 400: {"code":n,"message":...} for a request it cannot process; 404/405 as
 * plain text for another path or method.
 */
public class FaceMatchServer {
    public static final String PATH = "/api/match";
    private final HttpServer server;

    public FaceMatchServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            reply(exchange, 404, "Not found: " + exchange.getRequestURI().getPath());
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "Method not allowed");
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
            JSONArray images = request.getJSONArray("images");
            if (images.length() < 2) {
                reply(exchange, 400, error(3, "At least two images are needed, got " + images.length()));
                return;
            }
            byte[][] data = new byte[images.length()][];
            for (int i = 0; i < data.length; i++) {
                try {
                    data[i] = Base64.getDecoder().decode(images.getJSONObject(i).getString("data"));
                } catch (IllegalArgumentException e) {
                    reply(exchange, 400, error(4, "Image " + i + " is not Base64"));
                    return;
                }
            }
            double threshold = request.optDouble("similarityThreshold", 0);
            JSONArray results = new JSONArray();
            for (int i = 0; i < data.length; i++) {
                for (int j = i + 1; j < data.length; j++) {
                    double similarity = similarity(data[i], data[j]);
                    results.put(new JSONObject()
                            .put("firstIndex", images.getJSONObject(i).optInt("index", i))
                            .put("secondIndex", images.getJSONObject(j).optInt("index", j))
                            .put("similarity", similarity)
                            .put("matched", similarity >= threshold));
                }
            }
            answer.put("code", 0).put("results", results);
        } catch (JSONException e) {
            reply(exchange, 400, error(2, "Bad request: " + e.getMessage()));
            return;
        }
        reply(exchange, 200, answer.toString());
    }

    /** The share of positions holding the same byte, over the longer image. */
    private static double similarity(byte[] a, byte[] b) {
        int length = Math.max(a.length, b.length);
        if (length == 0) {
            return 0;
        }
        int same = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] == b[i]) {
                same++;
            }
        }
        return (double) same / length;
    }

    private static String error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code == 200 || code == 400 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
