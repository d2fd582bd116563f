/*
 * One live TV entry, as Gson reads it from each element of the response's data array.
 */
package com.velsatec.airnews.businesslogic.pojo.live_tv

import com.google.gson.annotations.SerializedName

/**
 * Only channel_id has a default, so there is no no-argument constructor; Gson then creates the
 * object without running defaults, and a missing channel_id key can leave the field null.
 */
data class PojoLiveTvList(
    @SerializedName("ID")
    val ID: Int,
    @SerializedName("channel_id")
    val channel_id: String = "",
    @SerializedName("youtube_channel_thumbnail_url")
    val youtube_channel_thumbnail_url: String,
    @SerializedName("youtube_channel_title")
    val youtube_channel_title: String,
    @SerializedName("youtube_url")
    val youtube_url: String,
    @SerializedName("youtube_video_thumbnail_url")
    val youtube_video_thumbnail_url: String,
    @SerializedName("youtube_video_title")
    val youtube_video_title: String
)
