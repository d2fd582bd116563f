/*
 * Holds one news-list response as Gson maps it: items come from either the data or author_list
 * key, total_records goes to listCount, and result fields override BaseResponse.
 */
package com.velsatec.airnews.businesslogic.pojo.newslist

import com.google.gson.annotations.SerializedName

import base.BaseResponse

data class PojoNewsList(
        @SerializedName(value = "data", alternate = ["author_list"])
        val data: List<PojoNewsListData>,
        @SerializedName("total_records")
        val listCount: Int = 0,

        @SerializedName("_resultflag")
        override var _resultflag: String,
        @SerializedName("message")
        override var message: String,
        @SerializedName("error_log")
        override var error_log: String
        ) : BaseResponse()
