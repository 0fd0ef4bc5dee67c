/*
 * Plain holder of device details for a registration: set field by field, with only the advertising
 * info readable back through this class.
 */
package com.callator.mobile.sdk.model;

import com.callator.mobile.model.AdvertisingInfo;

/**
 * The device as described in a registration request.
 */
public class AdvertisingDevice {

    /**
     * Null until set; the other fields likewise start null, or 0 for the two sizes.
     */
    private AdvertisingInfo advertisingInfo;
    private String clientVersion;
    private String uuid3;
    private String uuid4;
    private String deviceBrand;
    private String deviceModel;
    /**
     * Height and width stay 0 unless set; the class does not check their sign or which is larger.
     */
    private int deviceHeight;
    private int deviceWidth;

    public AdvertisingInfo getAdvertisingInfo() {
        return advertisingInfo;
    }

    public void setAdvertisingInfo(AdvertisingInfo advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setUuid3(String uuid3) {
        this.uuid3 = uuid3;
    }

    public void setUuid4(String uuid4) {
        this.uuid4 = uuid4;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }
}
