/*
 * Holds a Gson-parsed list of PojoYourActivityView items, taken from "data" or "author_list", plus
 * the "total_records" count.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class PojoYourActivityViewList(
    @SerializedName("data", alternate = ["author_list"])
    private val data: List<PojoYourActivityView>,

    @SerializedName("total_records")
    private val listCount: Int = 0
)
