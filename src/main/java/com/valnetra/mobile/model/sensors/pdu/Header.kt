/*
 * Decodes a fixed 192-byte measurement record that a DataDriver reads from device memory, and
 * reads the matching echo samples from a second memory region. Callers either fetch and parse one
 * record with invoke, or fetch several raw records with read and parse each one with create(data,
 * index). create(buffer) takes fields in a fixed sequence, so the field reads must follow the
 * record layout. The parsed recPointsN then sets the size of echo-data reads, which address fixed
 * 36000-byte slots by index at two bytes per sample.
 */
package com.valnetra.mobile.model.sensors.pdu

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.model.sensors.du.Flags
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.Timestamp
import java.nio.ByteBuffer

data class Header private constructor(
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
    val setPointsN: UShort,
    val recPointsN: UShort,
    val markerPos: UShort,
    val levelPos: UShort,
    val responseN: UShort) {

    /**
     * Used by info for the total duration: for example, setPointsN 500 gives 500 × 0.002 = 1.0.
     */
    private val timeStep = 0.002f // 2 ms

    /**
     * Zero when levelPos is 0. Otherwise it is the marker-to-level sample distance times speed,
     * scaled by 1e-4: levelPos 600, markerPos 100 and speed 340 give 500 × 340 × 1e-4 = 17.0. The
     * subtraction is done in Int, so a level before the marker gives a negative depth instead of
     * wrapping.
     */
    val oilDepth: Float get() = if (levelPos > 0u) (levelPos.toInt() - markerPos.toInt()) * speed.toInt() * 1e-4f else 0f

    companion object {
        private const val ADDRESS = 0x40000000
        /**
         * This value exceeds the Int range, so toInt wraps it to a negative Int; the later toUInt
         * conversions restore the same bit pattern as the address.
         */
        private const val ADDRESS_ECHO_DATA = 0x80000000.toInt()
        const val SIZE_OF = 192
        private const val SIZE_OF_ECHO_DATA = 36000
        private const val TEXT_SIZE = 32

        /**
         * Record i starts at ADDRESS + i × 192, computed in UInt arithmetic.
         */
        suspend operator fun invoke(dataDriver: DataDriver, index: UInt): Header {
            val data = dataDriver.read(
                          address = ADDRESS.toUInt() + index * SIZE_OF.toUInt(),
                          size = SIZE_OF)
            return create(data)
        }

        /**
         * Returns count consecutive records as one raw array; parse each record with create(data,
         * index) for index below count.
         */
        suspend fun read(dataDriver: DataDriver, index: UInt, count: Int = 1): ByteArray {
            return dataDriver.read(
                        address = ADDRESS.toUInt() + index * SIZE_OF.toUInt(),
                        size = SIZE_OF * count)
        }

        /**
         * Wraps only the index-th 192-byte slice of data.
         */
        fun create(data: ByteArray, index: Int): Header =
                    create(mgtByteBuffer(data, index * SIZE_OF, SIZE_OF))

        fun create(data: ByteArray): Header = create(mgtByteBuffer(data))

        /**
         * Every get advances the buffer position, and the buffer's byte order comes from
         * mgtByteBuffer. The reads consume 172 bytes, so the last 20 bytes of the record are never
         * read.
         */
        fun create(buffer: ByteBuffer): Header {
            // two leading fields are skipped
            buffer.getUint()
            buffer.getUint()
            val time  = Timestamp(buffer.getUint())
            val shop  = buffer.readText(TEXT_SIZE)
            val field = buffer.readText(TEXT_SIZE)
            val cluster = buffer.readText(TEXT_SIZE)
            val well    = buffer.readText(TEXT_SIZE)
            val flags   = Flags(buffer.getUshort())
            val temp    = buffer.getShort()
            val vbat    = buffer.getUshort()
            val press   = buffer.getShort()
            val speed   = buffer.getUshort()
            val micSens = buffer.getFloat()
            val echoGain = buffer.getFloat()
            // skipped field
            buffer.getUint()
            val setPointsN = buffer.getUshort()
            val recPointsN = buffer.getUshort()
            val markerPos = buffer.getUshort()
            val levelPos = buffer.getUshort()
            val responseN = buffer.getUshort()
            return Header(
                        time,
                        shop,
                        field,
                        cluster,
                        well,
                        flags,
                        temp,
                        vbat,
                        press,
                        speed,
                        micSens,
                        echoGain,
                        setPointsN,
                        recPointsN,
                        markerPos,
                        levelPos,
                        responseN )
        }
    }

    /**
     * The duration uses setPointsN, while the record count passed in is recPointsN.
     */
    fun info() =
                MeasurementInfo(
                   MeasurementInfo.Type.ECHOGRAM,
                   time, shop, field, cluster, well, setPointsN.toInt(), recPointsN.toInt(), timeStep,
                   setPointsN.toInt() * timeStep
                )

    /**
     * Reads recPointsN 16-bit samples from slot index: for example, 2000 points read 4000 bytes
     * starting at the echo base + index × 36000.
     */
    suspend fun readEchoData(
                dataDriver: DataDriver, index: UInt, progressNotify: ((progress: Float, retriesCount: Int) -> Boolean)?
                ): ByteArray =
                dataDriver.read(
                    address = ADDRESS_ECHO_DATA.toUInt() + index * SIZE_OF_ECHO_DATA.toUInt(),
                    size = recPointsN.toInt()*2,
                    progressNotify = progressNotify ?: { _, _ -> false }
                )

    suspend fun readPartEchoData(
                dataDriver: DataDriver,
                data: ByteArray,
                position: UShort,
                progressNotify: ((progress: Float, retriesCount: Int) -> Boolean)?
                ) {
        // position counts samples, so it is doubled to bytes; the call fills data from that byte
        // offset to recPointsN × 2, so data must hold at least that many bytes.
        val offset = position.toInt() * 2
        dataDriver.read(
                address = (ADDRESS_ECHO_DATA + offset).toUInt(),
                size = recPointsN.toInt()*2 - offset,
                destData = data,
                destOffset = offset,
                progressNotify = progressNotify ?: { _, _ -> false }
                )
    }
}
