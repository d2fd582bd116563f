/*
 * Gson-mapped response holding a list of video entries, a record count kept as text, and the
 * result fields shared through BaseResponse.
 */
package com.velsatec.airnews.businesslogic.pojo.mannkibaat

import com.google.gson.annotations.SerializedName
import base.BaseResponse

/**
 * totalRecords arrives as a string, so callers must parse it before doing any arithmetic.
 */
data class PojoMannKiBaat(

    @SerializedName("data")
    val data: List<PojoMannKiBaatData>,

    @SerializedName("total_records")
    val totalRecords : String = "0",

    @SerializedName("_resultflag")
    override var _resultflag: String,

    @SerializedName("message")
    override var message: String,

    @SerializedName("error_log")
    override var error_log: String
) : BaseResponse()
