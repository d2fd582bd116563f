package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

/**
 * Both fields are private with no getters, so only toString and equals expose them.
 */
data class PojoResponseEmailLogin(
    @SerializedName("_resultflag") private val _resultflag:String,
    @SerializedName("message")  private val message:String
)
