package com.valnetra.mobile.model

import com.valnetra.mobile.model.sensors.GeneralRegisters
import com.valnetra.mobile.model.sensors.apdu.*
import com.valnetra.mobile.ui.mgt.DeviceVersion
import com.valnetra.mobile.utils.mgtByteBuffer
import java.io.File
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SensorRegistersTest {
    @get:Rule
    val dir = TemporaryFolder()

    // The 20-byte block at 0x0000, little-endian: firmware v2.05, hardware v4.00, number, ID, PIN.
    @Test
    fun generalRegistersFromMemoryImage() {
        val image = mgtByteBuffer(20).put(5).put(2).put(0).put(4).putInt(1234)
            .putLong(0x0102030405060708).putInt(4321).array()
        val registers = GeneralRegisters.create(image)
        assertEquals(DeviceVersion(Version(5u, 2u), Version(0u, 4u)), registers.version)
        assertEquals(Triple(1234u, 0x0102030405060708uL, 4321u), Triple(registers.deviceNum, registers.deviceID, registers.pin))
    }

    // APDU schedules are kept as JSON; their steps hold unsigned values.
    @Test
    fun apduSchedulesSavedAndLoaded() {
        val schedules = Schedules(listOf(NamedSchedule("Daily", Schedule(listOf(ScheduleItem(60u, 24u), ScheduleItem(1440u, 65535u))))))
        val file = File(dir.root, "schedules.json")
        file.saveSchedules(schedules)
        assertEquals(schedules, file.loadSchedules())
    }
}
