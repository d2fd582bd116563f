/*
 * Describes one audio news item in a details response. Gson maps each JSON key onto a private
 * property, and the methods below expose the title, id, audio URL, date and time.
 */
package com.velsatec.airnews.businesslogic.pojo.listen_news

import com.google.gson.annotations.SerializedName

data class PojoListenNewsDetailsList(
        @SerializedName("ID")
        private val ID: Int,
        @SerializedName("audio_url")
        private val audio_url: String,
        @SerializedName("news_date")
        private val news_date: String,
        @SerializedName("news_time")
        private val news_time: String,
        @SerializedName("image")
        private val image: String,
        @SerializedName("post_title")
        private val post_title: String) {
    fun postTitle(): String {
        return post_title
    }

    /**
     * The ID is an Int here, while broadcast items carry theirs as a nullable String.
     */
    fun id(): Int {
        return ID
    }

    fun audioUrl(): String {
        return audio_url
    }

    fun newsDate(): String {
        return news_date
    }

    fun newsTime(): String {
        return news_time
    }
}
