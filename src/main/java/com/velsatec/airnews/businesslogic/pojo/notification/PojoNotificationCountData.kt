package com.velsatec.airnews.businesslogic.pojo.notification

import com.google.gson.annotations.SerializedName

import base.BaseResponse

/**
 * Gson fills these fields by reflection; the envelope fields are BaseResponse's. A missing
 * total_records key yields 0.
 */
class PojoNotificationCountData(
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("message")
    override var message: String,
    @SerializedName("error_log")
    override var error_log: String,
    @SerializedName("total_records")
    var totalRecords: Int
) : BaseResponse() {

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
