/*
 * Stand-in for the sensor hardware (stubs/sensor): the APDU-1 and PDU-1 echo sounders' memory,
 * laid out as model/sensors/apdu, pdu and du read it (APDU texts 16 bytes, PDU texts 32). A start
 * records an echogram of echoPointsN points, 2 ms apart. The sound runs at presetSpeed (tenths of
 * m/s) down to a fluid level FLUID_DEPTH metres deep, so the echo shows a marker pulse, the level
 * and its repeat; a finished echogram's flags carry completion code 1 (normal). On the APDU, a curve research (parameter flags rType 2 LLRC or 3 PBUC, or a start
 * with bit 1) records once, then per the schedule: recN records, each after recPeriod minutes. The
 * start register meanwhile shows 3 while recording and 2 while waiting, plus 8 for PBUC. The
 * pressure is the ADC reading less the calibration's offset, times its gain; a 1 written to ZERO
 * (the app's zero pressure) makes the reading now the offset. The APDU's start word 4 is the BSPS
 * link test the app asks for (MgtViewModel's Words): no BSPS is within this stand-in's reach, so
 * the test ends with 0 (not answered) in its result word.
 */
package com.valnetra.stubs.sensor

import kotlin.math.exp
import kotlin.math.roundToInt
import kotlin.math.sin

internal class EchoModel(private val apdu: Boolean) : SensorModel() {
    private val text = if (apdu) 16 else 32
    /** The parameters' numbers, after the four texts. */
    private val p = 0x3000 + 4 * text
    private var recorded = 0
    private var researches = 0
    private var researchRecords = 0
    private var researchSeconds = 0L
    private var timer = 0L
    override val wellText = 0x3000 + 3 * text to text

    override fun init(well: String) {
        putF32(0x1004, 1f) // calibration: micType 0, pressOffset 0, pressGain 1 (tempOffset 0)
        putU16(0x2004, FULL_BATTERY)
        putU16(0x2006, 40)
        putU16(0x200A, PRESS_ADC)
        putU16(if (apdu) 0x2016 else 0x2010, 100) // battery charge, %
        putText(0x3000 + 3 * text, well, text)
        putU16(p + 2, 3000) // echoPointsN
        putU16(p + 4, 3400) // presetSpeed
        putF32(p + 8, 1f) // micSens
    }

    override fun refreshCurrent() {
        if (u16(ZERO) != 0) {
            putU16(0x1002, s16(0x200A).toInt())
            putU16(ZERO, 0)
        }
        putU16(0x2008, ((s16(0x200A) - s16(0x1002)) * f32(0x1004)).roundToInt())
        putU16(0x200C, u16(p + 4))
        putU16(0x200E, records.size)
        if (apdu) {
            putU32(0x2010, timer)
            putU16(0x2014, researchRecords)
        }
    }

    override fun connected() = bump(0x5000)

    override fun newBattery() {
        putU16(0x2004, FULL_BATTERY)
        putU16(if (apdu) 0x2016 else 0x2010, 100)
    }

    override fun start(value: Int): Sequence<Phase> {
        if (apdu && value == 4) return sequenceOf(Phase(4, begin = { putU16(BSPS_RESULT, 0) }))
        val rType = u16(p) and 3
        if (!apdu || (rType < 2 && value and 2 == 0)) return sequenceOf(echogram(1, 0, 0))
        val pbuc = if (rType == 3) 8 else 0
        val research = ++researches
        researchRecords = 0
        researchSeconds = 0
        val steps = (0 until 10).map { u16(p + 12 + 4 * it) to u16(p + 14 + 4 * it) }.takeWhile { it.first != 0 }
        return sequence {
            var recNum = 1
            yield(echogram(3 or pbuc, research, recNum++))
            for ((period, count) in steps) repeat(count) {
                yield(Phase(2 or pbuc, update = { timer = (period * 60 * (1 - it)).toLong() }, end = {
                    timer = 0
                    researchSeconds += period * 60
                }))
                yield(echogram(3 or pbuc, research, recNum++))
            }
        }
    }

    private fun echogram(start: Int, research: Int, recNum: Int): Phase {
        val n = u16(p + 2).coerceIn(1, if (apdu) 65535 else 18000)
        val speed = u16(p + 4).takeIf { it > 0 } ?: 3400
        val marker = 40
        val levels = generateSequence(marker + (FLUID_DEPTH / (speed * 1e-4f)).roundToInt()) { 2 * it - marker }
            .take(2).filter { it < n }.toList()
        fun pulse(k: Int, at: Int, amplitude: Int) =
            if (k - at in 0..30) amplitude * sin((k - at) * 0.6) * exp(-(k - at) / 8.0) else 0.0
        val echo = le(n * 2).apply {
            for (k in 0 until n) putShort((pulse(k, marker, 20000) + levels.withIndex().sumOf { (i, at) -> pulse(k, at, 6000 / (i * 2 + 1)) }).roundToInt().toShort())
        }
        val echoAddress = if (apdu) 0x80000000L + recorded * 0x20000L else 0x80000000L
        val b = 12 + 4 * text
        val header = le(if (apdu) 128 else 192)
        return Phase(start, begin = {
            header.putInt(research).putInt(recNum).putInt(stamp(if (research > 0) researchSeconds else 0).toInt()).put(regs, 0x3000, 4 * text)
                .put(regs, p, 2).put(regs, 0x2006, 2).put(regs, 0x2004, 2).put(regs, 0x2008, 2) // flags, temp, vbat, press
                .putShort(speed.toShort()).put(regs, p + 8, 4).putFloat(1f) // speed, micSens, echoGain
                .putInt(echoAddress.toInt()).putShort(n.toShort()).putShort(0).putShort(0).putShort(0).putShort(0)
                .put(regs, if (apdu) 0x2016 else 0x2010, 2) // batCharge
            records.add(0, Record(Part(0x40000000, header.capacity().toLong(), header.array()), Part(echoAddress, if (apdu) 0 else 36000, echo.array())))
            recorded++
            if (research > 0) researchRecords++
            bump(0x5008)
        }, update = { header.putShort(b + 24, (n * it).roundToInt().toShort()) }, end = {
            header.putShort(b, (header.getShort(b).toInt() or COMPLETED).toShort()) // completion code 1, normal
            header.putShort(b + 26, marker.toShort()).putShort(b + 28, (levels.firstOrNull() ?: 0).toShort())
                .putShort(b + 30, levels.size.toShort())
        })
    }

    private companion object {
        const val FULL_BATTERY = 3600
        /** Completion code 1 (normal) in the flags' top 4 bits. */
        const val COMPLETED = 0x1000
        const val FLUID_DEPTH = 300f
        /** The pressure sensor's raw reading: 12.5 kgf/cm2 at offset 0, gain 1. */
        const val PRESS_ADC = 125
        const val ZERO = 0x4014
        const val BSPS_RESULT = 0x4016
    }
}
