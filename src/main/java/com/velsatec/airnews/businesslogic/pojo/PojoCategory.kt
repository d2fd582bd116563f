/*
 * Category response from the server: a result flag string, the category items under data, and a
 * message.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class PojoCategory(
    @SerializedName("_resultflag")
    val _resultflag: String,
    @SerializedName("data")
    val data: ArrayList<PojoCategoryDataItem>,
    @SerializedName("message")
    val message: String
)
