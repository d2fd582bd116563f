/*
 * Models a general spinner entry whose id, value and code each accept several JSON key names, plus
 * mutable selected and enabled flags.
 */
package com.velsatec.airnews.businesslogic.pojo

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class PojoSpinnerCommon(
    @SerializedName(
        value = "id",
        alternate = ["nid", "tid"]
    ) val id: Int,
    @SerializedName(
        value = "value",
        alternate = ["name", "title"]
    ) val value: String?,
    @SerializedName(
        value = "code",
        alternate = ["countrycode"]
    ) private val code: String?,
    var isSelected: Boolean,
    var isEnabled: Boolean
) {
    /**
     * Wraps code in spaced parentheses, so "91" gives "( 91 )" and a null code gives "( null )".
     */
    fun getFormattedCode() = "( $code )"
    /**
     * Returns value, or an empty string when value is null or empty, so the text never reads
     * "null".
     */
    override fun toString(): String {
        return if (!TextUtils.isEmpty(value)) value!! else ""
    }
}
