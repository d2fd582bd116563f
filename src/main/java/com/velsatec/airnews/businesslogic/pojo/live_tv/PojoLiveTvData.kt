/*
 * Gson model for the live TV list response, holding the result flag, message and error log
 * inherited from BaseResponse, plus the channels and a record count.
 */
package com.velsatec.airnews.businesslogic.pojo.live_tv

import com.google.gson.annotations.SerializedName
import base.BaseResponse

/**
 * All fields are non-null in Kotlin, but Gson fills them by reflection, so a key missing from the
 * JSON can still leave one null.
 */
data class PojoLiveTvData(
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("data")
    val data: List<PojoLiveTvList>,
    @SerializedName("message")
    override var message: String,
    @SerializedName("total_records")
    val total_records: Int,
    @SerializedName("error_log")
    override var error_log: String
): BaseResponse()
