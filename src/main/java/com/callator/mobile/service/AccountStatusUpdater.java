/*
 * Changes the subscriber's account state on the server and mirrors the result locally. Each public
 * operation builds an ActivationRequest of one kind and has populate fill in the app version, an
 * auth token and the stored subscriber and device ids. It then sends the request through the base
 * class and checks the response. Only when checkResponse returns normally is the new status
 * written to subscriberSettingsDao. SIM, settings and suspension failures are turned into
 * ServerException, while ConnectionException passes through to the caller.
 */
package com.callator.mobile.service;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.callator.mobile.exception.ServerException;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.model.AdLog;
import com.callator.mobile.obfclss.ActivationRequest;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.SimCardException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.sdk.utils.PackageManagerHelper;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.response.BaseSoapResponse;
import com.callator.mobile.utils.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class AccountStatusUpdater extends AccountServiceBase  {

    public AccountStatusUpdater(Context context) {
        super(context);
    }
    
    /**
     * The three send methods differ only in which ActivationRequest factory they call. populate
     * runs before wrapping so the request is complete when it is handed to sendRequest.
     */
    private BaseSoapResponse sendActivate() throws SimCardException, SettingsException {
        ActivationRequest activationRequest = ActivationRequest.createActivate();
        populate(activationRequest);
        ApiRequest<ActivationRequest> apiRequest = new ApiRequest<ActivationRequest>(activationRequest);
        return sendRequest(apiRequest);
    }

    private BaseSoapResponse sendSuspend() throws SimCardException, SettingsException {
        ActivationRequest activationRequest = ActivationRequest.createSuspend();
        populate(activationRequest);
        ApiRequest<ActivationRequest> apiRequest = new ApiRequest<ActivationRequest>(activationRequest);
        return sendRequest(apiRequest);
    }

    private BaseSoapResponse sendDeactivate() throws SimCardException, SettingsException {
        ActivationRequest activationRequest = ActivationRequest.createDeactivate();
        populate(activationRequest);
        ApiRequest<ActivationRequest> apiRequest = new ApiRequest<ActivationRequest>(activationRequest);
        return sendRequest(apiRequest);
    }

    /**
     * Stores account status 3 after a successful activation. Unlike suspend and deactivate, a
     * TerminatedException is wrapped here as ServerException, so callers of activate only ever see
     * ConnectionException or ServerException.
     */
    public void activate() throws ConnectionException, ServerException {
        try {
            BaseSoapResponse response = sendActivate();
            checkResponse(response);
            // Reached only if neither sending nor checkResponse threw, so a failed call leaves the
            // stored status unchanged.
            subscriberSettingsDao.setAccountStatus(3);
        } catch (TerminatedException e) {
            throw new ServerException(e);
        } catch (SuspendedException e) {
            throw new ServerException(e);
        } catch (SimCardException e) {
            SdkLog.logException(e);
            throw new ServerException("SIM Error");
        } catch (SettingsException e) {
            throw new ServerException("ERR_SETTINGS");
        }
    }

    /**
     * Stores status 2 on success. SuspendedException is wrapped, but TerminatedException is not
     * caught and propagates to the caller.
     */
    public void suspend() throws ConnectionException, TerminatedException, ServerException {
        try {
            BaseSoapResponse response = sendSuspend();
            checkResponse(response);
            subscriberSettingsDao.setAccountStatus(2);
        } catch (SuspendedException e) {
            throw new ServerException(e);
        } catch (SimCardException e) {
            SdkLog.logException(e);
            throw new ServerException("SIM Error");
        }  catch (SettingsException e) {
            throw new ServerException("ERR_SETTINGS");
        }
    }

    /**
     * Same flow as suspend, but stores status 1 on success.
     */
    public void deactivate() throws ConnectionException, TerminatedException, ServerException {
        try {
            BaseSoapResponse response = sendDeactivate();
            checkResponse(response);
            subscriberSettingsDao.setAccountStatus(1);
        } catch (SuspendedException e) {
            throw new ServerException(e);
        } catch (SimCardException e) {
            SdkLog.logException(e);
            throw new ServerException("SIM Error");
        } catch (SettingsException e) {
            throw new ServerException("ERR_SETTINGS");
        }
    }

    /**
     * Fills the fields shared by all three request kinds, in a set order. The version name comes
     * first, so missing package info aborts with SimCardException before any setting is read. The
     * auth token uses the header's own timestamp, so it matches the time the request carries.
     */
    private void populate(ActivationRequest activationRequest)  throws SimCardException, SettingsException {
        try {
            PackageInfo pi = PackageManagerHelper.getPackageInfo();
            activationRequest.getHeader().setVersionName(pi.versionName);
        } catch (PackageManagerHelper.PackageInfoNotAvailableException e) {
            throw new SimCardException();
        }
        
        final String clientToken = subscriberSettingsDao.getClientToken();
        // An empty ad log list is passed, so no ad logs go into the token for status changes.
        final List<AdLog> adLogEntries = new ArrayList<AdLog>();

        activationRequest.setAuthToken(requestFactory.createAuthToken(
                                    subscriberSettingsDao.getAppUuid(), 
                                    clientToken, 
                                    adLogEntries, 
                                    activationRequest.getHeader().getTimestamp().getTime()));
        activationRequest.setSubscriberId(subscriberSettingsDao.getSubscriberId());
        activationRequest.setDeviceId(Long.valueOf(subscriberSettingsDao.getDeviceId()));
        // clientId comes from the base class.
        activationRequest.getHeader().setClientId(clientId);
    }
}
