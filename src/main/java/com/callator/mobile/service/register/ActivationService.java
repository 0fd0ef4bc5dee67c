/*
 * Completes device activation: it sends the activation SOAP request, checks the returned
 * subscriber ID and stores the subscriber in the shared settings. If a subscriber ID was already
 * stored and the server returns a different one, the method first wipes cached and pending data,
 * stored ads, ad delivery state, all settings and the database tables. Only the registration
 * token, the profile-updated flag and the cloud messaging token and state are carried over that
 * wipe. At the end it asks the host application, if one is registered, to refresh its inbox.
 */
package com.callator.mobile.service.register;

import android.content.Context;
import android.text.TextUtils;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.dao.schema.DatabaseSchema;
import com.callator.mobile.exception.ServerException;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.obfclss.StringUtils;
import com.callator.mobile.sdk.HostApplication;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.dao.AdSystemSettingsDao;
import com.callator.mobile.sdk.dao.CommonSettingsDao;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.sdk.model.NamedObject;
import com.callator.mobile.sdk.service.SBSTService;
import com.callator.mobile.service.AdDeliveryHelper;
import com.callator.mobile.service.BaseRegistrationService;
import com.callator.mobile.service.SubscriberDataCleaner;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.request.SoapRequest;
import com.callator.mobile.soap.response.ActivationMessageResponse;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.mobile.utils.ui.NotificationUiHelper;

/**
 * Activates device
 */
class ActivationService extends BaseRegistrationService {
	
	public ActivationService(Context context) {
		super(context);
	}
	
	private ActivationMessageResponse sendActivation(SoapRequest activationRequest) {
        ApiRequest<SoapRequest> apiRequest = new ApiRequest<SoapRequest>(activationRequest);
        return (ActivationMessageResponse) sendRequest(apiRequest);
	}
	
	/**
	 * Callers such as RegistrationService.register fill the request's registration data before
	 * calling this.
	 */
	public void activate(SoapRequest activationRequest) throws ServerException,
            SuspendedException, TerminatedException, ConnectionException, SettingsException, DbOpenException {

        SBSTService.clear(context);

        ActivationMessageResponse responseObject = sendActivation(activationRequest);
        // The response goes through the inherited handleResponse before anything is stored, so a
        // response rejected there by an exception leaves settings unchanged.
        handleResponse(responseObject);

        String newSubscriberId = responseObject.getSubscriberId();
        // An empty ID is rejected even when handleResponse accepted the status, because every step
        // below keys on it.
        if (StringUtils.isEmpty(newSubscriberId)) {
            throw new ServerException("Empty Subscriber ID");
        }

        // Compare subscriber ID's.
        String existingSubscriberId = settings.getSubscriberId();

        // Only a change triggers the wipe. Stored empty with new B (a first activation) skips it,
        // and stored B with new B skips it; stored A with new B runs it.
        if (!StringUtils.isEmpty(existingSubscriberId) && !existingSubscriberId.equals(newSubscriberId)) {
            // Changed subscriber ID.
            SubscriberDataCleaner.clearCachedData();
            SubscriberDataCleaner.clearPendingData();

            AdsDao ad_dao = new AdsDao();
            ad_dao.delete(ad_dao.getAll());

            AdDeliveryHelper adDeliveryHelper = new AdDeliveryHelper(context);
            adDeliveryHelper.reset();

            CommonSettingsDao settingsDao = new CommonSettingsDao();
            AdSystemSettingsDao adSystemSettingsDao = new AdSystemSettingsDao();

            // These values are read before clearAllSettingsForAllSettingsClasses below erases
            // them, and are written back afterwards; reading them later would restore cleared
            // values instead.
            boolean isProfileUpdated = settings.isProfileUpdated();
            NamedObject regId = settings.getRegistraionToken();

            String cloudMessagingRegistrationState = adSystemSettingsDao.getCloudMessagingRegistrationState();
            String cloudMessagingToken = adSystemSettingsDao.getCloudMessagingToken();

            settings.clearAllSettingsForAllSettingsClasses();

            // A failure to clear the tables is logged and swallowed, so the new subscriber is
            // still saved.
            try {
                DatabaseSchema.getInstance().clearTables();
            } catch (Exception ex) {
                SdkLog.error(ex);
            }

            settings.saveRegistraionId(regId);
            settings.setProfileUpdated(isProfileUpdated);

            // The cloud messaging state is restored only together with a non-empty token; with no
            // token, both stay cleared.
            if (!TextUtils.isEmpty(cloudMessagingToken)) {
                adSystemSettingsDao.setCloudMessagingRegistrationState(cloudMessagingRegistrationState);
                adSystemSettingsDao.setCloudMessagingToken(cloudMessagingToken);
            }

            NotificationUiHelper.clearNotifications();
        }

        // This runs on every path and after any wipe, so the cleanup cannot erase the new
        // subscriber.
        settings.saveSubscriber(responseObject);
        // Only status code SC0001S sets account status 2; with other codes the account status is
        // not touched here.
        if (responseObject.getStatus().getCode().equals("SC0001S")) {
            settings.setAccountStatus(2);
        }

        // The host application is optional; when none is registered, the inbox refresh is skipped.
        HostApplication applicationBridge = CallatorService.getHostApplication();
        if (applicationBridge != null) {
            applicationBridge.onRefreshInbox();
        }
	}

}
