/*
 * Persists the chosen language key and three feed URLs in the private "preferences"
 * SharedPreferences file, and reads each one back; every getter returns null until setLang has run
 * once.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveLang {
    Context context;
    SharedPreferences sharedPreferences;

    public SaveLang(Context context){
        this.context=context;
        sharedPreferences=context.getSharedPreferences("preferences",Context.MODE_PRIVATE);
    }

    /**
     * Writes all four values through one editor; apply() updates the in-memory copy at once and
     * writes to disk in the background, so the getters see the new values immediately.
     */
    public  void setLang(String lang,String news,String pod,String mag){
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString("skey",lang);
        editor.putString("NewsURL",news);
        editor.putString("PodcastURL",pod);
        editor.putString("MagURL",mag);
        editor.apply();

    }
    protected  String getLang(){
        // Returns null until setLang has stored a language.
        return sharedPreferences.getString("skey",null);
    }

    protected String getNewsURL(){
        return sharedPreferences.getString("NewsURL",null);
    }
    protected String getPodcastURL(){
        return sharedPreferences.getString("PodcastURL",null);
    }
    protected String getmagURL(){
        return sharedPreferences.getString("MagURL",null);
    }

}
