/*
 * Holds one post entry as Gson reads it from JSON, mapping each snake_case or upper-case key onto
 * a Kotlin property through @SerializedName.
 */
package com.velsatec.airnews.businesslogic.pojo

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * Counts arrive as strings, except like_count, and isBookmark and is_like are integer flags.
 * isBookmark accepts either the isBookmark or the is_bookmark key. bookMark and like have no
 * annotation, so Gson matches them by their own names. Extending BaseObservable lets data binding
 * layouts use it.
 */
data class PojoYourActivityLike(
        @SerializedName("ID")
        val id: Int = 0,
        @SerializedName("post_title")
        val postTitle: String? = null,
        @SerializedName("post_date")
        val postDate: String? = null,
        @SerializedName("post_image")
        val postImage: String? = null,
        @SerializedName("post_status")
        val postStatus: String? = null,
        @SerializedName("bookmark_count")
        val bookmarkCount: String? = null,
        @SerializedName("views_count")
        val viewsCount: String? = null,
        @SerializedName("share_count")
        val shareCount: String? = null,
        @SerializedName("author")
        val author: String? = null,
        @SerializedName("author_id")
        val authorID: String? = null,
        @SerializedName("post_url")
        val post_url: String? = null,
        @SerializedName(value = "isBookmark", alternate = ["is_bookmark"])
        val isBookmark: Int = 0,
        @SerializedName("is_like")
        val is_like: Int = 0,
        @SerializedName("like_count")
        val like_count: Int = 0,
        val bookMark: Boolean = false,
        val like: Boolean = false
) : BaseObservable()
