/*
 * Holds one page of special programs from a JSON reply. Gson maps category_list into data, next to
 * the status strings that the BasePojo overrides return, the total record count, and the page and
 * query sent back with the reply.
 */
package com.velsatec.airnews.businesslogic.pojo.special_programs

import com.google.gson.annotations.SerializedName

import base.BasePojo

import java.util.ArrayList

class PojoSpecialPrograms(

    @SerializedName("_resultflag")
    private var _resultflag: String,

    @SerializedName("message")
    private var message: String,

    @SerializedName("error_log")
    private var errorLog: String,

    @SerializedName("category_list")
    val data: ArrayList<PojoSpecialProgramsData>,

    @SerializedName("total_records")
    val totalRecords: Int = 0,

    /** The page this answer holds (the request's page), and the query it answered. */
    @SerializedName("page")
    val page: Int = 1,

    @SerializedName("query")
    val query: String = "",

    ) : BasePojo() {
    override fun getErrorLog(): String = errorLog


    override fun getMessage(): String = message


    override fun getResultflag(): String = _resultflag

    /**
     * Returns the same list instance as data, not a copy, so a change made through either name
     * shows in both.
     */
    val list: ArrayList<PojoSpecialProgramsData> get() = data


}
