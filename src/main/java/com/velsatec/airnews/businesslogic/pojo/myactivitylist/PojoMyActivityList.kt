/*
 * Holds one activity-list response as Gson maps it: the three result fields overridden from
 * BaseResponse, a list of PojoMyActivityListData items, and total_records read into listCount.
 */
package com.velsatec.airnews.businesslogic.pojo.myactivitylist

import com.google.gson.annotations.SerializedName

import base.BaseResponse

class PojoMyActivityList(
        @SerializedName("_resultflag")
        override var _resultflag: String,
        @SerializedName("message")
        override var message: String,
        @SerializedName("error_log")
        override var error_log: String,

        @SerializedName("data")
        val data: List<PojoMyActivityListData>,
        @SerializedName("total_records")
        val listCount: Int = 0) : BaseResponse()
