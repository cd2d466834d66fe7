/*
 * Holds one sensor record of two calibration pairs, sampling settings, status words and load
 * extremes, with getters that turn the raw integers into units. load and save walk a ByteBuffer in
 * one fixed field order, which is not the constructor's order. Keeping the two in step means a
 * saved record loads back unchanged.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.ushort
import java.nio.ByteBuffer

data class SDD_VT(
    var loadCal: CalData = CalData(0, 0.0f),
    var accelCal: CalData = CalData(0, 0.0f),
    var pointCountTotal: UShort = 0u,
    var pointIntervalValue: UShort = 0u,   // интервал съема 2,5 мсек * N
    var voltageValue: UShort = 0u,        // напряжение в милливольтах
    var temperatureValue: Short = 0,       // температура с точностью 0,5 градуса
    var headPos: UShort = 0u,            // номер начальной точки вывода данных
    var termCodeWord: UShort = 0u,        // код окончания съема в старших 4 битах
    var maxLoad: UShort = 0u,            // максимальная нагрузка
    var minLoad: UShort = 0u            // минимальная нагрузка
) : Params() {
    
    /**
     * Keeps only the top 4 bits, so 0xA123 gives 10.
     */
    val termCode: UInt
        get() = termCodeWord.toUInt() shr 12
        
    /**
     * Half-degree steps, so -7 gives -3.5.
     */
    val temperature: Float
        get() = 0.5f * temperatureValue
        
    /**
     * Millivolts become volts, so 3300 gives 3.3.
     */
    val voltage: Float
        get() = 1e-3f * voltageValue.toFloat()
        
    /**
     * Seconds per point: 4 gives 0.01.
     */
    val timeStep: Float
        get() = 2.5e-3f * pointIntervalValue.toFloat()

    // Метод load принимает ByteBuffer и заполняет поля
    fun load(buffer: ByteBuffer) {
        // Both offsets come before both gains. The existing CalData objects are filled in place. A
        // short buffer throws BufferUnderflowException after the earlier fields are already set.
        loadCal.offset = buffer.short
        accelCal.offset = buffer.short
        loadCal.gain = buffer.float
        accelCal.gain = buffer.float
        
        pointCountTotal = buffer.ushort
        pointIntervalValue = buffer.ushort
        // Temperature comes before voltage in the buffer, the reverse of the constructor order;
        // save keeps the same order.
        temperatureValue = buffer.short
        voltageValue = buffer.ushort
        headPos = buffer.ushort
        termCodeWord = buffer.ushort
        maxLoad = buffer.ushort
        minLoad = buffer.ushort
    }
    
    // Метод save принимает ByteBuffer и записывает поля
    fun save(buffer: ByteBuffer) {
        buffer.putShort(loadCal.offset)
        buffer.putShort(accelCal.offset)
        buffer.putFloat(loadCal.gain)
        buffer.putFloat(accelCal.gain)
        buffer.putUShort(pointCountTotal)
        buffer.putUShort(pointIntervalValue)
        buffer.putShort(temperatureValue)
        buffer.putUShort(voltageValue)
        buffer.putUShort(headPos)
        buffer.putUShort(termCodeWord)
        buffer.putUShort(maxLoad)
        buffer.putUShort(minLoad)
    }
}
