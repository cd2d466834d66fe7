/*
 * Request data in which activationCode, ip and location default to null, so callers may leave them
 * out.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterRequestEntity(
    val appId:Long,
    val activationCode: String? = null,
    val name:String,
    val os:String,
    val sdk:Int,
    val software:String,
    val ip:String? = null,
    val location:String? = null
)
