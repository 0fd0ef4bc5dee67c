/*
 * Runs the shared two-step registration. A registration request returns a subscriber ID and a
 * parameter list, and both are copied into the activation request handed to ActivationService;
 * afterwards ads may be refreshed and the tracking submission service is started. Subclasses
 * supply the two requests and call the final register method. resolveSubscriberId filters error
 * statuses: blocking codes block the client for later calls, and one code supplies the subscriber
 * ID through the status detail. For terminated or suspended outcomes, the detail is stored as the
 * subscriber ID before the exception propagates.
 */
package com.callator.mobile.service.register;

import android.content.Context;

import com.callator.mobile.exception.ServerException;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.model.AdvertisingInfo;
import com.callator.mobile.obfclss.RegistrationResponse;
import com.callator.mobile.obfclss.RegistrationRequest;
import com.callator.mobile.obfclss.StringUtils;
import com.callator.mobile.sdk.AdvertisingIdUtils;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.sdk.service.TrackingSubmissionService;
import com.callator.mobile.sdk.utils.ManifestMetaDataReader;
import com.callator.mobile.sdk.utils.PackageManagerHelper;
import com.callator.mobile.service.AdService;
import com.callator.mobile.service.BaseRegistrationService;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.request.SoapRequest;
import com.callator.mobile.soap.response.BaseSoapResponse;
import com.callator.mobile.utils.DeviceInfoUtils;
import com.callator.mobile.utils.RuntimeUtils;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.mobile.utils.services.ServiceApiProvider;

import java.util.ArrayList;

public abstract class RegistrationService extends BaseRegistrationService {

    /**
     * Created per instance with the same context; it performs the second step of register.
     */
    private ActivationService activationService;
    private AdService adService;

    protected ManifestMetaDataReader metaDataReader;

    public RegistrationService(Context context){
        super(context);
        activationService = new ActivationService(context);
        adService = new AdService(context);
        metaDataReader = new ManifestMetaDataReader();
    }

    /**
     * Starts TrackingSubmissionService through ServiceApiProvider, using the SDK-wide context from
     * CallatorService rather than this instance's context.
     */
    private void clearTrackingService() {
        Context context = CallatorService.getContext();
        ServiceApiProvider.apis.startService(context, TrackingSubmissionService.class);
    }

    protected final void register(RegistrationRequest registrationRequest, SoapRequest activationRequest, boolean reactivateAds) throws
            TerminatedException, SuspendedException, ConnectionException, ServerException, SettingsException,
            DbOpenException {

        // A client blocked by an earlier blocking error code fails here with ER1019F, before any
        // network request is made.
        if (RuntimeUtils.isClientBlocked()) {
            throw new ServerException("ER1019F");
        }

        String deviceInfo;
        // Application details are read before sending, so unreadable application info aborts with
        // Error APK without contacting the server.
        try {
            deviceInfo = DeviceInfoUtils.getApplicationDetails();
        } catch (PackageManagerHelper.ApplicationInfoNotAvailableException e) {
            SdkLog.error(e);
            throw new ConnectionException("Error APK");
        }

        RegistrationResponse registrationResponse = sendRegistration(registrationRequest);

        // Throws for error statuses other than ER1015F and for an empty subscriber ID, so nothing
        // below runs with an unusable response.
        String subscriberId = resolveSubscriberId(registrationResponse);
        registrationResponse.setApplicationDetails(deviceInfo);
        // The resolved ID and the serialized parameter list from registration go into the
        // activation request; this is how activation learns the subscriber.
        activationRequest.setRegistrationData(subscriberId, DeviceInfoUtils.serializeList((ArrayList) registrationResponse.getParameterList()));

        activationService.activate(activationRequest);
        // Ads are refreshed only once activate has returned, since it throws on failure.
        if (reactivateAds) {
            adService.refreshAds(true);
        }

        clearTrackingService();
    }

    private String resolveSubscriberId(RegistrationResponse response) throws TerminatedException, SuspendedException, ConnectionException, ServerException, SettingsException {
        if (response.getStatus().isError()) {
            // Blocking the client makes every later register call fail early at the
            // isClientBlocked check.
            if (RuntimeUtils.isBlockingErrorCode(response.getStatus().getCode()) ) {
                RuntimeUtils.blockClient();
                throw  new ServerException(response);
            }

            // For ER1015F the profile is marked updated and the status detail is returned as the
            // subscriber ID, bypassing the empty-ID check below.
            if ("ER1015F".equals(response.getStatus().getCode())) {
                settings.setProfileUpdated(true);
                return response.getStatus().getDetail();
            } else {
                // If the overridden handleResponse returns without throwing, the response must
                // still carry a non-empty subscriber ID below.
                handleResponse(response);
            }
        }

        String result = response.getSubscriberId();
        if (StringUtils.isEmpty(result)) {
            throw new ServerException(response);
        }
        return result;

    }

    /**
     * Terminated and suspended outcomes still identify the subscriber, so the status detail is
     * saved as the subscriber ID before the exception is rethrown. A SettingsException, whether
     * from the base call or from saving, surfaces as ConnectionException ERR_SETTINGS.
     */
    @Override
    protected void handleResponse(BaseSoapResponse response) throws ConnectionException, TerminatedException, SuspendedException, ServerException {
        try {
            try {
                super.handleResponse(response);
            } catch (TerminatedException e) {
                saveSubscriberId(response.getStatus().getDetail());
                throw e;
            } catch (SuspendedException e) {
                saveSubscriberId(response.getStatus().getDetail());
                throw e;
            }
        } catch (SettingsException e) {
            throw new ConnectionException("ERR_SETTINGS");
        }
    }

    private void saveSubscriberId(String subscriberId) throws SettingsException {
        // A blank or whitespace-only detail, such as two spaces, leaves the stored ID unchanged.
        if (subscriberId.trim().length() > 0) {
            settings.setSubscriberId(subscriberId);
        }
    }

    /**
     * Attaches the inherited clientData before wrapping, then casts the result of the two-argument
     * sendRequest to RegistrationResponse.
     */
    private RegistrationResponse sendRegistration(RegistrationRequest registrationRequest) {
        registrationRequest.setClientData(clientData);
        ApiRequest<RegistrationRequest> registrationApiRequest = new ApiRequest<RegistrationRequest>(registrationRequest);
        return (RegistrationResponse) sendRequest(registrationApiRequest, true);
    }

    /**
     * Each call queries AdvertisingIdUtils again and wraps the result in a new AdvertisingInfo.
     */
    public AdvertisingInfo getAdvertisingInfo() {
        return new AdvertisingInfo(AdvertisingIdUtils.getAdvertisingId(context));
    }

}
