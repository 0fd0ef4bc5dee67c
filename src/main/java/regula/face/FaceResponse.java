package regula.face;

/**
 * A face request's raw reply body (null when none was read) with its result.
 */
public class FaceResponse {
  public final String responseData;
  public final FaceResult result;

  public FaceResponse(String responseData, FaceResult result) {
    this.responseData = responseData;
    this.result = result;
  }
}
