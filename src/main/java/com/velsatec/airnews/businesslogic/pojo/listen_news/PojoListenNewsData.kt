/*
 * Holds the parsed listen-news category response. Gson fills each constructor property from the
 * JSON key named in its @SerializedName, and the methods below hand the category list, the record
 * count and the three BaseResponse status fields to callers.
 */
package com.velsatec.airnews.businesslogic.pojo.listen_news

import base.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The next-page URL is the only public property and the only nullable one, with null as its
 * constructor default; the other properties are private and are read through the methods below.
 */
data class PojoListenNewsData(
        @SerializedName("_resultflag")
        override var _resultflag: String,
        @SerializedName("category_list")
        private val category_list: List<PojoListenNewsList>,
        @SerializedName("message")
        override var message: String,
        @SerializedName("total_records")
        private val total_records: Int,
        @SerializedName("error_log")
        override var error_log: String,
        @SerializedName("next_page_url")
        val nextPageURL: String? = null
) : BaseResponse() {
    fun categoryList(): List<PojoListenNewsList> {
        return category_list
    }

    fun recordCount(): Int {
        return total_records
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
