package com.callator.mobile.soap.request;

import com.callator.mobile.model.AdvertisingInfo;

import java.util.Map;

/**
 * Activation request: the host's client data, the advertising info and the data the registration
 * reply gave.
 */
public class SoapRequest {

    private Map<String, String> clientData;
    private AdvertisingInfo advertisingInfo;
    private String subscriberId;
    private String registrationParameters;

    public void setClientData(Map<String, String> clientData) {
        this.clientData = clientData;
    }

    public void setAdvertisingInfo(AdvertisingInfo advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
    }

    public void setRegistrationData(String subscriberId, String registrationParameters) {
        this.subscriberId = subscriberId;
        this.registrationParameters = registrationParameters;
    }
}
