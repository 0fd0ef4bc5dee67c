package com.callator.mobile.obfclss;

/**
 * Device position sent with the ad request.
 */
public class LocationInfo {

    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
