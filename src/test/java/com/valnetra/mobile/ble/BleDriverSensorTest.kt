package com.valnetra.mobile.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Looper
import com.valnetra.mobile.model.sensors.GeneralRegisters
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CurrentData
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.DynHeader
import com.valnetra.mobile.model.sensors.startDynamogram
import com.valnetra.mobile.ui.mgt.ScanFilterProvider
import com.valnetra.mobile.ui.mgt.ScanSettingsProvider
import com.valnetra.stubs.sensor.SensorStandIn
import com.valnetra.stubs.sensor.SensorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleDriverSensorTest {
    // The app's scan finds a stand-in SDD; BleDriver connects, the register classes read its
    // header, start a dynamogram and read the new measurement back.
    @Test
    fun sddFoundConnectedAndRecordedThroughBleDriver() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        SensorStandIn(SensorType.SDD, well = "W-7", deviceNum = 42u, pin = 1234u).apply {
            recordMillis = 0
            startAdvertising()
        }
        val found = mutableListOf<ScanResult>()
        adapter.bluetoothLeScanner.startScan(ScanFilterProvider(), ScanSettingsProvider(), object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                found += result
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val result = found.single()
        assertEquals("W-7", String(result.scanRecord!!.manufacturerSpecificData[0xFFFF]))

        val driver = BleDriver {}
        val gatt = result.device.connectGatt(RuntimeEnvironment.getApplication(), false, driver, BluetoothDevice.TRANSPORT_LE)
        runBlocking(Dispatchers.IO) {
            assertTrue(driver.waitConnect(gatt, 5_000))
            val header = GeneralRegisters(driver)
            assertEquals(42u to 1234u, header.deviceNum to header.pin)
            driver.startDynamogram()
            assertEquals(1, CurrentData(driver).memDynN.toInt())
            val dynamogram = DynHeader(driver, 0u)
            assertEquals(2400, dynamogram.dataNum.toInt())
            assertEquals(4800, dynamogram.readDynLoadData(driver, 0u) { _, _ -> false }.size)
        }
    }
}
