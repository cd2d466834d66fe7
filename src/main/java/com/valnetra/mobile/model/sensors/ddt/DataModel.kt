/*
 * Builds a Measurement from a decoded device Header and optional raw sample bytes. The common
 * header gets sensor, phone, timestamp and location links. A PT parameter block is then filled
 * according to the MeasData kind. A single reading supplies one pressure and temperature, used as
 * current, minimum and maximum. An auto series is parsed from rawData into pressure and
 * temperature arrays, and their first, min and max values fill the block.
 */
package com.valnetra.mobile.model.sensors.ddt

import com.valnetra.mobile.model.Links
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.PT
import com.valnetra.mobile.model.PhoneInfo
import com.valnetra.mobile.model.SensorInfo
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.utils.mgtByteBuffer

fun createMeasurement(
    header: Header,
    rawData: ByteArray?,
    serialNumber: UInt,
    firmwareVersion: Version,
    phoneInfo: PhoneInfo,
    operatorName: String
): Measurement? {
    val t = Measurement()

    // The sensor record uses the given serial number and firmware version, while the local
    // timestamp and the shop, field, cluster and well links come straight from the device header.
    t.header = com.valnetra.mobile.model.Header(
        5u,
        false,
        sensor = SensorInfo(1u, "Example Sensor", serialNumber = serialNumber, firmwareVersion),
        phone = phoneInfo,
        timestamp = header.time,
        links = Links(
            operatorName,
            shop = header.shop,
            field = header.field,
            pad = header.cluster,
            well = header.well
        )
    )

    val params = PT().also {
        it.id = header.id
        it.num = header.num
        it.options = header.flags.value
        it.temp1Value = header.temp1
        it.vbat1Value = header.vbat1

        // A single reading carries no second temperature or battery sample, so the first ones are
        // copied into those slots.
        if (header.measData is MeasData.SingleData) {
            it.measN = 1u
            it.measPeriod = 0u

            it.temp2Value = header.temp1
            it.vbat2Value = header.vbat1

            it.measPress = header.measData.measPress
            it.measTemp = header.measData.measTemp

            it.maxPress = header.measData.measPress
            it.minPress = header.measData.measPress

            it.maxTemp = header.measData.measTemp
            it.minTemp = header.measData.measTemp


        } else if (header.measData is MeasData.AutoData) {
            it.measPeriod = header.measData.measPeriod

            it.temp2Value = header.measData.temp2
            it.vbat2Value = header.measData.vbat2

            // raw data holds interleaved (pressure, temperature) float pairs
            if (rawData != null && rawData.size >= Float.SIZE_BYTES * 2) {
                // Each sample pair takes eight bytes, so a 28-byte array gives 3 pairs and its
                // last 4 bytes are never read.
                val nVals = rawData.size / (Float.SIZE_BYTES * 2)
                it.measN = nVals.toUInt()

                val floatBuffer = mgtByteBuffer(rawData).asFloatBuffer()
                val pressures = FloatArray(nVals)
                val temperatures = FloatArray(nVals)

                for (i in 0 until nVals) {
                    // Each iteration reads pressure then temperature, so swapping these two reads
                    // would swap the arrays.
                    floatBuffer.get().let { p ->
                        pressures[i] = p
                    }

                    floatBuffer.get().let { temp ->
                        temperatures[i] = temp
                    }
                }

                // first(), max() and min() cannot throw here, because the size check guarantees at
                // least one pair.
                it.measPress = pressures.first()
                it.measTemp = temperatures.first()

                it.maxPress = pressures.max()
                it.minPress = pressures.min()

                it.maxTemp = temperatures.max()
                it.minTemp = temperatures.min()
                t.pressureData = pressures
                t.temperatureData = temperatures
            } else {
                // Null input, or input shorter than one pair (including empty), yields zero
                // samples and all-zero values, and no sample arrays are attached to the
                // measurement.
                it.measN = 0u
                it.measPress = 0f
                it.measTemp = 0f
                it.measTemp = 0f

                it.maxPress = 0f
                it.minPress = 0f

                it.maxTemp = 0f
                it.minTemp = 0f
            }
        }
    }

    // Only the first component of the first two data entries is replaced; their second components
    // are kept.
    t.data[0] = Pair(1397051984, t.data[0].second)
    t.data[1] = Pair(1347241300, t.data[1].second)
    t.params = params

    return t
}
