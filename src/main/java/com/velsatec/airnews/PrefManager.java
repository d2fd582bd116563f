/*
 * Reads and writes app settings in several private SharedPreferences files: the user's language
 * and notification text in "UserDetails", the last played audio in "AudioDetails", and single
 * values for the popup window, night mode, radio layout and audio player state in files of their
 * own. Each method fetches its preferences from the stored Context on every call instead of
 * keeping them. Writes use apply, which returns before the data reaches disk, except
 * saveLoginDetails.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    Context context;

    /**
     * Package-private, so only classes in this package can create it.
     */
    PrefManager(Context context) {
        this.context = context;
    }

    /**
     * The "language" key written here is the one PodcastFragment reads to build its request URL.
     */
    public void saveLoginDetails(String language, String notificationTitle, String notificationMessage, String listenLanguage) {
        SharedPreferences userDetails = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putString("language", language);
        edit.putString("notificationTitle", notificationTitle);
        edit.putString("notificationMessage", notificationMessage);
        edit.putString("listenLanguage", listenLanguage);

        // commit writes synchronously before returning, unlike the apply calls elsewhere in this
        // class; its boolean result is ignored.
        edit.commit();
    }

    public String getLanguage() {
        SharedPreferences userDetails = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        // An absent key reads as the empty string here and in the three getters below.
        return userDetails.getString("language", "");
    }

    public String getNotificationTitle() {
        SharedPreferences userDetails = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        return userDetails.getString("notificationTitle", "");
    }

    public String getNotificationMessage() {
        SharedPreferences userDetails = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        return userDetails.getString("notificationMessage", "");
    }

    public String getListenLanguage(){
        SharedPreferences userDetails = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        return userDetails.getString("listenLanguage", "");
    }

    public boolean isUserDetailsSet() {
        SharedPreferences preferences = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        return preferences.getString("language", "").isEmpty();
    }

    /**
     * index is auto-unboxed by putInt, so a null index throws NullPointerException; the same holds
     * for the Integer and Boolean parameters of the save methods below.
     */
    public void saveUserAudioDetails(String type, String category, String title, String url, String image, String lang,Integer index) {
        SharedPreferences userAudioDetails = context.getSharedPreferences("AudioDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userAudioDetails.edit();
        edit.putString("type", type);
        edit.putString("category", category);
        edit.putString("title", title);
        edit.putString("url", url);
        edit.putString("image", image);
        edit.putString("lang", lang);
        edit.putInt("index", index);
        edit.apply();
    }

    public boolean isAudioDetailsEmpty() {
       SharedPreferences userAudioDetails = context.getSharedPreferences("AudioDetails", Context.MODE_PRIVATE);
        // Only "type" is checked: if it is absent or empty, the audio details count as empty
        // whatever the other keys hold.
        return userAudioDetails.getString("type", "").isEmpty();
    }

    public void savePopupWindowDetails(Integer val) {
        SharedPreferences pwDetails = context.getSharedPreferences("PopupWindowDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor pwEdit = pwDetails.edit();
        pwEdit.putInt("val", val);
        pwEdit.apply();
    }

    public int popupWindowDetails() {
        SharedPreferences pwDetails = context.getSharedPreferences("PopupWindowDetails", Context.MODE_PRIVATE);
        // Returns 0 when no value was ever saved.
        return pwDetails.getInt("val", 0);
    }

    public void saveNightModeDetails(Integer val) {
        SharedPreferences nightModeDetails = context.getSharedPreferences("NightModeDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor nmEdit = nightModeDetails.edit();
        nmEdit.putInt("val", val);
        nmEdit.apply();
    }

    /**
     * Writes val under the key "radioLayout" in the "RadioLayout" file.
     */
    public void radioLayoutDetails(int val) {
        SharedPreferences radioLayout = context.getSharedPreferences("RadioLayout", Context.MODE_PRIVATE);
        SharedPreferences.Editor nmEdit = radioLayout.edit();
        nmEdit.putInt("radioLayout", val);
        nmEdit.apply();
    }

    /**
     * The audio details are stored as one string under "detailsJson", and the executeWorkManager
     * flag is saved under the key "fromBottomPlayer".
     */
    public void saveAudioPlayerData(String type, String audioDetails, int position, Boolean executeWorkManager) {
        SharedPreferences audioPlayerDetails = context.getSharedPreferences("AudioPlayerDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor farEdit = audioPlayerDetails.edit();
        farEdit.putString("type", type);
        farEdit.putString("detailsJson", audioDetails);
        farEdit.putInt("position", position);
        farEdit.putBoolean("fromBottomPlayer", executeWorkManager);
        farEdit.apply();
    }


}
