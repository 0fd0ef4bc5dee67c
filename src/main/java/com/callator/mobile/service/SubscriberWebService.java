/*
 * Sends subscriber profile requests to the SOAP service configured under url_subscriber_ws.
 * fetchProfile and the three named-object queries set only the client and subscriber ids and let
 * SettingsException reach the caller. getProfile and updateProfile also stamp the app version, an
 * auth token and the device id, and convert SIM and settings failures into ServerException. Each
 * method builds its request, wraps it in ApiRequest and sends it through the single SoapClient
 * created in the constructor, reading the URL from AppConfig on each call.
 */
package com.callator.mobile.service;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.callator.mobile.configuration.AppConfig;
import com.callator.mobile.exception.ServerException;
import com.callator.mobile.obfclss.GetProfileRequest;
import com.callator.mobile.obfclss.NamedObjectResponse;
import com.callator.mobile.obfclss.ProfileSoapResponse;
import com.callator.mobile.obfclss.UpdateProfileRequest;
import com.callator.mobile.sdk.dao.SubscriberSettingsDao;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.SimCardException;
import com.callator.mobile.sdk.model.NamedObject;
import com.callator.mobile.sdk.model.SubscriberProfile;
import com.callator.mobile.sdk.utils.PackageManagerHelper;
import com.callator.mobile.soap.SoapClient;
import com.callator.mobile.soap.Transport;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.request.profile.ProfileByIdRequest;
import com.callator.mobile.soap.request.profile.ProfileListRequest;
import com.callator.mobile.soap.request.profile.ProfileNamedObjectsRequest;
import com.callator.mobile.soap.request.profile.ProfileSubscriberRequest;
import com.callator.mobile.soap.response.BaseSoapResponse;
import com.callator.mobile.soap.response.GetProfileResponse;
import com.callator.mobile.utils.log.SdkLog;

import java.util.List;

public class SubscriberWebService extends BaseService {

    /**
     * Built once per instance, with a Transport on the same context.
     */
    private SoapClient soapClient;

    private final SubscriberSettingsDao subscriberSettings;
    private final RequestFactory requestFactory;

    public SubscriberWebService(Context context) {
        super(context);
        final Transport transport = new Transport(context);
        
        soapClient = new SoapClient(context);
        soapClient.setTransport(transport);
        
        subscriberSettings = new SubscriberSettingsDao();
        requestFactory = new RequestFactory();
    }

    /**
     * Fills the same two fields as populateSubscriber, but inline. The cast assumes the service
     * answers with a ProfileSoapResponse.
     */
    public ProfileSoapResponse fetchProfile() throws SettingsException {

        ProfileSubscriberRequest subscriberRequest = new ProfileSubscriberRequest();
        subscriberRequest.setClientId(clientId);
        subscriberRequest.setSubscriberId(subscriberSettings.getSubscriberId());

        final ApiRequest<ProfileSubscriberRequest> request = new ApiRequest<ProfileSubscriberRequest>(subscriberRequest);
        return (ProfileSoapResponse) soapClient.sendRequest(request, AppConfig.getInstance().getValue("url_subscriber_ws"));
    }

    /**
     * Population runs before any network call, so missing package info or unreadable settings
     * fails fast as ServerException with "SIM Error" or "ERR_SETTINGS". The SIM exception is
     * logged because the new one drops it.
     */
    public GetProfileResponse getProfile() throws ServerException {
        GetProfileRequest getProfileRequest = new GetProfileRequest();
        try {
            populateGetProfile(getProfileRequest);
       } catch (SimCardException e) {
            SdkLog.logException(e);
            throw new ServerException("SIM Error");
       } catch (SettingsException e) {
            throw new ServerException("ERR_SETTINGS");
       }

        final ApiRequest<GetProfileRequest> request = new ApiRequest<GetProfileRequest>(getProfileRequest);
        return (GetProfileResponse) soapClient.sendRequest(request, AppConfig.getInstance().getValue("url_subscriber_ws"));
    }


    /**
     * Sends only the client and subscriber ids, with no auth token or version.
     */
    public NamedObjectResponse fetchNamedObjects() throws SettingsException {
        
        ProfileListRequest listRequest = new ProfileListRequest();
        populateSubscriber(listRequest);
        final ApiRequest<ProfileListRequest> request = new ApiRequest<ProfileListRequest>(listRequest);
        return (NamedObjectResponse) soapClient.sendRequest(request, AppConfig.getInstance().getValue("url_subscriber_ws"));
    }

    public NamedObjectResponse fetchNamedObjectsById(Long id) throws SettingsException {
        
        ProfileByIdRequest byIdRequest = new ProfileByIdRequest();
        populateSubscriber(byIdRequest);
        // The id is set after populateSubscriber and is passed through as given, null included.
        byIdRequest.setId(id);
        final ApiRequest<ProfileByIdRequest> request = new ApiRequest<ProfileByIdRequest>(byIdRequest);
        return (NamedObjectResponse) soapClient.sendRequest(request, AppConfig.getInstance().getValue("url_subscriber_ws"));
    }

    public NamedObjectResponse fetchNamedObjectsByList(List<NamedObject> namedObjects) throws SettingsException {
        
        ProfileNamedObjectsRequest namedObjectsRequest = new ProfileNamedObjectsRequest();
        populateSubscriber(namedObjectsRequest);
        // The caller's list is attached as given.
        namedObjectsRequest.setNamedObjects(namedObjects);
        final ApiRequest<ProfileNamedObjectsRequest> request = new ApiRequest<ProfileNamedObjectsRequest>(namedObjectsRequest);
        return (NamedObjectResponse) soapClient.sendRequest(request, AppConfig.getInstance().getValue("url_subscriber_ws"));
    }

    /**
     * Takes a ProfileSubscriberRequest, so the list, by-id and named-objects requests passed here
     * are all of that type.
     */
    private void populateSubscriber(ProfileSubscriberRequest request) throws SettingsException {
        request.setClientId(clientId);
        request.setSubscriberId(subscriberSettings.getSubscriberId());
    }

    
    /**
     * Uses the same error mapping as getProfile, but returns the response uncast as
     * BaseSoapResponse.
     */
    public BaseSoapResponse updateProfile(SubscriberProfile profile) throws ServerException {
         
        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest(profile);
        try {
            populateUpdateProfile(updateProfileRequest);
        } catch (SimCardException e) {
            SdkLog.logException(e);
            throw new ServerException("SIM Error");
        } catch (SettingsException e) {
            throw new ServerException("ERR_SETTINGS");
        }

        final ApiRequest<UpdateProfileRequest> request = new ApiRequest<UpdateProfileRequest>(updateProfileRequest);
        return soapClient.sendRequest(request, AppConfig.getInstance().getValue("url_subscriber_ws"));
    }
    
    
    /**
     * Sets the version name first, so missing package info aborts with SimCardException before
     * settings are read. The token is computed with no ad logs and with the header's own
     * timestamp, which ties it to the time the request carries.
     */
    private void populateGetProfile(GetProfileRequest getProfileRequest) throws SimCardException, SettingsException {
        try {
            PackageInfo pi = PackageManagerHelper.getPackageInfo();
            getProfileRequest.getHeader().setVersionName(pi.versionName);
        } catch (PackageManagerHelper.PackageInfoNotAvailableException e) {
            throw new SimCardException();
        }
        
        final String clientToken = subscriberSettings.getClientToken();

        getProfileRequest.setAuthToken(requestFactory.createAuthToken(
                            subscriberSettings.getAppUuid(), 
                            clientToken, 
                            null, 
                            getProfileRequest.getHeader().getTimestamp().getTime()));
        getProfileRequest.setSubscriberId(subscriberSettings.getSubscriberId());
        getProfileRequest.getHeader().setClientId(clientId);
        getProfileRequest.setDeviceId(subscriberSettings.getDeviceId());        
    }

    /**
     * Same steps as populateGetProfile, applied to the update request built from the caller's
     * profile.
     */
    private void populateUpdateProfile(UpdateProfileRequest updateProfileRequest) throws SimCardException, SettingsException {
        try {
            PackageInfo pi = PackageManagerHelper.getPackageInfo();
            updateProfileRequest.getHeader().setVersionName(pi.versionName);
        } catch (PackageManagerHelper.PackageInfoNotAvailableException e) {
            throw new SimCardException();
        }
        
        final String clientToken = subscriberSettings.getClientToken();

        updateProfileRequest.setAuthToken(requestFactory.createAuthToken(
                            subscriberSettings.getAppUuid(), 
                            clientToken, 
                            null, 
                            updateProfileRequest.getHeader().getTimestamp().getTime()));
        updateProfileRequest.setSubscriberId(subscriberSettings.getSubscriberId());
        updateProfileRequest.getHeader().setClientId(clientId);
        updateProfileRequest.setDeviceId(subscriberSettings.getDeviceId());        
    }
    
}
