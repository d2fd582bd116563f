package com.velsatec.airnews.businesslogic.pojo.faqs

import com.google.gson.annotations.SerializedName

/** The FAQ list's answer. */
data class pojoFaqsData(
    @SerializedName("data")
    val data: List<PojoFaqsListResponse>
)
