/*
 * Holds an id and a timestamp; Moshi generates its JSON adapter through codegen.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class Confirmation(val id:Int, val timestamp:Long)
