/*
 * Registers the device by its advertising ID, either tied to a phone number or anonymously. Each
 * path builds an AdvertisingDevice from the advertising ID, app version, device identifiers,
 * brand, model and screen size. It passes that device to the inherited register flow together with
 * an activation request. On success it stores the advertising info as the logged user and in
 * settings, then starts tracking and finishes cloud messaging registration. Settings and database
 * failures from the inherited flow reach callers as ConnectionException with the codes
 * ERR_SETTINGS or ERR_DB_OPEN.
 */
package com.callator.mobile.service.register;

import android.content.Context;

import com.callator.mobile.exception.ServerException;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.model.AdvertisingInfo;
import com.callator.mobile.obfclss.DeviceScreenInfo;
import com.callator.mobile.obfclss.RegistrationRequest;
import com.callator.mobile.obfclss.StringUtils;
import com.callator.mobile.sdk.dao.AdSystemSettingsDao;
import com.callator.mobile.sdk.exception.AdvertisingIdException;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.sdk.model.AdvertisingDevice;
import com.callator.mobile.sdk.service.SBSTService;
import com.callator.mobile.sdk.service.cloudmessaging.CloudMessagingRegistrationService;
import com.callator.mobile.sdk.utils.PackageManagerHelper;
import com.callator.mobile.sdk.utils.PersistanceService;
import com.callator.mobile.soap.request.SoapRequest;
import com.callator.mobile.utils.DeviceInfoUtils;
import com.callator.mobile.utils.log.SdkLog;

public class AdvertisingIdRegistrationService extends RegistrationService {

    /**
     * Records the advertising info of the last successful registration as the logged user.
     */
    private PersistanceService persistenceService = new PersistanceService();

    public AdvertisingIdRegistrationService(Context context) {
        super(context);
    }

    /**
     * Builds the activation request that is sent after registration; it carries the inherited
     * clientData and the same AdvertisingInfo used in the registration request.
     * RegistrationService.register later adds the subscriber ID and parameter list to it.
     */
    private SoapRequest buildSoapRequest(AdvertisingInfo info) {
        SoapRequest request = new SoapRequest();
        request.setClientData(clientData);
        request.setAdvertisingInfo(info);
        return request;
    }

    private AdvertisingDevice buildAdvertisingDevice() throws AdvertisingIdException, ConnectionException {

        AdvertisingDevice device = new AdvertisingDevice();
        // getAdvertisingInfo queries a fresh ID on each call. It is called only once here, and the
        // device's copy is reused for both requests and for what gets stored, so all of them
        // agree.
        device.setAdvertisingInfo(getAdvertisingInfo());

        // Missing package info is reported as a ConnectionException with the message Error PKG, so
        // callers handle it like a network failure.
        try {
            device.setClientVersion(PackageManagerHelper.getPackageInfo().versionName);
        } catch (PackageManagerHelper.PackageInfoNotAvailableException e) {
            SdkLog.error(e);
            throw new ConnectionException("Error PKG");
        }

        String uuid4 = DeviceInfoUtils.getUuid4();
        String uuid3 = DeviceInfoUtils.getUuid3();

        device.setUuid3(uuid3);
        device.setUuid4(uuid4);
        device.setDeviceBrand(DeviceInfoUtils.getDeviceBrand());
        device.setDeviceModel(DeviceInfoUtils.getDeviceModel());

        DeviceScreenInfo deviceScreenInfo = DeviceScreenInfo.fromContext(context);
        device.setDeviceHeight(deviceScreenInfo.getHeight());
        device.setDeviceWidth(deviceScreenInfo.getWidth());

        return device;
    }

    private void finalizeRegistration(){
        SBSTService.track(context);
        CloudMessagingRegistrationService.finalizeRegistrationIfNeeded(context, new AdSystemSettingsDao());
    }

    public void register(String msisdn) throws AdvertisingIdException, TerminatedException, SuspendedException, ConnectionException, ServerException {

        // This is checked before any device data is gathered or any request is sent.
        if (StringUtils.isEmpty(msisdn)) {
            throw new IllegalArgumentException("Msisdn must not be empty while AdvertisingIdRegistrationService.register(String msisdn)");
        }

        AdvertisingDevice advertisingDevice = buildAdvertisingDevice();
        try {
            RegistrationRequest registrationRequest = new RegistrationRequest(advertisingDevice, msisdn);
            // The third argument makes the inherited flow refresh ads after activation. If that
            // call throws, nothing below runs: no logged user or advertising ID is stored and
            // finalization is skipped.
            super.register(registrationRequest, buildSoapRequest(advertisingDevice.getAdvertisingInfo()), true);
            persistenceService.setLoggedUser(advertisingDevice.getAdvertisingInfo());
            settings.setRegistrationAdvertisingId(advertisingDevice.getAdvertisingInfo());

            // Runs only after registration, activation and storage have all succeeded.
            finalizeRegistration();

        } catch (SettingsException e) {
            throw new ConnectionException("ERR_SETTINGS");
        } catch (DbOpenException dbex) {
            throw new ConnectionException("ERR_DB_OPEN");
        }
    }

    /**
     * Same flow as register, but without a phone number: the RegistrationRequest is built from the
     * device alone.
     */
    public void registerAnonymously() throws AdvertisingIdException, TerminatedException, SuspendedException, ConnectionException, ServerException {

        AdvertisingDevice advertisingDevice = buildAdvertisingDevice();
        try {
            RegistrationRequest registrationRequest = new RegistrationRequest(advertisingDevice);
            super.register(registrationRequest, buildSoapRequest(advertisingDevice.getAdvertisingInfo()), true);
            persistenceService.setLoggedUser(advertisingDevice.getAdvertisingInfo());
            settings.setRegistrationAdvertisingId(advertisingDevice.getAdvertisingInfo());

            finalizeRegistration();

        } catch (SettingsException e) {
            throw new ConnectionException("ERR_SETTINGS");
        } catch (DbOpenException dbex) {
            throw new ConnectionException("ERR_DB_OPEN");
        }
    }

}
