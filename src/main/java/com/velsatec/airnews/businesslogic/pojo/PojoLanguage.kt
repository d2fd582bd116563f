/*
 * Holds one selectable language. It is a plain class, so two instances are equal only when they
 * are the same object.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

class PojoLanguage(@SerializedName("id") private val id: String,  @SerializedName("languageName")
val languageName: String, @SerializedName("languageCode")
val languageCode: String,
@SerializedName ("is_checked")
var is_checked:Boolean=false)
