/*
 * Holds one special program detail item as Gson reads it. Every parameter has a default, so Kotlin
 * also gives the class a no-argument constructor; a key missing from the JSON leaves its text
 * field null and total_page at 0.
 */
package com.velsatec.airnews.businesslogic.pojo.special_programs

import com.google.gson.annotations.SerializedName

class PojoSpecialProgramsDetailData(

    @SerializedName("ID")
    val ID: String? = null,


    @SerializedName("image")
    val image: String? = null,


    @SerializedName("audio_url")
    val audioUrl: String? = null,


    @SerializedName("post_title")
    val postTitle: String? = null,


    @SerializedName("news_date")
    val newsDate: String? = null,


    @SerializedName("news_time")
    val newsTime: String? = null,

    /** How many pages the whole list has. */
    @SerializedName("total_page")
    val total_page: Int = 0,


    )
