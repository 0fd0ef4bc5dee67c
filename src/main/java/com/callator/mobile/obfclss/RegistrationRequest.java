package com.callator.mobile.obfclss;

import com.callator.mobile.sdk.model.AdvertisingDevice;

import java.util.Map;

/**
 * Registers the device, with the subscriber's number when it is known.
 */
public class RegistrationRequest {

    private AdvertisingDevice advertisingDevice;
    private String msisdn;
    private Map<String, String> clientData;

    public RegistrationRequest(AdvertisingDevice advertisingDevice, String msisdn) {
        this.advertisingDevice = advertisingDevice;
        this.msisdn = msisdn;
    }

    /** Anonymous registration, without a number. */
    public RegistrationRequest(AdvertisingDevice advertisingDevice) {
        this(advertisingDevice, null);
    }

    public void setClientData(Map<String, String> clientData) {
        this.clientData = clientData;
    }
}
