/*
 * Base for face requests that POST a byte body to a server and turn the reply into a FaceResult.
 * execute checks the INTERNET permission, builds the request, lets the optional interceptor adjust
 * the connection, adds headers and sends the body. It then passes the status code and body to
 * parseResponse, which asks the subclass hook parseError first and falls back to parseException.
 * The result and the raw body are returned together in a FaceResponse.
 */
package regula.face;

import com.regula.common.http.HttpRequestBuilder;
import com.regula.common.utils.ApplicationUtil;
import com.regula.common.utils.PermissionUtil;
import com.regula.common.utils.RegulaLog;
import com.regula.facesdk.listener.NetworkInterceptorListener;

import java.util.Map;

import org.json.JSONObject;

public abstract class NetworkFaceRequest<E extends Exception> extends FaceBase<E> {
  public final String url;
  public final boolean useMultipart;
  public NetworkInterceptorListener networkInterceptor;

  /**
   * Subclass hook run on 200 and 400 bodies; when it returns non-null, parseException is not
   * consulted.
   */
  public abstract FaceResult parseError(JSONObject response);

  /**
   * Returns null when the body parses as JSON and neither hook reports anything, for 200 and 400
   * alike.
   */
  public FaceResult parseResponse(int responseCode, String responseData) {
    if (responseData == null) {
      return new FaceResult(3);
    }

    FaceResult result = null;

    // only 200 and 400 responses are parsed as JSON
    if (responseCode == 200 || responseCode == 400) {
      JSONObject jsonResponse;
      try {
        jsonResponse = new JSONObject(responseData);
      } catch (Exception e) {
        RegulaLog.d(e);
        return new FaceResult(1, e.getMessage());
      }
      result = parseError(jsonResponse);

      if (result == null) {
        E processError = parseException(jsonResponse);
        if (processError != null) {
          result = new FaceResult(2, processError.getMessage());
          // The exception itself is attached to the result, in addition to its message.
          result.exception = processError;
        }
      }
    } else {
      // Any other status, for example 500, yields code 4 with the raw body as the message.
      result = new FaceResult(4, responseData);
    }

    return result;
  }

  /**
   * @return response json string and error code
   */
  public FaceResponse execute(String url, Map<String, String> headers, byte[] data) {
    FaceResult result;
    String responseData = null;
    if (PermissionUtil.isPermissionGranted(ApplicationUtil.getApplicationContext(), "android.permission.INTERNET")) {
      HttpRequestBuilder request = null;
      try {
        request = HttpRequestBuilder.post(url);
        RegulaLog.d("networkInterceptorListener is null: " + (networkInterceptor == null));
        if (networkInterceptor != null) {
          // The interceptor sees the connection before headers are added and before the body is
          // sent.
          networkInterceptor.onPrepareRequest(request.getConnection());
        }
        if (headers != null && !headers.isEmpty()) {
          request.headers(headers);
        }

        responseData = request.send(data).response(request);
        RegulaLog.d("Response from URL: " + url + " is " + responseData);
        // The status is read before disconnecting because parseResponse needs it afterwards.
        int responseCode = request.code();
        request.disconnect();
        result = parseResponse(responseCode, responseData);
      } catch (HttpRequestBuilder.HttpRequestException e) {
        RegulaLog.d("Http error from URL: " + url + " is " + e.getMessage());
        result = new FaceResult(5, e.getMessage());
        result.exception = e;
        // request stays null when post itself threw, so disconnect is attempted only on a built
        // request.
        if (request != null) {
          request.disconnect();
        }
      }
    } else {
      result = new FaceResult(6, "Permission denied (missing INTERNET permission?)");
    }

    // responseData is still null when the permission is missing or the exchange failed before a
    // body was read.
    return new FaceResponse(responseData, result);
  }


  public NetworkFaceRequest(String url, boolean useMultipart, NetworkInterceptorListener networkInterceptor) {
    this.url = url;
    this.useMultipart = useMultipart;
    this.networkInterceptor = networkInterceptor;
  }

}
