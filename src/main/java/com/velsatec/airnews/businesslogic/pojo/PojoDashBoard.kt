/*
 * Dashboard response that Gson fills from JSON; BaseResponse overrides expose the flag, error log
 * and message, while data stays public.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

import response.BaseResponse

class PojoDashBoard(
        @SerializedName("_resultflag") private var _resultflag: String,
        @SerializedName("error_log") private var error_log: String,
        @SerializedName("message") private var message: String,
        @SerializedName("data") var data: List<PojoDashboardData>
        ):BaseResponse() {

    override fun getErrorLog(): String {
        return error_log
    }

    override fun getMessage(): String {
        return message
    }

    /**
     * Returns the raw _resultflag text unchanged, so callers decide what its values mean.
     */
    override fun getResultFlag(): String {
        return _resultflag
    }

}
