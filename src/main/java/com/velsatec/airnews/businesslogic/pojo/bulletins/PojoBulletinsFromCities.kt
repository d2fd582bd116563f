/*
 * Gson model for a reply that lists cities, read from the category_list key. The status fields
 * reach callers through the PojoBase getters.
 */
package com.velsatec.airnews.businesslogic.pojo.bulletins

import base.PojoBase
import com.google.gson.annotations.SerializedName

class PojoBulletinsFromCities(
    @SerializedName("_resultflag") private var _resultflag: String,
    @SerializedName("message") private var message: String,
    @SerializedName("error_log") private var error_log: String,
    @SerializedName("category_list") val data: List<PojoBulletinsFromCitiesData>,
    @SerializedName("total_records") private val listCount: Int = 0

) : PojoBase() {

    override fun getErrorLog() = error_log
    override fun getMessage() = message
    override fun getResultflag() = _resultflag
}
