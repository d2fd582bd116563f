/*
 * Wraps one page of like entries together with the total record count from the response.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

/**
 * The entries come from either a data key or an author_list key.
 */
data class PojoYourActivityLikeList(
        @SerializedName(value = "data", alternate = ["author_list"])
        val data: List<PojoYourActivityLike>,
        @SerializedName("total_records")
        val listCount: Int = 0
)
