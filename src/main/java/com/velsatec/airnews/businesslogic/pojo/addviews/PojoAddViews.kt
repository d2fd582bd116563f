package com.velsatec.airnews.businesslogic.pojo.addviews

import com.google.gson.annotations.SerializedName
import base.BaseResponse

/**
 * Gson fills these fields by reflection; BaseResponse callers read them directly or through the
 * overrides below.
 */
class PojoAddViews
    (
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("message")
    override var message: String,
    @SerializedName("error_log")
    override var error_log: String
                               ) : BaseResponse() {

    override fun errorLog(): String = error_log

    override fun responseMessage(): String = message

    // Reads the JSON key "_resultflag".
    override fun resultFlag(): String = _resultflag

}
