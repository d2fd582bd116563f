/*
 * Gson model for a login or profile response, holding the inherited BaseResponse fields, the user
 * records and a count.
 */
package com.velsatec.airnews.businesslogic.pojo.login

import com.google.gson.annotations.SerializedName
import base.BaseResponse

/**
 * The alternate names let the same list be read from a data, rows or profile key, and listCount's
 * default of 0 holds only when Kotlin calls the constructor.
 */
data class PojoLogin(
   @SerializedName(value = "data", alternate = ["rows", "profile"]) val data: List<PojoLoginData>,
    @SerializedName("total_records") val listCount: Int= 0,
    @SerializedName("_resultflag") override var _resultflag: String,
    @SerializedName("message") override var message: String,
    @SerializedName("error_log") override var error_log: String
) : BaseResponse()
