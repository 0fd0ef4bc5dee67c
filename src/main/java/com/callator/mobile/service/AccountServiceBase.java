/*
 * Gives the account state services a SoapClient that sends to the URL configured under
 * "url_subscriber_ws". Error statuses go through the same checks as the registration services.
 * Subclasses use subscriberSettingsDao and requestFactory, which are created with each instance.
 */
package com.callator.mobile.service;

import android.content.Context;

import com.callator.mobile.configuration.AppConfig;
import com.callator.mobile.exception.ServerException;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.sdk.dao.SubscriberSettingsDao;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.soap.SoapClient;
import com.callator.mobile.soap.Transport;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.response.BaseSoapResponse;

/**
 * Base of the account state services: sends to the "url_subscriber_ws" endpoint.
 */
public abstract class AccountServiceBase extends BaseService {

    protected SubscriberSettingsDao subscriberSettingsDao = new SubscriberSettingsDao();
    protected RequestFactory requestFactory = new RequestFactory();

    /**
     * One client per service instance. Its transport is set in the constructor, before any send.
     */
    private final SoapClient soapClient;

    public AccountServiceBase(Context context) {
        super(context);
        soapClient = new SoapClient(context);
        soapClient.setTransport(new Transport(context));
    }

    protected BaseSoapResponse sendRequest(ApiRequest<?> request) {
        // The endpoint URL is read from AppConfig on each call, not stored in the instance.
        return soapClient.sendRequest(request, AppConfig.getInstance().getValue("url_subscriber_ws"));
    }

    /** Same status handling as the registration services. */
    protected void checkResponse(BaseSoapResponse response) throws TerminatedException, SuspendedException, ConnectionException, ServerException {
        // Codes starting with "ERR_" throw ConnectionException, and the terminated and suspended
        // codes throw their own exceptions. Any other error throws ServerException, and a success
        // status returns normally.
        BaseRegistrationService.checkStatus(response);
    }
}
