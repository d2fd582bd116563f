/*
 * Holds one radio station's fields and converts it to and from a JSON string with matching keys.
 * RadioObjectToJson writes every field except id, and JsonToRadio reads them back into a new
 * object with id 1, so a round trip keeps the data but not the id. The id field is the view type
 * RadioListAdapter uses to pick each row's layout.
 */
package com.velsatec.airnews;

import org.json.JSONException;
import org.json.JSONObject;

public class Radio {
    /**
     * Row kind read by RadioListAdapter.getItemViewType: 0 heading showing statename, 1 home image
     * tile, 2 grid or list entry depending on a saved setting, 3 favorite tile, 4 home category
     * heading.
     */
    public int id;
    public String radioId;
    public String title;
    public String link;
    public String thumbnail;

    /**
     * Coordinates are kept as strings, not parsed numbers.
     */
    public String latitude;
    public String longitude;
    public String location;
    public String statename;

    public String facebookLink;
    public String twitterLink;
    public String prgGuide;

    public Radio(){}
    public Radio(int id, String radioId, String title, String link, String thumbnail, String latitude, String longitude, String location, String statename, String facebookLink, String twitterLink, String prgGuide) {
        this.id = id;
        this.radioId = radioId;
        this.title = title;
        this.link = link;
        this.thumbnail = thumbnail;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.statename = statename;
        this.facebookLink = facebookLink;
        this.twitterLink = twitterLink;
        this.prgGuide = prgGuide;
    }

    public int getId() {
        return id;
    }
    public String getRadioId() {
        return radioId;
    }
    public String getTitle() {
        return title;
    }
    public String getLink() {
        return link;
    }
    public String getThumbnail() {
        return thumbnail;
    }

    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public String getLocation() {
        return location;
    }
    public String getStatename() {
        return statename;
    }
    public String getFacebookLink() {
        return facebookLink;
    }
    public String getTwitterLink() {
        return twitterLink;
    }
    public String getPrgGuide() {
        return prgGuide;
    }

    /**
     * Builds the JSON object key by key; org.json drops a key whose value is null, so a station
     * with any null field serializes without that key.
     */
    public String RadioObjectToJson() {
        JSONObject program = new JSONObject();
        try {
            program.put("radioId", this.getRadioId());
            program.put("title", this.getTitle());
            program.put("link", this.getLink());
            program.put("thumbnail", this.getThumbnail());
            program.put("latitude", this.getLatitude());
            program.put("longitude", this.getLongitude());
            program.put("location", this.getLocation());
            program.put("statename", this.getStatename());
            program.put("facebookLink", this.getFacebookLink());
            program.put("twitterLink", this.getTwitterLink());
            program.put("prgGuide", this.getPrgGuide());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return program.toString();
    }

    /**
     * Ignores the receiver's state and returns a new Radio. Every key must be present: a missing
     * key or malformed input logs the error and returns null, which is also the result for text
     * produced from a station that had a null field.
     */
    public Radio JsonToRadio(String JsonString) {
        String radioId = "";
        String title = "";
        String link = "";
        String thumbnail = "";
        String latitude = "";
        String longitude = "";
        String location = "";
        String statename = "";
        String facebookLink = "";
        String twitterLink = "";
        String prgGuide = "";
        try {
            JSONObject json = new JSONObject(JsonString);
            radioId = json.getString("radioId");
            title = json.getString("title");
            link = json.getString("link");
            thumbnail = json.getString("thumbnail");
            latitude = json.getString("latitude");
            longitude = json.getString("longitude");
            location = json.getString("location");
            statename = json.getString("statename");
            facebookLink = json.getString("facebookLink");
            twitterLink = json.getString("twitterLink");
            prgGuide = json.getString("prgGuide");

        } catch(JSONException e) {
            e.printStackTrace();
            return null;
        }

        return new Radio(1, radioId, title, link, thumbnail, latitude, longitude, location, statename, facebookLink, twitterLink, prgGuide);
    }
}
