/*
 * Wraps an archive response. It holds the category list plus the result flag, error log and
 * message, and exposes those three through the getters BaseResponse requires.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName
import model.BaseResponse

data class PojoFromArchivedata (
    @SerializedName("category_list")  var data : List<PojoFromArchiveList>,
    @SerializedName("_resultflag") private var _resultflag : String,
    @SerializedName("error_log") private var error_log : String,
    @SerializedName("message") private var message : String
): BaseResponse() {
    /**
     * Each override returns its raw parsed string unchanged.
     */
    override fun getErrorLog(): String = error_log

    override fun getMessage(): String = message

    override fun getResultFlag(): String = _resultflag
}
