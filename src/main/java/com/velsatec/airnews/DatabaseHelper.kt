package com.velsatec.airnews

import Model.AudioModel
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.Observer

/**
 * The app's local database. language_info says per language whether its news ("y"/"n"),
 * podcasts and programmes are offered; news_bookmarks holds the news items bookmarked on
 * NewsActivity, fav_radio the radio channels marked favourite on the radio screen. audio_list
 * holds the radio stations, favorites the stations marked favourite, headline_bookmarks the
 * headlines bookmarked on NewsPlay.
 */
class DatabaseHelper(private val context: Context) : SQLiteOpenHelper(context, "airnews.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE language_info (language TEXT PRIMARY KEY, news TEXT, podcasts TEXT, programs TEXT)")
        db.execSQL("CREATE TABLE audio_list (id TEXT PRIMARY KEY, title TEXT, image TEXT, audiourl TEXT, description TEXT, info TEXT, category TEXT)")
        db.execSQL("CREATE TABLE favorites (id TEXT PRIMARY KEY)")
        db.execSQL("CREATE TABLE headline_bookmarks (id TEXT PRIMARY KEY, title TEXT, content TEXT, origin TEXT, date TEXT, source TEXT, status TEXT)")
        db.execSQL("CREATE TABLE news_bookmarks (news_id INTEGER PRIMARY KEY, title TEXT, content TEXT, link TEXT, pub_date TEXT, image TEXT, source TEXT, right_align INTEGER)")
        db.execSQL("CREATE TABLE fav_radio (id INTEGER PRIMARY KEY AUTOINCREMENT, radio_id TEXT, title TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * The news, podcasts and programmes flags of a language, in that order. A language with no
     * row offers all three: its feeds then say what there is.
     */
    fun getLangInfo(lang: String): ArrayList<String> {
        readableDatabase.rawQuery("SELECT news, podcasts, programs FROM language_info WHERE language = ?", arrayOf(lang)).use { cursor ->
            if (cursor.moveToFirst()) return arrayListOf(cursor.getString(0), cursor.getString(1), cursor.getString(2))
        }
        return arrayListOf("y", "y", "y")
    }

    /** The radio stations, each with its favourite flag. */
    fun getAudioModelList(): List<AudioModel> = audioModels("SELECT a.*, f.id IS NOT NULL FROM audio_list a LEFT JOIN favorites f ON f.id = a.id ORDER BY a.rowid")

    /** The favourite radio stations. */
    fun getFavAudioModelList(): List<AudioModel> = audioModels("SELECT a.*, 1 FROM audio_list a JOIN favorites f ON f.id = a.id ORDER BY f.rowid")

    private fun audioModels(sql: String): List<AudioModel> {
        val list = ArrayList<AudioModel>()
        readableDatabase.rawQuery(sql, null).use { c ->
            while (c.moveToNext()) {
                list.add(AudioModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getInt(7) == 1))
            }
        }
        return list
    }

    fun isFavorite(id: String?): Boolean =
        readableDatabase.rawQuery("SELECT 1 FROM favorites WHERE id = ?", arrayOf(id)).use { it.moveToFirst() }

    fun addFavorite(id: String?) {
        val values = ContentValues()
        values.put("id", id)
        writableDatabase.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    fun deleteFavorite(id: String?) {
        writableDatabase.delete("favorites", "id = ?", arrayOf(id))
    }

    fun isNewsBookmarked(id: String?): Boolean =
        readableDatabase.rawQuery("SELECT 1 FROM headline_bookmarks WHERE id = ?", arrayOf(id)).use { it.moveToFirst() }

    fun deleteNewsBookmarksRow(id: String?) {
        writableDatabase.delete("headline_bookmarks", "id = ?", arrayOf(id))
    }

    /** Stores a headline in NewsHeadlineDetails' field order; NewsPlay passes status "1". */
    fun insertNewsBookmarksRow(id: String?, title: String?, content: String?, origin: String?, date: String?, source: String?, status: String?) {
        val values = ContentValues()
        values.put("id", id)
        values.put("title", title)
        values.put("content", content)
        values.put("origin", origin)
        values.put("date", date)
        values.put("source", source)
        values.put("status", status)
        writableDatabase.insertWithOnConflict("headline_bookmarks", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun isNewsBookmarked(newsId: Int): Boolean =
        readableDatabase.rawQuery("SELECT 1 FROM news_bookmarks WHERE news_id = ?", arrayOf(newsId.toString())).use { it.moveToFirst() }

    fun insertNewsBookmarksRow(newsId: Int, title: String?, content: String?, link: String?, pubDate: String?, image: String?, source: String?, rightAlign: Boolean) {
        val values = ContentValues()
        values.put("news_id", newsId)
        values.put("title", title)
        values.put("content", content)
        values.put("link", link)
        values.put("pub_date", pubDate)
        values.put("image", image)
        values.put("source", source)
        values.put("right_align", rightAlign)
        writableDatabase.insertWithOnConflict("news_bookmarks", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun deleteNewsBookmarksRow(newsId: Int) {
        writableDatabase.delete("news_bookmarks", "news_id = ?", arrayOf(newsId.toString()))
    }

    /** Favourite channels: radio id to the row id that deleteFavRadioRow takes. */
    fun getFavRadioChannels(): HashMap<String, Int> {
        val channels = HashMap<String, Int>()
        readableDatabase.rawQuery("SELECT radio_id, id FROM fav_radio", null).use { cursor ->
            while (cursor.moveToNext()) channels[cursor.getString(0)] = cursor.getInt(1)
        }
        return channels
    }

    fun insertFavRadioRow(radioId: String, title: String) {
        val values = ContentValues()
        values.put("radio_id", radioId)
        values.put("title", title)
        writableDatabase.insert("fav_radio", null, values)
    }

    fun deleteFavRadioRow(id: Int) {
        writableDatabase.delete("fav_radio", "id = ?", arrayOf(id.toString()))
    }

    /**
     * Fetches the radio stations (RadioResporatory) into audio_list, then hands over to the
     * splash screen that asked (Splash.openLanguageScreen). A failed fetch keeps the
     * stored stations and does not hand over, as the repository posts nothing then.
     */
    fun populateTable() {
        val repository = RadioResporatory()
        repository.radioData.observeForever(object : Observer<List<AudioModel>> {
            override fun onChanged(value: List<AudioModel>) {
                repository.radioData.removeObserver(this)
                val db = writableDatabase
                db.beginTransaction()
                try {
                    db.delete("audio_list", null, null)
                    for (audio in value) {
                        val values = ContentValues()
                        values.put("id", audio.id)
                        values.put("title", audio.title)
                        values.put("image", audio.image)
                        values.put("audiourl", audio.audiourl)
                        values.put("description", audio.description)
                        values.put("info", audio.info)
                        values.put("category", audio.category)
                        db.insertWithOnConflict("audio_list", null, values, SQLiteDatabase.CONFLICT_REPLACE)
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                Splash.getInstance()?.openLanguageScreen()
            }
        })
        repository.loadRadioData(context)
    }

    /** The news items bookmarked on NewsActivity, oldest first. */
    fun getNewsBookmarks(): List<News> {
        val list = ArrayList<News>()
        readableDatabase.rawQuery("SELECT rowid, news_id, title, content, image, pub_date, link, source, right_align FROM news_bookmarks ORDER BY rowid", null).use { c ->
            while (c.moveToNext()) {
                list.add(News(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), "", c.getInt(8) == 1))
            }
        }
        return list
    }
}
