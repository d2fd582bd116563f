/*
 * Gson model for a location reply that carries only the result flag, message and error log,
 * returned through the overridden PojoBase getters.
 */
package com.velsatec.airnews.businesslogic.pojo.country

import base.PojoBase
import com.google.gson.annotations.SerializedName

class PojoLocation(
    @SerializedName("_resultflag") private var _resultflag: String,
    @SerializedName("message") private var message: String,
    @SerializedName("error_log") private var error_log: String

) : PojoBase() {

    override fun getErrorLog() = error_log
    override fun getMessage() = message
    override fun getResultflag() = _resultflag
}
