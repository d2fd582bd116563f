/*
 * Groups the stations found at one map location, keeping that place's name and its latitude and
 * longitude as strings.
 */
package com.velsatec.airnews;

import java.util.List;

public class RadioMapMarkers {
    public int id;
    public String latitude;
    public String longitude;
    public String location;
    /**
     * Stations at this location; the constructor stores the caller's list reference.
     */
    public List<Radio> radioList;


    public RadioMapMarkers(int id, String location, String latitude, String longitude, List<Radio> radioList) {
        this.id = id;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radioList = radioList;
    }

    public int getId() {
        return id;
    }
    public String getLocation() {
        return location;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public List<Radio> getRadioList() {
        return radioList;
    }

}
