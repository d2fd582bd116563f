/*
 * Describes one archive category: its id, title and image, plus the subcategories nested under it
 * in the JSON.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields without calling this constructor, so the null defaults apply only when
 * Kotlin code builds the object.
 */
data class PojoFromArchiveList (
    @SerializedName("category_id")
    val mCategoryId: String? = null,
    @SerializedName("category_image")
    val mCategoryImage: String? = null,
    @SerializedName("category_title")
    val mCategoryTitle: String? = null,
    @SerializedName("subcategory")
    val mSubcategory: List<PojoFromArchivesSubList>
)
