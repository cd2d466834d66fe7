/*
 * Writes and reads a calibration header in a ByteBuffer, field by field in the same order. It also
 * compares two serialized calibrations while ignoring the header timestamp, and queues a sensor's
 * written calibration for the backend.
 */
package com.valnetra.mobile.ui.mgt

import android.util.Base64
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.accounting.SensorParams
import com.valnetra.mobile.ui.utils.getSensorTag
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.putULong
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.uint
import com.valnetra.mobile.utils.ulong
import com.valnetra.mobile.utils.ushort
import java.nio.ByteBuffer

fun calibrationsEquals(first: ByteArray, second: ByteArray): Boolean {
    // Arrays of different sizes, or no longer than the 22-byte header, never count as equal.
    if (first.size != second.size || first.size <= CalibrationHeader.SIZE_OF) return false
    if (first[0] != second[0] || first[1] != second[1]) return false
    // Bytes 2..5 hold the header timestamp and are not compared
    for (index in 6 .. first.lastIndex) {
        if (first[index] != second[index]) return false
    }
    return true
}

/**
 * This order must match the calibrationHeader reader, or fields land at the wrong offsets.
 */
fun ByteBuffer.putCalibrationHeader(header: CalibrationHeader): ByteBuffer {
    return putUShort(header.version)
        .putUInt(header.timestamp)
        .putULong(header.deviceId)
        .putUInt(header.deviceNum)
        .putUInt(header.pin)
}

val ByteBuffer.calibrationHeader: CalibrationHeader
    get() {
        return CalibrationHeader(
            version = ushort,
            timestamp = uint,
            deviceId = ulong,
            deviceNum = uint,
            pin = uint
        )
    }

/**
 * After a calibration write: the sensor's serial number, PIN and calibration bytes are queued as a
 * sensor change, and as a recovery too when they are what its saved calibration file holds (the
 * calibration screens restore from that file).
 */
internal fun MgtViewModel.calibrationsWritten(serialNumber: UInt, pin: UInt, data: ByteArray) {
    val info = deviceInfo.value ?: return
    val params = SensorParams(info.id.toLong(), info.name, serialNumber.toInt(), pin.toInt(), Base64.encodeToString(data, Base64.NO_WRAP))
    val calibrations = MainApplication.di.calibrations
    calibrations.addSensor(params)
    val file = calibrations.file(getSensorTag(info.name), info.id, 1u)
    val written = mgtByteBuffer(size = CalibrationHeader.SIZE_OF + data.size)
        .putCalibrationHeader(CalibrationHeader(deviceId = info.id, deviceNum = serialNumber, pin = pin)).put(data).array()
    if (file.exists() && calibrationsEquals(written, file.readBytes()))
        calibrations.addRecovery(params)
}
