/*
 * One Gson-mapped item with id, title, image, date and audio URL, each nullable so a missing or
 * null JSON key becomes null.
 */
package com.velsatec.airnews.businesslogic.pojo.newbharat

import com.google.gson.annotations.SerializedName

data class PojoNewBharatData(
        @SerializedName("ID")
        val ID: String?,
        @SerializedName("post_title")
        val post_title: String?,
        @SerializedName("post_image")
        val post_image: String?,
        @SerializedName("post_date")
        val post_date: String?,
        @SerializedName("audio_url")
        val audio_url: String?)
