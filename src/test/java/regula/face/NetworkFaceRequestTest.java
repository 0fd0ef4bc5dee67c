/*
 * Posts match bodies from MatchFacesRequestBuilder to a FaceMatchServer through
 * NetworkFaceRequest.execute and checks the FaceResponse it returns. The response carries the raw
 * reply in responseData and any error in result, as a code, message and exception. The expected
 * codes are 2 for an error the server reports, 4 for a wrong path, 5 when the connection fails,
 * and 6 when INTERNET is denied. Each test has its own server and gets INTERNET granted before it
 * runs.
 */
package regula.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.regula.common.http.HttpRequestBuilder;
import com.regula.facesdk.enums.ImageType;
import com.regula.facesdk.model.MatchFacesImage;
import com.regula.facesdk.request.MatchFacesRequest;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import face.FaceMatchServer;

/** F2: a match request posted to the face-match stand-in, its replies read into FaceResult. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkFaceRequestTest {
    /**
     * The header map passed to every execute call, marking each body as JSON.
     */
    private static final Map<String, String> JSON = Collections.singletonMap("Content-Type", "application/json");
    private final FaceMatchServer server;

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets a fresh server, which
     * stopServer stops afterwards.
     */
    public NetworkFaceRequestTest() throws Exception {
        server = new FaceMatchServer();
    }

    /** INTERNET is a normal permission: installing the app (its manifest asks for it) grants it. */
    @Before
    public void installGrantsInternet() {
        // Without this grant, execute is expected to stop at the permission check; the last test
        // revokes it on purpose to get code 6.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Reads {"code":n,"message":...} with a non-zero code as the processing error. */
    private NetworkFaceRequest<Exception> request(String url) {
        return new NetworkFaceRequest<Exception>(url, false, null) {
            @Override
            public FaceResult parseError(JSONObject response) {
                return null;
            }

            @Override
            public Exception parseException(JSONObject response) {
                // optInt gives 0 when code is missing, so a reply with no code, or with code 0,
                // yields no exception and counts as success.
                return response.optInt("code") == 0 ? null : new Exception(response.optString("message"));
            }
        };
    }

    /**
     * Encodes both images as Base64 in a LIVE/PRINTED pair at threshold 0.7 and returns the JSON
     * as UTF-8 bytes, the body that execute posts.
     */
    private static byte[] match(byte[] first, byte[] second) throws Exception {
        return MatchFacesRequestBuilder.buildJson(new MatchFacesRequest(Arrays.asList(
                new MatchFacesImage(Base64.getEncoder().encodeToString(first), ImageType.LIVE, false),
                new MatchFacesImage(Base64.getEncoder().encodeToString(second), ImageType.PRINTED, false)),
                null, 0.7f, false)).getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void postsTheMatchAndReadsTheSimilarityThenAServerError() throws Exception {
        NetworkFaceRequest<Exception> request = request(server.url());
        // The interceptor receives the connection that execute opens; this one only sets a connect
        // timeout of 5000 ms.
        request.networkInterceptor = connection -> connection.setConnectTimeout(5000);

        // The two images share three of their four bytes, and the reply is expected to give
        // similarity 0.75, above the 0.7 threshold, so matched is true.
        FaceResponse matched = request.execute(request.url, JSON, match(new byte[]{1, 2, 3, 4}, new byte[]{1, 2, 3, 9}));
        System.out.println("F2 match: " + matched.responseData);
        assertNull(matched.result); // no error
        JSONObject pair = new JSONObject(matched.responseData).getJSONArray("results").getJSONObject(0);
        assertEquals(0.75, pair.getDouble("similarity"), 1e-9);
        assertTrue(pair.getBoolean("matched"));

        // A hand-written body with a single image, which the server refuses; parseException turns
        // the reply's non-zero code into the exception asserted below.
        byte[] oneImage = "{\"images\":[{\"data\":\"AQI=\"}]}".getBytes(StandardCharsets.UTF_8);
        FaceResponse refused = request.execute(request.url, JSON, oneImage);
        System.out.println("F2 error: " + refused.responseData);
        assertEquals(2, refused.result.code);
        assertEquals("At least two images are needed, got 1", refused.result.message);
        assertNotNull(refused.result.exception);
    }

    @Test
    public void otherStatusesTransportFailureAndMissingPermission() throws Exception {
        // Same server, unknown path: the answer is expected as result code 4, with the raw reply
        // body as its message.
        String wrongPath = server.url().replace(FaceMatchServer.PATH, "/api/other");
        FaceResponse notFound = request(wrongPath).execute(wrongPath, JSON, match(new byte[]{1}, new byte[]{1}));
        assertEquals(4, notFound.result.code);
        assertEquals(notFound.responseData, notFound.result.message);

        // With the server stopped, the connection itself fails: code 5, an HttpRequestException as
        // the cause, and no response data.
        server.stop();
        FaceResponse down = request(server.url()).execute(server.url(), JSON, match(new byte[]{1}, new byte[]{1}));
        assertEquals(5, down.result.code);
        assertTrue(down.result.exception instanceof HttpRequestBuilder.HttpRequestException);
        assertNull(down.responseData);

        // The server is already down, so getting 6 and not 5 shows the permission is checked
        // before any connection is tried.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.INTERNET");
        FaceResponse denied = request(server.url()).execute(server.url(), JSON, match(new byte[]{1}, new byte[]{1}));
        assertEquals(6, denied.result.code);
        assertNull(denied.responseData);
    }
}
