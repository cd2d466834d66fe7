/*
 * Declares the Retrofit HTTP endpoints for registration and per-device data exchange. Retrofit
 * generates the implementation, each suspend call issues one request, and the relative paths
 * resolve against the client's base URL. The deviceId is always placed in the path.
 */
package com.valnetra.mobile.accounting

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountsApi {

    @POST("register")
    suspend fun register(@Body body: RegisterRequestEntity): RegisterResponseEntity

    @GET("pins/{deviceId}")
    suspend fun pins(@Path("deviceId") deviceId: Long): EncodeResponseEntity

    @GET("corrections/{deviceId}")
    suspend fun corrections(@Path("deviceId") deviceId: Long): EncodeResponseEntity

    /**
     * Uses POST rather than GET because the set of sensor ids travels as the request body.
     */
    @POST("calibrations/{deviceId}")
    suspend fun calibrations(
        @Path("deviceId") deviceId: Long,
        @Body body: Set<Long>
    ): EncodeResponseEntity

    /**
     * The PUT calls declare no return type, so the caller only learns whether the request
     * succeeded or threw.
     */
    @PUT("incidents/{deviceId}")
    suspend fun incidents(@Path("deviceId") deviceId: Long, @Body body: List<SensorTimestampedParams>)

    @PUT("recovery/{deviceId}")
    suspend fun recovery(@Path("deviceId") deviceId: Long, @Body body: List<SensorTimestampedParams>)

    @PUT("sensors/{deviceId}")
    suspend fun sensors(@Path("deviceId") deviceId: Long, @Body body: List<SensorTimestampedParams>)

    @PUT("confirm/{deviceId}")
    suspend fun confirm(@Path("deviceId") deviceId: Long, @Body body: List<Confirmation>)
}
