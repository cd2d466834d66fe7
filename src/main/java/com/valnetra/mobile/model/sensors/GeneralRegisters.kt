/*
 * Decodes the device's general register block into version, device number, ID and PIN: invoke
 * reads SIZE_OF bytes at ADDRESS through the DataDriver, then create parses them in a fixed order.
 */
package com.valnetra.mobile.model.sensors

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.version
import com.valnetra.mobile.ui.mgt.DeviceVersion
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUlong
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class GeneralRegisters private constructor (
     val version: DeviceVersion,
     val deviceNum: UInt,
     val deviceID: ULong,
     val pin: UInt
) {
    companion object {
        const val ADDRESS = 0x0000
        const val SIZE_OF = 20

        suspend operator fun invoke(dataDriver: DataDriver): GeneralRegisters {
            val data = dataDriver.read(ADDRESS, SIZE_OF)
            return create(data)
        }

        fun create(data: ByteArray) = create(data.mgtByteBuffer())

        fun create(buffer: ByteBuffer) = with(buffer) {
            // Firmware comes before hardware in the buffer; each read advances the position, so the
            // read order must match the layout.
            val firmware = version
            val hardware = version
            val deviceNum = getUint()
            val deviceID = getUlong()
            val pin = getUint()
            GeneralRegisters(DeviceVersion(firmware, hardware), deviceNum, deviceID, pin)
        }
    }
}
