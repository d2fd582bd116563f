/*
 * Holds one filter option: its name and whether it is checked.
 */
package com.velsatec.airnews.businesslogic.pojo

import com.google.gson.annotations.SerializedName

data class PojoFilterList (
   @SerializedName("checked") private var checked:Boolean=false,
    @SerializedName("name") private var name:String

)
