/*
 * Stand-in for the sensor hardware (stubs/sensor): the DDT-1 pressure gauge's memory, laid out as
 * model/sensors/ddt reads it. A start with parameter flags 0 takes one pressure and temperature
 * reading from current data. Any other flags start an auto series of researchMeasN samples
 * (pressure, temperature as two floats), measPeriod seconds apart. The series fills while the
 * recording runs and sits at the header's dataAddr; the start register shows 1 while a single
 * reading runs, 3 while a series does. A finished record's options carry completion code 1. Header words 88, 92 and 96 hold measPeriod,
 * then, as ddt/Header.create reads them, a single reading's pressure and temperature or a series'
 * measN (samples so far) and dataAddr. A 1 written to ZERO (the app's zero pressure) makes the
 * pressure read now the zero.
 */
package com.valnetra.stubs.sensor

import kotlin.math.roundToInt
import kotlin.math.sin

internal class DdtModel : SensorModel() {
    private var recorded = 0
    private var timer = 0L
    override val wellText = 0x3030 to 16

    override fun init(well: String) {
        // Calibration coefficients cpt[10], cp[6], ct[3]: each a linear 0 + 1 * x.
        for (at in intArrayOf(0x1004, 0x1028 + 4, 0x1040 + 4)) putF32(at, 1f)
        putU16(0x2004, FULL_BATTERY)
        putU16(0x2006, 40)
        for ((at, value) in listOf(0x2008 to 1f, 0x200C to 20f, 0x2014 to 1f, 0x2018 to 20f)) putF32(at, value)
        putText(0x3030, well, 16)
        putU32(P + 4, 60) // measPeriod, s
        putU32(P + 8, 60) // researchMeasN
        putU32(P + 12, 10) // sendMeasN
        putU32(STATS + 16, clock())
    }

    override fun refreshCurrent() {
        if (u16(ZERO) != 0) {
            putF32(0x2008, 0f)
            putU16(ZERO, 0)
        }
        putU32(0x201C, records.size.toLong())
        putU32(0x2020, timer)
    }

    override fun connected() {
        bump(STATS)
        bump(STATS + 20)
    }

    override fun newBattery() {
        putU16(0x2004, FULL_BATTERY)
        putU32(STATS + 16, clock())
        for (at in STATS + 20 until STATS + 40 step 4) putU32(at, 0)
    }

    override fun start(value: Int): Sequence<Phase> {
        val flags = u16(P + 2)
        val n = if (flags == 0) 1 else u32(P + 8).toInt().coerceIn(1, 0x20000)
        val period = u32(P + 4)
        val press = f32(0x2008)
        val temp = f32(0x200C)
        val dataAddress = 0x80000000L + recorded * 0x100000L
        val samples = le(n * 8).apply {
            for (k in 0 until n) putFloat(press + 0.05f * sin(k / 10f)).putFloat(temp + 0.5f * sin(k / 50f))
        }
        val header = le(128)
        fun taken(fraction: Float) = (n * fraction).roundToInt().coerceAtLeast(1)
        return sequenceOf(Phase(if (flags == 0) 1 else 3, begin = {
            recorded++
            header.putInt(recorded).putInt(recorded).putInt(stamp().toInt()).put(regs, 0x3000, 64)
                .putShort((if (flags == 0 || flags and 3 != 0) flags else flags or 1).toShort()).putShort(0)
                .put(regs, 0x2006, 2).put(regs, 0x2004, 2).put(regs, 0x2006, 2).put(regs, 0x2004, 2) // temp1, vbat1, temp2, vbat2
            header.putInt(if (flags == 0) 0 else period.toInt())
            if (flags == 0) header.putFloat(press).putFloat(temp) else header.putInt(1).putInt(dataAddress.toInt())
            records.add(0, Record(Part(0x40000000, 128, header.array()), Part(dataAddress, 0, samples.array())))
            bump(STATS + 8)
            bump(STATS + 28)
        }, update = {
            if (flags != 0) {
                header.putInt(92, taken(it)).put(84, regs, 0x2006, 2).put(86, regs, 0x2004, 2)
                timer = (period * (1 - (n * it) % 1)).toLong()
            }
        }, end = {
            timer = 0
            header.putShort(76, (header.getShort(76).toInt() or COMPLETED).toShort()) // completion code 1, normal
            val count = if (flags == 0) 1 else le(header.array()).getInt(92).toLong()
            bump(STATS + 12, count)
            bump(STATS + 32, count)
        }))
    }

    private companion object {
        const val FULL_BATTERY = 3600
        /** Completion code 1 (normal) in the options' top 4 bits. */
        const val COMPLETED = 0x1000
        /** The parameters' numbers, after the four texts: mode, flags, measPeriod, researchMeasN, sendMeasN. */
        const val P = 0x3040
        const val STATS = 0x5000
        const val ZERO = 0x4014
    }
}
