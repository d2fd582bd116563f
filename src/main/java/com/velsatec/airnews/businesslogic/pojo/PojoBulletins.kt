/*
 * Gson maps one bulletin, with its id, title and detail entries, into this class; other Kotlin
 * code cannot read these private fields.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

class PojoBulletins(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("title")
        private val title: String,
        @SerializedName("bulletinsDetails")
        private val bulletinsDetails: ArrayList<PojoBulletinsDetails>
)
