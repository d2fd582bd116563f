/*
 * Holds one category row.
 */
package com.velsatec.airnews.businesslogic.pojo.category

import com.google.gson.annotations.SerializedName

class PojoCategoryData(
    @SerializedName("term_id") var id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @JvmField var isChecked: Boolean = false
)
