/*
 * Serializes SensorInfo through a ByteBuffer as type, fixed-width name, serial number and then
 * version. Writing and reading use this same order.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.uint
import com.valnetra.mobile.utils.writeText
import java.nio.ByteBuffer

fun ByteBuffer.putSensorInfo(sensorInfo: SensorInfo): ByteBuffer {
    return this.putUInt(sensorInfo.type)
        .writeText(sensorInfo.name, SensorInfo.TEXT_SIZE)
        .putUInt(sensorInfo.serialNumber)
        .putVersion(sensorInfo.firmwareVersion)
}

val ByteBuffer.sensorInfo: SensorInfo
    get() {
        // Each read advances the buffer position, so these lines must keep the order that
        // putSensorInfo writes.
        val type = uint
        val name = readText(SensorInfo.TEXT_SIZE)
        val serialNumber = uint
        val firmwareVersion = version
        return SensorInfo(
            type = type,
            name = name,
            serialNumber = serialNumber,
            firmwareVersion = firmwareVersion
        )
    }
