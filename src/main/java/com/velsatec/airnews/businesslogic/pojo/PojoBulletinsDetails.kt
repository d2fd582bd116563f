/*
 * Gson maps one bulletin entry into this class: id, title, date, track time, audio, pdf and
 * language.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every property is private and read-only, so other Kotlin code can neither read nor change the
 * values after construction.
 */
class PojoBulletinsDetails(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("title")
        private val title: String,
        @SerializedName("date")
        private val date: String,
        @SerializedName("trackTime")
        private val trackTime: String,
        @SerializedName("audio")
        private val audio: String,
        @SerializedName("pdf")
        private val pdf: String,
        @SerializedName("language")
        private val language: String
)
