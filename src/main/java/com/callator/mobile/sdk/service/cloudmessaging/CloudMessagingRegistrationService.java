/*
 * Sends the stored push token with the host's first client id and the subscriber id to the
 * subscriber web service. After a success it marks the token registered in AdSystemSettingsDao,
 * which makes later calls return early. A missing token, an already registered token or a missing
 * subscriber id returns without sending. A failed status leaves the state unchanged, so the next
 * call tries again.
 */
package com.callator.mobile.sdk.service.cloudmessaging;

import android.content.Context;
import android.text.TextUtils;

import com.callator.mobile.configuration.AppConfig;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.dao.AdSystemSettingsDao;
import com.callator.mobile.sdk.dao.SubscriberSettingsDao;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.soap.SoapClient;
import com.callator.mobile.soap.Transport;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.request.CloudMessagingTokenRequest;
import com.callator.mobile.soap.response.BaseSoapResponse;
import com.callator.mobile.utils.log.SdkLog;

/**
 * Registers the stored push token with the subscriber web service.
 */
public class CloudMessagingRegistrationService {

    private static final String TAG = "CloudMessagingRegistration";

    public static final String STATE_REGISTERED = "registered";

    /**
     * Sends the token when there is one, it is not yet registered and the device has a
     * subscriber id; a failure leaves it for the next call. Runs on the caller's thread.
     */
    public static void finalizeRegistrationIfNeeded(Context context, AdSystemSettingsDao adSystemSettingsDao) {
        try {
            String token = adSystemSettingsDao.getCloudMessagingToken();
            // An empty token leaves nothing to send. The registered state means this token has
            // already been sent.
            if (TextUtils.isEmpty(token) || STATE_REGISTERED.equals(adSystemSettingsDao.getCloudMessagingRegistrationState())) {
                return;
            }
            String subscriberId = new SubscriberSettingsDao().getSubscriberId();
            // The token stays stored and unregistered until a later call finds a subscriber id.
            if (TextUtils.isEmpty(subscriberId)) {
                SdkLog.debug(TAG, "Not registered yet, token kept for later");
                return;
            }
            CloudMessagingTokenRequest request = new CloudMessagingTokenRequest(
                    CallatorService.getClientIds().get("clientid1"), subscriberId, token);
            SoapClient soapClient = new SoapClient(context);
            soapClient.setTransport(new Transport(context));
            BaseSoapResponse response = soapClient.sendRequest(new ApiRequest<CloudMessagingTokenRequest>(request),
                    AppConfig.getInstance().getValue("url_subscriber_ws"));
            // An error status only logs its code. The registration state keeps its old value, so
            // the send is retried on the next call.
            if (response.getStatus().isError()) {
                SdkLog.debug(TAG, "Token registration failed: " + response.getStatus().getCode());
            } else {
                adSystemSettingsDao.setCloudMessagingRegistrationState(STATE_REGISTERED);
            }
        } catch (SettingsException e) {
            SdkLog.logException(e);
        }
    }
}
