/*
 * Decodes a fixed-size header record from device memory and uses its fields to find and read the
 * echo samples that follow it. The companion reads compute a record's address as ADDRESS + index *
 * SIZE_OF, and create parses the fields from a ByteBuffer in a fixed order. create(data, index)
 * slices one record out of a block fetched by read(dataDriver, index, count). info() condenses the
 * header into a MeasurementInfo. readEchoData and readPartEchoData fetch the 16-bit samples
 * starting at echoAddr.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.model.sensors.du.Flags
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.readText
import java.nio.ByteBuffer

/**
 * Memory header record of [SIZE_OF] bytes, stored from [ADDRESS] onwards.
 */
data class Header(
    val researchID: UInt,
    val recNum: UInt,
    val time: Timestamp,
    val shop: String,
    val field: String,
    val cluster: String,
    val well: String,
    val flags: Flags,
    val temp: Short,
    val vbat: UShort,
    val press: Short,
    val speed: UShort,
    val micSens: Float,
    val echoGain: Float,
    val echoAddr: UInt,
    val setPointsN: UShort,
    val recPointsN: UShort,
    val markerPos: UShort,
    val levelPos: UShort,
    val responseN: UShort,
    val batCharge: UShort
) {

    /**
     * Multiplied by setPointsN to give the last MeasurementInfo argument, so 500 set points yield
     * 1.0.
     */
    private val timeStep = 2f * 1e-3f

    /**
     * Scales the point distance between levelPos and markerPos by speed, so levelPos 600,
     * markerPos 100 and speed 3400 give 500 * 3400 * 0.0001 = 170. It is zero when levelPos is 0
     * and negative when levelPos is below markerPos.
     */
    val oilDepth: Float
        get() = if (levelPos.toInt() > 0) ((levelPos.toInt() - markerPos.toInt()) * speed.toInt() * 0.0001f) else 0f

    /** Number of echo points; zero when no echo address is set. */
    val echoSize: Int
        get() = if (echoAddr == UInt.MAX_VALUE) 0 else recPointsN.toInt()


    /**
     * The type comes from the flags as for the file (rType 2 is LLRC, 3 PBUC, others ECHOGRAM).
     */
    fun info(): MeasurementInfo {
        val timeStep = this.timeStep
        return MeasurementInfo(
            flags.type,
            time,
            shop,
            field,
            cluster,
            well,
            setPointsN.toInt(),
            echoSize,
            timeStep,
            setPointsN.toInt() * timeStep
        )
    }

    suspend fun readEchoData(dataDriver: DataDriver, fast :Boolean = false, progressNotify : (Float, Int) -> Boolean) : ByteArray?
    {
        // Each sample takes two bytes, so 1000 points are read as 2000 bytes; when echoSize is 0
        // it returns null without touching the driver.
        val dataSize = echoSize * Short.SIZE_BYTES
        return when {
            echoSize == 0 -> null
            // Fast mode passes dataSize again as an extra read argument.
            fast ->  dataDriver.read(echoAddr, dataSize, dataSize, progressNotify)
            else -> dataDriver.read(echoAddr, dataSize, progressNotify = progressNotify)
        }
    }

    /**
     * Fills data from sample position to the end, writing at the same byte offset it reads from.
     * Position 100 gives offset 200, reading from echoAddr + 200 for the total minus 200 bytes.
     * data must hold echoSize * 2 bytes.
     */
    suspend fun readPartEchoData(dataDriver: DataDriver, data: ByteArray, position: UShort, fast :Boolean = false, progressNotify : (Float, Int) -> Boolean) {
        val offset = position.toInt() * Short.SIZE_BYTES
        val readAddr = echoAddr + offset.toUInt()
        val size = echoSize * Short.SIZE_BYTES - offset
        if(fast)
            dataDriver.read(readAddr, size, data, offset, size, progressNotify)
        else
            dataDriver.read(readAddr, size, data, offset, progressNotify = progressNotify)
    }

    companion object {
        private const val ADDRESS = 0x4000_0000
        private const val SIZE_OF = 128
        private const val TEXT_SIZE = 16

        /**
         * Fetches count consecutive records in one read; split the result with create(data,
         * index).
         */
        suspend fun read(dataDriver: DataDriver, index: UInt, count: Int): ByteArray {
            return dataDriver.read(index * SIZE_OF.toUInt() + ADDRESS.toUInt(), SIZE_OF * count)
        }

        suspend fun invoke(dataDriver: DataDriver, index: UInt): Header {
            return dataDriver.read(index * SIZE_OF.toUInt() + ADDRESS.toUInt(), SIZE_OF).let(Header::create)
        }

        /**
         * The record starts SIZE_OF * index bytes in, so index 3 begins at byte 384.
         */
        fun create(data: ByteArray, index: Int): Header {
            return mgtByteBuffer(data, SIZE_OF * index, SIZE_OF).let(Header::create)
        }

        fun create(data: ByteArray): Header {
            return mgtByteBuffer(data).let(Header::create)
        }

        /**
         * Each getter advances the buffer, so this order must match the record layout. The fields
         * consume 110 of the 128 bytes, and the rest is never read.
         */
        fun create(buffer: ByteBuffer): Header {
            val researchId = buffer.getUint()
            val recNum = buffer.getUint()
            val timestamp = buffer.getUint().let(::Timestamp)

            val shop = buffer.readText(TEXT_SIZE)
            val field = buffer.readText(TEXT_SIZE)
            val cluster = buffer.readText(TEXT_SIZE)
            val well = buffer.readText(TEXT_SIZE)

            val flags = Flags(buffer.getUshort())
            val temp = buffer.short
            val vbat = buffer.getUshort()
            val press = buffer.short
            val speed = buffer.getUshort()
            val micSens = buffer.float
            val echoGain = buffer.float
            val echoAddr = buffer.getUint()
            val setPointsN = buffer.getUshort()
            val recPointsN = buffer.getUshort()
            val markerPos = buffer.getUshort()
            val levelPos = buffer.getUshort()
            val responseN = buffer.getUshort()
            val batCharge = buffer.getUshort()

            return Header(
                researchID = researchId,
                recNum = recNum,
                time = timestamp,
                shop = shop,
                field = field,
                cluster = cluster,
                well = well,
                flags = flags,
                temp = temp,
                vbat = vbat,
                press = press,
                speed = speed,
                micSens = micSens,
                echoGain = echoGain,
                echoAddr = echoAddr,
                setPointsN = setPointsN,
                recPointsN = recPointsN,
                markerPos = markerPos,
                levelPos = levelPos,
                responseN = responseN,
                batCharge = batCharge
            )
        }


    }
}
