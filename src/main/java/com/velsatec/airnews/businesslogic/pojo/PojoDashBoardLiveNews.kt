/*
 * Describes one news-feed entry as Gson maps it from JSON, and the type also acts as a container,
 * since posts holds nested entries of this same class. Its fields cover posts, categories, cities
 * and videos, so a given response fills only some of them. Extending BaseObservable lets
 * data-binding layouts observe instances.
 */
package com.velsatec.airnews.businesslogic.pojo

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class PojoDashBoardLiveNews(
    @SerializedName("title")
    val title: String,
    @SerializedName("post_date")
    val postDate: String,
    @SerializedName("posts")
    val posts: List<PojoDashBoardLiveNews>,
    @SerializedName("image", alternate = ["thumbnail"])
    val image: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("ID", alternate = ["id"])
    val id: String,
    @SerializedName("post_title")
    val postTitle: String,
    @SerializedName("post_background")
    val postBackground: String,
    @SerializedName("post_image")
    val postImage: String,
    @SerializedName("audio_url")
    val audioUrl: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("is_favourite")
    private var is_favourite: Int = 0,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("category_type")
    val categoryType: String,
    @SerializedName("category_title")
    val categoryTitle: String,
    @SerializedName("category_image")
    val categoryImage: String,
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_link")
    val categoryLink: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("term_id")
    val termId: Long,
    @SerializedName("background_color")
    val backgroundColor: String,
    @SerializedName("city_id")
    val cityId: Long,
    @SerializedName("video_title")
    val videoTitle: String,
    @SerializedName("video_url")
    val videoUrl: String,
    @SerializedName("video_slug")
    var video_slug: String = "",
    @SerializedName("youtube_video_thumbnail_url")
    val youtubeVideoThumbnailUrl: String,
    @SerializedName("youtube_channel_thumbnail_url")
    val youtubeChannelThumbnailUrl: String,
    @SerializedName("youtube_video_title")
    val youtubeVideoTitle: String,
    @SerializedName("post_category")
    val postCategory:String,
    @SerializedName("statename")
    val statename:String,
    var select: Boolean = false
) : BaseObservable()
