/*
 * PDU holds one fixed-layout binary record as raw integer fields, and its Float getters scale
 * those fields into physical values. load reads the fields from a ByteBuffer in a fixed order, and
 * save writes them back in the same order, so any change to one must be mirrored in the other. The
 * two optional blocks always take up their full space, led by a presence byte, so the record
 * length never depends on which blocks are present. Flags decodes a packed 16-bit option word.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.getUbyte
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.putUByte
import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.putUShort
import java.nio.ByteBuffer

data class PDU(
    var pressCal: CalData = CalData(),
    var pointCountTotal: UShort = 0u,
    var voltageValue: UShort = 0u,
    var temperatureValue: Short = 0,
    var pressureAnnulusValue: Short = 0,
    var acsVelocityValue: UShort = 0u,
    var options: Flags = Flags(0u),
    var echoGain: UShort = 0u,
    var quant: UInt = 0u,
    var oilDepthValue: UShort = 0u,
    var echoFirstPoint: UShort = 0u,
    var answerTimeInPoints: UShort = 0u,
    var echoResponses: UByte = 0u,
    var additionalParameters: AdditionalParameters? = null,
    var wellBookParameters: WellBookParameters? = null,
    var llcgResearchID: UInt = 0u,
    var llcgRecNum: UInt = 0u,
    var batCharge: UShort = 0u
) : Params() {

    /**
     * Bits 0–5 are single flags, bits 6–8 hold the operating mode, and termCode reads bits 12 and
     * up.
     */
    data class Flags(
        val value: UShort
    ) {
        /**
         * Mode 1 is stored as 1 and mode 2 as 3 in bits 6–8, and any other mode is stored as 0.
         * For example, gainSet with mode 2 gives 0x01 or 0xC0 = 0xC1. The termCode bits are always
         * left zero.
         */
        constructor(
            gainSet: Boolean,
            typeDynamic: Boolean,
            llcgPart: Boolean,
            gasEquip: Boolean,
            soundSpeedSet: Boolean,
            levelControl: Boolean,
            operatingMode: Int
        ): this((
            (if (gainSet) 1 else 0) or
            (if (typeDynamic) 2 else 0) or
            (if (llcgPart) 4 else 0) or
            (if (gasEquip) 8 else 0) or
            (if (soundSpeedSet) 16 else 0) or
            (if (levelControl) 32 else 0) or
            ((when (operatingMode) { 1-> 1; 2->3; else -> 0 } ) shl 6)
        ).toUShort())
        val gainSet get() = value.toInt() and 0x0001 != 0
        val typeDynamic get() = value.toInt() and 0x0002 != 0
        /**
         * Bits 1 and 2 are decoded together: 0x0004 gives llcgPart and 0x0006 gives pbucPart.
         * Building a Flags with both typeDynamic and llcgPart set therefore reads back as
         * pbucPart, not llcgPart.
         */
        val llcgPart get() = (value.toInt() and 0x0006) == 0x0004
        val pbucPart get() = (value.toInt() and 0x0006) == 0x0006
        val isPart get() = value.toInt() and 0x0004 != 0
        val gasEquip get() = value.toInt() and 0x0008 != 0
        val soundSpeedSet get() = value.toInt() and 0x0010 != 0
        val levelControl get() = value.toInt() and 0x0020 != 0
        /**
         * This reverses the constructor's mapping. A 3-bit field of 7 (bits 0x01C0) maps to 0.
         */
        val operatingMode get() = when ((value.toInt() ushr 6) and 0x0007) {
                1 -> 1
                3 -> 2
                else -> 0
        }
        /**
         * A raw value of 0x3000 yields 3.
         */
        val termCode get() = value.toUInt() shr 12
    }

    data class WellBookParameters(
        val pumpDepth: Float
    )

    data class AdditionalParameters(
        var bufferPressureValue: UShort = 0u,
        var engineCurrentValue: UShort = 0u,
        var stayTimeValue: UShort = 0u
    ) {
        /**
         * A raw value of 125 becomes 12.5. stayTimeValue has no scaled getter.
         */
        val bufferPressure get() = bufferPressureValue.toInt() * 0.1f
        val engineCurrent get() = engineCurrentValue.toInt() * 0.1f
    }

    /**
     * A raw value of -20 becomes -10.0.
     */
    val temperature get() = temperatureValue * 0.5f

    val voltage get() = voltageValue.toInt() * 0.001f

    val timeStep get() = quant.toFloat() * 0.000001f       // в секундах

    /**
     * With quant 100 and 250 points, timeStep is 0.0001 and the answer time is 0.025.
     */
    val answerTime get() = answerTimeInPoints.toInt() * timeStep

    val pressureAnnulus get() = pressureAnnulusValue * 0.1f

    val acsVelocity get() = acsVelocityValue.toInt() * 0.1f

    val oilDepth get() = oilDepthValue.toInt() * 0.1f

    fun load(buffer: ByteBuffer) {
        // Reading starts at the buffer's current position and uses the buffer's byte order. Too
        // few remaining bytes throws BufferUnderflowException partway through, leaving earlier
        // fields already overwritten.
        this.pressCal.gain = buffer.float
        this.pressCal.offset = buffer.short
        this.pointCountTotal = buffer.getUshort()
        this.temperatureValue = buffer.short
        this.voltageValue = buffer.getUshort()
        this.pressureAnnulusValue = buffer.short
        this.acsVelocityValue = buffer.getUshort()
        this.options = Flags(buffer.getUshort())
        this.echoGain = buffer.getUshort()
        this.quant = buffer.getUint()
        // reserved byte, skipped
        buffer.get()
        this.oilDepthValue = buffer.getUshort()
        this.echoFirstPoint = buffer.getUshort()
        this.answerTimeInPoints = buffer.getUshort()
        this.echoResponses = buffer.getUbyte()
        val additionalParametersExistence = buffer.get()
        // Any nonzero presence byte counts as present. When the block is absent, the six bytes are
        // skipped so later fields stay aligned, and the existing additionalParameters value is
        // left as is.
        if (additionalParametersExistence != 0x00.toByte()) {
            this.additionalParameters =
                AdditionalParameters(buffer.getUshort(), buffer.getUshort(), buffer.getUshort())
        } else buffer.position(buffer.position() + 3 * 2)
        val wellBookParametersExistence = buffer.get()
        // An absent block still skips its four bytes. The existing wellBookParameters value is
        // left unchanged.
        if (wellBookParametersExistence != 0x00.toByte()) {
            this.wellBookParameters = WellBookParameters(buffer.float)
        } else buffer.position(buffer.position() + 1 * 4)
        this.llcgResearchID = buffer.getUint()
        this.llcgRecNum = buffer.getUint()
        this.batCharge = buffer.getUshort()
    }

    /**
     * Writes at the current position. The buffer needs room for every byte, including those of
     * absent blocks, or BufferOverflowException is thrown.
     */
    fun save(buffer: ByteBuffer) {
        buffer.putFloat(this.pressCal.gain)
        buffer.putShort(this.pressCal.offset)
        buffer.putUShort(this.pointCountTotal)
        buffer.putShort(this.temperatureValue)
        buffer.putUShort(this.voltageValue)
        buffer.putShort(this.pressureAnnulusValue)
        buffer.putUShort(this.acsVelocityValue)
        buffer.putUShort(this.options.value)
        buffer.putUShort(this.echoGain)
        buffer.putUInt(this.quant)
        buffer.put(0x00)
        buffer.putUShort(this.oilDepthValue)
        buffer.putUShort(this.echoFirstPoint)
        buffer.putUShort(this.answerTimeInPoints)
        buffer.putUByte(this.echoResponses)
        // Seven zero bytes stand in for an absent block: a zero presence byte plus six value
        // bytes. load reads that zero byte and skips the same six bytes.
        if (this.additionalParameters != null) {
            buffer.put(0x01)
            buffer.putUShort(this.additionalParameters!!.bufferPressureValue)
            buffer.putUShort(this.additionalParameters!!.engineCurrentValue)
            buffer.putUShort(this.additionalParameters!!.stayTimeValue)
        } else buffer.put(ByteArray(2 * 3 + 1))
        // Five zero bytes keep the length the same when pumpDepth is absent.
        if (this.wellBookParameters != null) {
            buffer.put(0x01)
            buffer.putFloat(this.wellBookParameters!!.pumpDepth)
        } else buffer.put(ByteArray(1 * 4 + 1))
        buffer.putUInt(this.llcgResearchID)
        buffer.putUInt(this.llcgRecNum)
        buffer.putUShort(this.batCharge)
    }
}
