/*
 * Implements the accounts data source over Retrofit by forwarding each operation to AccountsApi,
 * always tagged with the fixed appId. Every call runs inside wrapRetrofitExceptions. Replies that
 * carry an encrypted string are passed through Crypto.decrypt and then parsed into domain lists.
 */
package com.valnetra.mobile.accounting

import com.valnetra.mobile.utils.Crypto

class RetrofitAccountsSource(
    config: RetrofitConfig,
    private val appId: Long
) : BaseRetrofitSource(config), AccountsSource {
    /**
     * Created once from the Retrofit instance the base class holds, and reused by every call
     * below.
     */
    private val accountsApi: AccountsApi = retrofit.create(AccountsApi::class.java)

    override suspend fun register(
        activationCode: String?,
        smartphoneName: String,
        systemVersion: String,
        systemCode: Int,
        appVersionCode: String,
        ipInfo: String?,
        location: String?
    ) = wrapRetrofitExceptions {
        // Builds the request from appId plus the caller's device details and maps the reply
        // through toAccount.
        accountsApi.register(RegisterRequestEntity(
            appId, activationCode, smartphoneName, systemVersion, systemCode, appVersionCode, ipInfo, location
        )).toAccount()
    }

    override suspend fun pinsData(): String {
        return wrapRetrofitExceptions { accountsApi.pins(appId).data }
    }

    override suspend fun incidents(list: List<SensorTimestampedParams>) {
        wrapRetrofitExceptions { accountsApi.incidents(appId, list) }
    }

    override suspend fun corrections(): List<Correction> {
        return wrapRetrofitExceptions {
            // An empty payload skips decryption and parsing and yields an empty list.
            accountsApi.corrections(appId).data.takeIf { it.isNotEmpty() }
                ?.let { Crypto.decrypt(it).toCorrections() } ?: emptyList()
        }
    }

    override suspend fun confirm(confirmations: List<Confirmation>) {
        wrapRetrofitExceptions { accountsApi.confirm(appId, confirmations) }
    }

    override suspend fun sensors(list: List<SensorTimestampedParams>) {
        wrapRetrofitExceptions { accountsApi.sensors(appId, list) }
    }

    override suspend fun recovery(list: List<SensorTimestampedParams>) {
        wrapRetrofitExceptions { accountsApi.recovery(appId, list) }
    }

    override suspend fun calibrations(sensorIds: Set<Long>): List<Calibrations> {
        return wrapRetrofitExceptions { 
            // Same empty-payload rule as corrections, parsed by toCalibrationsList.
            accountsApi.calibrations(appId, sensorIds).data.takeIf{ it.isNotEmpty() }
                ?.let{ Crypto.decrypt(it).toCalibrationsList() } ?: emptyList()
        }
    }
}
