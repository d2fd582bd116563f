/*
 * Holds one sports video entry that Gson reads from its JSON keys. No field has a default. As a
 * data class, two entries count as equal only when all six fields match.
 */
package com.velsatec.airnews.businesslogic.pojo.sportLight

import com.google.gson.annotations.SerializedName

data class PojoSportLightList(
    @SerializedName("ID")
    val ID: Int,
    @SerializedName("video_title")
    val video_title: String,
    @SerializedName("video_url")
    val video_url: String,
    @SerializedName("youtube_channel_thumbnail_url")
    val youtube_channel_thumbnail_url: String,
    @SerializedName("youtube_video_thumbnail_url")
    val youtube_video_thumbnail_url: String,
    @SerializedName("youtube_video_title")
    val youtube_video_title: String,


    )
