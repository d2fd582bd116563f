/*
 * Holds one bulletin row. Every field is nullable and defaults to null, so a missing JSON key
 * leaves that property null.
 */
package com.velsatec.airnews.businesslogic.pojo.bulletins

import com.google.gson.annotations.SerializedName

/**
 * image, post_type and post_status are private and have no accessor, so code outside this class
 * cannot read them.
 */
class PojoBulletinsDetailData(
    @SerializedName("ID") val iD: String? = null,
    @SerializedName("image") private val image: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("post_date") val postDate: String? = null,
    @SerializedName("post_time") val postTime: String? = null,
    @SerializedName("audio_url") val audioUrl: String? = null,
    @SerializedName("pdf_url") val pdfUrl: String? = null,
    @SerializedName("post_type") private val post_type: String? = null,
    @SerializedName("post_status") private val post_status: String? = null
)
