/*
 * Holds one podcast feed entry and carries it through a flat JSON string. PodcastObjectToJson puts
 * the eight string fields under keys named after them, and JsonToPodcast reads the same keys back
 * with optString, using null as the default. The int id is never written out. JsonToPodcast sets
 * it to 1 on every successful read, so an entry read back has view type 1 whatever it had before.
 */
package com.velsatec.airnews;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the news podcast feed (audionews_podcast_list). Its id is the row's view type in
 * PodcastListAdapter. It is saved for the audio player as a flat JSON string.
 */
public class Podcast {
    /**
     * The row's view type. It is not part of the JSON, so it does not survive a round trip through
     * PodcastObjectToJson and JsonToPodcast.
     */
    public int id;
    public String podcastId;
    public String newsCategory;
    public String title;
    public String language;
    public String pubDateTime;
    public String audioUrl;
    public String regionName;
    public String image;

    /**
     * Leaves every string null and id 0. Because JsonToPodcast is an instance method, reading a
     * saved entry needs an instance first, for example new Podcast().JsonToPodcast(text).
     */
    public Podcast() {
    }

    public Podcast(int id, String podcastId, String newsCategory, String title, String language, String pubDateTime, String audioUrl, String regionName, String image) {
        this.id = id;
        this.podcastId = podcastId;
        this.newsCategory = newsCategory;
        this.title = title;
        this.language = language;
        this.pubDateTime = pubDateTime;
        this.audioUrl = audioUrl;
        this.regionName = regionName;
        this.image = image;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public String getNewsCategory() {
        return newsCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getLanguage() {
        return language;
    }

    public String getPubDateTime() {
        return pubDateTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getImage() {
        return image;
    }

    /**
     * Builds the object key by key through the getters. If a put throws, the trace is printed and
     * the keys put so far are still serialized, so this method never returns null.
     */
    public String PodcastObjectToJson() {
        JSONObject podcast = new JSONObject();
        try {
            podcast.put("podcastId", getPodcastId());
            podcast.put("newsCategory", getNewsCategory());
            podcast.put("title", getTitle());
            podcast.put("language", getLanguage());
            podcast.put("pubDateTime", getPubDateTime());
            podcast.put("audioUrl", getAudioUrl());
            podcast.put("regionName", getRegionName());
            podcast.put("image", getImage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return podcast.toString();
    }

    /**
     * Reads what PodcastObjectToJson wrote; a key left out (a null field) reads as null. Returns
     * null when the text is no JSON object.
     */
    public Podcast JsonToPodcast(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // The id is fixed at 1 here rather than read from the text, because the text has no id
            // key to read.
            return new Podcast(1, json.optString("podcastId", null), json.optString("newsCategory", null), json.optString("title", null),
                    json.optString("language", null), json.optString("pubDateTime", null), json.optString("audioUrl", null),
                    json.optString("regionName", null), json.optString("image", null));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
