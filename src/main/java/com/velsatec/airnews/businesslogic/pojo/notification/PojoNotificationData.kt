/*
 * Holds one notification's id, title, post date and description as Gson maps them from JSON keys;
 * all four properties are private to this class.
 */
package com.velsatec.airnews.businesslogic.pojo.notification

import com.google.gson.annotations.SerializedName

class PojoNotificationData(
    private @SerializedName("id")
    var id: String,
    @SerializedName("title")
    private var title: String,
    @SerializedName("post_date")
    private var post_date: String,

    @SerializedName("description")
    private var description: String,
)
