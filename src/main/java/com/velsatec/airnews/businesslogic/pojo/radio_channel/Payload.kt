/*
 * Wraps the radiolist array of channel entries nested inside a PojoRadioChannel response.
 */
package com.velsatec.airnews.businesslogic.pojo.radio_channel

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("radiolist")
    val radiolist: List<PojoRadioChannelList>
)
