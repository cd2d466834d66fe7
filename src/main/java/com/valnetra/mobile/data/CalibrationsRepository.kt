/*
 * Keeps sensor calibration files on disk and several persisted queues (sensor changes, recoveries,
 * pending calibration ids, pin incidents, corrections, confirmations) that are later sent to or
 * refreshed from the accounts server. Each queue is read from SharedPreferencesAccountSettings
 * when the repository is built, held in memory, and written back after every change. The send
 * methods upload a queue through RetrofitAccountsSource and then empty it. Incidents and
 * corrections are linked: a sensor with a matching correction has its incident dropped.
 */
package com.valnetra.mobile.data

import android.util.Base64
import android.util.Log
import com.valnetra.mobile.accounting.Account
import com.valnetra.mobile.accounting.Calibrations
import com.valnetra.mobile.accounting.Confirmation
import com.valnetra.mobile.accounting.Correction
import com.valnetra.mobile.accounting.RetrofitAccountsSource
import com.valnetra.mobile.accounting.SensorParams
import com.valnetra.mobile.accounting.SensorTimestampedParams
import com.valnetra.mobile.accounting.SharedPreferencesAccountSettings
import com.valnetra.mobile.ui.mgt.CalibrationHeader
import com.valnetra.mobile.ui.mgt.calibrationsEquals
import com.valnetra.mobile.ui.mgt.putCalibrationHeader
import com.valnetra.mobile.ui.utils.getSensorTag
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.toHexId
import java.io.File

class CalibrationsRepository(
    private val folders: FoldersRepository,
    private val accountsSource: RetrofitAccountsSource,
    private val settings: SharedPreferencesAccountSettings
) {
    companion object {
        /**
         * Builds the name from the hex id, an optional version suffix and the sensor tag up to its
         * first dash; for tag "ABC-2", version 18 gives "<hexId>0012.ABC", while versions 0 and 1
         * give "<hexId>.ABC".
         */
        private fun makeFilename(sensorTag: String, sensorId: ULong, versionOfCalibration: UShort): String {
            val tag = sensorTag.substringBefore('-')
            val tagVersion = if (versionOfCalibration > 1u)
                versionOfCalibration.toString(16).uppercase().padStart(4, '0') else ""
            return "${sensorId.toHexId()}${tagVersion}.$tag"
        }
    }

    fun file(sensorTag: String, sensorId: ULong, versionOfCalibration: UShort): File =
        File(folders.calibrations, makeFilename(sensorTag, sensorId, versionOfCalibration))

    /**
     * Asks the server for one sensor only and returns null when the reply is empty.
     */
    suspend fun request(sensorId: ULong): Calibrations? =
        accountsSource.calibrations(setOf(sensorId.toLong())).firstOrNull()

    /**
     * Each calibration from the server is stored as version 1 with a zero start time, and only
     * when no file for it exists yet; existing files are left untouched.
     */
    private suspend fun requestCalibration(ids: Set<Long>) =
        accountsSource.calibrations(ids).forEach { c ->
            val version: UShort = 1u
            val path = file(getSensorTag(c.name), c.id.toULong(), version)
            if (!path.exists())
                saveCalibration(
                    version,
                    path,
                    c.id,
                    c.serialNo,
                    c.pin,
                    Base64.decode(c.calibrations, Base64.NO_WRAP),
                    0
                )
        }

    private fun saveCalibration(
        version: UShort,
        file: File,
        id: Long,
        serialNo: Int,
        pin: Int,
        data: ByteArray,
        startTimeSeconds: Int
    ) {
        // The buffer holds the data plus 22 more bytes, which putCalibrationHeader fills before
        // the raw calibration bytes are appended.
        mgtByteBuffer(size = data.size + 22).putCalibrationHeader(
            header = CalibrationHeader(
                version = version, timestamp = startTimeSeconds.toUInt(),
                deviceId = id.toULong(), deviceNum = serialNo.toUInt(), pin = pin.toUInt()
            )
        ).put(data).array().let {
            if (!file.exists() || !calibrationsEquals(it, file.readBytes())) {
                Log.d("TEST_TAG", "Сохраняем калибровки")
                file.writeBytes(it)
            }
        }
    }

    // помеченные на скачать

    suspend fun requestCalibration() {
        // The ids are cleared only after the download finishes; if the request throws, the clear
        // is skipped and the ids remain queued for the next call.
        if (calibrationIds.isNotEmpty()) {
            requestCalibration(calibrationIds)
            clearCalibrationIds()
        }
    }

    // datchiki

    private val sensors = settings.sensors.toMutableList()

    private fun saveSensors() {
        settings.sensors = sensors.toList()
        Log.i("ACCOUNT_TAG", "sensors: $sensors")
    }

    private fun clearSensors() {
        sensors.clear()
        saveSensors()
    }

    // накапливает параметры датчиков в списке и сохраняет в настройки
    fun addSensor(sensorParams: SensorParams, timestamp: Long = System.currentTimeMillis() / 1000) {
        // Keeps at most one entry per sensor id: a repeat replaces the old entry and its timestamp
        // instead of adding a duplicate.
        val i = sensors.indexOfFirst { it.sensor.id == sensorParams.id }
        val params = SensorTimestampedParams(
            sensor = sensorParams,
            timestamp = timestamp
        )
        if (i < 0)
            sensors.add(params)
        else
            sensors[i] = params
        saveSensors()
    }

    suspend fun sendSensors(account: Account) {
        if (sensors.isNotEmpty()) {
            // Without the sensorChangeNotify flag the queue is still cleared, so its entries are
            // dropped without being sent.
            if (account.apiFlags.sensorChangeNotify)
                accountsSource.sensors(sensors.toList())
            // If the upload throws, clearing is skipped and the queue survives for a later
            // attempt.
            clearSensors()
        }
    }


    // vosstanovleno

    private val recovery = settings.recovery.toMutableList()

    private fun saveRecovery() {
        settings.recovery = recovery.toList()
        Log.i("ACCOUNT_TAG", "recovery: $recovery")
    }

    private fun clearRecovery() {
        recovery.clear()
        saveRecovery()
    }

    /**
     * Same one-entry-per-sensor rule as addSensor, but always stamped with the current time in
     * seconds.
     */
    fun addRecovery(sensorParams: SensorParams) {
        val i = recovery.indexOfFirst { it.sensor.id == sensorParams.id }
        val params = SensorTimestampedParams(
            sensor = sensorParams,
            timestamp = System.currentTimeMillis() / 1000
        )
        if (i < 0)
            recovery.add(params)
        else
            recovery[i] = params
        saveRecovery()
    }

    suspend fun sendRecovery(account: Account) {
        if (recovery.isNotEmpty()) {
            // As with sensors, the queue is emptied even when the flag forbids sending it.
            if (account.apiFlags.sensorChangeNotify)
                accountsSource.recovery(recovery.toList())
            clearRecovery()
        }
    }

    // отложеные на скачать

    private val calibrationIds = settings.calibrationIds.toMutableSet()

    private fun saveCalibrationIds() {
        settings.calibrationIds = calibrationIds
        Log.i("ACCOUNT_TAG", "calibrationIds: $calibrationIds")
    }

    private fun clearCalibrationIds() {
        calibrationIds.clear()
        saveCalibrationIds()
    }

    fun addCalibrationId(sensorId: Long) {
        calibrationIds.add(sensorId)
        saveCalibrationIds()
    }

    @Suppress("unused")
    private fun removeCalibrationId(sensorId: Long) {
        calibrationIds.remove(sensorId)
        saveCalibrationIds()
    }

    // obnarujenie

    private val incidents = settings.incidents.toMutableList()

    private fun saveIncidents() {
        settings.incidents = incidents.toList()
        Log.i("ACCOUNT_TAG", "incidents: $incidents")
    }

    /**
     * Writes to settings only when something was actually removed.
     */
    fun clearIncidents() {
        if (incidents.isNotEmpty()) {
            incidents.clear()
            saveIncidents()
        }
    }

    private fun addIncident(sensorParams: SensorParams) {
        // Re-detecting the same sensor refreshes its timestamp rather than adding another
        // incident.
        val i = incidents.indexOfFirst { it.sensor.id == sensorParams.id }
        val params = SensorTimestampedParams(
            sensor = sensorParams,
            timestamp = System.currentTimeMillis() / 1000
        )
        if (i < 0)
            incidents.add(params)
        else
            incidents[i] = params
        saveIncidents()
    }

    private fun removeIncident(sensorId: Long) {
        // Saves only when an entry matched.
        if (incidents.removeIf { it.sensor.id == sensorId })
            saveIncidents()
    }

    /**
     * Trace: no account or no pinIncidentsNotify flag changes nothing; sensor pin 0 removes its
     * incident; an account with no pins adds an incident only when allPins is set; pins containing
     * 999999 change nothing; otherwise a listed pin removes the incident and an unlisted one adds
     * it.
     */
    fun incidentCheck(account: Account?, sensorParams: SensorParams) {
        if (account == null) return
        // права на инцидент
        if (!account.apiFlags.pinIncidentsNotify) return
        // пин датчика
        if (sensorParams.pin == 0) {
            removeIncident(sensorParams.id)
            return
        }
        // пины аккаунта
        if (account.pins.isEmpty()) {
            if (account.allPins)
                addIncident(sensorParams)
            return
        }
        if (account.pins.contains(999999))
            return
        if (account.pins.contains(sensorParams.pin)) {
            removeIncident(sensorParams.id)
        } else {
            addIncident(sensorParams)
        }
    }

    suspend fun sendIncidents(account: Account) {
        if (incidents.isNotEmpty()) {
            // Incidents are cleared after this step even when the flag is off and nothing is sent.
            if (account.apiFlags.pinIncidentsNotify)
                accountsSource.incidents(incidents.toList())
            clearIncidents()
        }
    }

    // korrektirovki

    private var corrections = settings.corrections

    private fun saveCorrections() {
        settings.corrections = corrections
        Log.i("ACCOUNT_TAG", "corrections: $corrections")
    }

    private fun clearCorrections() {
        if (corrections.isNotEmpty()) {
            corrections = listOf()
            saveCorrections()
        }
    }

    private fun updateCorrections(newCorrections: List<Correction>) {
        // Skips the write when both old and new lists are empty; any other result replaces the
        // whole list.
        if (newCorrections.isEmpty() && corrections.isEmpty())
            return
        // Must be assigned before the incident sweep below, because findCorrection reads this
        // property and should match against the new list.
        corrections = newCorrections
        saveCorrections()
        // удаляем инциденты, для которых найдена корректировка
        if (incidents.removeIf { findCorrection(it.sensor) != null })
            saveIncidents()
    }

    /**
     * Two passes: an exact id match wins; only if none exists is a correction with a null id
     * matched on both name and serial number.
     */
    fun findCorrection(sensorParams: SensorParams): Correction? {
        if (corrections.isEmpty())
            return null
        // прямой id
        val c = corrections.find { it.id == sensorParams.id }
        if (c != null) return c
        // без id по имени и серийнику
        return corrections.firstOrNull {
            it.id == null && it.name == sensorParams.name && it.serialNo == sensorParams.serialNo
        }
    }

    private fun removeCorrection(correction: Correction) {
        // List minus removes the first element equal to the given correction.
        corrections = corrections - correction
        saveCorrections()
    }

    // podtverzhdeniya

    private var confirmations: List<Confirmation> = settings.confirmations

    private fun saveConfirmations() {
        settings.confirmations = confirmations
        Log.i("ACCOUNT_TAG", "confirmations: $confirmations")
    }

    private fun clearConfirmations() {
        if (confirmations.isNotEmpty()) {
            confirmations = listOf()
            saveConfirmations()
        }
    }

    /**
     * Records a confirmation stamped in seconds, then drops the correction so findCorrection no
     * longer returns it.
     */
    fun confirmCorrection(correction: Correction) {
        confirmations = confirmations + Confirmation(
            id = correction._id,
            timestamp = System.currentTimeMillis() / 1000
        )
        saveConfirmations()
        // убираем подтверждённую из списка корректировок
        removeCorrection(correction)
    }

    suspend fun sendConfirmationsAndRequestCorrections(account: Account) {
        // Without pinCorrection both lists are emptied and nothing is sent or fetched.
        if (!account.apiFlags.pinCorrection) {
            clearConfirmations()
            clearCorrections()
        } else {
            // сначала отправляем подтверждения, затем запрашиваем корректировки
            if (confirmations.isNotEmpty()) {
                // If sending throws, confirmations stay queued and corrections are not fetched,
                // because the fetch below is never reached.
                accountsSource.confirm(confirmations)
                clearConfirmations()
            }
            updateCorrections(accountsSource.corrections())
        }
    }

    fun log() {
        Log.i("ACCOUNT_TAG", "corrections: $corrections")
        Log.i("ACCOUNT_TAG", "incidents: $incidents")
        Log.i("ACCOUNT_TAG", "confirmations: $confirmations")
        Log.i("ACCOUNT_TAG", "sensors: $sensors")
        Log.i("ACCOUNT_TAG", "recovery: $recovery")
        Log.i("ACCOUNT_TAG", "calibrationIds: $calibrationIds")
    }

    /**
     * Placed after all property declarations, so the logged queues are already loaded from
     * settings; property initializers and init blocks run in declaration order.
     */
    init {
        log()
    }
}
