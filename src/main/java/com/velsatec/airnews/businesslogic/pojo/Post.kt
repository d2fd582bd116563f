/*
 * Maps the JSON keys ID, post_date, post_image, post_title and video_url onto one post. Every
 * field, including ID, is declared as a String.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class Post (

    @SerializedName("ID") private val ID : String,
    @SerializedName("post_date") private val post_date : String,
    @SerializedName("post_image") private val post_image : String,
    @SerializedName("post_title") private val post_title : String,
    @SerializedName("video_url") private val video_url : String
)
