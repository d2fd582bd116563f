/*
 * Holds one news item, with seven string fields and an id, and converts it to and from a JSON
 * string. AdditionalNewsToJson writes the seven strings but not the id. JsonToAdditionalNews
 * builds a new instance from such text and always sets its id to 1, so the id does not survive a
 * round trip.
 */
package com.velsatec.airnews;

import org.json.JSONException;
import org.json.JSONObject;

public class AdditionalNews {

    public String title, body, image, newsUrl, date, videoUrl, audioUrl;
    public int id;

    /**
     * Leaves every string null and id at 0; such an instance can still call JsonToAdditionalNews.
     */
    public AdditionalNews() {

    }

    public AdditionalNews(int id, String title, String body, String image, String newsUrl, String date, String videoUrl, String audioUrl) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.image = image;
        this.newsUrl = newsUrl;
        this.date = date;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getDate() {
        return date;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String AdditionalNewsToJson() {
        // The id is not written. Under org.json, put with a null value removes the key instead of
        // storing it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", getTitle());
            jsonObject.put("body", getBody());
            jsonObject.put("image", getImage());
            jsonObject.put("newsUrl", getNewsUrl());
            jsonObject.put("date", getDate());
            jsonObject.put("videoUrl", getVideoUrl());
            jsonObject.put("audioUrl", getAudioUrl());
        } catch (JSONException e) {
            // If a put fails, whatever was stored so far is still serialized.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Ignores this object's own fields. A missing key, such as one dropped because its field was
     * null when serialized, gives null for that field; text that is not a JSON object gives null.
     */
    public AdditionalNews JsonToAdditionalNews(String jsonString) {
        AdditionalNews additionalNews = null;

        try {
            JSONObject json = new JSONObject(jsonString);

            // A key left out because its field was null reads back as null.
            String title = json.optString("title", null);
            String body = json.optString("body", null);
            String image = json.optString("image", null);
            String newsUrl = json.optString("newsUrl", null);
            String date = json.optString("date", null);
            String videoUrl = json.optString("videoUrl", null);
            String audioUrl = json.optString("audioUrl", null);

            // The id is fixed at 1 whatever the input holds.
            additionalNews = new AdditionalNews(1, title, body, image, newsUrl, date, videoUrl, audioUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null when jsonString could not be parsed as a JSON object.
        return additionalNews;
    }
}
