/*
 * Gson model for a bookmark reply that carries only the result flag, message and error log,
 * returned through PojoBase's overridden getters.
 */
package com.velsatec.airnews.businesslogic.pojo.bookmark

import base.PojoBase
import com.google.gson.annotations.SerializedName

class PojoBookMark(
    @SerializedName("_resultflag") private var _resultflag: String,
    @SerializedName("message") private var message: String,
    @SerializedName("error_log") private var error_log: String

) : PojoBase() {

    override fun getErrorLog() = error_log
    override fun getMessage() = message
    override fun getResultflag() = _resultflag
}
