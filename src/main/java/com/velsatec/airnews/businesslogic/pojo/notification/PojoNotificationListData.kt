/*
 * Holds one notification entry from a list response; every property defaults to null, so an absent
 * JSON key leaves its property null.
 */
package com.velsatec.airnews.businesslogic.pojo.notification

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, the JVM class also gets a no-argument constructor;
 * createdAt is private, so only eight fields are readable outside.
 */
class PojoNotificationListData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("post_id")
    val postId: String? = null,
    @SerializedName("post_date")
    val postDate: String? = null,
    @SerializedName("post_url")
    val postUrl: String? = null,
    @SerializedName("post_image")
    val postImage: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("created_at")
    private val createdAt: String? = null,
)
