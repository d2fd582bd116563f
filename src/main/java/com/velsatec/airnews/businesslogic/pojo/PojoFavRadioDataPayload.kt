/*
 * Wraps a radio-favourites response, pairing a payload with the status fields that BaseResponse
 * declares.
 */
package com.velsatec.airnews.businesslogic.pojo

import base.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The three overrides bind BaseResponse's members to the _resultflag, message and error_log keys.
 */
data class PojoFavRadioDataPayload(
    @SerializedName("payload")
    val payload: Payload,
    @SerializedName("_resultflag")
    override var _resultflag: String,
    @SerializedName("message")
    override var message: String,
    @SerializedName("error_log")
    override var error_log: String
) : BaseResponse()
