/*
 * Round-trips each measurement file type through disk. A sensor's createMeasurement builds a
 * Measurement from hand-packed byte images. roundTrip then checks the filename, saves the file and
 * reloads it into a fresh Measurement, compares header, params, data and the pressure and
 * temperature arrays, and finally opens the same file as a Meas.Single list entry to check its
 * type and well. The field order and widths in each fill lambda must match what the matching
 * create reads. Files go into a TemporaryFolder made fresh for each test.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.writeText
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.valnetra.mobile.model.sensors.ddt.Header as DdtHeader
import com.valnetra.mobile.model.sensors.du.CalibrationParameters as DuCalibration
import com.valnetra.mobile.model.sensors.pdu.Header as PduHeader
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CalibrationParameters as SddCalibration
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.DynHeader
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.ValveTestHeader
import com.valnetra.mobile.model.sensors.ddt.createMeasurement as ddtMeasurement
import com.valnetra.mobile.model.sensors.pdu.createMeasurement as pduMeasurement
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.createMeasurement as sddMeasurement

// Each file type is built by its sensor's createMeasurement, saved under its own name and read back
// whole (Measurement) and as a list entry (Meas).
@RunWith(RobolectricTestRunner::class)
class MeasurementFilesTest {
    @get:Rule
    val dir = TemporaryFolder()
    private val phone = PhoneInfo("Phone", 7u, Version(2u, 1u), 42u)
    private val fw = Version(15u, 6u)

    private fun image(size: Int, fill: ByteBuffer.() -> Unit) = mgtByteBuffer(size).apply(fill).array()
    /**
     * Each Int is written as a 16-bit value, two bytes apiece, so shorts(1, 2, 3, 4) gives an
     * 8-byte image; values outside the Short range are cut by toShort.
     */
    private fun shorts(vararg v: Int) = image(v.size * 2) { v.forEach { putShort(it.toShort()) } }
    /**
     * The shared record head is a UInt time followed by four names, each written into textSize
     * bytes; the last name, W-12, is the well that roundTrip expects and that ends every filename.
     */
    private fun ByteBuffer.record(textSize: Int) = putUInt(1_700_000_000u).writeText("Shop", textSize)
        .writeText("Field", textSize).writeText("Pad 3", textSize).writeText("W-12", textSize)

    private fun roundTrip(m: Measurement, name: String, type: Meas.Type): Measurement {
        // The name is checked before saving because the file is then written and read under that
        // name, not under createFilename's result.
        assertEquals(name, m.createFilename())
        // Saving and loading run inside apply on a new Measurement, so the loaded object shares
        // nothing with m except the file.
        val loaded = Measurement().apply { m.saveToFile(File(dir.root, name)); loadFromFile(File(dir.root, name)) }
        assertEquals("MGT", File(dir.root, name).readText().take(3))
        assertEquals(m.header, loaded.header)
        assertEquals(m.params, loaded.params)
        // Each data entry is a pair whose second part is an array, so the parts are compared
        // separately; comparing the pairs would compare array references, not contents.
        m.data.indices.forEach {
            assertEquals(m.data[it].first, loaded.data[it].first)
            assertArrayEquals(m.data[it].second, loaded.data[it].second)
        }
        // A delta of 0f demands exact float equality after the round trip.
        assertArrayEquals(m.pressureData, loaded.pressureData, 0f)
        assertArrayEquals(m.temperatureData, loaded.temperatureData, 0f)
        // The list entry reads the file by name from the folder, separately from loadFromFile, so
        // both read paths are covered.
        val entry = Meas.Single(name).apply { load(dir.root) }
        assertEquals(type to "W-12", entry.type to entry.well)
        return loaded
    }

    @Test
    fun dynamogramAndValveTest() {
        // Load limits 200..5000: the L samples go below the minimum, which raises the alarm.
        val dyn = DynHeader.create(image(192) {
            record(32).putShort(1).putShort(2).putInt(5000).putShort(30).putShort(5000).putShort(200)
                .putShort(0x1000).putShort(4).putShort(4).putShort(4)
        })
        val cal = SddCalibration.create(image(14) { putShort(10).putShort(20).putFloat(2f).putFloat(0.5f) })
        val m = sddMeasurement(dyn, cal, shorts(1, 2, 3, 4), shorts(500, 900, 700, 300), shorts(0, 10),
            shorts(150, 900), 77u, fw, phone, "Op")
        val loaded = roundTrip(m, "20231114 221320 W-12.md", Meas.Type.DYNAMOGRAM)
        assertEquals(true, loaded.header.alarm)

        val valve = ValveTestHeader.create(image(160) { record(32).putShort(0x1000).putShort(3).putShort(3).putShort(4) })
        // The valve test uses the sddMeasurement overload with one data array and a trailing true,
        // and its file gets the .mvt extension instead of .md.
        roundTrip(sddMeasurement(valve, cal, shorts(100, 300, 200), 77u, fw, phone, "Op", true),
            "20231114 221320 W-12.mvt", Meas.Type.VALVE_TEST)
    }

    @Test
    fun echogramAndPressureTemperature() {
        val pdu = PduHeader.create(image(192) {
            putLong(0).record(32).putShort(1).putShort(40).putShort(3600).putShort(15).putShort(3400)
                .putFloat(1f).putFloat(2f).putInt(0).putShort(3).putShort(3).putShort(10).putShort(50).putShort(2)
        })
        val echo = pduMeasurement(pdu, DuCalibration(1u, 5, 1.5f, null), shorts(1, -2, 3), 77u, fw, phone, "Op", 1000f)
        roundTrip(echo, "20231114 221320 W-12.me", Meas.Type.ECHOGRAM)

        // rType 1: an automatic series whose samples are (pressure, temperature) float pairs.
        val ddt = DdtHeader.create(image(128) {
            putInt(9).putInt(3).record(16).putShort(1).putShort(0).putShort(40).putShort(3600)
                .putShort(42).putShort(3500).putInt(60).putInt(2).putInt(0x100)
        })
        // The ddt createMeasurement returns a nullable Measurement, so !! makes the test fail at
        // once if the header or data are rejected.
        val pt = ddtMeasurement(ddt, image(16) { putFloat(1.5f).putFloat(20f).putFloat(1.6f).putFloat(21f) },
            77u, fw, phone, "Op")!!
        val loaded = roundTrip(pt, "20231114 221320 W-12 77-9.mpt", Meas.Type.PRESSURE_TEMPERATURE)
        // Only the first value of each pair reaches pressureData: from the image 1.5, 20, 1.6, 21
        // it keeps 1.5 and 1.6.
        assertArrayEquals(floatArrayOf(1.5f, 1.6f), loaded.pressureData, 0f)
        // params must be a PT to read measPeriod; 60 matches the first of the three ints at the
        // end of the header image.
        assertEquals(60u, (loaded.params as PT).measPeriod)
    }
}
