/*
 * Holds the reply that lists sports videos. Gson fills data from the data key, and the overrides
 * hand the private status strings to BasePojo. total_records is kept as a String, not a number.
 */
package com.velsatec.airnews.businesslogic.pojo.sportLight

import com.google.gson.annotations.SerializedName

import base.BasePojo

data class PojoSportLightData(

    @SerializedName("_resultflag")
    private var _resultflag: String,

    @SerializedName("data")
    val data: List<PojoSportLightList>,

    @SerializedName("message")
    private var message: String,

    @SerializedName("total_records")
    val total_records: String,

    @SerializedName("error_log")
    private var error_log: String,

    ) : BasePojo() {
    override fun getErrorLog(): String = error_log


    override fun getMessage(): String = message


    override fun getResultflag(): String = _resultflag


}
