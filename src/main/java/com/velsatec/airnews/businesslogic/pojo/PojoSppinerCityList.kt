/*
 * Holds a city title and a checked flag that defaults to false. Both are private with no accessor.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class PojoSppinerCityList(@SerializedName("citytitle") private val citytitle:String,
                               @SerializedName("is_checked") private val is_checked:Boolean=false)
