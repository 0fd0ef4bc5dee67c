/*
 * Sends an ApiRequest's XML body over a pluggable Transport and turns the outcome into a
 * BaseSoapResponse. The transport must be set through setTransport before the first request.
 * sendRequest posts either once or through postWithRedirects, which follows 308 responses by their
 * Location header. Transport and other exceptions become an ERR_CONN response, missing data
 * becomes ERR_CONN_TIMEOUT, and unparsable data becomes ERR_CLIENT. Error responses are fresh
 * objects from request.createResponse with their status code and message overwritten, so callers
 * inspect the status rather than catching exceptions.
 */
package com.callator.mobile.soap;

import android.content.Context;
import android.text.TextUtils;

import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.response.BaseSoapResponse;
import com.callator.mobile.utils.log.SdkLog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * SOAP message handler
 */
public class SoapClient {
	
	private static final String LOG_TAG = "com.callator.mobile.soap.a";
	
	//Synchronous requests handling variables
	private final Object lock = new Object();
	
	/**
	 * Reset at the start of each sendRequest call and returned at its end.
	 */
	private BaseSoapResponse lastResponse;
	
	// Network implementation instance
	private Transport transport;
	
	// Application context instance
	private Context context;
	
	public SoapClient(Context context) {
		this.context = context;
	}
	
	public BaseSoapResponse sendRequest(ApiRequest<?> request, String targetUrl) {
        return sendRequest(request, targetUrl, false);
    }

    /**
     * Checked exceptions never leave this method; each failure is encoded in the status of the
     * returned response.
     */
    public BaseSoapResponse sendRequest(ApiRequest<?> request, String targetUrl, boolean followRedirect) {
		byte[] data = null;
		lastResponse = null;
		try {

            String body = request.getBody();
            SdkLog.debug(LOG_TAG, body);

			Map<String, String> httpHeaders = request.getHeaders();

            // With followRedirect set, the body is posted through the redirect loop; otherwise a
            // single post is made, with redirects turned off on the transport by setTransport.
            if (followRedirect) {
                data = postWithRedirects(targetUrl, body, httpHeaders);
            } else {
                data = transport.post(body.getBytes("UTF-8"), targetUrl, "text/xml;charset=UTF-8", httpHeaders);
            }
			
		} catch (ConnectionException e) {
			synchronized (lock) {
				lastResponse = applyErrorResponse(e.getMessage(), "ERR_CONN", request.createResponse());
			}
		} catch (Exception e) {
			//Error occurred. We need to notify about this.
			synchronized (lock) {
				lastResponse = applyErrorResponse(e.getMessage(), "ERR_CONN", request.createResponse());
			}
		} finally {
            // Wakes a thread waiting on this client's monitor once sending has finished, whether
            // or not it failed.
            synchronized (this) {
                //Notify the original thread about request completion
                notify();
            }
        }
		
		try {
			// Data is parsed only if sending returned a body. A null body with no earlier error,
			// such as after a 308 without a Location header, is reported as ERR_CONN_TIMEOUT.
			if (data != null) {
				SdkLog.debug(LOG_TAG, new String(data));
				lastResponse = request.parseResponse(data);
				
			} else if ( lastResponse == null ){
				lastResponse = applyErrorResponse(
						"error.client.timeout", "ERR_CONN_TIMEOUT",
						request.createResponse() );
			}
			
		} catch (IOException e) {
			// All three parse failure types map to the same ERR_CLIENT response with the message
			// error.client.badresponse.
			SdkLog.error(e);
			//Message can not be parsed by client
			lastResponse = applyErrorResponse( "error.client.badresponse", 
					"ERR_CLIENT",request.createResponse() );
			
		} catch (ParserConfigurationException e) {
			SdkLog.error(e);
			//Message can not be parsed by client
			lastResponse = applyErrorResponse( "error.client.badresponse", 
					"ERR_CLIENT", request.createResponse() );
			
		} catch (SAXException e) {
			SdkLog.error(e);
			//Message can not be parsed by client
			lastResponse = applyErrorResponse( "error.client.badresponse", 
					"ERR_CLIENT", request.createResponse() );
		}	
		
		return lastResponse;
	}

    /**
     * Loops while a URL remains. A 200 returns the body, and a 308 with a Location header repeats
     * the POST at the first location. Any other status, including 301 and 302, throws
     * ConnectionException with the status code as its message. Example: a 308 with Location B,
     * then a 200 from B, returns B's body.
     */
    private byte[] postWithRedirects(String targetUrl, String body, Map<String, String> httpHeaders) throws ConnectionException, IOException {

        String url = targetUrl;
        byte[] res = null;

        // POST with redirects
        while (!TextUtils.isEmpty(url)) {
            SdkLog.debug(LOG_TAG, String.format(Locale.US, "Sending SOAP request to %s", url));
            Transport.TransportResponse tresponse = transport.execute(body.getBytes("UTF-8"), url,
                    "text/xml;charset=UTF-8",
                    httpHeaders, "POST", true, null);
            int responseStatusCode = tresponse.getStatusCode();
            boolean redirect = false;
            switch (responseStatusCode) {
                case 200:
                    SdkLog.debug(LOG_TAG, "SOAP request successfully executed");
                    res = tresponse.getBody();

                    break;

                case 308:
                    // Response 308 - Resolve URL from response
                    Map<String, List<String>> headers = tresponse.getHeaders();
                    List<String> locationHeaders;

                    // A 308 without a Location header leaves redirect false, so the loop ends with
                    // res still null.
                    if (headers != null && (locationHeaders = headers.get("Location")) != null
                            && !locationHeaders.isEmpty()) {
                        url = locationHeaders.get(0); // Take only first location header
                        redirect = true;
                        // A Location header that is present but empty is treated as a failure
                        // rather than ending the loop silently.
                        if (TextUtils.isEmpty(url)) {
                            SdkLog.debug(LOG_TAG, "Got redirect without Location header value");
                            throw new ConnectionException(String.valueOf(responseStatusCode));
                        }

                        SdkLog.debug(LOG_TAG, String.format(Locale.US, "Redirecting to %s", url));
                    }

                    break;

                default:
                    SdkLog.debug(LOG_TAG, "Unknown error");
                    throw new ConnectionException(String.valueOf(responseStatusCode));
            }

            // Clearing url stops the loop after a 200 or after a 308 that cannot be followed.
            if (!redirect) {
                url = null;
            }
        }

        return res;
    }

	/**
	 * Overwrites the status of the given response and returns that same object.
	 */
	private BaseSoapResponse applyErrorResponse(String message, String code, BaseSoapResponse response) {
		response.getStatus().setCode(code);
		response.getStatus().setMessage(message);		
		return response;
	}

	/**
	 * Turns redirect handling off on the transport, leaving redirects to postWithRedirects, and
	 * turns retries on for all later requests.
	 */
	public void setTransport(Transport mTransport) {
		transport = mTransport;
		mTransport.setFollowRedirects(false);
		transport.setRetryEnabled(true);
	}
	
	public Transport getTransport() {
		return transport;
	}

}
