/*
 * Gson model of a regional news page, with shared status fields from BaseResponse and the items in
 * data.
 */
package com.velsatec.airnews.businesslogic.pojo.regional_news

import com.google.gson.annotations.SerializedName

import base.BaseResponse

/**
 * listCount comes from total_records and not from data.size, so the two can differ.
 */
class PojoRegionalNews(
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("message")
    override var message: String,
    @SerializedName("error_log")
    override var error_log: String,
    @SerializedName("data")
    val data: List<PojoRegionalNewsData>,
    @SerializedName("total_records")
    val listCount: Int = 0
) : BaseResponse()
