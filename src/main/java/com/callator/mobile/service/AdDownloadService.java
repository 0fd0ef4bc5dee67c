/*
 * Fetches ads from the engine web service. buildRequest assembles an AdRequest carrying the app
 * version, an auth token built over the given ad logs, the advertising id, app UUID, client id,
 * last known location, the ad logs themselves, the ids of stored ads and any error ids.
 * downloadAds then sets the download limit and attaches optional cloud messaging and
 * caller-supplied headers. It posts the request to the URL configured under url_engine_ws.
 * Settings, database and package-info failures surface as the checked exceptions in its signature.
 */
package com.callator.mobile.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.text.TextUtils;

import com.callator.mobile.configuration.AppConfig;
import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.model.AdLog;
import com.callator.mobile.model.AdvertisingInfo;
import com.callator.mobile.obfclss.AdRequest;
import com.callator.mobile.obfclss.CoordinateEncoder;
import com.callator.mobile.obfclss.LocationInfo;
import com.callator.mobile.sdk.AdvertisingIdUtils;
import com.callator.mobile.sdk.dao.AdSystemSettingsDao;
import com.callator.mobile.sdk.dao.SubscriberSettingsDao;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.SimCardException;
import com.callator.mobile.sdk.utils.PackageManagerHelper;
import com.callator.mobile.soap.SoapClient;
import com.callator.mobile.soap.Transport;
import com.callator.mobile.soap.request.ApiRequest;
import com.callator.mobile.soap.response.AdvertismentsMessageResponse;
import com.callator.mobile.utils.log.SdkLog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Service for interacting with SOAP ad web services
 */
public class AdDownloadService extends BaseService {
    
    private static final String TAG = "AdServiceWS";

    /**
     * Each service instance creates its own DAOs and request factory, and buildRequest reads from
     * them on every call.
     */
    private final SubscriberSettingsDao subscriberSettingsDao = new SubscriberSettingsDao();
    private final AdsDao adsDao = new AdsDao();
    private final RequestFactory requestFactory = new RequestFactory();


    /**
     * Created in the constructor with its own Transport and reused for every request from this
     * instance.
     */
    private SoapClient soapClient;

    public AdDownloadService(Context context) {
        super(context);
        soapClient = new SoapClient(context);
        soapClient.setTransport(new Transport(context));
    }

    /**
     * Exposes the same client instance to subclasses.
     */
    protected SoapClient getSoapClient() {
        return soapClient;
    }

    /**
     * maxDownload is copied onto the request after it is built. adLogEntries and errorIds may be
     * null, and the request then omits them; additionalHeaders may be null or empty.
     */
    public AdvertismentsMessageResponse downloadAds(int maxDownload, List<AdLog> adLogEntries, 
            List<Long> errorIds, Map<String, String> additionalHeaders) throws SimCardException, SettingsException, DbOpenException {

        AdRequest adRequest = buildRequest(adLogEntries, errorIds);
        adRequest.setMaxDownload(maxDownload);

        final ApiRequest<AdRequest> apiRequest = new ApiRequest<AdRequest>(adRequest);
        
        // Add any cloud messages campaign ids and push ref extra headers
        final AdSystemSettingsDao adSystemSettingsDao = new AdSystemSettingsDao();
        // The campaign-id and push-ref headers are added only while the cloud messaging download
        // flag is set, and each only when its stored value is non-empty. For example, a set flag
        // with an empty push ref adds just the campaign-id header.
        if (adSystemSettingsDao.getCloudMessagingAttemptDownload()) {
            final String cloudMessagingCampaignIds = adSystemSettingsDao.getCloudMessagingCampaignIds();
            if (!TextUtils.isEmpty(cloudMessagingCampaignIds)) {
                SdkLog.debug(TAG, String.format(Locale.US, "downloadAds: Adding header %s=%s", "x-callator-campaign-ids", cloudMessagingCampaignIds));
                apiRequest.addHeader("x-callator-campaign-ids", cloudMessagingCampaignIds);
            }
            final String cloudMessagingPushRef = adSystemSettingsDao.getCloudMessagingPushRef();
            if (!TextUtils.isEmpty(cloudMessagingPushRef)) {
                SdkLog.debug(TAG, String.format(Locale.US, "downloadAds: Adding header %s=%s", "x-callator-push-ref", cloudMessagingPushRef));
                apiRequest.addHeader("x-callator-push-ref", cloudMessagingPushRef);
            }
        }

        // Add other extra headers
        if (additionalHeaders != null && !additionalHeaders.isEmpty()) {
            for (String name : additionalHeaders.keySet()) {                        
                final String value = additionalHeaders.get(name);
                if (value != null) {
                    SdkLog.debug(TAG, String.format(Locale.US, "downloadAds: Adding header %s=%s", name, value));
                    apiRequest.addHeader(name, value);
                }
            }
        }

        // The engine URL is read from AppConfig on every call. The cast throws ClassCastException
        // if the client returns a different response type.
        return (AdvertismentsMessageResponse) soapClient.sendRequest(apiRequest, AppConfig.getInstance().getValue("url_engine_ws"));
    }
    
    /**
     * Builds the request in a fixed order. The version comes first, so missing package info aborts
     * with SimCardException before settings or the database are touched. The auth token is then
     * computed over the same ad log list that is attached later, together with the header's own
     * timestamp.
     */
    private AdRequest buildRequest(List<AdLog> adLogEntries, List<Long> errorIds) throws SimCardException, SettingsException, DbOpenException {

        AdRequest adRequest = new AdRequest();

        try {
            PackageInfo pi = PackageManagerHelper.getPackageInfo();
            adRequest.getHeader().setVersionName(pi.versionName);
        } catch (PackageManagerHelper.PackageInfoNotAvailableException e) {
            throw new SimCardException();
        }

        final String clientToken = subscriberSettingsDao.getClientToken();

        adRequest.setAuthToken(requestFactory.createAuthToken(
                    subscriberSettingsDao.getAppUuid(), 
                    clientToken, 
                    adLogEntries, 
                    adRequest.getHeader().getTimestamp().getTime()));
        // The advertising id is looked up from the context on each build.
        adRequest.setAdvertisingInfo(new AdvertisingInfo(AdvertisingIdUtils.getAdvertisingId(context)));

        adRequest.setAppUuid(subscriberSettingsDao.getAppUuid());
        adRequest.getHeader().setClientId(clientId);
        
        // Location is optional: with no last known location the request carries none.
        final Location location = CoordinateEncoder.getLastLocation(context);
        if (location != null) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLatitude(location.getLatitude());
            locationInfo.setLongitude(location.getLongitude());
            adRequest.setLocation(locationInfo);
        }

        if (adLogEntries != null) {
            // The count is set from the list size, so it always matches the logs attached; three
            // entries give a count of 3.
            adRequest.setAdLogCount(adLogEntries.size());
            adRequest.setAdLogs(adLogEntries);
        }

        // Reads the stored ads from adsDao on every request, so the server sees the current local
        // set.
        adRequest.getAdStatus().setStoredAds(adsDao.getStoredAds());

        if (errorIds != null) {
            adRequest.getAdStatus().setErrorIds(errorIds);
        }

        return adRequest;
    }
}
