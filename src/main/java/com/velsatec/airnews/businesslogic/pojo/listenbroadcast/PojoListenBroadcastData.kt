/*
 * Describes one broadcast item, mapped by Gson from its JSON keys, with accessors for the audio
 * link, id, date, image and title.
 */
package com.velsatec.airnews.businesslogic.pojo.listenbroadcast

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so each accessor may return null and callers have to check before
 * use.
 */
data class PojoListenBroadcastData(
        @SerializedName("ID")
        private val ID: String?,
        @SerializedName("post_title")
        private val post_title: String?,
        @SerializedName("post_image")
        private val post_image: String?,
        @SerializedName("post_date")
        private val post_date: String?,
        @SerializedName("audio_link")
        private val audio_link: String?
) {
    fun audioLink():String? {
        return audio_link
    }

    fun id():String? {
        return ID
    }

    fun postDate():String? {
        return post_date
    }

    fun postImage():String? {
        return post_image
    }

    fun postTitle():String? {
        return post_title
    }

}
