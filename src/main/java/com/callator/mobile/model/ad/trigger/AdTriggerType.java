package com.callator.mobile.model.ad.trigger;

/**
 * An event that can show a campaign (screen, power, call, push...). Type 23 is a geofence, which
 * also carries its circle and the transitions it fires on.
 */
public class AdTriggerType {

    private int type;
    private boolean ignoreDailyLimit;
    private Double geofenceLat;
    private Double geofenceLon;
    private Double geofenceRad;
    private Boolean geofenceEnter = false;
    private Boolean geofenceExit = false;

    private AdTriggerType() {
    }

    public AdTriggerType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** As a query: also match campaigns that reached their daily limit. */
    public boolean isIgnoreDailyLimit() {
        return ignoreDailyLimit;
    }

    public void setIgnoreDailyLimit(boolean ignoreDailyLimit) {
        this.ignoreDailyLimit = ignoreDailyLimit;
    }

    /**
     * @param rad radius in metres
     * @param enter fire after staying inside
     * @param exit fire on leaving
     */
    public void setGeofence(Double lat, Double lon, Double rad, boolean enter, boolean exit) {
        this.geofenceLat = lat;
        this.geofenceLon = lon;
        this.geofenceRad = rad;
        this.geofenceEnter = enter;
        this.geofenceExit = exit;
    }

    public Double getGeofenceLat() {
        return geofenceLat;
    }

    public Double getGeofenceLon() {
        return geofenceLon;
    }

    public Double getGeofenceRad() {
        return geofenceRad;
    }

    public Boolean getGeofenceEnter() {
        return geofenceEnter;
    }

    public Boolean getGeofenceExit() {
        return geofenceExit;
    }
}
