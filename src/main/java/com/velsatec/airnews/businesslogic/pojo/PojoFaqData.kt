/*
 * Holds one FAQ entry read from JSON, with a flag for its expanded state.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields without a constructor call, so a missing isExpand stays null rather than
 * false.
 */
internal data class PojoFaqData(
    @SerializedName("id")
    private var id: String,
    @SerializedName("title")
    private var title: String,
    @SerializedName("description")
    private var description: String,
    @SerializedName("isExpand")
    private var isExpand: Boolean? = false
)
