/*
 * Holds one mutable settings row. The id, name and image fields come from JSON keys, while
 * isSwitch and isNotification default to false.
 */
package com.velsatec.airnews.businesslogic.pojo

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

data class PojoSettings(
    @SerializedName("id")  var id:Int=0,
    @SerializedName("name")  var name:String?=null,
    @SerializedName("image")  var image:Int=0,

    var isSwitch:Boolean=false,
    var isNotification:Boolean=false
): BaseObservable()
