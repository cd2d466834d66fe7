/*
 * Runs the calibration sync steps against the stub backend and checks what the server receives and
 * what stays queued on the phone. sync() calls the five steps on the shared calibrations object in
 * a fixed order and blocks until they finish. The first test connects an SDD, syncs, and checks
 * the sensor and incident reports and the held calibration saved as a file; it then writes that
 * calibration and syncs again to send a recovery. The second test has a correction rewrite a
 * sensor's pin on connect, then checks the confirmation; the third stops the server and checks
 * that the queues survive.
 */
package com.valnetra.mobile

import com.valnetra.mobile.accounting.Account
import com.valnetra.mobile.accounting.ApiFlags
import com.valnetra.mobile.accounting.ConnectionException
import com.valnetra.mobile.accounting.Correction
import com.valnetra.mobile.accounting.SensorParams
import com.valnetra.mobile.accounting.SharedPreferencesAccountSettings
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CalibrationParameters
import com.valnetra.mobile.ui.mgt.CalibrationHeader
import com.valnetra.mobile.ui.mgt.MgtViewModel.Status
import com.valnetra.mobile.ui.mgt.SddNewCalibrations
import com.valnetra.mobile.ui.mgt.calibrationHeader
import com.valnetra.mobile.ui.mgt.sdd1CalibrationUpdate
import com.valnetra.mobile.ui.utils.getSensorTag
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.stubs.backend.BackendServer
import com.valnetra.stubs.sensor.SensorType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The sync AppViewModel.register runs after its register call, tried behind the gate.
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private lateinit var server: BackendServer
    /**
     * Dashes are removed and the hex is parsed as unsigned 64-bit, then reinterpreted as Long, so
     * ids above Long.MAX_VALUE come out negative instead of failing to parse.
     */
    private val appId get() = MainApplication.di.appIdHex.replace("-", "").toULong(16).toLong()
    private val settings get() = MainApplication.di.settings

    @Before
    fun behindTheGate() {
        server = AppStart.backend()
        AppStart.grantPermissions()
    }

    @After
    fun end() = AppStart.end()

    /** An account stored as the app keeps it, every API flag on. */
    private fun account(pins: Set<Int>, allPins: Boolean) = Account(7, 0, true, allPins, false, pins, ApiFlags(15))
        .also { SharedPreferencesAccountSettings(AppStart.app).account = it }

    /** The sync steps in the order register runs them. */
    private fun sync(account: Account) = runBlocking {
        // All five steps run on the same calibrations instance, so queues filled by one step are
        // seen by the next.
        with(MainApplication.di.calibrations) {
            // Corrections fetched here are what a later connect looks up; a second sync sends
            // their confirmations.
            sendConfirmationsAndRequestCorrections(account)
            sendIncidents(account)
            sendSensors(account)
            // The only step called without the account.
            requestCalibration()
            sendRecovery(account)
        }
    }

    @Test
    fun syncSendsSensorAndIncidentAndTheHeldCalibrationLandsAsItsFile() {
        // allPins is true with an empty pin set, so the pin 5 sensor is still accepted.
        val account = account(emptySet(), allPins = true)
        AppStart.sensor(SensorType.SDD, deviceNum = 3u, pin = 5u)
        val model = AppStart.launch().get().mgtViewModel
        AppStart.idleUntil { model.status.value == Status.CONNECTED && model.deviceInfo.value != null }
        // 14 bytes: two shorts (2 + 2), two floats (4 + 4) and a last short (2), in the app's byte
        // buffer layout.
        val held = mgtByteBuffer(size = 14).putShort(123).putShort(0).putFloat(0.5f).putFloat(1f).putShort(1).array()
        server.holdCalibration(3L, "MGT SDD-1", 3, 5, held)
        sync(account)

        assertEquals(listOf(3L to 5), server.sensors(appId).map { it.sensor.id to it.sensor.pin })
        assertEquals(listOf(3L), server.incidents(appId).map { it.sensor.id })
        // A successful send leaves the sensor, incident and calibration-id queues empty.
        assertEquals(emptyList<Any>(), settings.sensors + settings.incidents + settings.calibrationIds)
        // The file the SDD calibration screen restores from, read as it reads it.
        val info = model.deviceInfo.value!!
        // The file is looked up by sensor tag, device id and 1u, as the calibration screen looks
        // it up.
        val saved = mgtByteBuffer(MainApplication.di.calibrations.file(getSensorTag(info.name), info.id, 1u).readBytes())
        assertEquals(CalibrationHeader(1u, 0u, 3u, 3u, 5u), saved.calibrationHeader)
        // The parameters parsed from the saved file equal those parsed from the bytes the server
        // held.
        assertEquals(CalibrationParameters.create(held), CalibrationParameters.create(saved))

        // The restored calibration written to the sensor goes back as a recovery.
        val job = model.launchExchange { model.sdd1CalibrationUpdate(info.version, SddNewCalibrations(3u, 5u, 123, 0.5f, 1u)) }
        // Waits for the exchange job so the write is done before the next sync reads its record.
        AppStart.idleUntil { job.isCompleted }
        sync(account)
        assertEquals(listOf(3L), server.recovery(appId).map { it.sensor.id })
    }

    // A correction found on connect goes into the sensor, is confirmed and is no longer pending.
    @Test
    fun correctionIsWrittenOnConnectAndConfirmed() {
        val account = account(setOf(5), allPins = false)
        server.holdCorrection(appId, Correction(9, null, "MGT SDD-1", 4, 5))
        // This first sync fetches the correction, so it is already held when the sensor connects.
        sync(account)
        AppStart.sensor(SensorType.SDD, deviceNum = 4u, pin = 1234u)
        val model = AppStart.launch().get().mgtViewModel
        AppStart.idleUntil { model.status.value == Status.CONNECTED }
        // The pin changing from 1234 to 5 shows the correction was written into the sensor.
        AppStart.idleUntil { model.deviceInfo.value?.pin == 5u }
        // Looked up by the sensor's old parameters, the correction is no longer pending.
        assertNull(MainApplication.di.calibrations.findCorrection(SensorParams(4L, "MGT SDD-1", 4, 1234)))
        sync(account)
        assertEquals(listOf(9), server.confirmations(appId).map { it.id })
        // After the confirmation is sent, the server holds no corrections for this app.
        assertEquals(emptyList<Correction>(), server.corrections(appId))
    }

    // The phone offline: each send fails and its queue stays for the next sync.
    @Test
    fun failedSendsKeepTheQueues() {
        val account = account(emptySet(), allPins = true)
        val sensor = SensorParams(3L, "MGT SDD-1", 3, 5)
        // Queues the same sensor once as a sensor report and once as an incident.
        MainApplication.di.calibrations.run { addSensor(sensor); incidentCheck(account, sensor) }
        // With the server stopped, each send throws ConnectionException.
        server.stop()
        assertThrows(ConnectionException::class.java) { runBlocking { MainApplication.di.calibrations.sendSensors(account) } }
        assertThrows(ConnectionException::class.java) { runBlocking { MainApplication.di.calibrations.sendIncidents(account) } }
        // Both queues still hold the sensor, ready for the next sync.
        assertEquals(listOf(sensor, sensor), (settings.sensors + settings.incidents).map { it.sensor })
    }
}
