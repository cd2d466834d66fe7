/*
 * Stand-in for the sensor hardware (stubs/sensor): the memory image of one stand-in device and what
 * every sensor type does with it. Addresses below 0x20000 are plain registers laid out as the app's
 * model/sensors classes read them (header 0x0000, calibration 0x1000, current data 0x2000,
 * parameters 0x3000, operating registers 0x4000, statistics 0x5000, firmware words 0x10000).
 * Measurements are records whose parts sit in their own regions, slot 0 the newest. Writes to any
 * other address go into plain pages. A recording runs as phases; each phase takes recordMillis of
 * wall time or of Robolectric's clock, whichever has run on further, and advances whenever the
 * device is accessed. Little-endian throughout.
 */
package com.valnetra.stubs.sensor

import android.os.SystemClock
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** One region of a record: at [base] + slot * [stride], or at [base] alone when [stride] is 0. */
internal class Part(val base: Long, val stride: Long, val bytes: ByteArray)

internal class Record(vararg val parts: Part)

/** One step of a recording: [start] is what the start register shows meanwhile; [update] gets the fraction done. */
internal class Phase(
    val start: Int,
    val begin: () -> Unit = {},
    val update: (Float) -> Unit = {},
    val end: () -> Unit = {}
)

internal fun le(bytes: ByteArray): ByteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)

internal fun le(size: Int): ByteBuffer = le(ByteArray(size))

/** Fixed-size text: UTF-8, cut to [size] bytes, zero-padded. */
internal fun ByteBuffer.putText(text: String, size: Int): ByteBuffer {
    val bytes = text.toByteArray(Charsets.UTF_8)
    val end = position() + size
    put(bytes, 0, minOf(bytes.size, size))
    position(end)
    return this
}

internal abstract class SensorModel {
    val regs = ByteArray(REGS)
    /** Plain pages for the addresses nothing else maps (erased flash reads 0xFF). */
    private val pages = HashMap<Long, ByteArray>()
    /** Measurements in slots, slot 0 the newest. */
    val records = mutableListOf<Record>()
    /** Records at fixed addresses outside the slots (the SDD valve test). */
    open val fixedRecords: List<Record> get() = emptyList()
    var recordMillis = 300L
    private var clockOffset = 0L
    private var phases: Iterator<Phase>? = null
    var phase: Phase? = null
        private set
    private var phaseIndex = 0L
    private var jobWall = 0L
    private var jobUptime = 0L
    /** Start of the firmware image's unwritten tail (see FIRMWARE_BUFFER). */
    private var firmwareEnd = FIRMWARE_BUFFER

    private var lastStamp = 0L

    /** Sensor clock, epoch seconds as the app's Timestamp counts them. */
    fun clock(): Long = System.currentTimeMillis() / 1000 + clockOffset

    /**
     * A new measurement's time: the clock plus [ahead] sensor seconds (a research's waits), and
     * past the last one's, as recordings that take sensor minutes run here in milliseconds.
     */
    fun stamp(ahead: Long = 0) = maxOf(clock() + ahead, lastStamp + 1).also { lastStamp = it }

    /** Fills parameters, calibration, current data and statistics with a fresh device's values. */
    abstract fun init(well: String)
    /** Puts the live figures the device keeps into current data. */
    abstract fun refreshCurrent()
    /** The phases a write of [value] to the start register begins, or null to ignore it. */
    abstract fun start(value: Int): Sequence<Phase>?
    abstract fun newBattery()
    abstract fun connected()
    /** Where the parameters keep the well name, and its size. */
    abstract val wellText: Pair<Int, Int>

    open fun clearMeasurements() = records.clear()

    fun initHeader(firmware: IntArray, hardware: IntArray, deviceNum: UInt, deviceId: ULong, pin: UInt) {
        // Each version is two bytes, minor then major (Version(minor, major)); firmware comes first.
        le(regs).put(firmware[1].toByte()).put(firmware[0].toByte())
            .put(hardware[1].toByte()).put(hardware[0].toByte())
            .putInt(deviceNum.toInt()).putLong(deviceId.toLong()).putInt(pin.toInt())
    }

    fun u16(address: Int) = le(regs).getShort(address).toInt() and 0xFFFF
    fun u32(address: Int) = le(regs).getInt(address).toLong() and 0xFFFFFFFFL
    fun f32(address: Int) = le(regs).getFloat(address)
    fun s16(address: Int) = le(regs).getShort(address)
    fun putU16(address: Int, value: Int) { le(regs).putShort(address, value.toShort()) }
    fun putU32(address: Int, value: Long) { le(regs).putInt(address, value.toInt()) }
    fun putF32(address: Int, value: Float) { le(regs).putFloat(address, value) }
    fun putText(address: Int, text: String, size: Int) { le(regs).position(address).putText(text, size) }
    fun text(address: Int, size: Int) =
        String(regs, address, (address until address + size).firstOrNull { regs[it] == 0.toByte() }?.minus(address) ?: size)
    fun bump(address: Int, by: Long = 1) = putU32(address, u32(address) + by)

    /** The bytes at [address], or null when nothing is there (the device's address error). */
    @Synchronized
    fun read(address: Long, size: Int): ByteArray? {
        update()
        if (address + size <= REGS) return regs.copyOfRange(address.toInt(), address.toInt() + size)
        return recordBytes(address, size) ?: pageBytes(address, size)
    }

    /** Stores [data] at [address] and acts on the control words it covers; returns the status. */
    @Synchronized
    fun write(address: Long, data: ByteArray): Int {
        update()
        if (address + data.size > REGS) {
            if (recordBytes(address, data.size) != null) return 1 // measurements are read-only
            data.forEachIndexed { i, b -> page(address + i, true)!![((address + i) % PAGE).toInt()] = b }
            if (address in FIRMWARE_BUFFER until FIRMWARE_BUFFER + FIRMWARE_SIZE)
                firmwareEnd = maxOf(firmwareEnd, address + data.size)
            return 0
        }
        data.copyInto(regs, address.toInt())
        fun covers(register: Int) = register >= address && register < address + data.size
        if (covers(CLOCK)) clockOffset = u32(CLOCK) - clock() + clockOffset
        if (covers(START)) {
            val value = u16(START)
            if (value == 0) stop() else if (phase == null) start(value)?.let { begin(it.iterator()) }
        }
        // The code never gives the memClr and newBat words: any write to them does the job.
        if (covers(MEM_CLR)) {
            stop()
            clearMeasurements()
            le(regs).putLong(MEM_CLR, 0)
        }
        if (covers(NEW_BAT)) {
            newBattery()
            le(regs).putLong(NEW_BAT, 0)
        }
        if (covers(FIRMWARE_START) && u16(FIRMWARE_START) != 0) applyFirmware()
        update()
        return 0
    }

    /** Runs due phases and refreshes the live registers. */
    @Synchronized
    fun update() {
        phase?.let { current ->
            val elapsed = maxOf((System.nanoTime() - jobWall) / 1_000_000, SystemClock.uptimeMillis() - jobUptime)
            val due = if (recordMillis <= 0) Long.MAX_VALUE else elapsed / recordMillis
            var p: Phase? = current
            while (p != null && phaseIndex < due) {
                p.update(1f)
                p.end()
                p = phases!!.nextOrNull()?.also { it.begin() }
                phaseIndex++
            }
            phase = p
            p?.update((elapsed - phaseIndex * recordMillis).toFloat() / recordMillis)
        }
        putU32(CLOCK, clock())
        putU16(START, phase?.start ?: 0)
        refreshCurrent()
    }

    private fun begin(iterator: Iterator<Phase>) {
        phases = iterator
        phase = iterator.nextOrNull()?.also { it.begin() }
        phaseIndex = 0
        jobWall = System.nanoTime()
        jobUptime = SystemClock.uptimeMillis()
    }

    private fun stop() {
        phase?.end()
        phase = null
        phases = null
    }

    private fun <T> Iterator<T>.nextOrNull() = if (hasNext()) next() else null

    private fun recordBytes(address: Long, size: Int): ByteArray? {
        val slots = records.withIndex().map { it.index to it.value } + fixedRecords.map { 0 to it }
        for ((slot, record) in slots) for (part in record.parts) {
            val start = part.base + slot * part.stride
            val span = if (part.stride == 0L) part.bytes.size.toLong() else part.stride
            if (address >= start && address < start + span) {
                val from = (address - start).toInt()
                val here = minOf(size.toLong(), start + span - address).toInt()
                val bytes = ByteArray(here).also { part.bytes.copyInto(it, 0, minOf(from, part.bytes.size), minOf(from + here, part.bytes.size)) }
                // A read past the slot's end goes on into the next record's slot, as a sensor's slots stand one after another.
                return if (here == size) bytes else recordBytes(start + span, size - here)?.let { bytes + it }
            }
        }
        return null
    }

    private fun page(address: Long, create: Boolean) =
        if (create) pages.getOrPut(address / PAGE) { ByteArray(PAGE.toInt()) { -1 } } else pages[address / PAGE]

    private fun pageBytes(address: Long, size: Int): ByteArray? {
        if ((address / PAGE..(address + size - 1) / PAGE).any { pages[it] == null }) return null
        return ByteArray(size) { page(address + it, false)!![((address + it) % PAGE).toInt()] }
    }

    /**
     * The finishing word: the image written at FIRMWARE_BUFFER becomes the running firmware, and
     * its first two bytes (minor, major, as the header keeps them) the version the header reports.
     * The code never gives the buffer address or the finishing words; these are the ones the app's
     * MgtViewModel chose (updateFirmwareParams): init 0x10000 (the image's size) and CRC-32 0x10004
     * are plain words (kept, not checked), start 0x10008 <- 1 (DataModel's f()) applies the image.
     */
    private fun applyFirmware() {
        if (firmwareEnd > FIRMWARE_BUFFER) {
            val image = pageBytes(FIRMWARE_BUFFER, 2)
            if (image != null) {
                regs[0] = image[0]
                regs[1] = image[1]
            }
            pages.keys.removeAll { it * PAGE in FIRMWARE_BUFFER until FIRMWARE_BUFFER + FIRMWARE_SIZE }
            firmwareEnd = FIRMWARE_BUFFER
        }
        putU16(FIRMWARE_START, 0)
    }

    companion object {
        const val REGS = 0x20000
        const val CLOCK = 0x2000
        const val START = 0x4002
        const val MEM_CLR = 0x4004
        const val NEW_BAT = 0x400C
        const val FIRMWARE_START = 0x10008
        const val FIRMWARE_BUFFER = 0x60000000L
        const val FIRMWARE_SIZE = 0x1000000L
        private const val PAGE = 4096L
    }
}
