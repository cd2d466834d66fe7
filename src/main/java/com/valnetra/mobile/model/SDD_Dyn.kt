/*
 * Holds the header of one dynamogram record and converts it to and from bytes in a ByteBuffer.
 * load and save walk the same fixed sequence of fields, starting at the buffer's current position
 * and advancing it. The caller must place the buffer at the start of the record, and any change to
 * a field must be made in both methods together. Each of the two optional blocks is preceded by a
 * presence byte and takes the same number of bytes whether it is present or not, which keeps every
 * later field at a fixed offset. Derived properties scale raw integer fields into physical units.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.getUbyte
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.putUByte
import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.putUShort
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * Dynamogram SDD.
 */
data class SDD_Dyn(
  var loadCal : CalData = CalData(),
  var accelCal : CalData = CalData(),
  var pointCountTotal : UShort = 0U,
  /** Raw value of time step */
  var pointIntervalValue : UShort = 0U,
  var accelSens : UShort = 0U,
  var estPeriodInMSecs : UInt = 0U,
  var pumpType : UShort = 0U,
  var aperture : UShort = 0U,
  /** Voltage in millivolts */
  var voltageValue : UShort = 0U,
  /** Temperature in 0.5 deg.C per point */
  var temperatureValue : Short = 0,
  var additionalParameters : AdditionalParameters? = null,
  var rodMovement : UShort = 0U,
  var loadAlarmMin : UShort = 0U, // ushort
  var loadAlarmMax : UShort = 0U, // ushort
  var wellBookParameters : WellBookParameters? = null,
  var options : UShort = 0U,
  var debit : Float = 0F,
  var plungerTravel : UShort = 0U,
  var effectiveTravel : UShort = 0U,
  var dynPoints : UShort = 0U,
  var rodTravel : UShort = 0U,
  var maxLoad : UShort = 0U,
  var minLoad : UShort = 0U,
  var termCodeWord : UShort = 0U
) : Params() {
  /**
   * Keeps only the top four bits of the word, giving 0..15; for example, 0x3ABC shifted right by
   * 12 gives 3.
   */
  val termCode : UInt
    get() = termCodeWord.toUInt().shr(12)

  data class AdditionalParameters(
    var bufferPressureValue : UShort = 0U
  ) {
    /** Buffer pressure in Bars */
    val bufferPressure : Float
      get() {
        // Each raw unit is 0.1 bar, so a raw 125 gives 12.5 bar.
        return bufferPressureValue.toInt().and(0xFFFF) * 0.1F
      }
  }

  data class WellBookParameters(
    var plungerDiameter : Float = 0F,
    var k1 : UByte = 0U,
    var k2 : UByte = 0U,
    var k3 : UByte = 0U
  )

  /**
   * The calibration offsets of both channels are read as signed shorts before their float gains,
   * so load and accel values interleave rather than being grouped per channel; save must keep this
   * same order.
   */
  fun load(buffer : ByteBuffer) {
    loadCal.offset = buffer.short
    accelCal.offset = buffer.short
    loadCal.gain = buffer.float
    accelCal.gain = buffer.float
    pointCountTotal = buffer.getUshort()
    pointIntervalValue = buffer.getUshort()
    accelSens = buffer.getUshort()
    estPeriodInMSecs = buffer.getUint()
    pumpType = buffer.getUshort()
    aperture = buffer.getUshort()
    temperatureValue = buffer.short
    voltageValue = buffer.getUshort()
    // Without the flag the previous value is kept and the field is skipped
    if (buffer.get() != 0.toByte()) {
      additionalParameters = AdditionalParameters(bufferPressureValue = buffer.getUshort())
    }
    else {
      (buffer as Buffer).position(buffer.position() + 2)
    }
    rodMovement = buffer.getUshort()
    loadAlarmMin = buffer.getUshort()
    loadAlarmMax = buffer.getUshort()
    /**
     * When the flag is zero, the seven skipped bytes cover the four-byte plunger diameter and the
     * three k bytes.
     */
    if (buffer.get() != 0.toByte()) {
      wellBookParameters = WellBookParameters(
        plungerDiameter = buffer.float,
        k1 = buffer.getUbyte(),
        k2 = buffer.getUbyte(),
        k3 = buffer.getUbyte()
      )
    }
    else {
      (buffer as Buffer).position(buffer.position() + 7)
    }
    /**
     * From here on the fields sit at fixed offsets again, because both optional blocks consumed
     * constant sizes.
     */
    options = buffer.getUshort()
    debit = buffer.float
    plungerTravel = buffer.getUshort()
    effectiveTravel = buffer.getUshort()
    dynPoints = buffer.getUshort()
    rodTravel = buffer.getUshort()
    maxLoad = buffer.getUshort()
    minLoad = buffer.getUshort()
    termCodeWord = buffer.getUshort()
  }

  /**
   * Writes fields in exactly the order load reads them; a present optional block gets flag byte 1
   * followed by its values.
   */
  fun save(buffer : ByteBuffer) {
    buffer.putShort(loadCal.offset)
    buffer.putShort(accelCal.offset)
    buffer.putFloat(loadCal.gain)
    buffer.putFloat(accelCal.gain)
    buffer.putUShort(pointCountTotal)
    buffer.putUShort(pointIntervalValue)
    buffer.putUShort(accelSens)
    buffer.putUInt(estPeriodInMSecs)
    buffer.putUShort(pumpType)
    buffer.putUShort(aperture)
    buffer.putShort(temperatureValue)
    buffer.putUShort(voltageValue)
    if (additionalParameters != null) {
      buffer.put(1.toByte())
      buffer.putUShort(additionalParameters!!.bufferPressureValue)
    }
    else {
      // Writes three zero bytes: a zero flag plus two padding bytes, matching the two bytes load
      // skips.
      buffer.put(ByteArray(3))
    }
    buffer.putUShort(rodMovement)
    buffer.putUShort(loadAlarmMin)
    buffer.putUShort(loadAlarmMax)
    if (wellBookParameters != null) {
      buffer.put(1.toByte())
      buffer.putFloat(wellBookParameters!!.plungerDiameter)
      buffer.putUByte(wellBookParameters!!.k1)
      buffer.putUByte(wellBookParameters!!.k2)
      buffer.putUByte(wellBookParameters!!.k3)
    }
    else {
      // Writes eight zero bytes: a zero flag, four for the float and three for k1..k3, matching
      // the seven-byte skip in load.
      buffer.put(ByteArray(8))
    }
    buffer.putUShort(options)
    buffer.putFloat(debit)
    buffer.putUShort(plungerTravel)
    buffer.putUShort(effectiveTravel)
    buffer.putUShort(dynPoints)
    buffer.putUShort(rodTravel)
    buffer.putUShort(maxLoad)
    buffer.putUShort(minLoad)
    buffer.putUShort(termCodeWord)
  }

  val temperature : Float
    /** Pump temperature in degrees Celcius */
    get() {
      // The raw value is signed, so temperatures below zero come through: a raw -10 gives -5.0
      // degrees.
      return temperatureValue * 0.5F
    }
  val voltage : Float
    /** Pump voltage in Volts */
    get() {
      // Scales raw millivolts to volts: 12500 gives 12.5 V.
      return voltageValue.toInt().and(0xFFFF) * 0.001F
    }
  val timeStep : Float
    /** Time step in sec */
    get() {
      // Each raw unit is 2.5 ms: a raw 400 gives 1.0 s.
      return pointIntervalValue.toInt().and(0xFFFF) * 0.0025F
    }
}
