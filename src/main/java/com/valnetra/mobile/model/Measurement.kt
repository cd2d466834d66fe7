/*
 * Holds one measurement record and converts it to and from a flat byte buffer laid out as a
 * Header, a params block whose class is chosen by header.type, a table of eight type/length
 * descriptors at DATA_DESCRIPTORS_OFFSET, and then the data sections back to back from
 * DATA_OFFSET. load works in two passes: it first sizes every section from the descriptors, then
 * reads the payloads in the same slot order. save writes the same layout, and saveToFile sizes its
 * buffer from the same section lengths. createFilename, getType and save all require params to be
 * set.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.ui.utils.MeasurementFilename
import com.valnetra.mobile.utils.mgtByteBuffer
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.min

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class Measurement {

    var header = Header()

    /**
     * Eight slots, each pairing a section type tag with its 16-bit samples; temperature and
     * pressure samples live in the float arrays instead, and load leaves their short array
     * unchanged.
     */
    val data = Array(8) { 0 to shortArrayOf() }

    /**
     * load sets this from header.type; save, createFilename and getType throw if it is still null.
     */
    var params: Params? = null
    var temperatureData: FloatArray? = null
    var pressureData: FloatArray? = null

    // The setters only store the field; the getters read the matching section from data
    var sddlData: ShortArray? = null
        get() = getData(DATA_TYPE_SDDL)
    var sddaData: ShortArray? = null
        get() = getData(DATA_TYPE_SDDA)
    var movementData: ShortArray? = null
        get() = getData(DATA_TYPE_MOVE)

    fun load(buffer: ByteBuffer) {
        header = Header(buffer)
        when (header.type) {
            3u -> params = PDU().also { it.load(buffer) }
            1u -> params = SDD_Dyn().also { it.load(buffer) }
            2u -> params = SDD_VT().also { it.load(buffer) }
            4u, 5u -> params =
                PT().also { it.load(buffer) }
        }
        // Jumping here makes the descriptor table independent of how many bytes the params block
        // consumed.
        buffer.position(DATA_DESCRIPTORS_OFFSET)
        var dataOffset = DATA_OFFSET
        data.indices.forEach {
            val type = buffer.int
            var length = buffer.int
            // Each declared length is clamped to the bytes left after the sections already
            // counted, so a short file gives shorter arrays; e.g. limit 1000, dataOffset 770 and a
            // declared 400 give 230 bytes, which is 115 shorts.
            val maxLength = buffer.limit() - dataOffset
            length = min(length, maxLength)
            dataOffset += length
            val array = when (type) {
                DATA_TYPE_TEMP -> {
                    // Converts bytes to a float count; integer division drops any trailing partial
                    // value.
                    length /= 4
                    if (length > 0) temperatureData = FloatArray(length)
                    data[it].second
                }
                DATA_TYPE_PRES -> {
                    length /= 4
                    if (length > 0) pressureData = FloatArray(length)
                    data[it].second
                }
                else -> {
                    // A zero length keeps the slot's existing array, which is why loadFromFile
                    // clears the slots first.
                    length /= 2
                    if (length > 0) ShortArray(length) else data[it].second
                }
            }
            data[it] = type to array
        }
        // This pass expects the buffer to sit at DATA_OFFSET, right after the eight 8-byte
        // descriptors (706 + 64 = 770), and reads the payloads in descriptor order.
        data.forEach {
            val position: Int = buffer.position()
            var length = 0
            when (it.first) {
                DATA_TYPE_TEMP -> {
                    temperatureData?.let { ary ->
                        buffer.asFloatBuffer().get(ary)
                        length = ary.size * 4
                    }
                }
                DATA_TYPE_PRES -> {
                    pressureData?.let { ary ->
                        buffer.asFloatBuffer().get(ary)
                        length = ary.size * 4
                    }
                }
                else -> {
                    buffer.asShortBuffer().get(it.second)
                    length = it.second.size * 2
                }
            }
            // The float and short views keep their own positions, so the parent buffer is advanced
            // by hand past the bytes consumed.
            buffer.position(position + length)
        }
    }

    fun save(buffer: ByteBuffer) {
        header.save(buffer)
        when (val p = params!!) {
            is PDU -> p.save(buffer)
            is PT -> p.save(buffer)
            is SDD_Dyn -> p.save(buffer)
            is SDD_VT -> p.save(buffer)
        }
        // Zero padding up to byte 706, which equals DATA_DESCRIPTORS_OFFSET, so the descriptors
        // land where load reads them.
        val wellHeaderAndResultLength = 706 - buffer.position()
        buffer.put(ByteArray(wellHeaderAndResultLength))
        data.forEach {
            buffer.putInt(it.first)
            when (it.first) {
                // Descriptor lengths are in bytes: float count times 4, or short count times 2.
                DATA_TYPE_TEMP -> buffer.putInt((temperatureData?.size ?: 0) * 4)
                DATA_TYPE_PRES -> buffer.putInt((pressureData?.size ?: 0) * 4)
                else -> buffer.putInt(it.second.size * 2)
            }
        }
        data.forEach {
            val position = buffer.position()
            var length: Int? = null
            when (it.first) {
                DATA_TYPE_TEMP -> {
                    temperatureData?.let { ary ->
                        if (ary.isNotEmpty()) {
                            buffer.asFloatBuffer().put(ary)
                            length = ary.size * 4
                        }
                    }
                }
                DATA_TYPE_PRES -> {
                    pressureData?.let { ary ->
                        if (ary.isNotEmpty()) {
                            buffer.asFloatBuffer().put(ary)
                            length = ary.size * 4
                        }
                    }
                }
                else -> {
                    if (it.second.isNotEmpty()) {
                        buffer.asShortBuffer().put(it.second)
                        length = it.second.size * 2
                    }
                }
            }
            // An empty or missing section writes no bytes, so the position is left unchanged.
            length?.let { buffer.position(position + it) }
        }
    }

    fun loadFromFile(file: File) {
        pressureData = null
        temperatureData = null
        // Needed because load keeps the old arrays for zero-length sections and only replaces the
        // float arrays when their length is nonzero.
        data.indices.forEach { data[it] = 0 to shortArrayOf() }
        val buffer = file.readBytes().mgtByteBuffer()
        load(buffer)
    }

    fun saveToFile(file: File) {
        // Total size is the fixed DATA_OFFSET area plus the payload bytes; e.g. one section of 100
        // shorts and 50 temperature floats give 770 + 200 + 200 = 1170.
        var bufferSize = DATA_OFFSET
        data.forEach {
            val dataSize = when (it.first) {
                DATA_TYPE_TEMP -> (temperatureData?.size ?: 0) * 4
                DATA_TYPE_PRES -> (pressureData?.size ?: 0) * 4
                else -> it.second.size * 2
            }
            bufferSize += dataSize
        }
        val buffer = mgtByteBuffer(bufferSize)
        save(buffer)
        file.writeBytes(buffer.array())
    }

    fun createFilename(): String {
        var wellDynNumber = ""
        // Only a PDU with options.isPart or a PT that is not single adds a suffix: a space, the
        // sensor serial number, a hyphen and then llcgResearchID or id.
        val extension: String = when (val p = params!!) {
            is PDU -> {
                if (p.options.isPart) {
                    wellDynNumber = " "
                    wellDynNumber += "${header.sensor.serialNumber}"
                    wellDynNumber = "${wellDynNumber}-${p.llcgResearchID}"
                }
                ".me"
            }
            is PT -> {
                if (!p.isSingle) {
                    wellDynNumber = " "
                    wellDynNumber += "${header.sensor.serialNumber}"
                    wellDynNumber = "${wellDynNumber}-${p.id}"
                }
                ".mpt"
            }
            is SDD_VT -> ".mvt"
            is SDD_Dyn -> ".md"
        }
        return MeasurementFilename.create(header.timestamp, header.links.well, wellDynNumber, extension)
    }

    fun getType(): MeasurementInfo.Type {
        val params = params!!
        return when (params) {
            is SDD_Dyn -> MeasurementInfo.Type.DYNAMOGRAM
            is SDD_VT -> MeasurementInfo.Type.VALVE_TEST
            is PDU -> {
                // llcgPart is checked before pbucPart, so LLRC wins when both flags are set.
                if (params.options.llcgPart) MeasurementInfo.Type.LLRC
                else if (params.options.pbucPart) MeasurementInfo.Type.PBUC
                else MeasurementInfo.Type.ECHOGRAM
            }
            is PT -> MeasurementInfo.Type.PRESSURE_TEMPERATURE
        }
    }

    val echogram: ShortArray? get() = getData(DATA_TYPE_PDUD)

    val loadData: ShortArray? get() = getData(DATA_TYPE_LOAD)

    /**
     * Returns null both for an absent type and for an empty section; when a tag appears twice, the
     * first slot wins.
     */
    private fun getData(type : Int): ShortArray? {
        val item = data.firstOrNull { it.first == type }
        return if (item != null && item.second.isNotEmpty()) item.second
        else null
    }

}
