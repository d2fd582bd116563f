package com.velsatec.airnews.businesslogic.pojo.addviews

import com.google.gson.annotations.SerializedName
import base.BaseResponse

/**
 * Gson fills these private fields by reflection. The overrides below are the only way BaseResponse
 * callers can read the parsed values.
 */
class PojoAddViews
    (
    @SerializedName("_resultflag")
    private var _resultflag: String,
    @SerializedName("message")
    private var message: String,
    @SerializedName("error_log")
    private var error_log: String
                               ) : BaseResponse() {

    override fun getErrorLog(): String = error_log

    override fun getMessage(): String = message

    // Reads the JSON key "_resultflag".
    override fun getResultFlag(): String = _resultflag

}
