/*
 * Gson-mapped single entry of that list, holding an ID, a post title, a YouTube link, a video
 * title and thumbnail URLs.
 */
package com.velsatec.airnews.businesslogic.pojo.mannkibaat

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle any key that is missing or null in the JSON.
 */
data class PojoMannKiBaatData(

    @SerializedName("ID")
    val ID: String?,

    @SerializedName("post_title")
    val post_title: String?,

    @SerializedName("youtube_url")
    val youtube_url: String?,

    @SerializedName("youtube_video_thumbnail_url")
    val youtube_video_thumbnail_url: String?,

    @SerializedName("youtube_channel_thumbnail_url")
    val youtube_channel_thumbnail_url: String?,

    @SerializedName("youtube_video_title")
    val youtube_video_title: String?
)
