/*
 * Drives MatchFacesRequestBuilder.buildJson with MatchFacesRequest objects and reads the JSON
 * string back with org.json to check each field. The first test covers a mixed list of live and
 * document images with metadata. The second covers a document image with no age at issue, the
 * thumbnails flag, and the failure when an image has no type.
 */
package regula.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.regula.facesdk.enums.ImageType;
import com.regula.facesdk.exception.MatchFacesException;
import com.regula.facesdk.model.MatchFacesImage;
import com.regula.facesdk.request.MatchFacesRequest;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** F1: the JSON body of a match request of two images. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MatchFacesRequestBuilderTest {

    @Test
    public void buildsTheMatchRequestOfTwoImages() throws Exception {
        // age is expected on the live image and ageAtIssue on the document image, as the asserts
        // on the two entries show.
        JSONObject metadata = new JSONObject().put("age", 30).put("ageAtIssue", 22);
        // Three entries with a null in the middle: the builder is expected to skip the null, so
        // the PRINTED image sits at array position 1 with index 1, not 2.
        MatchFacesRequest request = new MatchFacesRequest(Arrays.asList(
                new MatchFacesImage("TElWRQ==", ImageType.LIVE, false), null,
                new MatchFacesImage("RE9D", ImageType.PRINTED, true)), metadata, 0.75f, false);

        String json = MatchFacesRequestBuilder.buildJson(request);
        System.out.println("F1 request: " + json);

        JSONObject root = new JSONObject(json);
        JSONArray images = root.getJSONArray("images");
        assertEquals(2, images.length());
        JSONObject live = images.getJSONObject(0);
        assertEquals("TElWRQ==", live.getString("data"));
        assertEquals(ImageType.LIVE.a, live.getInt("type"));
        // .JPG is expected although no format is set anywhere in the request.
        assertEquals(".JPG", live.getString("format"));
        assertEquals(0, live.getInt("index"));
        assertEquals(30, live.getInt("age"));
        JSONObject document = images.getJSONObject(1);
        assertEquals(1, document.getInt("index")); // the null image takes no index
        assertEquals(22, document.getInt("age")); // document images carry the age at issue
        // detectAll follows the third MatchFacesImage argument, which is true only for the
        // document image.
        assertTrue(document.getBoolean("detectAll"));
        assertEquals(0.75, root.getDouble("similarityThreshold"), 1e-6);
        // With the request's last argument false, the thumbnails key is expected to be absent
        // rather than written as false.
        assertFalse(root.has("thumbnails"));
        assertEquals(metadata.toString(), root.getJSONObject("metadata").toString());
    }

    @Test
    public void documentImageWithoutAgeAtIssueGetsNoAgeAndAnImageWithoutTypeFailsTheCall() throws Exception {
        // RFID counts as a document image here: the metadata has age but no ageAtIssue, so the
        // image gets no age at all.
        JSONObject root = new JSONObject(MatchFacesRequestBuilder.buildJson(new MatchFacesRequest(
                Collections.singletonList(new MatchFacesImage("RE9D", ImageType.RFID, false)),
                new JSONObject().put("age", 30), 0f, true)));
        assertFalse(root.getJSONArray("images").getJSONObject(0).has("age"));
        assertTrue(root.getBoolean("thumbnails"));

        // A null ImageType is expected to make buildJson throw MatchFacesException with the
        // message API_CALL_FAILED, not to write the image without a type.
        MatchFacesException e = assertThrows(MatchFacesException.class, () -> MatchFacesRequestBuilder.buildJson(
                new MatchFacesRequest(Collections.singletonList(new MatchFacesImage("RE9D", null, false)), null, 0f, false)));
        assertEquals("API_CALL_FAILED", e.getMessage());
    }
}
