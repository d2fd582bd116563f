/*
 * Gson-mapped response carrying activity tallies for bookmarks, likes, views, shares and a total,
 * plus a badge level and a newsletter flag, alongside the result fields inherited from
 * BaseResponse.
 */
package com.velsatec.airnews.businesslogic.pojo.myactivitycount

import com.google.gson.annotations.SerializedName
import base.BaseResponse

/**
 * like_count is the only numeric and mutable tally, so it can be changed in place. The other
 * counts and flags stay nullable strings that callers must parse.
 */
data class PojoMyActivityCount(

    @SerializedName("bookmark_count")
    val bookmark_count: String? = null,

    @SerializedName("like_count")
    var like_count: Int = 0,

    @SerializedName("views_count")
    val views_count: String? = null,

    @SerializedName("share_count")
    val share_count: String? = null,

    @SerializedName("total_count")
    val total_count: String? = null,

    @SerializedName("badge_level")
    val badge_level: String? = null,

    @SerializedName("is_newsletter")
    val is_newsletter: String? = null,

    @SerializedName("_resultflag")
    override var _resultflag: String,

    @SerializedName("message")
    override var message: String,

    @SerializedName("error_log")
    override var error_log: String
): BaseResponse()
