/*
 * Episode carries one programme episode as public fields with getters. EpisodeObjectToJson
 * flattens it to JSON text, and JsonToEpisode rebuilds an Episode from that text, so the two must
 * keep the same keys. The id field is never written to the text, and a rebuilt Episode always gets
 * id 1.
 */
package com.velsatec.airnews;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One episode of an on-demand programme (aod_podcast_list). Its id is the row's view type in
 * EpisodeListAdapter: 1 a list row, 2 a home tile. It is saved for the audio player as a flat
 * JSON string.
 */
public class Episode {
    /**
     * EpisodeObjectToJson does not write this field. The no-arg constructor leaves it 0, which
     * EpisodeListAdapter shows as a list row, as it does every value but 2.
     */
    public int id;
    public String progId;
    public String progTitle;
    public String thumbnail;
    public String episodeNo;
    public String audioUrl;
    public String audioDob;
    public String episodeDescription;
    /**
     * broadcastChannel and broadcastSchedule have no getters, so the JSON methods read and write
     * these fields directly.
     */
    public String broadcastChannel;
    public String broadcastSchedule;

    /**
     * Leaves every string null and id 0.
     */
    public Episode() {
    }

    /**
     * JsonToEpisode passes its values in this parameter order, so any reordering here must be
     * matched there.
     */
    public Episode(int id, String progId, String progTitle, String thumbnail, String episodeNo, String audioUrl, String audioDob, String episodeDescription, String broadcastChannel, String broadcastSchedule) {
        this.id = id;
        this.progId = progId;
        this.progTitle = progTitle;
        this.thumbnail = thumbnail;
        this.episodeNo = episodeNo;
        this.audioUrl = audioUrl;
        this.audioDob = audioDob;
        this.episodeDescription = episodeDescription;
        this.broadcastChannel = broadcastChannel;
        this.broadcastSchedule = broadcastSchedule;
    }

    public String getProgId() {
        return progId;
    }

    public String getProgTitle() {
        return progTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioDob() {
        return audioDob;
    }

    public String getEpisodeDescription() {
        return episodeDescription;
    }

    public String EpisodeObjectToJson() {
        JSONObject episode = new JSONObject();
        try {
            episode.put("progId", getProgId());
            episode.put("progTitle", getProgTitle());
            episode.put("thumbnail", getThumbnail());
            episode.put("episodeNo", getEpisodeNo());
            episode.put("audioUrl", getAudioUrl());
            episode.put("audioDob", getAudioDob());
            episode.put("episodeDescription", getEpisodeDescription());
            episode.put("broadcastChannel", broadcastChannel);
            episode.put("broadcastSchedule", broadcastSchedule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return episode.toString();
    }

    /**
     * Reads what EpisodeObjectToJson wrote; a key left out (a null field) reads as null. Returns
     * null when the text is no JSON object.
     */
    public Episode JsonToEpisode(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // Uses no field of this, so any instance, such as new Episode(), can read the text.
            // The fixed id 1 makes the result a list row in EpisodeListAdapter.
            return new Episode(1, json.optString("progId", null), json.optString("progTitle", null), json.optString("thumbnail", null),
                    json.optString("episodeNo", null), json.optString("audioUrl", null), json.optString("audioDob", null),
                    json.optString("episodeDescription", null), json.optString("broadcastChannel", null), json.optString("broadcastSchedule", null));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
