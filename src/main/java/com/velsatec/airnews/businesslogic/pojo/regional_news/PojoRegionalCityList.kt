/*
 * Gson model of one city entry, read by its JSON keys, with both flags defaulting to false.
 */
package com.velsatec.airnews.businesslogic.pojo.regional_news

import com.google.gson.annotations.SerializedName

/**
 * isSepration is private, yet it still counts in equals and copy.
 */
data class PojoRegionalCityList(
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("term_id")
    val term_id: Int,
    @SerializedName("isRadiodistrict")
    var isRadiodistrict: Boolean = false,
    @SerializedName("isSepration")
    private var isSepration: Boolean = false
)
