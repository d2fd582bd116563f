/*
 * Holds one named level with its id, slug and list of live news entries, read by Gson from JSON.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class Level(
    @SerializedName("id")
    val id: String,
    @SerializedName("list")
    val list: List<PojoDashBoardLiveNews>,
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String
)
