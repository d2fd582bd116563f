/*
 * Holds one post returned by global search, mapped by Gson from snake_case JSON keys.
 */
package com.velsatec.airnews.businesslogic.pojo.filter

import com.google.gson.annotations.SerializedName

/**
 * is_bookmark, is_like and like_count are var, so they can change after parsing. bookmark_count is
 * typed Any, so Gson keeps whatever JSON type arrives and callers must check its runtime type.
 * share_count and views_count are Strings, although like_count is an Int.
 */
data class PojoGlobalSearchResponseList(
    @SerializedName("ID")
    val ID: String,
    @SerializedName("author")
    val author: String,
    @SerializedName("bookmark_count")
    val bookmark_count: Any,
    @SerializedName("is_bookmark")
    var is_bookmark: Int,
    @SerializedName("is_like")
    var is_like: Int,
    @SerializedName("like_count")
    var like_count: Int,
    @SerializedName("post_content")
    val post_content: String,
    @SerializedName("post_date")
    val post_date: String,
    @SerializedName("post_image")
    val post_image: String,
    @SerializedName("post_status")
    val post_status: String,
    @SerializedName("post_title")
    val post_title: String,
    @SerializedName("post_type")
    val post_type: String,
    @SerializedName("post_url")
    val post_url: String,
    @SerializedName("share_count")
    val share_count: String,
    @SerializedName("views_count")
    val views_count: String
)
