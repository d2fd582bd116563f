/*
 * Holds one FAQ entry parsed by Gson from JSON keys.
 */
package com.velsatec.airnews.businesslogic.pojo.faqs

import com.google.gson.annotations.SerializedName

/**
 * isExpand has no SerializedName key and stays mutable after parsing.
 */
data class PojoFaqsListResponse(
    @SerializedName("ID")
    val ID: String,
    @SerializedName("post_content")
    val post_content: String,
    @SerializedName("post_title")
    val post_title: String,
    var isExpand: Boolean? = false
)
