package com.valnetra.mobile.model.sensors

import android.util.Log
import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer

/**
 * Reads four bytes from register 0x2000, decodes them as an Int with mgtByteBuffer and
 * reinterprets the bits as unsigned, so negative Ints become large timestamps.
 */
suspend fun DataDriver.readSensorTime(): Timestamp {
    val reply = read(0x2000u, 4)
    return Timestamp(mgtByteBuffer(reply).getInt().toUInt())
}

suspend fun DataDriver.writeSensorCurrentTime() =
    write(0x2000u, Timestamp().toByteArray(), 16u)

/**
 * Returns true if the sensor already holds a non-zero time; otherwise it writes the phone's
 * current time and returns false, so false means the clock was just set.
 */
suspend fun DataDriver.updateSensorTime(): Boolean = when {
    readSensorTime().value != 0u -> true
    else -> {
        writeSensorCurrentTime()
        false
    }
}

suspend fun DataDriver.accessOn() {
    Log.d("TEST_TAG", "accessOn")
    writeInt(0xFA001000u, 1)
}

/**
 * Each writer encodes the value into a buffer exactly its byte width (2, 4 or 8), in
 * mgtByteBuffer's byte order.
 */
suspend fun DataDriver.writeFloat(address: UInt, value: Float) =
    write(address, mgtByteBuffer(ByteArray(4)).putFloat(value).array(), 16u)

suspend fun DataDriver.writeShort(address: UInt, value: Short) =
    write(address, mgtByteBuffer(ByteArray(2)).putShort(value).array(), 16u)

suspend fun DataDriver.writeInt(address: UInt, value: Int) =
    write(address, mgtByteBuffer(ByteArray(4)).putInt(value).array(), 16u)

suspend fun DataDriver.writeLong(address: UInt, value: Long) =
    write(address, mgtByteBuffer(ByteArray(8)).putLong(value).array(), 16u)

/**
 * Two bytes, decoded as an unsigned short.
 */
suspend fun DataDriver.readVoltage() = read(0x2004u, 2).run {
    mgtByteBuffer(this).getUshort()
}

suspend fun DataDriver.readStartRegister() = read(0x4002u, 2).run {
    mgtByteBuffer(this).getUshort()
}

suspend fun DataDriver.writeOff() =
    writeShort(0x4000u, 0)

// Sets register 0x10008 to 1
suspend fun DataDriver.f() =
    writeShort(0x10008u, 1)

/**
 * Same write as startSensor: value 1 to start register 0x4002.
 */
suspend fun DataDriver.startDynamogram() =
    writeShort(0x4002u, 1)

suspend fun DataDriver.startSensor() =
    writeShort(0x4002u, 1)

suspend fun DataDriver.stopSensor() =
    writeShort(0x4002u, 0)

suspend fun DataDriver.startValveTest(topPosition: Boolean, duration: Int) {
    // Clamped, then scaled: 5 becomes 10 then 100, and 500 becomes 200 then 2000, which still fits
    // a Short.
    val scaledDuration = duration.coerceIn(10..200) * 10
    // 0x3080 + 34 gives 0x30A2.
    val testRegisterAddr = 0x3080u + 34u
    val testBuffer = mgtByteBuffer(ByteArray(6))
        .putShort(scaledDuration.toShort())
        .putShort(40)
        .putShort(if (topPosition) 2.toShort() else 1.toShort())
        .array()
    // Parameters go in before the start register receives 2.
    write(testRegisterAddr, testBuffer, 16u)
// Пуск
    writeShort(0x4002u, 2)

}

suspend fun DataDriver.disableSensor() {
    val startReg = readStartRegister()
    // Bit 0 of the start register set: leave the sensor as it is
    if (startReg.toInt() and 1 != 0) return
    // A start register of 2 (valve test) has bit 0 clear, so the sensor is switched off, while 1
    // or 3 returns early.
    writeOff()
}
