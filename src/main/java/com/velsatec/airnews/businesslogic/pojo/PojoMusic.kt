/*
 * Holds one music track as read from JSON by Gson through the @SerializedName keys. Two fields
 * have no key: a decoded thumbnail Bitmap and an observable playing flag for data binding.
 */
package com.velsatec.airnews.businesslogic.pojo

import android.graphics.Bitmap
import androidx.databinding.ObservableBoolean
import com.google.gson.annotations.SerializedName

/**
 * Five fields are private and can only be read through the getters below. Every String defaults to
 * empty, so a track built without arguments has empty strings, a null Bitmap and isPlaying false.
 */
data class PojoMusic(@SerializedName("_id")  private  val _id:String?="",
@SerializedName("music_title") private val music_title:String?="",
@SerializedName("music_category") val music_category:String?="",
@SerializedName("music_subcategory") val music_subcategory:String?="",
@SerializedName("music_singer") private  val music_singer:String?="",
val music_thumbnail_background: Bitmap? = null,
@SerializedName("music_thumbnail") private val music_thumbnail:String?="",
@SerializedName("music_url") val music_url:String?="",
@SerializedName("music_key") val music_key:String?="",
@SerializedName("music_path") private val music_path:String?="",
@SerializedName("music_duration") val music_duration:String?="",
@SerializedName("music_publisher") val music_publisher:String?="",
@SerializedName("update_date") val update_date:String?="",
@SerializedName("music_id") val music_id:String?="",
                    val isPlaying:ObservableBoolean=ObservableBoolean(false)

)   {
    fun getMusicTitle():String?=music_title
    fun getId():String?=_id
    fun getMusicSinger():String?=music_singer
    fun getMusicThumbnail():String?=music_thumbnail
    fun getMusicPath() :String?=music_path
}
