/*
 * Maps a forgot-password reply onto BaseResponse. Its three JSON fields stay private and are
 * exposed only through the overridden getters, which return them unchanged.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

import response.BaseResponse

data class PojoResponseForgotPassword(
    @SerializedName("_resultflag")  private val _resultflag:String,
    @SerializedName("message") private val message:String,
@SerializedName("error_log") private val error_log:String

):BaseResponse() {
    override fun getErrorLog(): String = error_log

    override fun getMessage(): String = message

    override fun getResultFlag(): String =   _resultflag
}
