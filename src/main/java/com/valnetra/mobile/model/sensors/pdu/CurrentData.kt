/*
 * Decodes the sensor's live readings block at address 0x2000. The block holds a 4-byte timestamp
 * and six 2-byte fields (16 bytes), plus a 2-byte battery charge when the firmware is newer than
 * 4.3. The suspend invoke reads a block of the size that firmware needs and passes it to create.
 * create must be given the same version, so that it reads the extra field only when the field was
 * fetched.
 */
package com.valnetra.mobile.model.sensors.pdu

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.ui.mgt.DeviceVersion
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class CurrentData(
    val time:Timestamp,
    val vbat:UShort,
    val temp:Short,
    val press:Short,
    val pressAdc:Short,
    val speed:UShort,
    val memRecN:UShort,
    val batCharge:UShort?
    ){
    /**
     * The raw values are scaled integers: vbat 3700 gives 3.7, temp -10 gives -5.0, press 123
     * gives 12.3 and speed 14800 gives 1480.0.
     */
    val voltage:Float
    get() = vbat.toInt() * 0.001f

    val temperature:Float
        get() = temp * 0.5f

    val pressure:Float
        get() = press * 0.1f

    val soundSpeed:Float
        get() = speed.toInt() * 0.1f

    companion object{
        private const val ADDRESS = 0x2000
        private const val SIZE_OF = 16

        /**
         * The comparison is strictly greater, so firmware 4.3 itself gets the 16-byte block and a
         * null batCharge.
         */
        private fun isBatChargeEnabled(version: DeviceVersion) = version.firmware > Version(4.toUByte(), 3.toUByte())

        private fun getSizeOf(version: DeviceVersion) = if(isBatChargeEnabled(version)) {
            18
        } else {
            SIZE_OF
        }

        suspend operator fun invoke(dataDriver: DataDriver, version: DeviceVersion): CurrentData {
            val data = dataDriver.read(ADDRESS, getSizeOf(version))
            return CurrentData.create(data, version)
        }

        fun create(data:ByteArray, version: DeviceVersion): CurrentData{
            return create(data.mgtByteBuffer(), version)
        }

        fun create(buffer: ByteBuffer, version: DeviceVersion): CurrentData{
            return CurrentData(
                time = Timestamp(buffer.getUint()),
                vbat = buffer.getUshort(),
                temp = buffer.short,
                press = buffer.short,
                pressAdc = buffer.short,
                speed = buffer.getUshort(),
                memRecN = buffer.getUshort(),
                batCharge = if(isBatChargeEnabled(version)) buffer.getUshort() else null
            )
        }
    }
}
