/*
 * Top-level radio channel response; its result flag and message are private, so outside code
 * reaches only the payload's channel list.
 */
package com.velsatec.airnews.businesslogic.pojo.radio_channel

import com.google.gson.annotations.SerializedName

data class PojoRadioChannel(
    @SerializedName("_resultflag")
    private val _resultflag: String,
    @SerializedName("message")
    private val message: String,
    @SerializedName("payload")
    val payload: Payload
)
