/*
 * Parses a fixed-size header block read through a DataDriver into a ValveTestHeader, and reads the
 * valve load samples stored at a separate address. The fields are read from the buffer in
 * declaration order: a timestamp, four text fields of 32 bytes each, then unsigned shorts with one
 * signed temperature among them. info() turns the header into a MeasurementInfo using the derived
 * time step.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.readText
import java.nio.ByteBuffer

data class ValveTestHeader private constructor(
    val time: Timestamp,
    val shop: String,
    val field: String,
    val cluster: String,
    val well: String,
    val options: UShort,
    val dataNumSet: UShort,
    val dataNum: UShort,
    val dataInterval: UShort,
    val temp: Short,
    val vbat: UShort,
    val valveRodPos: UShort
) {
    fun info(): MeasurementInfo =
        MeasurementInfo(
            MeasurementInfo.Type.VALVE_TEST, time,
            shop, field, cluster, well,
            dataNumSet.toInt(), dataNum.toInt(), timeStep,
            dataNumSet.toInt() * timeStep
        )

    /**
     * The step is 0.0025 times dataInterval; for example, a dataInterval of 400 gives a step of
     * 1.0.
     */
    val timeStep get() = 0.0025f * dataInterval.toInt()

    val duration get() = timeStep * dataNum.toInt()

    /**
     * Resumes a partial read at sample index position. It reads from that sample's byte offset
     * (two bytes per sample) up to dataNum samples, into data at the same offset, so data must
     * hold dataNum * 2 bytes. For example, dataNum 1000 and position 200 give an offset of 400 and
     * a read of 1600 bytes.
     */
    suspend fun readPartValveLoadData(dataDriver: DataDriver, data: ByteArray, position: UShort) {
        val offset = position.toInt() * Short.SIZE_BYTES
        dataDriver.read(
            ADDRESS_VALVE_LOAD_DATA.toUInt() + offset.toUInt(),
            (dataNum.toInt() * Short.SIZE_BYTES) - offset,
            data, offset
        )
    }

    companion object {
        private const val ADDRESS = 0x40100000
        /**
         * This value is outside Int range, so toInt() wraps it to a negative Int. The toUInt() in
         * readPartValveLoadData restores the unsigned address.
         */
        private const val ADDRESS_VALVE_LOAD_DATA = 0x88000000.toInt()

        private const val TEXT_SIZE = 32
        private const val SIZE_OF = 160

        suspend operator fun invoke(dataDriver: DataDriver): ValveTestHeader =
            create(dataDriver.read(ADDRESS.toUInt(), SIZE_OF))

        fun create(data: ByteArray): ValveTestHeader =
            create(data.mgtByteBuffer())

        /**
         * Each read advances the buffer, so the argument order must match the byte layout exactly.
         */
        fun create(buffer: ByteBuffer): ValveTestHeader =
            ValveTestHeader(
                Timestamp(buffer.getUint()),
                buffer.readText(TEXT_SIZE),
                buffer.readText(TEXT_SIZE),
                buffer.readText(TEXT_SIZE),
                buffer.readText(TEXT_SIZE),
                buffer.getUshort(),
                buffer.getUshort(),
                buffer.getUshort(),
                buffer.getUshort(),
                buffer.short,
                buffer.getUshort(),
                buffer.getUshort()
            )
    }
}
