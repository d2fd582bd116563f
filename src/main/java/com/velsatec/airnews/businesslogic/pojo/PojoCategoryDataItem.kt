/*
 * Describes one category as Gson reads it: id, name, icon URL and background colour.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class PojoCategoryDataItem(
    @SerializedName("categoryBackgroundColor")
    val categoryBackgroundColor: String,
    @SerializedName("categoryIconUrl")
    val categoryIconUrl: String,
    @SerializedName("categoryId")
    val categoryId: String,
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("checked")
    var checked: Boolean = false
)
