package regula.face;

import org.json.JSONObject;

/**
 * Base of the face SDK's requests: each one reads its own error type from a JSON reply.
 */
public abstract class FaceBase<E extends Exception> {

  /**
   * @return the error the reply describes, or null when it describes none
   */
  public abstract E parseException(JSONObject response);
}
