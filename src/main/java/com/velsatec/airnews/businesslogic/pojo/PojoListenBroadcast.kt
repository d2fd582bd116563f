/*
 * Holds one broadcast item with a name, date, image and audio, all kept as raw strings, so the
 * date is never parsed. Every property is a private var.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class PojoListenBroadcast(@SerializedName("name")
                                        private var name: String,
                               @SerializedName("date")
                               private var date: String,
                               @SerializedName("image")
                               private var image: String,
                               @SerializedName("audio")
                               private var audio: String
                                      )
