/*
 * One Gson entry pairing a nullable domain string with a nullable pin string.
 */
package com.velsatec.airnews.businesslogic.pojo.sslpin

import com.google.gson.annotations.SerializedName

data class PojoSslPinData(
    @SerializedName("domain") val domain: String? = "",
    @SerializedName("pin") val pin: String? = ""
)
