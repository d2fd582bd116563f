/*
 * Carries a login reply as a result flag string and a message.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class PojoResponseEmailLogin(
    @SerializedName("_resultflag") val _resultflag:String,
    @SerializedName("message")  val message:String
)
