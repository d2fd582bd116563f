/*
 * Gson model for a bulletin list reply. The status fields reach callers through the PojoBase
 * getters, data holds the bulletin rows, and listCount holds the server's total_records count.
 */
package com.velsatec.airnews.businesslogic.pojo.bulletins

import base.PojoBase
import com.google.gson.annotations.SerializedName

class PojoBulletinsDetail(
    @SerializedName("_resultflag") private var _resultflag: String,
    @SerializedName("message") private var message: String,
    @SerializedName("error_log") private var error_log: String,
    @SerializedName("bulletins_list") val data: List<PojoBulletinsDetailData>,
    @SerializedName("total_records") val listCount: Int = 0

) : PojoBase() {

    override fun getErrorLog() = error_log
    override fun getMessage() = message
    override fun getResultflag() = _resultflag
}
