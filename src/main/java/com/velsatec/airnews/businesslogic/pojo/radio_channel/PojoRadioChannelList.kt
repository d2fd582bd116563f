/*
 * Represents one radio channel from the radiolist array, exposing the fields callers show or play
 * and keeping the rest private. It extends BaseObservable for data binding. Of its properties,
 * only is_favourite and isRadiodistrict can change after parsing.
 */
package com.velsatec.airnews.businesslogic.pojo.radio_channel

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and toString use every constructor property, including both
 * mutable flags; isRadiodistrict is false when its JSON key is missing.
 */
data class PojoRadioChannelList(

    @SerializedName("android_compatible")
    private val android_compatible: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("classification")
    private val classification: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("disp_order")
    private val disp_order: String,
    @SerializedName("facebook_link")
    private val facebook_link: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("ios_compatible")
    private val ios_compatible: String,
    @SerializedName("is_favourite")
    var is_favourite: Int,
    @SerializedName("language")
    private val language: String,
    @SerializedName("latitude")
    private val latitude: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("location")
    private val location: String,
    @SerializedName("longitude")
    private val longitude: String,
    @SerializedName("mediaid")
    private val mediaid: String,
    @SerializedName("prg_guide")
    private val prg_guide: Any,
    @SerializedName("statename")
    val statename: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("twitter_link")
    private val twitter_link: String,
    @SerializedName("isRadiodistrict")
    var isRadiodistrict: Boolean = false
) : BaseObservable() {
    /**
     * Returns the same value as the id property, under a getter name of its own.
     */
    fun getChannelId(): String = id

    /**
     * Changing is_favourite also changes equals and hashCode, so an instance already stored in a
     * hashed set or map may no longer be found there.
     */
    fun setFavorite(favourite: Int) {
        is_favourite = favourite
    }
}
