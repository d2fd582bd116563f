/*
 * Gson model for the city-options response: the three status fields override BaseResponse, and the
 * cities arrive in city_opts.
 */
package com.velsatec.airnews.businesslogic.pojo.regional_news

import com.google.gson.annotations.SerializedName

import base.BaseResponse

/**
 * data has no backing field, so Gson ignores it and the data-class equals skips it.
 */
data class  PojoRegionalCityData(
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("city_opts")
    val city_opts: List<PojoRegionalCityList>,
    @SerializedName("message")
    override var message: String,
        @SerializedName("error_log")
    override var error_log: String
):BaseResponse() {
    /** The cities, under the name the filter view model reads. */
    val data: List<PojoRegionalCityList>? get() = city_opts
}
