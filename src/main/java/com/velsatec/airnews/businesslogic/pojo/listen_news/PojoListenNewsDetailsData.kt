/*
 * Holds the parsed listen-news details response: a list of audio items plus the status fields,
 * each filled by Gson from the JSON key in its @SerializedName.
 */
package com.velsatec.airnews.businesslogic.pojo.listen_news

import base.BaseResponse
import com.google.gson.annotations.SerializedName

data class PojoListenNewsDetailsData(
        @SerializedName("_resultflag")
        override var _resultflag: String,
        @SerializedName("data")
        private val data: List<PojoListenNewsDetailsList>,
        @SerializedName("message")
        override var message: String,
        @SerializedName("total_records")
        private val total_records: String,
        @SerializedName("error_log")
        override var error_log: String
) : BaseResponse() {
    /**
     * Returns total_records as the String that was parsed, whereas the category response holds its
     * count as an Int.
     */
    fun recordCount(): String {
        return total_records
    }

    fun dataList(): List<PojoListenNewsDetailsList> {
        return data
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
