/*
 * Maps a sign-up reply onto BaseResponse with a private result flag, message and error log, read
 * through overridden getters. As a plain class it has no generated equals or copy.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

import response.BaseResponse

class PojoSignUp(
    @SerializedName("_resultflag")  private val _resultflag:String,
    @SerializedName("message") private val message:String,
    @SerializedName("error_log" ) private val error_log:String
) : BaseResponse() {
    override fun getErrorLog(): String  = error_log

    override fun getMessage(): String  = message

    override fun getResultFlag(): String {
        return _resultflag
    }
}
