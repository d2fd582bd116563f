/*
 * Gson model for the language-options response. It matches the city response, but its entries
 * arrive in language_opts and it has no data alias.
 */
package com.velsatec.airnews.businesslogic.pojo.regional_news

import com.google.gson.annotations.SerializedName

import base.BaseResponse

data class PojoRegionalLangaugeData(
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("language_opts")
    val language_opts: List<PojoRegionalLangaugeList>,
    @SerializedName("message")
    override var message: String,
    @SerializedName("error_log")
    override var error_log: String
) : BaseResponse()
