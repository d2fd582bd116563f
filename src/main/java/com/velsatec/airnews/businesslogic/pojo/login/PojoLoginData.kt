/*
 * One user record, as Gson reads it from the login response list, covering identity, contact,
 * location, account status and token values, all as nullable strings.
 */
package com.velsatec.airnews.businesslogic.pojo.login

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * and keys absent from the JSON stay null instead of failing. Ids, flags and dates all arrive as
 * strings, so callers must parse and null-check them themselves. Only id is a var, so it alone can
 * be reassigned after parsing.
 */
data class PojoLoginData(
    @SerializedName("id") var id: String?= null,
    @SerializedName("device_id") val deviceId: String?= null,
    @SerializedName("name") val name: String?= null,
    @SerializedName("gender") val gender: String?= null,
    @SerializedName("date_of_birth") val dateOfBirth: String?= null,
    @SerializedName("anni_ver_date") val anniVerDate: String?= null,
    @SerializedName("countrycode") val countrycode: String?= null,
    @SerializedName("mobile") val mobile: String?= null,
    @SerializedName("email") val email: String?= null,
    @SerializedName("pwd") val pwd: String?= null,
    @SerializedName("profile_image") val profileImage: String?= null,
    @SerializedName("token") val token: String?= null,
    @SerializedName("created_at") val createdAt: String?= null,
    @SerializedName("modified_at") val modifiedAt: String?= null,
    @SerializedName("country") val country: String?= null,
    @SerializedName("state") val state: String?= null,
    @SerializedName("city") val city: String?= null,
    @SerializedName("country_id") val country_id: String?= null,
    @SerializedName("state_id") val state_id: String?= null,
    @SerializedName("city_id") val city_id: String?= null,
    @SerializedName("verified") val verified: String?= null,
    @SerializedName("status") val status: String?= null,
    @SerializedName("passtoken") val passtoken: String?= null,
    @SerializedName("type") val type: String?= null
)
