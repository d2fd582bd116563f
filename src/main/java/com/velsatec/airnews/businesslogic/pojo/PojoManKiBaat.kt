/*
 * Holds one video entry with a thumbnail, title, video URL and image. As a plain class, it gets
 * identity equality and no generated toString or copy.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

class PojoManKiBaat(@SerializedName("thumbnail")
                    private val thumbnail: String,
                    @SerializedName("title")
                    private val title: String,
                    @SerializedName("video_url")
                    private val video_url: String,
                    @SerializedName("image")
                    private val image: String)
