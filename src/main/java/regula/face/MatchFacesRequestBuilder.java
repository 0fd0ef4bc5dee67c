/*
 * Turns a MatchFacesRequest into the JSON string sent for face matching. The static buildJson
 * wraps the request in a builder and calls the private build. build reads the images, custom
 * metadata, similarity threshold and thumbnails flag from the request, writes an images array and
 * the top-level fields, and turns any failure into a MatchFacesException.
 */
package regula.face;

import com.regula.common.utils.RegulaLog;
import com.regula.facesdk.enums.ImageType;
import com.regula.facesdk.enums.MatchFacesErrorCode;
import com.regula.facesdk.exception.MatchFacesException;
import com.regula.facesdk.model.MatchFacesImage;
import com.regula.facesdk.request.MatchFacesRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MatchFacesRequestBuilder {
  public final MatchFacesRequest request;

  public static String buildJson(final MatchFacesRequest request) throws MatchFacesException {
    MatchFacesRequestBuilder builder = new MatchFacesRequestBuilder(request);
    return builder.build();
  }

  public MatchFacesRequestBuilder(final MatchFacesRequest request) {
    this.request = request;
  }

  /**
   * Every exception inside is logged and swallowed, which leaves json null; the check at the end
   * turns that into a single API_CALL_FAILED error.
   */
  private String build() throws MatchFacesException {
    String json = null;
    try {
      JSONObject root = new JSONObject();
      JSONArray imagesJsonArray = new JSONArray();

      List<MatchFacesImage> imageList = request.getImages();
      JSONObject metadata = request.getCustomMetadata();
      float simularityThreshold = request.getSimilarityThreshold();

      if (imageList != null) {
        // The counter advances only for images that get serialized, so indices stay consecutive:
        // for [a, null, b], a gets 0 and b gets 1.
        int i = 0;
        for (MatchFacesImage image : imageList) {
          if (image == null) {
            continue;
          }

          // Both age values are looked up for each image; when the chosen value is absent, the age
          // key is left out of that image entirely.
          Object age = metadata != null ? metadata.opt("age") : null;
          Object ageAtIssue = metadata != null ? metadata.opt("ageAtIssue") : null;

          // document images (RFID, printed) use the age at issue only
          if (image.getImageType() == ImageType.RFID || image.getImageType() == ImageType.PRINTED) {
            age = ageAtIssue;
          }

          JSONObject imageJson;
          try {
            imageJson = new JSONObject();
            imageJson.put("format", ".JPG");
            imageJson.put("type", image.getImageType().a);
            imageJson.put("detectAll", image.isDetectAll());
            imageJson.put("data", image.getBase64Image());
          } catch (Exception e) {
            RegulaLog.d(e);
            imageJson = null;
          }

          imageJson.put("index", i++);
          if (age != null) {
            imageJson.put("age", age);
          }
          imagesJsonArray.put(imageJson);
        }
      }

      root.put("images", imagesJsonArray);

      if (request.isThumbnails()) {
        root.put("thumbnails", true);
      }

      root.put("similarityThreshold", simularityThreshold);

      if (metadata != null) {
        // The whole custom metadata is also sent unchanged, alongside the age fields copied into
        // each image.
        root.put("metadata", metadata);
      }

      json = root.toString();
    } catch (Exception e) {
      RegulaLog.d(e);
    }

    if (json == null) {
      throw new MatchFacesException(MatchFacesErrorCode.API_CALL_FAILED);
    }

    return json;
  }
}
