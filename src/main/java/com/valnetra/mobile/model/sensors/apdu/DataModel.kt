/*
 * Builds a Measurement from an APDU sensor header, calibration values and optional raw echo bytes,
 * filling a shared header, a PDU of converted parameters and, when bytes exist, one echo trace.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.valnetra.mobile.model.CalData
import com.valnetra.mobile.model.Links
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.PDU
import com.valnetra.mobile.model.PhoneInfo
import com.valnetra.mobile.model.SensorInfo
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.model.sensors.du.CalibrationParameters
import com.valnetra.mobile.utils.mgtByteBuffer
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The header's second argument is true only when a pump depth is given and the oil depth exceeds
 * it; a null pump depth also leaves wellBookParameters unset.
 */
fun createMeasurement(
    header: Header,
    calibrationParameters: CalibrationParameters,
    rawEchoData: ByteArray?,
    serialNumber: UInt,
    firmwareVersion: Version,
    phoneInfo: PhoneInfo,
    operatorName: String,
    pumpDepth: Float?
) = Measurement().also { measurement ->
    measurement.header = com.valnetra.mobile.model.Header(
        3u,
        pumpDepth != null && header.oilDepth > pumpDepth,
        header.time,
        SensorInfo(
            2u, "MGT APDU-1",
            serialNumber,
            firmwareVersion
        ),
        phoneInfo,
        links = Links(
            operatorName,
            header.shop,
            header.field,
            header.cluster,
            header.well
        )
    )

    val pdu = PDU().apply {
        pressCal = CalData(calibrationParameters.pressOffset, calibrationParameters.pressGain)
        pointCountTotal = header.recPointsN
        voltageValue = header.vbat
        temperatureValue = header.temp
        pressureAnnulusValue = header.press
        acsVelocityValue = header.speed

        // Low three bits are cleared; bit 0 of the source maps to bit 1, bit 1 maps to bit 2
        var flagBits = (header.flags.value.toInt() and 7.inv()).toUShort()
        if ((header.flags.value and 1u) > 0u)
            flagBits = flagBits or 2u
        if ((header.flags.value and 2u) > 0u)
            flagBits = flagBits or 4u
        options = PDU.Flags(flagBits)

        // Gain and microphone sensitivity are multiplied and rounded, e.g. 2.5 times 4.2 gives
        // 10.5, stored as 11.
        echoGain = (header.echoGain * header.micSens).roundToInt().toUShort()
        quant = 2000u
        // Oil depth is kept in tenths, so 123.44 becomes 1234.
        oilDepthValue = (header.oilDepth * 10).roundToInt().coerceAtLeast(0).toUShort()
        echoFirstPoint = header.markerPos
        // The answer time counts points from marker to level, e.g. 500 minus 120 gives 380, and is
        // 0 when the level is not after the marker.
        answerTimeInPoints = if (header.levelPos > header.markerPos)
            (header.levelPos - header.markerPos).toUShort() else 0u
        echoResponses = header.responseN.toUByte()
        llcgResearchID = header.researchID
        llcgRecNum = header.recNum
        batCharge = header.batCharge

        if (pumpDepth != null)
            wellBookParameters = PDU.WellBookParameters(pumpDepth)
    }
    measurement.params = pdu

    if (rawEchoData != null) {
        // Samples are 16-bit, so the count is capped by both half the byte length and
        // pointCountTotal; 1001 bytes with 600 points yields 500 samples, ignoring the odd byte.
        val echoData = ShortArray(min(rawEchoData.size / 2, pdu.pointCountTotal.toInt()))
        mgtByteBuffer(rawEchoData).asShortBuffer().get(echoData)
        measurement.data[0] = 1146438736 to echoData
    }
}
