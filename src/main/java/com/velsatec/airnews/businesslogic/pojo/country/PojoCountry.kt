/*
 * Gson model for a list of spinner options that serves country, state and city replies, plus the
 * PojoBase status fields.
 */
package com.velsatec.airnews.businesslogic.pojo.country

import base.PojoBase
import com.google.gson.annotations.SerializedName
import com.velsatec.airnews.businesslogic.pojo.PojoSpinnerCommon

class PojoCountry(
    @SerializedName("_resultflag") private var _resultflag: String,
    @SerializedName("message") private var message: String,
    @SerializedName("error_log") private var error_log: String,
    @SerializedName(value = "country_opts", alternate = ["state_opts", "cities_opts"]) var result: ArrayList<PojoSpinnerCommon>? = ArrayList()
) : PojoBase() {

    override fun getErrorLog() = error_log
    override fun getMessage() = message
    override fun getResultflag() = _resultflag
}
