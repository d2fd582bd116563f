/*
 * Holds the parsed reply to a share request: Gson fills the three fields from their JSON keys, and
 * the overrides expose them through BasePojo's accessors.
 */
package com.velsatec.airnews.businesslogic.pojo.share

import com.google.gson.annotations.SerializedName

import base.BasePojo

class PojoShare(
    @SerializedName("_resultflag")
    private var _resultflag: String,
    @SerializedName("message")
    private var message: String,
    @SerializedName("error_log")
    private var errorLog: String,
) : BasePojo() {
    override fun getErrorLog(): String = errorLog
    override fun getMessage(): String = message
    override fun getResultflag(): String = _resultflag
}
