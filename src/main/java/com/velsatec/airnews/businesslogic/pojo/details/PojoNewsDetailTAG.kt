/*
 * Gson model for a category or tag entry, pairing a title with a key.
 */
package com.velsatec.airnews.businesslogic.pojo.details

import com.google.gson.annotations.SerializedName

data class PojoNewsDetailTAG(
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("key")
    val key: String? = null
)
