/*
 * Gson model for a detail response. The news_detail or events_detail array fills result, and
 * related_news fills relatedNews. The three status strings back the BaseResponse accessors below.
 * Both lists are nullable, so callers must handle a response that leaves them out.
 */
package com.velsatec.airnews.businesslogic.pojo.details

import base.BaseResponse
import com.google.gson.annotations.SerializedName
import com.velsatec.airnews.businesslogic.pojo.newslist.PojoNewsListData

data class PojoDetails(
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("message")
    override var message: String,
    @SerializedName("error_log")
    override var error_log: String,
    @SerializedName(value = "news_detail", alternate = ["events_detail"])
    var result: ArrayList<PojoNewsDetailData>? = ArrayList(),
    @SerializedName("related_news")
    var relatedNews: ArrayList<PojoNewsListData>? = ArrayList()
) : BaseResponse() {

    /**
     * Each accessor returns its constructor field unchanged, so the values come straight from the
     * parsed JSON.
     */
    override fun resultFlag(): String {
        return _resultflag
    }

    override fun responseMessage(): String {
        return message
    }

    override fun errorLog(): String {
        return error_log
    }
}
