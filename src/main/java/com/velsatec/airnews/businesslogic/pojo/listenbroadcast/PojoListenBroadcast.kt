/*
 * Holds the parsed broadcast listing response: a list of broadcast items, the record count and the
 * BaseResponse status fields, each filled by Gson from the JSON key in its @SerializedName.
 */
package com.velsatec.airnews.businesslogic.pojo.listenbroadcast

import base.BaseResponse
import com.google.gson.annotations.SerializedName

data class PojoListenBroadcast(
        @SerializedName("data")
        private val data: List<PojoListenBroadcastData>,
        @SerializedName("total_records")
        private val totalRecords: String = "0",
        @SerializedName("_resultflag")
        override var _resultflag: String,
        @SerializedName("message")
        override var message: String,
        @SerializedName("error_log")
        override var error_log: String
) : BaseResponse() {
    fun dataList(): List<PojoListenBroadcastData> {
        return data
    }

    /**
     * Returns the record count as a String, with "0" as the constructor default.
     */
    fun recordCount(): String {
        return totalRecords
    }

    override fun errorLog(): String {
        return error_log
    }

    override fun responseMessage(): String {
        return message
    }

    override fun resultFlag(): String {
        return _resultflag
    }
}
