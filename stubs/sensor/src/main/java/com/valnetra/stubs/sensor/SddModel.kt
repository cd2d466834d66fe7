/*
 * Stand-in for the sensor hardware (stubs/sensor): the SDD-1 dynamometer's memory, laid out as
 * model/sensors/sdd_1/v_6_1 reads it. Start register 1 records a dynamogram from the parameters
 * (dynDataN samples every dynDataInterval * 2.5 ms of acceleration and load, then one stroke of
 * position S and load L). Start register 2 records the valve test from the valve words at 0x30A2
 * (valveDataN load samples). Both go through the recording phases of SensorModel; a finished
 * record's options carry completion code 1 (normal). Start register 4 is
 * the BSPS link test the app asks for (MgtViewModel's Words): no BSPS is within this stand-in's
 * reach, so the test ends with 0 (not answered) in the word after the operating registers. With no
 * valve test in memory its header reads as zeros (no samples).
 */
package com.valnetra.stubs.sensor

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

internal class SddModel : SensorModel() {
    private var valve = Record(Part(0x40100000, 0, ByteArray(160)))
    override val fixedRecords: List<Record> get() = listOf(valve)
    override val wellText = P_TEXT + 3 * TEXT to TEXT

    override fun init(well: String) {
        // Calibration: offsets 0, gains 1, flags 0.
        putF32(0x1004, 1f)
        putF32(0x1008, 1f)
        putU16(0x2004, FULL_BATTERY)
        putU16(0x2006, 40) // 20 °C in 0.5 °C steps
        putText(P_TEXT + 3 * TEXT, well, TEXT)
        // pumpType, aperture, period (ms), travel, max/min load, plungerD, k1-k3, rMode, daily time,
        // interval period, dynDataN, dynDataInterval, accelSens, valveDataN, valveDataInterval, valveRodPos
        le(regs).position(P).putShort(1).putShort(3).putInt(6000).putShort(2500).putShort(0).putShort(0)
            .putShort(440).putShort(0).putShort(0).putShort(0).putShort(0).put(0.toByte()).put(0.toByte()).putShort(0)
            .putShort(2400).putShort(3).putShort(100).putShort(300).putShort(40).putShort(1)
        putU32(STATS + 16, clock())
    }

    override fun refreshCurrent() = putU16(0x200C, records.size)

    override fun connected() {
        bump(STATS)
        bump(STATS + 20)
    }

    override fun newBattery() {
        putU16(0x2004, FULL_BATTERY)
        putU32(STATS + 16, clock())
        for (at in STATS + 20 until STATS + 36 step 4) putU32(at, 0)
    }

    override fun clearMeasurements() {
        records.clear()
        valve = Record(Part(0x40100000, 0, ByteArray(160)))
    }

    override fun start(value: Int): Sequence<Phase>? = when (value) {
        1 -> sequenceOf(dynamogram())
        2 -> sequenceOf(valveTest())
        4 -> sequenceOf(Phase(4, begin = { putU16(BSPS_RESULT, 0) }))
        else -> null
    }

    private fun dynamogram(): Phase {
        val n = u16(P + 28).coerceIn(2, 4000)
        val interval = u16(P + 30).coerceAtLeast(1)
        val periodSeconds = u32(P + 4).takeIf { it > 0 }?.let { it / 1000f } ?: 6f
        val step = interval * 0.0025f
        val travel = u16(P + 8)
        fun load(cycle: Float) = (3000 + 1000 * sin(2 * PI * cycle - 0.5)).roundToInt()
        val accel = le(n * 2).apply { for (k in 0 until n) putShort((1000 * sin(2 * PI * k * step / periodSeconds)).roundToInt().toShort()) }
        val loads = le(n * 2).apply { for (k in 0 until n) putShort(load(k * step / periodSeconds).toShort()) }
        val points = (periodSeconds / step).roundToInt().coerceIn(2, 2000)
        val s = le(points * 2).apply { for (k in 0 until points) putShort((travel * (1 - cos(2 * PI * k / points)) / 2).roundToInt().toShort()) }
        val l = IntArray(points) { load(it.toFloat() / points) }
        val header = le(192)
            .putInt(stamp().toInt()).put(regs, P_TEXT, 4 * TEXT)
            .put(regs, P, 8) // pumpType, aperture, periodSet
            .putShort(travel.toShort()).put(regs, P + 10, 4) // travelSet, max/min allowed load
            .putShort(0).putShort(n.toShort()).putShort(0).putShort(interval.toShort()).put(regs, P + 32, 2)
            .put(regs, 0x2006, 2).put(regs, 0x2004, 2)
        val record = Record(
            Part(0x40000000, 192, header.array()), Part(0x80000000, 8000, accel.array()),
            Part(0x81000000, 8000, loads.array()), Part(0x82000000, 4000, s.array()), Part(0x83000000, 4000, ByteArray(points * 2))
        )
        return Phase(1, begin = {
            records.add(0, record)
            bump(STATS + 8)
            bump(STATS + 28)
        }, update = { header.putShort(DATA_NUM, (n * it).roundToInt().toShort()) }, end = {
            // The stroke is worked out when the recording ends: points, travel and load extremes, and
            // the completion code (normal) goes into the options word's top 4 bits.
            header.putShort(DATA_NUM - 4, COMPLETED)
            val lBytes = le(record.parts[4].bytes)
            l.forEach { lBytes.putShort(it.toShort()) }
            header.position(DATA_NUM + 10)
            header.putShort(l.max().toShort()).putShort(l.min().toShort()).putShort(points.toShort())
                .putShort(travel.toShort()).putShort(travel.toShort()).putShort(travel.toShort())
                .put(regs, P + 14, 8).putShort(0) // plungerD, k1-k3, flowRate
        })
    }

    private fun valveTest(): Phase {
        val n = u16(P + 34).coerceAtLeast(1)
        val data = le(n * 2).apply { for (k in 0 until n) putShort((4000 - 1000f * k / n).roundToInt().toShort()) }
        val header = le(160).putInt(stamp().toInt()).put(regs, P_TEXT, 4 * TEXT)
            .putShort(0).putShort(n.toShort()).putShort(0).put(regs, P + 36, 2) // options, dataNumSet, dataNum, dataInterval
            .put(regs, 0x2006, 2).put(regs, 0x2004, 2).put(regs, P + 38, 2) // temp, vbat, valveRodPos
        val record = Record(Part(0x40100000, 0, header.array()), Part(0x88000000, 0, data.array()))
        return Phase(2, begin = {
            valve = record
            bump(STATS + 12)
            bump(STATS + 32)
        }, update = { header.putShort(4 + 4 * TEXT + 4, (n * it).roundToInt().toShort()) },
            end = { header.putShort(4 + 4 * TEXT, COMPLETED) })
    }

    private companion object {
        const val TEXT = 32
        const val P_TEXT = 0x3000
        /** The parameters' numbers, after the four texts. */
        const val P = 0x3080
        const val STATS = 0x5000
        const val BSPS_RESULT = 0x4014
        /** dataNum in a dynamogram header. */
        const val DATA_NUM = 4 + 4 * TEXT + 2 + 2 + 4 + 2 * 5
        const val FULL_BATTERY = 3600
        /** Completion code 1 (normal) in an options word's top 4 bits. */
        const val COMPLETED: Short = 0x1000
    }
}
