/*
 * Holds one city entry. isChecked is a var that defaults to false, so a selection can be toggled
 * on the object after parsing.
 */
package com.velsatec.airnews.businesslogic.pojo.bulletins

import com.google.gson.annotations.SerializedName

class PojoBulletinsFromCitiesData(
    @SerializedName("city_id") val cityId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("image") private val image: String? = null,
    @SerializedName("url") private val url: String? = null,
    @SerializedName("is_checked") var isChecked: Boolean = false
)
