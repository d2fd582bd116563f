/*
 * Holds one archive subcategory: an id and a title, both nullable and null by default.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class PojoFromArchivesSubList (
    @SerializedName("category_id")
    val mCategoryId: String? = null,
    @SerializedName("category_title")
    val mCategoryTitle: String? = null
)
