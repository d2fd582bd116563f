package com.velsatec.airnews

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's local database. language_info says per language whether its news ("y"/"n"),
 * podcasts and programmes are offered.
 */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "airnews.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE language_info (language TEXT PRIMARY KEY, news TEXT, podcasts TEXT, programs TEXT)")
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
}
