/*
 * Abstracts the account backend behind suspend calls. register yields an Account, the fetch calls
 * return pins data, corrections and calibrations, and the upload calls return nothing.
 */
package com.valnetra.mobile.accounting

interface AccountsSource {

    /**
     * activationCode, ipInfo and location default to null, so callers may omit them.
     */
    suspend fun register(
        activationCode: String? = null,
        smartphoneName: String,
        systemVersion: String,
        systemCode: Int,
        appVersionCode: String,
        ipInfo: String? = null,
        location: String? = null
    ): Account

    suspend fun pinsData(): String

    suspend fun corrections(): List<Correction>

    suspend fun calibrations(sensorIds: Set<Long>): List<Calibrations>

    suspend fun incidents(incidents: List<SensorTimestampedParams>)

    suspend fun recovery(sensors: List<SensorTimestampedParams>)

    suspend fun sensors(sensors: List<SensorTimestampedParams>)

    suspend fun confirm(confirmations: List<Confirmation>)
}
