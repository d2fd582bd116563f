/*
 * Holds one radio station entry as Gson reads it from JSON, with each constructor property bound
 * to its JSON key by @SerializedName. Every property is private, and only is_favourite is a var,
 * so it is the one field that can change after parsing. The class extends BaseObservable from
 * androidx data binding.
 */
package com.velsatec.airnews.businesslogic.pojo

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin makes no no-arg constructor. Gson then creates the object
 * without running this constructor, and a key missing from the JSON leaves its field null whatever
 * type is declared. prg_guide and twitter_link are typed Any, so Gson stores whatever JSON arrives
 * there: a string as String, a number as Double, an object as a map. Flags such as
 * android_compatible stay String, while is_favourite is an Int.
 */
data class PojoFavRadiolist(@SerializedName("android_compatible")
                            private val android_compatible: String,
                            @SerializedName("category")
                            private val category: String,
                            @SerializedName("classification")
                            private val classification: String,
                            @SerializedName("description")
                            private val description: String,
                            @SerializedName("disp_order")
                            private val disp_order: String,
                            @SerializedName("facebook_link")
                            private val facebook_link: String,
                            @SerializedName("id")
                            private val id: String,
                            @SerializedName("ios_compatible")
                            private val ios_compatible: String,
                            @SerializedName("is_favourite")
                            private var is_favourite: Int,
                            @SerializedName("language")
                            private val language: String,
                            @SerializedName("latitude")
                            private val latitude: String,
                            @SerializedName("link")
                            private val link: String,
                            @SerializedName("location")
                            private val location: String,
                            @SerializedName("longitude")
                            private val longitude: String,
                            @SerializedName("mediaid")
                            private val mediaid: String,
                            @SerializedName("prg_guide")
                            private val prg_guide: Any,
                            @SerializedName("statename")
                            private val statename: String,
                            @SerializedName("thumbnail")
                            private val thumbnail: String,
                            @SerializedName("title")
                            private val title: String,
                            @SerializedName("twitter_link")
                            private val twitter_link: Any) : BaseObservable()
