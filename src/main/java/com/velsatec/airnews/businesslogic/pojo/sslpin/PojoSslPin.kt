/*
 * Gson model of a response whose nullable "data" holds domain/pin entries.
 */
package com.velsatec.airnews.businesslogic.pojo.sslpin

import com.google.gson.annotations.SerializedName

data class PojoSslPin(@SerializedName("data") val data: List<PojoSslPinData>? = null)
