/*
 * Describes one news category in the category list response, with Gson filling the private
 * properties from their JSON keys.
 */
package com.velsatec.airnews.businesslogic.pojo.listen_news

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null, so the accessors return plain Strings and an Int.
 */
data class PojoListenNewsList(
        @SerializedName("image")
        private val image: String,
        @SerializedName("name")
        private val name: String,
        @SerializedName("news_id")
        private val news_id: Int,
        @SerializedName("slug")
        private val slug: String,
        @SerializedName("url")
        private val url: String
) {
    fun newsName(): String {
        return name
    }

    fun newsId(): Int {
        return news_id
    }

    fun newsSlug(): String {
        return slug
    }

}
