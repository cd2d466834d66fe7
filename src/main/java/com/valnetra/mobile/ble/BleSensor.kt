/*
 * Runs a request and response memory protocol over one GATT characteristic. Each read or write
 * first sends a 9-byte command frame: marker, opcode, a zero byte, a 32-bit address and a 16-bit
 * size. It then suspends on two channels that the GATT callback fills. The callback owner must
 * forward write completions to notifyCharacteristicWrite and notifications to
 * notifyCharacteristicChanged, and each operation consumes their entries in a fixed order. Reads
 * gather the payload from the notifications that follow, while writes send one data frame and wait
 * for one notification. A timeout becomes an exception.
 */
package com.valnetra.mobile.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.valnetra.mobile.utils.mgtByteBuffer
import java.util.UUID
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

@SuppressLint("MissingPermission")
class BleSensor(private val gatt: BluetoothGatt) {
    private companion object {
        const val MARKER = 0xAA.toByte()
        const val READ = 0x01.toByte()
        const val WRITE = 0x02.toByte()
        const val DATA = 0x03.toByte()
    }

    /**
     * The !! makes construction throw if the lookup returns null, so every BleSensor holds a
     * usable command characteristic.
     */
    private val writeCharacteristic = gatt.findCharacteristic(
        UUID.fromString("62E01601-32DE-46F3-865D-849D6570AC5C")
    )!!.also { it.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE }
    /**
     * Holds notification payloads in arrival order: the status frame, then data packets or
     * acknowledgements.
     */
    private val readChannel = Channel<ByteArray>(Channel.BUFFERED)
    /**
     * Holds one entry per completed characteristic write, letting callers wait until a frame has
     * gone out before sending the next.
     */
    private val writeChannel = Channel<Boolean>(Channel.BUFFERED)

    suspend fun read(address: UInt, size: UInt): ByteArray {
        // A single one-second limit covers the command, the status frame and every data packet; a
        // null result becomes the timeout exception.
        return withTimeoutOrNull(1000) {
            drainChannels()
            writeCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            writeCharacteristic.value = ByteArray(9).mgtByteBuffer()
                .put(MARKER).put(READ).put(0x00)
                .putInt(address.toInt())
                .putShort(size.toShort())
                .array()
            if (!gatt.writeCharacteristic(writeCharacteristic)) throw Exception("Read command send failed!")
            if (!writeChannel.receive()) throw Exception("Read command write failed!")
            val response = readChannel.receive()
            // The status frame's last byte is an error code, and any nonzero value aborts the
            // read.
            if (0 != response.last().toInt()) {
                throw Exception("Read data error: address = $address, size = $size, error = ${response.last().toInt()}")
            }
            val data = ByteArray(size.toInt())
            var index = 0
            var packet = readChannel.receive()
            // Each data packet carries a 4-byte header before the payload
            while (true) {
                // Payload length is the packet minus its header, clamped to the bytes still
                // needed. With size 10 and 8-byte packets, the reads give 4, then 4, then 2.
                val length = (packet.size - 4).coerceIn(0, size.toInt() - index)
                if (length > 0) {
                    packet.copyInto(data, index, 4, 4 + length)
                }
                index += length
                if (index >= size.toInt()) break
                packet = readChannel.receive()
            }
            return@withTimeoutOrNull data
        } ?: throw Exception("Read data timeout!")
    }

    suspend fun write(address: UInt, size: UInt, data: ByteArray) {
        // Allows five seconds for the command frame, the data frame and the acknowledgement
        // together.
        withTimeoutOrNull(5000) {
            drainChannels()
            writeCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            writeCharacteristic.value = ByteArray(9).mgtByteBuffer()
                .put(MARKER).put(WRITE).put(0x00)
                .putInt(address.toInt())
                .putShort(size.toShort())
                .array()
            if (!gatt.writeCharacteristic(writeCharacteristic)) throw Exception("Write command send failed!")
            if (!writeChannel.receive()) throw Exception("Write command write failed!")
            writeCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            // The frame is size + 4 bytes: three header bytes, the data, and one trailing byte
            // left at zero when data holds exactly size bytes.
            writeCharacteristic.value = ByteArray(size.toInt() + 4).mgtByteBuffer()
                .put(MARKER).put(DATA).put(0x00)
                .put(data).array()
            if (!gatt.writeCharacteristic(writeCharacteristic)) throw Exception("Write data send failed!")
            if (!writeChannel.receive()) throw Exception("Write data write failed!")
            // Consumes one notification as the device's acknowledgement and discards its contents.
            readChannel.receive()
        } ?: throw Exception("Write data timeout!")
    }

    fun notifyCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        // Called from the GATT callback thread; the buffered channel normally accepts without
        // blocking.
        readChannel.trySendBlocking(characteristic.value)
    }

    fun notifyCharacteristicWrite(characteristic: BluetoothGattCharacteristic, isSuccess: Boolean) {
        writeChannel.trySendBlocking(isSuccess)
    }

    private fun drainChannels() {
        while (readChannel.tryReceive().isSuccess) {}
        while (writeChannel.tryReceive().isSuccess) {}
    }
}
