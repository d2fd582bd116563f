/*
 * Describes one post record as Gson reads it from JSON. Each annotated field takes the value of
 * the named key, and the count fields other than like_count arrive as Strings. The two unannotated
 * Booleans default to false.
 */
package com.velsatec.airnews.businesslogic.pojo

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A key missing
 * from the JSON therefore keeps its default of 0 or null. isBookmark is read from either
 * "isBookmark" or "is_bookmark".
 */
data class PojoYourActivityView(
    @SerializedName("ID")
    private val id: Int = 0,
    @SerializedName("post_title")
    private val postTitle: String? = null,
    @SerializedName("post_date")
    private val postDate: String? = null,
    @SerializedName("post_image")
    private val postImage: String? = null,
    @SerializedName("post_status")
    private val postStatus: String? = null,
    @SerializedName("bookmark_count")
    private val bookmarkCount: String? = null,
    @SerializedName("views_count")
    private val viewsCount: String? = null,
    @SerializedName("share_count")
    private val shareCount: String? = null,
    @SerializedName("author")
    private val author: String? = null,
    @SerializedName("author_id")
    private val authorID: String? = null,
    @SerializedName("post_url")
    private val post_url: String? = null,

    @SerializedName("isBookmark", alternate = ["is_bookmark"])
    private val isBookmark: Int = 0,
    @SerializedName("is_like")
    private val is_like: Int = 0,
    @SerializedName("like_count")
    private val like_count: Int = 0,

    // local state, not part of the JSON payload
    val bookMark: Boolean = false,
    val like: Boolean = false

) : BaseObservable()
