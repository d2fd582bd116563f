/*
 * Gson model of one regional news item, with every field a nullable String.
 */
package com.velsatec.airnews.businesslogic.pojo.regional_news

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson uses it to
 * leave absent keys null; postCategory and postStatus are private, so nothing outside the class
 * can read them.
 */
class PojoRegionalNewsData(
    @SerializedName("ID")
    val id: String? = null,
    @SerializedName("post_language")
    val language: String? = null,
    @SerializedName("post_date")
    val postDate: String? = null,
    @SerializedName("post_time")
    val postTime: String? = null,
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("pdf_url")
    val pdfUrl: String? = null,
    @SerializedName("post_title")
    val postTitle: String? = null,
    @SerializedName("post_category")
    private val postCategory: String? = null,
    @SerializedName("post_status")
    private val postStatus: String? = null
)
