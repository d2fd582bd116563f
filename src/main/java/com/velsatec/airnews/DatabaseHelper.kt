package com.velsatec.airnews

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's local database. language_info says per language whether its news ("y"/"n"),
 * podcasts and programmes are offered; news_bookmarks holds the news items bookmarked on
 * NewsActivity, fav_radio the radio channels marked favourite on the radio screen.
 */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "airnews.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE language_info (language TEXT PRIMARY KEY, news TEXT, podcasts TEXT, programs TEXT)")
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
}
