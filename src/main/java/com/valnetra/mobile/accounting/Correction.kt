/*
 * JSON record in which _id and pin are required, while id, name and serialNo may be null.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Correction(val _id:Int, val id:Long?,val name:String?,val serialNo:Int?,val pin:Int)
