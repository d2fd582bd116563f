/*
 * Gson model for a category list reply. data holds the category_list rows, the private listCount
 * holds total_records, and the status fields go through the PojoBase getters.
 */
package com.velsatec.airnews.businesslogic.pojo.category

import base.PojoBase
import com.google.gson.annotations.SerializedName

class PojoCategory(
    @SerializedName("_resultflag") private var _resultflag: String,
    @SerializedName("message") private var message: String,
    @SerializedName("error_log") private var error_log: String,
    @SerializedName("category_list") val data: List<PojoCategoryData>,
    @SerializedName("total_records") private val listCount: Int = 0

) : PojoBase() {

    override fun getErrorLog() = error_log
    override fun getMessage() = message
    override fun getResultflag() = _resultflag
}
