/*
 * Holds one dashboard section as Gson reads it: its type, heading texts, a record count and the
 * list of entries shown in it.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so a no-arg constructor exists and missing keys keep these
 * defaults. bannerList accepts any of fourteen section keys, totalRecord accepts totalRecord or
 * limit, and title accepts three keys.
 */
class PojoDashboardData(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("video_slug")
    private var video_slug: String = "",
    @SerializedName("totalRecord", alternate = ["limit"])
    var totalRecord: Int = 0,
    @SerializedName("title", alternate = ["page_title","post_title"])
    var title: String = "",
    @SerializedName("page_heading")
    var page_heading: String = "",
    @SerializedName(
        "listen_news", alternate = ["latest_news", "listen_broadcoast", "newsmagazine",
            "regionallanguages", "newthinknewstory", "nationalinternational",
            "category", "bulletinsfromcities", "talksandcurrentaffairs","mannkibaat",
            "live_radio","highlights","specialprograms"]
    )
    var bannerList: List<PojoDashBoardLiveNews> = ArrayList()
)
