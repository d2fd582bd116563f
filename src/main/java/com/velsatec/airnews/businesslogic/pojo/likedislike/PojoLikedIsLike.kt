/*
 * Holds a status-only response with no payload. Its three fields are private and read only through
 * the BaseResponse overrides.
 */
package com.velsatec.airnews.businesslogic.pojo.likedislike

import com.google.gson.annotations.SerializedName
import common.BaseResponse

class PojoLikedIsLike(
    @SerializedName("_resultflag")
    private var _resultflag: String,
    @SerializedName("message")
    private var message: String,
    @SerializedName("error_log")
    private var error_log: String,
) : BaseResponse() {

    /**
     * Because the fields are private, callers reach these values only through these three methods.
     */
    override fun errorLog(): String {
        return error_log
    }

    override fun message(): String {
        return  message
    }

    override fun resultFlag(): String {
        return _resultflag
    }
}
