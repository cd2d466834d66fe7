/*
 * Turns raw SDD-1 readings into Measurement objects. One overload handles dynamic reads and the
 * other handles valve tests. Each overload copies header and calibration fields into a params
 * object and unpacks byte arrays into 16-bit samples through mgtByteBuffer. The samples are stored
 * in measurement.data under fixed numeric keys, and a Header is filled with the sensor, phone and
 * link details. The dynamic variant derives the alarm flag from the load limits. The valve-test
 * variant rescales the load samples onto the calibrated range and records their extremes.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.model.CalData
import com.valnetra.mobile.model.Header
import com.valnetra.mobile.model.Links
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.PhoneInfo
import com.valnetra.mobile.model.SDD_Dyn
import com.valnetra.mobile.model.SDD_VT
import com.valnetra.mobile.model.SensorInfo
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.utils.mgtByteBuffer
import kotlin.math.roundToInt

fun createMeasurement(
    header: DynHeader,
    calibrationParameters: CalibrationParameters,
    rawDynAccelData: ByteArray,
    rawDynLoadData: ByteArray,
    rawDynS: ByteArray,
    rawDynL: ByteArray,
    serialNumber: UInt,
    firmwareVersion: Version,
    phoneInfo: PhoneInfo,
    operatorName: String
): Measurement {
    // Stays true only when rawDynL has fewer than two bytes, because otherwise it is recomputed
    // from the load samples.
    var alarmFlag = true

    val measurement = Measurement()
    val dynParams = SDD_Dyn().also {
        it.loadCal = CalData(calibrationParameters.loadOffset, calibrationParameters.loadGain)
        it.accelCal = CalData(calibrationParameters.accelOffset, calibrationParameters.accelGain)
        it.pointCountTotal = header.dataNum
        it.pointIntervalValue = header.dataInterval
        it.accelSens = header.accelSens
        it.estPeriodInMSecs = header.periodSet
        it.pumpType = header.pumpType
        it.aperture = header.aperture
        it.voltageValue = header.vbat
        it.temperatureValue = header.temp
        it.rodMovement = header.travelSet
        it.loadAlarmMin = header.minAllowLoad
        it.loadAlarmMax = header.maxAllowLoad
        // The header stores these values in tenths. For example, plungerD 445 becomes 44.5f, and
        // k1 125 becomes 12.5, which roundToInt turns into 13 before it is narrowed to UByte.
        it.wellBookParameters = SDD_Dyn.WellBookParameters(
            header.plungerD.toUShort().toFloat() * 0.1f,
            header.k1.toUShort().toFloat().times(0.1f).roundToInt().toUByte(),
            header.k2.toUShort().toFloat().times(0.1f).roundToInt().toUByte(),
            header.k3.toUShort().toFloat().times(0.1f).roundToInt().toUByte()
        )
        it.options = calibrationParameters.flags
        it.debit = header.flowRate.toUShort().toFloat().times(0.1f)
        it.plungerTravel = header.plungerTravel
        it.effectiveTravel = header.effectiveTravel
        it.dynPoints = header.dynPoints
        it.rodTravel = header.rodTravel
        it.maxLoad = header.maxLoad
        it.minLoad = header.minLoad
        it.termCodeWord = header.options
    }

    measurement.params = dynParams

    // Slots are filled in the order accel, L, S, load, and any array shorter than two bytes is
    // skipped. With no accel data, L therefore lands in slot 0.
    var dataCntr = 0
    if (rawDynAccelData.size > 1) {
        // Integer halving drops a trailing odd byte, so 7 bytes yield 3 shorts.
        val res = ShortArray(rawDynAccelData.size / 2)
        mgtByteBuffer(rawDynAccelData).asShortBuffer().get(res)
        measurement.data[dataCntr] = 1094992979 to res
        dataCntr++
    }

    if (rawDynL.size > 1) {
        val res = ShortArray(rawDynL.size / 2)
        mgtByteBuffer(rawDynL).asShortBuffer().get(res)
        measurement.data[dataCntr] = 1145130828 to res
        dataCntr++

        val loadAlarmMaxVal = dynParams.loadAlarmMax.toUShort().toInt()
        // A limit of zero disables this check; otherwise the largest signed sample is compared
        // against the unsigned limit.
        alarmFlag = loadAlarmMaxVal != 0 && res.max() > loadAlarmMaxVal
        if (!measurement.header.alarm) {
            val loadAlarmMinVal = dynParams.loadAlarmMin.toUShort().toInt()
            if (loadAlarmMinVal != 0 && res.min() < loadAlarmMinVal) {
                alarmFlag = true
            }
        }
    }

    if (rawDynS.size > 1) {
        val res = ShortArray(rawDynS.size / 2)
        mgtByteBuffer(rawDynS).asShortBuffer().get(res)
        measurement.data[dataCntr] = 1163284301 to res
        dataCntr++
    }
    if (rawDynLoadData.size > 1) {
        val res = ShortArray(rawDynLoadData.size / 2)
        mgtByteBuffer(rawDynLoadData).asShortBuffer().get(res)
        measurement.data[dataCntr] = 1279542355 to res
    }

    // The header is built last so that it carries the alarm value computed above.
    measurement.header = Header(
        type = 1u,
        alarm = alarmFlag,
        timestamp = header.time,
        sensor = SensorInfo(
            type = 1u,
            name = "Acme SDD-1",
            serialNumber = serialNumber,
            firmwareVersion = firmwareVersion
        ),
        phone = phoneInfo,
        links = Links(
            operator = operatorName,
            shop = header.shop,
            field = header.field,
            pad = header.cluster,
            well = header.well
        )
    )

    return measurement
}

fun createMeasurement(
    header: ValveTestHeader,
    calibrationParameters: CalibrationParameters,
    rawValveLoadData: ByteArray,
    serialNumber: UInt,
    firmwareVersion: Version,
    phoneInfo: PhoneInfo,
    operatorName: String,
    topPosition: Boolean
): Measurement {
    val measurement = Measurement()

    measurement.header = Header(
        type = 2u,
        alarm = false,
        timestamp = header.time,
        sensor = SensorInfo(
            type = 1u,
            name = "Acme SDD-1",
            serialNumber = serialNumber,
            firmwareVersion = firmwareVersion
        ),
        phone = phoneInfo,
        links = Links(
            operator = operatorName,
            shop = header.shop,
            field = header.field,
            pad = header.cluster,
            well = header.well
        )
    )

    val params = SDD_VT().also {
        it.loadCal = CalData(calibrationParameters.loadOffset, calibrationParameters.loadGain)
        it.accelCal = CalData(calibrationParameters.accelOffset, calibrationParameters.accelGain)
        it.pointCountTotal = header.dataNum
        it.pointIntervalValue = header.dataInterval
        it.voltageValue = header.vbat
        it.temperatureValue = header.temp
        // A top position is encoded as 2, and any other position as 1.
        it.headPos = if (topPosition) 2u else 1u
        it.termCodeWord = header.options
    }
    measurement.params = params

    val length = rawValveLoadData.size / 2
    val rawData = ShortArray(length)
    mgtByteBuffer(rawValveLoadData).asShortBuffer().get(rawData)

    // Samples are read as unsigned 0..65535 for the range and the scaling.
    val rawMin = rawData.minOf { it.toUShort() }.toInt()
    val rawMax = rawData.maxOf { it.toUShort() }.toInt()
    var loadGain = params.loadCal.gain.toFloat()
    val loadOffset = params.loadCal.offset.toUShort().toInt()
    // By default each sample maps to (raw - offset) * gain, written as raw * gain + goff.
    var goff = (-loadOffset * loadGain)
    // Stretch the raw range onto the calibrated load range, clamped to 0..0xffff
    if (rawMin != rawMax) {
        // Example: with offset 100, gain 2 and raw 50..1200, kMin is -100 clamped to 0, and kMax
        // is 2200. The new gain becomes 2200/1150 ≈ 1.913 and goff becomes about -95.65, so raw 50
        // maps to 0.
        val kMin = maxOf(0, ((rawMin - loadOffset) * loadGain).roundToInt())
        val kMax = minOf(0xffff, ((rawMax - loadOffset) * loadGain).roundToInt())
        loadGain = (kMax - kMin) / (rawMax - rawMin).toFloat()
        goff = kMin - rawMin * loadGain
    }
    val normData = ShortArray(length)
    for (i in 0.until(length)) {
        // toShort keeps the low 16 bits, so results above 32767 are stored as negative shorts.
        normData[i] = (rawData[i].toUShort().toInt() * loadGain + goff).roundToInt().toShort()
    }

    var max = normData.max()
    // Max and min are compared as signed shorts, and non-positive values are recorded as 0.
    params.maxLoad = if (max > 0) max.toUShort() else 0u
    var min = normData.min()
    params.minLoad = if (min > 0) min.toUShort() else 0u

    // The scaled samples go in slot 0 and the unscaled samples in slot 1.
    measurement.data[0] = 1145130828 to normData
    measurement.data[1] = 1279542355 to rawData

    return measurement
}
