/*
 * Describes one row of a profile menu: its label, an Int image value, and flags that decide
 * whether a switch, text, arrow and black colour are shown.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every field is required and non-null. The type field is private and has no getter, so only this
 * class, such as its generated equals and toString, can read it.
 */
data class PojoProfileItemMenu(
    @SerializedName("id")  val id:Int,
    @SerializedName("name") val name:String,
    @SerializedName("image") val image:Int,
    @SerializedName("switchBoolean") val switchBoolean:Boolean,
    @SerializedName("visibleSwitch") val visibleSwitch:Boolean,
    @SerializedName("isTextVisible") val isTextVisible:Boolean,
    @SerializedName("isArrowVisible") val isArrowVisible:Boolean,
    @SerializedName("isBlackColor") val isBlackColor:Boolean,
    @SerializedName("locationName") val locationName:String,
    @SerializedName("type") private  val type:String


)
