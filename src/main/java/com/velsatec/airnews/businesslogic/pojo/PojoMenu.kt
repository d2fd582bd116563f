/*
 * Holds one menu entry with three Int values and two Boolean flags.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor that Gson uses, and missing
 * keys keep 0 or false.
 */
data class PojoMenu(
        @SerializedName("name") val name: Int = 0,
        @SerializedName("description") val description: Int = 0,
        @SerializedName("resId") val resId: Int = 0,
        @SerializedName("hasChildren") val hasChildren: Boolean = false,
        @SerializedName("isSelected") val isSelected: Boolean = false

)
