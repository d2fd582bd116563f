/*
 * Gson model of one selectable language entry, observable for data binding.
 */
package com.velsatec.airnews.businesslogic.pojo.regional_news

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

/**
 * isSepration has no SerializedName, so Gson's naming policy picks its key; select is a
 * constructor property, so toggling it changes equals and hashCode.
 */
data class PojoRegionalLangaugeList(
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("term_id")
    val term_id: Int,
    @SerializedName("isRadiodistrict")
    var isRadiodistrict: Boolean = false,
    val isSepration: Boolean = false,
    var select: Boolean = false
) : BaseObservable()
