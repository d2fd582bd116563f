/*
 * Holds one Gson-parsed response of PojoNewBharatData items with result fields overridden from
 * BaseResponse; total_records stays a String defaulting to "0", so numeric use needs parsing.
 */
package com.velsatec.airnews.businesslogic.pojo.newbharat

import com.google.gson.annotations.SerializedName

import base.BaseResponse

data class PojoNewBharat(
        @SerializedName("data")
        val data: List<PojoNewBharatData>,
        @SerializedName("total_records")
        val totalRecords: String = "0",

        @SerializedName("_resultflag")
        override var _resultflag: String,
        @SerializedName("message")
        override var message: String,
        @SerializedName("error_log")
        override var error_log: String
): BaseResponse()
