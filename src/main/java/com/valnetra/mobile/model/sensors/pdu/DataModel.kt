/*
 * Builds a Measurement from a PDU recording header, calibration parameters and optional raw echo
 * bytes. It fills the common header (sensor, phone, links) and a PDU parameter block. The point
 * count decides whether echo samples are decoded, so a missing raw array gives a measurement with
 * no data.
 */
package com.valnetra.mobile.model.sensors.pdu

import com.valnetra.mobile.model.CalData
import com.valnetra.mobile.model.Links
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.PDU
import com.valnetra.mobile.model.PhoneInfo
import com.valnetra.mobile.model.SensorInfo
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.model.sensors.du.CalibrationParameters
import com.valnetra.mobile.utils.mgtByteBuffer
import kotlin.math.roundToInt

fun createMeasurement(
    header: Header,
    calibrationParameters: CalibrationParameters,
    rawEchoData: ByteArray?,
    serialNumber:UInt,
    firmwareVersion: Version,
    phoneInfo: PhoneInfo,
    operatorName:String,
    pumpDepth:Float?
):Measurement{

    val measurement = Measurement()

    measurement.header = com.valnetra.mobile.model.Header(
        type = 3u,
        alarm = pumpDepth != null && header.oilDepth > pumpDepth,
        timestamp = header.time,
        sensor = SensorInfo(
            type = 1u,
            name = "ExampleCo PDU-1",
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

    val pduParams = PDU().run {
        pressCal = CalData(calibrationParameters.pressOffset, calibrationParameters.pressGain)
        pointCountTotal = if(rawEchoData == null) 0u else header.recPointsN
        voltageValue = header.vbat
        temperatureValue = header.temp
        pressureAnnulusValue = header.press
        acsVelocityValue = header.speed
        // Header flag bits 0 and 1 map to option bits 1 and 2
        var optionsValue = header.flags.value and 7.toUShort().inv()
        // Masking with the inverse of 7 clears bits 0 to 2 and keeps the rest. For example, flags
        // 11 (binary 1011) becomes 8, then 10 after this line, then 14 after the next.
        if((header.flags.value and 1u) > 0u) optionsValue = optionsValue or 2u
        if((header.flags.value and 2u) > 0u) optionsValue = optionsValue or 4u
        options = PDU.Flags(optionsValue)
        echoGain = (header.echoGain * header.micSens).roundToInt().toUShort()
        quant = 2000u
        // Stored in tenths, so 1234.56 becomes 12346.
        oilDepthValue = (header.oilDepth * 10).roundToInt().coerceAtLeast(0).toUShort()
        echoFirstPoint = header.markerPos
        // Zero when the level lies at or before the marker; levelPos 500 with markerPos 120 gives
        // 380.
        answerTimeInPoints = if(header.levelPos > header.markerPos) (header.levelPos - header.markerPos).toUShort() else 0u
        echoResponses = header.responseN.toUByte()
        if(pumpDepth != null) wellBookParameters = PDU.WellBookParameters(pumpDepth)

        this
    }

    measurement.params = pduParams

    // pointCountTotal is nonzero only when rawEchoData was given, so the !! cannot fail here. The
    // raw bytes must hold that many shorts, or the bulk get throws.
    if(pduParams.pointCountTotal > 0u){
        measurement.data[0] = Pair(1146438736, ShortArray(pduParams.pointCountTotal.toInt()).run {
            rawEchoData!!.mgtByteBuffer()
                .asShortBuffer().get(this)
            this
        })
    }

    return measurement
}
