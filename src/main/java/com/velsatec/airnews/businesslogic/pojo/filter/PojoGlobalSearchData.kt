/*
 * Holds a global search response parsed by Gson. It has status fields, a record count and a list
 * of result items. Its three overrides expose the status fields through BaseResponse.
 */
package com.velsatec.airnews.businesslogic.pojo.filter

import com.google.gson.annotations.SerializedName
import common.BaseResponse

data class PojoGlobalSearchData(
    @SerializedName("_resultflag")
    var _resultflag: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("error_log")
    var error_log: String,
    @SerializedName("total_records")
    val total_records: Int = 0,
    @SerializedName("data")
    val data: List<PojoGlobalSearchResponseList>
):BaseResponse(){
    /**
     * Each override returns its parsed field unchanged.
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
