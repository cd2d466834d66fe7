/*
 * Bundles the Retrofit client and Moshi instance handed to data sources.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.Moshi
import retrofit2.Retrofit

class RetrofitConfig(
    val retrofit: Retrofit,
    val moshi: Moshi
)
