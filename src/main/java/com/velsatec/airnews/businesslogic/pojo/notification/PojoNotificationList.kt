/*
 * Models a response envelope that carries a list of notifications with a record count. Gson fills
 * it by reflection, and the three overrides pass the envelope fields to BaseResponse's accessors.
 */
package com.velsatec.airnews.businesslogic.pojo.notification

import com.google.gson.annotations.SerializedName

import base.BaseResponse

/**
 * The list is read from the data key, or from notification when that key is used instead; if
 * neither key appears, nothing sets data.
 */
class PojoNotificationList(
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("message")
    override var message: String,
    @SerializedName("error_log")
    override var error_log: String,
    @SerializedName("total_records")
    var totalRecords: Int,
    @SerializedName(value = "data", alternate = ["notification"])
    val data: List<PojoNotificationListData>,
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
