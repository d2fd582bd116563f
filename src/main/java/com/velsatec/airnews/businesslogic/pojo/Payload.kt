/*
 * Wraps the radio list that Gson reads from the JSON key radiolist.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("radiolist")
    val radiolist: ArrayList<PojoFavRadiolist>
)
