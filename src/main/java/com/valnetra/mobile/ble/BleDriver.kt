/*
 * Drives a BLE link as a DataDriver by reading and writing device memory by address. waitConnect
 * stores the GATT handle. The callbacks then run a fixed chain: connect, discover services,
 * request MTU, enable notifications. The descriptor write that ends the chain signals readiness.
 * Reads and writes share three buffered channels that the callbacks feed with trySend. Each
 * request writes a framed command to the write characteristic, waits for its write callback, then
 * takes replies from notifications. Only one exchange should run at a time, because replies are
 * matched only by arrival order.
 * GATT_MAX_MTU_SIZE is the private upper bound of 517 bytes for the GATT MTU that it requests.
 */
package com.valnetra.mobile.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.util.Log
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer
import java.util.UUID
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

private const val GATT_MAX_MTU_SIZE = 517

@SuppressLint("MissingPermission")
class BleDriver(val disconnectNotify: () -> Unit) : BluetoothGattCallback(), DataDriver {
    /**
     * Set by waitConnect and reset by clear(); when it is null, read and write throw
     * MissingDeviceProfileException.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Holds the MTU granted in onMtuChanged.
     */
    private var mtu: Int = 0

    /**
     * Closes the GATT handle and drops both references, so any later read or write fails until
     * waitConnect runs again.
     */
    private fun clear() {
        bluetoothGatt?.close()
        bluetoothGatt = null
        writeCharacteristic = null
    }

    /**
     * Carries the connection result: true from a successful descriptor write, false from
     * cancelWaitConnect.
     */
    private val channel = Channel<Boolean>(Channel.BUFFERED)
    /**
     * Receives each notification payload in arrival order; both the status reply and the data
     * replies of a request come through here.
     */
    private val readChannel = Channel<ByteArray>(Channel.BUFFERED)
    /**
     * Receives one completion per characteristic write; senders wait on it before sending the next
     * packet.
     */
    private val writeChannel = Channel<Boolean>(Channel.BUFFERED)

    /**
     * Drains all three channels so stale signals or replies from an abandoned exchange are not
     * taken as answers to the next one.
     */
    suspend fun reset() {
        while (!channel.isEmpty) {
            channel.receive()
        }
        while (!readChannel.isEmpty) {
            readChannel.receive()
        }
        while (!writeChannel.isEmpty) {
            writeChannel.receive()
        }
    }

    /**
     * When a disconnect reports success, and on any failure status other than 133, the driver
     * clears its state and calls disconnectNotify.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            when (newState) {
                BluetoothGatt.STATE_CONNECTED -> {
                    gatt.discoverServices()
                }

                BluetoothGatt.STATE_DISCONNECTED -> {
                    clear()
                    disconnectNotify()
                }
            }
        } else if (status == 133) {
            // For status 133 the same handle reconnects and state is kept, so waitConnect can
            // still finish within its timeout.
            gatt.connect()
        } else {
            clear()
            disconnectNotify()
        }
    }

    /**
     * When discovery fails, or the write characteristic is missing, the chain stops here and
     * waitConnect later returns false on timeout.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val uuid = UUID.fromString("62E01601-32DE-46F3-865D-849D6570AC5C")
            val service = gatt.findCharacteristic(uuid)
            writeCharacteristic = service
            service?.apply {
                writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                // No-response writes speed up transfers; the MTU request continues the chain in
                // onMtuChanged.
                gatt.requestMtu(GATT_MAX_MTU_SIZE)
            }
        }
    }

    /**
     * Notifications are turned on only after the MTU change succeeds, so a failed MTU request also
     * leaves waitConnect to time out.
     */
    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.mtu = mtu
            val uuid = UUID.fromString("62E01602-32DE-46F3-865D-849D6570AC5C")
            gatt.findCharacteristic(uuid)?.let {
                // Notifications need both the local setCharacteristicNotification and a write of
                // ENABLE_NOTIFICATION_VALUE to this descriptor.
                it.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"))?.also { d ->
                    if (gatt.setCharacteristicNotification(it, true)) {
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gatt.writeDescriptor(d)
                    }
                }
            }
        }
    }

    override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
        //do nothing
    }

    override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
        //do nothing
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        //do nothing
    }

    override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
        //do nothing
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        // This is the last step of the connect chain, so it releases waitConnect; a failed status
        // sends nothing.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            channel.trySend(true)
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        //do nothing
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        // trySend never blocks the callback thread; if the buffer is full, the payload is dropped.
        readChannel.trySend(characteristic.value)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        // The boolean is queued, but senders only wait for it and do not check it.
        writeChannel.trySend(status == BluetoothGatt.GATT_SUCCESS)
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        //do nothing
    }

    /**
     * Only asks for the disconnect; clearing and disconnectNotify happen later, in
     * onConnectionStateChange.
     */
    fun disconnect() {
        bluetoothGatt?.disconnect()
    }

    /**
     * Makes a pending waitConnect return false at once instead of waiting for its timeout.
     */
    fun cancelWaitConnect() {
        channel.trySend(false)
    }

    /**
     * Stores gatt before the callbacks need it. The block returns Unit on success. It yields null
     * only on timeout, which drains the channels and leaves result false.
     */
    suspend fun waitConnect(gatt: BluetoothGatt, timeout: Long): Boolean {
        bluetoothGatt = gatt
        var result = false
        withTimeoutOrNull(timeout) {
            result = channel.receive()
        } ?: reset()
        return result
    }

    /**
     * Sends a 9-byte header with the address and length, then the payload in numbered packets.
     * Then one 10-byte notification must end in status 0. The whole exchange is limited to 5
     * seconds, and running over throws a timeout cancellation.
     */
    private suspend fun write(
        address: UInt,
        data: ByteArray,
        offset: Int,
        length: Int,
        maxDataBlockSize: Int
    ) {
        val gatt = bluetoothGatt ?: run {
            Log.e("BLE_TAG", "MissingDeviceProfileException")
            throw MissingDeviceProfileException()
        }

        writeCharacteristic?.also {
            withTimeout(5_000) {
                // Header layout: three single bytes, a 4-byte address, then the length as a 2-byte
                // short, so lengths above 32767 do not fit unchanged.
                it.value = mgtByteBuffer(ByteArray(9))
                    .put(0xaa.toByte())
                    .put(0x02.toByte())
                    .put(0x00.toByte())
                    .putInt(address.toInt())
                    .putShort(length.toShort())
                    .array()
                gatt.writeCharacteristic(it)
                writeChannel.receive()

                var sendLen = 0
                var index = 0
                while (sendLen < length) {
                    // Example: length 1000 with maxDataBlockSize 244 gives packets of 244, 244,
                    // 244, 244 and 24 bytes, with indices 0 to 4.
                    val partLen = (length - sendLen).coerceAtMost(maxDataBlockSize)
                    // Each packet has a 4-byte prefix ending in the index byte; the index wraps
                    // after 255 because of toByte.
                    it.value = mgtByteBuffer(ByteArray(partLen + 4))
                        .put(0xaa.toByte())
                        .put(0x03.toByte())
                        .put(0x00.toByte())
                        .put(index.toByte())
                        .put(data, offset + sendLen, partLen)
                        .array()
                    gatt.writeCharacteristic(it)
                    writeChannel.receive()
                    index++
                    sendLen += partLen
                }
                val result = readChannel.receive()
                if (result.size != 10) {
                    Log.e("BLE_TAG", "InvalidResponseSizeException")
                    throw InvalidResponseSizeException(10, result.size)
                }
                // The last byte of the reply is the device status, read as unsigned; any non-zero
                // value throws DeviceErrorException.
                val lastResult = result.last().toInt().and(0xFF)
                if (lastResult != 0x0) {
                    Log.e("BLE_TAG", "DeviceErrorException")
                    throw DeviceErrorException(address, length, lastResult, BleDirection.WRITE)
                }
            }
        } ?: run {
            Log.e("BLE_TAG", "DataExchangeServiceNotFoundException")
            throw DataExchangeServiceNotFoundException()
        }
    }

    override suspend fun write(
        address: UInt,
        srcData: ByteArray,
        maxDataBlockSize: Int
    ) {
        // Writes the whole array in one request.
        write(address, srcData, 0, srcData.size, maxDataBlockSize)
    }

    /**
     * 发送数据
     * @param address 要写入的地址
     * @param data 写入的固件数据
     * @param progressNotify 进度回调，返回值表示是否取消
     */
    suspend fun writeFirmware(
        address: UInt, data: ByteArray,
        maxDataBlockSize: Int,
        progressNotify: (Float) -> Boolean
    ): Boolean {
        var sendLen = 0
        var index = 0

        Log.d("BLE_TAG", "Firmware size: ${data.size}")

        var realLen = 0
        // First pass: counts the bytes of each 1024-byte chunk that has at least one word other
        // than 0xFFFFFFFF; only whole 4-byte words are checked.
        while (sendLen < data.size) {
            val partLen = (data.size - sendLen).coerceAtMost(1024)
            val buff = ByteBuffer.wrap(data, sendLen, partLen)
            for (i in 0 until partLen / 4) {
                if (buff.int != -0x1) {
                    realLen += partLen
                    break
                }
            }
            sendLen += partLen
        }

        Log.d("BLE_TAG", "realSize: $realLen")

        var writtenLen = 0
        sendLen = 0
        index = 0
        // Second pass: sends only the chunks counted above, at address plus the chunk offset, so
        // realLen matches the bytes sent and progress reaches 1.
        while (sendLen < data.size) {
            val partLen = (data.size - sendLen).coerceAtMost(1024)
            val buff = ByteBuffer.wrap(data, sendLen, partLen)
            for (i in 0 until partLen / 4) {
                // 只向flash写入非0xFF的数据
                if (buff.int == -0x1)
                    continue
                // Example: a 4096-byte image whose second chunk is all 0xFF gives realLen 3072;
                // chunks go to offsets 0, 2048 and 3072, with progress 1/3, 2/3, then 1.
                write(address + sendLen.toUInt(), data, sendLen, partLen, maxDataBlockSize)
                writtenLen += partLen
                // A true return from the callback cancels the upload, and writeFirmware returns
                // false after the chunks already written.
                if (progressNotify(writtenLen * 1f / realLen)) {
                    return false
                }
                break
            }
            index++
            sendLen += partLen
        }
        progressNotify(1f)
        return true
    }

    suspend fun read(
        address: UInt,
        size: Int,
        destData: ByteArray,
        destOffset: Int
    ) {
        val gatt = bluetoothGatt ?: throw MissingDeviceProfileException()
        // Sends a 9-byte read request, then expects a status notification and then data
        // notifications, all within 2 seconds.
        writeCharacteristic?.also { characteristic ->
            withTimeout(2_000) {
                characteristic.value = mgtByteBuffer(ByteArray(9))
                    .put(0xaa.toByte())
                    .put(0x01.toByte())
                    .put(0x00.toByte())
                    .putInt(address.toInt())
                    .putShort(size.toShort())
                    .array()
                gatt.writeCharacteristic(characteristic)
                writeChannel.receive()
                // The first notification is the status reply; only its last byte is checked.
                val ret = readChannel.receive()
                if (ret.isEmpty()) {
                    throw InvalidResponseSizeException(1, ret.size)
                }

                val lastResult = ret.last().toInt().and(0xFF)
                if (lastResult != 0x0) {
                    throw DeviceErrorException(address, size, lastResult, BleDirection.READ)
                }

                var readSize = 0
                while (true) {
                    val buf = readChannel.receive()
                    if (buf.size < 4) {
                        throw InvalidResponseSizeException(4, buf.size)
                    }
                    // Each data notification has a 4-byte prefix that is skipped, and bytes beyond
                    // the requested size are ignored. Example: size 100 with 64-byte payloads
                    // copies 64 and then 36 bytes.
                    val copyLen = (buf.size - 4).coerceAtMost(size - readSize)
                    buf.copyInto(destData, destOffset + readSize, 4, 4 + copyLen)
                    readSize += copyLen
                    if (readSize >= size) {
                        break
                    }
                }
            }
        } ?: run {
            throw DataExchangeServiceNotFoundException()
        }
    }

    /**
     * 读取数据
     * @param address 要读取的地址
     * @param size 读取的数据大小
     * @param maxChunkSize 一次读取的最大数据大小
     */
    override suspend fun read(address: UInt, size: Int, maxChunkSize: Int): ByteArray {
        // Allocates the result and fills it from offset 0.
        val byteArray = ByteArray(size)
        read(address, size, byteArray, 0, maxChunkSize)
        return byteArray
    }

    /**
     * 读取数据
     * @param address 要读取的地址
     * @param size 读取的数据大小
     * @param maxChunkSize 一次读取的最大数据大小
     * @param destData 读取的数据存储目标地址
     * @param destOffset 读取的数据存储目标偏移量
     */
    override suspend fun read(
        address: UInt,
        size: Int,
        destData: ByteArray,
        destOffset: Int,
        maxChunkSize: Int
    ) {
        var readSize = 0
        // A maxChunkSize of zero or less reads everything in one request.
        val partLen = if (maxChunkSize > 0) {
            maxChunkSize
        } else {
            size
        }

        // 分多次读取,每次不超过partLen
        while (readSize < size) {
            // Example: size 1000 with chunk 256 reads 256, 256, 256 and 232 bytes at address
            // offsets 0, 256, 512 and 768.
            val buffSize = (size - readSize).coerceAtMost(partLen)
            read(address + readSize.toUInt(), buffSize, destData, destOffset + readSize)
            readSize += buffSize
        }
    }

    /**
     * 读取数据
     * @param address 要读取的地址
     * @param size 读取的数据大小
     * @param maxChunkSize 一次读取的最大数据大小
     * @param progressNotify 读取进度的回调，返回值表示是否取消
     */
    override suspend fun read(
        address: UInt,
        size: Int,
        maxChunkSize: Int,
        progressNotify: (Float, Int) -> Boolean
    ): ByteArray {
        // Returns a full-size array even when the callback stops early, so unread bytes stay zero.
        val byteArray = ByteArray(size)
        read(address, size, byteArray, 0, maxChunkSize, progressNotify)
        return byteArray
    }

    /**
     * 读取数据
     * @param address 要读取的地址
     * @param size 读取的数据大小
     * @param maxChunkSize 一次读取的最大数据大小
     * @param destData 读取的数据存储目标地址
     * @param destOffset 读取的数据存储目标偏移量
     * @param progressNotify 读取进度的回调，返回值表示是否取消
     */
    override suspend fun read(
        address: UInt,
        size: Int,
        destData: ByteArray,
        destOffset: Int,
        maxChunkSize: Int,
        progressNotify: (Float, Int) -> Boolean
    ) {
        var readSize = 0
        val partLen = if (maxChunkSize > 0) {
            maxChunkSize
        } else {
            size
        }

        // 分多次读取,每次不超过partLen
        while (readSize < size) {
            val buffSize = (size - readSize).coerceAtMost(partLen)
            read(address + readSize.toUInt(), buffSize, destData, destOffset + readSize)
            readSize += buffSize
            // The callback gets the fraction done and the size of the last chunk; a true return
            // stops reading and leaves destData partly filled.
            if (progressNotify(readSize.toFloat() / size, buffSize)) {
                return
            }
        }
    }
}
