package regula.face;

/**
 * Outcome of a face request: a code (1 bad JSON, 2 processing error, 3 no body, 4 unexpected
 * HTTP status, 5 transport error, 6 no INTERNET permission), a message and the exception behind it.
 */
public class FaceResult {
  public final int code;
  public final String message;
  public Exception exception;

  public FaceResult(int code) {
    this(code, null);
  }

  public FaceResult(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
