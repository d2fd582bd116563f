/*
 * Gson model for one post's details. JSON keys bind to the backing fields through
 * @field:SerializedName. Most counts arrive as strings, but like_count is an Int. Category and tag
 * lists both use PojoNewsDetailTAG.
 */
package com.velsatec.airnews.businesslogic.pojo.details

import com.google.gson.annotations.SerializedName

data class PojoNewsDetailData(
    @field:SerializedName("ID")
    var id: String?=null,
    @field:SerializedName("post_title")
    val postTitle: String?=null,
    @field:SerializedName("post_date")
    val postDate: String? = null,
    @field:SerializedName("post_content")
    val postContent: String? = null,
    @field:SerializedName("post_image")
    val postImage: String? = null,
    @field:SerializedName("post_type")
    val postType: String? = null,
    @field:SerializedName("post_url")
    val postUrl: String? = null,
    @field:SerializedName("post_status")
    val postStatus: String? = null,
    @field:SerializedName("bookmark_count")
    val bookmark_count: String? = null,
    @field:SerializedName("post_category")
    val post_category: ArrayList<PojoNewsDetailTAG>? = null,
    @field:SerializedName("post_tags")
    val post_tag: ArrayList<PojoNewsDetailTAG>? = null,
    @field:SerializedName("like_count")
    var like_count: Int=0,
    @field:SerializedName("views_count")
    val views_count: String? = null,
    @field:SerializedName("share_count")
    val share_count: String? = null,
    @field:SerializedName("is_bookmark")
    var is_bookmark: Int? = 0,
    @field:SerializedName("is_like")
    var is_like: String? = "0"
)
