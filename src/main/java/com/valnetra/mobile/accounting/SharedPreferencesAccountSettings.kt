/*
 * Persists the stored account and several JSON-encoded lists in the private "account"
 * SharedPreferences file. Each setter builds one editor transaction and commits it with apply, so
 * readers in the same process see the new values at once while the disk write happens later. Empty
 * lists and null values remove their key rather than storing an empty entry, and getters map a
 * missing key back to null or an empty list. Account fields are spread across seven keys, and the
 * presence of the serial number key alone decides whether an account exists.
 */
package com.valnetra.mobile.accounting

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesAccountSettings(
    appContext: Context) {

    private val preferences: SharedPreferences

    /**
     * Every instance opens the same "account" file, so separate instances read and write the same
     * values.
     */
    init {
        preferences = appContext.getSharedPreferences(
                "account",
                Context.MODE_PRIVATE)
    }

    var account: Account?
    get() {
        // Only the serial number key marks an account as stored; the other fields fall back to
        // their defaults if absent.
        if (!preferences.contains(PREF_ACCOUNT_SERIAL_NUMBER)) {
            return null
        }
        val serialNumber = preferences.getInt(PREF_ACCOUNT_SERIAL_NUMBER, 0)
        // Pins come back from decimal strings, for example {"1","23"} becomes {1, 23}; a missing
        // set yields the single pin 0.
        val pins = preferences.getStringSet(PREF_ACCOUNT_PINS, setOf("0"))!!.map { it.toInt() }.toSet()
        val status = preferences.getInt(PREF_ACCOUNT_STATUS, 0)
        val serviceMode = preferences.getBoolean(PREF_ACCOUNT_SERVICE_MODE, false)
        val allPins = preferences.getBoolean(PREF_ACCOUNT_ALL_PINS, false)
        val tester = preferences.getBoolean(PREF_ACCOUNT_TESTER, false)
        val result = Account(
            serialNumber,
            status,
            serviceMode,
            allPins,
            tester,
            pins,
            ApiFlags(preferences.getInt(PREF_ACCOUNT_API_FLAGS, 0)))
        return result
    }
    /**
     * Null clears all seven account keys in one transaction, so account then reads null; pin
     * data, the lists and the calibration ids are kept.
     */
    set(account) {
        preferences.edit().apply {
            if (account == null) {
                remove(PREF_ACCOUNT_SERIAL_NUMBER)
                remove(PREF_ACCOUNT_PINS)
                remove(PREF_ACCOUNT_STATUS)
                remove(PREF_ACCOUNT_SERVICE_MODE)
                remove(PREF_ACCOUNT_ALL_PINS)
                remove(PREF_ACCOUNT_TESTER)
                remove(PREF_ACCOUNT_API_FLAGS)
            } else {
                putInt(PREF_ACCOUNT_SERIAL_NUMBER, account.serialNumber)
                // Pins are stored as a string set since SharedPreferences has no int set
                val set = account.pins.map { it.toString() }.toSet()
                putStringSet(PREF_ACCOUNT_PINS, set)
                putInt(PREF_ACCOUNT_STATUS, account.status)
                putBoolean(PREF_ACCOUNT_SERVICE_MODE, account.serviceMode)
                putBoolean(PREF_ACCOUNT_ALL_PINS, account.allPins)
                putBoolean(PREF_ACCOUNT_TESTER, account.tester)
                // The flags go back into the bits they came from (ApiFlags.FLAG_*: bit i is 1 shl i)
                putInt(PREF_ACCOUNT_API_FLAGS, with(account.apiFlags) {
                    listOf(pinIncidentsNotify, pinCorrection, sensorChangeNotify, sensorsInfoCollect)
                }.withIndex().sumOf { (bit, on) -> if (on) 1 shl bit else 0 })
            }
        }.apply()
    }

    /**
     * Returns the raw stored string, or null when none was saved.
     */
    var pinData: String?
    get() = preferences.getString(PREF_PIN_DATA, null)
    set(pinData) {
        setData(PREF_PIN_DATA, pinData)
    }

    /**
     * Null removes the key, so a later pinData read gives null rather than an empty string.
     */
    private fun setData(key: String, data: String?) {
        preferences.edit().apply {
            if (data == null) {
                remove(key)
            } else {
                putString(key, data)
            }
        }.apply()
    }

    var incidents: List<SensorTimestampedParams>
    get() {
        // A missing key passes null to the parser, which returns an empty list.
        return preferences.getString(PREF_INCIDENTS, null).toSensorsTimestampedParams()
    }

    /**
     * An empty list removes the key instead of writing the empty string that toJson would return
     * for it.
     */
    set(incidents) {
        preferences.edit().apply {
            if (incidents.isEmpty()) {
                remove(PREF_INCIDENTS)
            } else {
                val arr = incidents.toJson()
                putString(PREF_INCIDENTS, arr)
            }
        }.apply()
    }

    var corrections: List<Correction>
    get() = preferences.getString(PREF_CORRECTIONS, null).toCorrections()

    set(corrections) {
        preferences.edit().apply {
            if (corrections.isEmpty()) {
                remove(PREF_CORRECTIONS)
            } else {
                putString(PREF_CORRECTIONS, corrections.toJson())
            }
        }.apply()
    }

    var confirmations: List<Confirmation>
    get() = preferences.getString(PREF_CONFIRMATIONS, null).toConfirmations()

    set(confirmations) {
        preferences.edit().apply {
            if (confirmations.isEmpty()) {
                remove(PREF_CONFIRMATIONS)
            } else {
                putString(PREF_CONFIRMATIONS, confirmations.toJson())
            }
        }.apply()
    }

    /**
     * Uses the same JSON format as incidents, but under its own key.
     */
    var sensors: List<SensorTimestampedParams>
    get() {
        return preferences.getString(PREF_SENSORS, null).toSensorsTimestampedParams()
    }

    set(sensors) {
        preferences.edit().apply {
            if (sensors.isEmpty()) {
                remove(PREF_SENSORS)
            } else {
                val arr = sensors.toJson()
                putString(PREF_SENSORS, arr)
            }
        }.apply()
    }

    /**
     * Shares the incidents format; only the key differs, so the lists never overwrite each other.
     */
    var recovery: List<SensorTimestampedParams>
    get() {
        return preferences.getString(PREF_RECOVERY, null).toSensorsTimestampedParams()
    }

    set(sensors) {
        preferences.edit().apply {
            if (sensors.isEmpty()) {
                remove(PREF_RECOVERY)
            } else {
                val arr = sensors.toJson()
                putString(PREF_RECOVERY, arr)
            }
        }.apply()
    }

    var calibrationIds: Set<Long>
    get() {
        // The null default tells a missing key apart, and orEmpty then turns it into an empty
        // list.
        val ids = preferences.getStringSet(PREF_CALIBRATION_IDS, null)
        // The ids come from a Set, so their order is not kept.
        return ids?.map { id -> id.toLong() }.orEmpty().toSet()
    }

    set(calibrationIds) {
        preferences.edit().apply {
            if (calibrationIds.isEmpty()) {
                remove(PREF_CALIBRATION_IDS)
            } else {
                // Ids are stored as decimal strings, for example 42L becomes "42", because
                // SharedPreferences holds only string sets.
                val arr = calibrationIds.map { it.toString() }
                        .toSet()
                putStringSet(PREF_CALIBRATION_IDS, arr)
            }
        }.apply()
    }

    /**
     * These key names are the persisted format; renaming one leaves the values already saved under
     * the old name unread.
     */
    companion object {
        private const val PREF_ACCOUNT_SERIAL_NUMBER = "serialNumber"
        private const val PREF_ACCOUNT_PINS = "pins"
        private const val PREF_ACCOUNT_STATUS = "status"
        private const val PREF_ACCOUNT_SERVICE_MODE = "serviceMode"
        private const val PREF_ACCOUNT_ALL_PINS = "allPin"
        private const val PREF_PIN_DATA = "pinData"
        private const val PREF_ACCOUNT_TESTER = "tester"
        private const val PREF_ACCOUNT_API_FLAGS = "apiFlags"
        private const val PREF_INCIDENTS = "incidents"
        private const val PREF_CORRECTIONS = "corrections"
        private const val PREF_RECOVERY = "recovery"
        private const val PREF_CONFIRMATIONS = "confirmations"
        private const val PREF_SENSORS = "sensors"
        private const val PREF_CALIBRATION_IDS = "calibration_ids"
    }

}
