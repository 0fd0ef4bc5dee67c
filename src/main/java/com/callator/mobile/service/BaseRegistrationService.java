package com.callator.mobile.service;

import android.content.Context;

import com.callator.mobile.configuration.AppConfig;
import com.callator.mobile.exception.ServerException;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.dao.SubscriberSettingsDao;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.soap.SoapClient;
import com.callator.mobile.soap.Transport;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.response.BaseSoapResponse;

import java.util.Map;

/**
 * Base of the registration services: sends to the "url_subscriber_ws" endpoint with the host's
 * client data, and turns error statuses into exceptions.
 */
public abstract class BaseRegistrationService {

    /** Status code of a terminated subscriber; the status detail carries its id. */
    public static final String CODE_TERMINATED = "ER1016F";
    /** Status code of a suspended subscriber; the status detail carries its id. */
    public static final String CODE_SUSPENDED = "ER1017F";

    protected Context context;
    protected SubscriberSettingsDao settings = new SubscriberSettingsDao();
    protected Map<String, String> clientData;

    private final SoapClient soapClient;

    public BaseRegistrationService(Context context) {
        this.context = context;
        this.clientData = CallatorService.getClientIds();
        soapClient = new SoapClient(context);
        soapClient.setTransport(new Transport(context));
    }

    protected BaseSoapResponse sendRequest(ApiRequest<?> request) {
        return sendRequest(request, false);
    }

    protected BaseSoapResponse sendRequest(ApiRequest<?> request, boolean followRedirect) {
        return soapClient.sendRequest(request, AppConfig.getInstance().getValue("url_subscriber_ws"), followRedirect);
    }

    protected void handleResponse(BaseSoapResponse response) throws ConnectionException, TerminatedException, SuspendedException, ServerException {
        checkStatus(response);
    }

    /**
     * Returns on a success status. Client-side codes (ERR_CONN, ERR_CONN_TIMEOUT, ERR_CLIENT...)
     * give ConnectionException with the code, the terminated and suspended codes their own
     * exceptions, and any other error ServerException.
     */
    static void checkStatus(BaseSoapResponse response) throws ConnectionException, TerminatedException, SuspendedException, ServerException {
        if (!response.getStatus().isError()) {
            return;
        }
        String code = response.getStatus().getCode();
        if (code != null && code.startsWith("ERR_")) {
            throw new ConnectionException(code);
        }
        if (CODE_TERMINATED.equals(code)) {
            throw new TerminatedException();
        }
        if (CODE_SUSPENDED.equals(code)) {
            throw new SuspendedException();
        }
        throw new ServerException(response);
    }
}
