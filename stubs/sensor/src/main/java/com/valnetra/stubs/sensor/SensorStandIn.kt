/*
 * Stand-in for the sensor hardware (stubs/sensor): one BLE sensor (SDD, APDU, PDU or DDT) on
 * Robolectric's Bluetooth shadows, for the tests and the start launcher. While advertising, it
 * hands a scan result (its name, the parameters' well name as manufacturer data under company id
 * 0xFFFF) to every active scan whose filters match it, once per ADVERTISING_INTERVAL_MILLIS on the
 * main looper. It accepts the app's GATT connection (connectGatt) with one service: write
 * characteristic 62E01601-..., notify characteristic 62E01602-... with its 2902 descriptor. It
 * answers the memory protocol from its SensorModel: read `AA 01 00 addr32 len16` gets a status
 * notification, then `AA 03 00 idx` data packets of at most MTU - 7 bytes. Write `AA 02 00 addr32
 * len16`, then `AA 03 00 idx` packets, gets one status notification. Status replies are
 * `AA op 00 addr32 len16 status`. GATT callbacks run on the caller's thread, as Robolectric's
 * shadows call them. The notifications go out in order on the stand-ins' own radio thread, as a
 * phone gets them on a binder thread, so the app's waiting reader takes them as they come.
 */
package com.valnetra.stubs.sensor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.Executors
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner

enum class SensorType(val advertisedName: String, val firmware: String, val hardware: String) {
    // Default versions are past every layout threshold of model/sensors.
    SDD("MGT SDD-1", "6.20", "4.00"),
    APDU("MGT APDU-1", "2.30", "1.00"),
    PDU("MGT PDU-1", "3.10", "1.00"),
    DDT("MGT DDT-1", "1.00", "1.00")
}

/**
 * A stand-in sensor. Create it, then startAdvertising(); the app finds it by scanning and connects.
 * Versions are "major.minor" ("6.20" is v6.20).
 */
class SensorStandIn(
    val type: SensorType,
    val name: String = type.advertisedName,
    well: String = "",
    deviceNum: UInt = 1u,
    deviceId: ULong = deviceNum.toULong(),
    pin: UInt = 0u,
    firmware: String = type.firmware,
    hardware: String = type.hardware,
    val address: String = "5A:4D:00:00:%02X:%02X".format((deviceNum shr 8).toInt() and 0xFF, deviceNum.toInt() and 0xFF)
) {
    private val model: SensorModel = when (type) {
        SensorType.SDD -> SddModel()
        SensorType.APDU -> EchoModel(apdu = true)
        SensorType.PDU -> EchoModel(apdu = false)
        SensorType.DDT -> DdtModel()
    }
    private val handler = Handler(Looper.getMainLooper())
    private val advertise = object : Runnable {
        override fun run() {
            deliverScanResult()
            handler.postDelayed(this, ADVERTISING_INTERVAL_MILLIS)
        }
    }
    @Volatile
    private var link: Link? = null

    var isAdvertising = false
        private set
    val isConnected: Boolean get() = link != null

    /** How long each recording phase lasts, in milliseconds (0: recordings finish at once). */
    var recordMillis: Long
        get() = model.recordMillis
        set(value) { model.recordMillis = value }

    /** While true, the sensor takes the app's frames but answers none (out of reach, the link held). */
    @Volatile
    var silent = false

    /** Measurements in the sensor's memory. */
    val measurementCount: Int get() = synchronized(model) { model.records.size }

    /** The firmware version the header reports, "major.minor". */
    val firmwareVersion: String get() = memory(0, 2)!!.let { "%d.%02d".format(it[1].toInt() and 0xFF, it[0].toInt() and 0xFF) }

    /** The advertised well name: the one in the sensor's measurement parameters. */
    val well: String get() = synchronized(model) { model.wellText.let { (at, size) -> model.text(at, size) } }

    init {
        fun version(text: String) = text.split('.').map { it.toInt() }.toIntArray()
        model.initHeader(version(firmware), version(hardware), deviceNum, deviceId, pin)
        model.init(well)
        model.update()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        Shadow.extract<ShadowBluetoothDevice>(device).apply {
            setName(name)
            setGattConnectionInterceptor { gatt -> connect(gatt) }
        }
    }

    /** The sensor's memory at [address], as the app would read it (null: nothing there). */
    fun memory(address: Long, size: Int): ByteArray? = model.read(address, size)

    /** Puts [bytes] into the sensor's memory as the app's write would (control words act). */
    fun poke(address: Long, bytes: ByteArray): Int = model.write(address, bytes)

    fun startAdvertising() {
        if (isAdvertising) return
        isAdvertising = true
        handler.post(advertise)
    }

    fun stopAdvertising() {
        isAdvertising = false
        handler.removeCallbacks(advertise)
    }

    private fun deliverScanResult() {
        if (link != null) return // a connected sensor does not advertise
        val scanner = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner ?: return
        val result = scanResult()
        for (scan in Shadow.extract<ShadowBluetoothLeScanner>(scanner).activeScans.toList()) {
            val filters = scan.scanFilters()
            if (filters.isNullOrEmpty() || filters.any { it.matches(result) })
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
    }

    private fun scanResult(): ScanResult {
        val data = ByteArrayOutputStream()
        fun field(type: Int, bytes: ByteArray) {
            data.write(bytes.size + 1)
            data.write(type)
            data.write(bytes)
        }
        field(0x01, byteArrayOf(0x06)) // flags: LE general discoverable, no BR/EDR
        field(0x09, name.toByteArray(Charsets.UTF_8)) // complete local name
        field(0xFF, byteArrayOf(-1, -1) + well.toByteArray(Charsets.UTF_8)) // company 0xFFFF
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        // Legacy advertising; connectable for the "MGT " names the app takes for active sensors.
        val eventType = if (name.startsWith("MGT ")) 0x13 else 0x10
        return ScanResult(
            device, eventType, 1, 0, 0xFF, 127, -60, 0,
            ScanRecord.parseFromBytes(data.toByteArray()), SystemClock.elapsedRealtimeNanos()
        )
    }

    /** The app's connectGatt: an advertising sensor takes one link at a time and connects at once. */
    private fun connect(gatt: BluetoothGatt) {
        if (link != null || !isAdvertising) return
        val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val writeCharacteristic = BluetoothGattCharacteristic(
            WRITE_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val notifyCharacteristic = BluetoothGattCharacteristic(
            NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
        )
        notifyCharacteristic.addDescriptor(
            BluetoothGattDescriptor(
                CCCD_UUID, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
        )
        service.addCharacteristic(writeCharacteristic)
        service.addCharacteristic(notifyCharacteristic)
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notifyCharacteristic)
        val newLink = Link(shadow.gattCallback, gatt, notifyCharacteristic)
        shadow.setGattCallback(newLink)
        link = newLink
        model.connected()
        shadow.notifyConnection(address)
    }

    /**
     * Sits between the shadow and the app's callback: passes every callback on and answers the
     * frames the app writes, as the sensor's firmware would.
     */
    private inner class Link(
        val app: BluetoothGattCallback,
        val gatt: BluetoothGatt,
        val notifyCharacteristic: BluetoothGattCharacteristic
    ) : BluetoothGattCallback() {
        private var mtu = 23
        private var notifying = false
        private var pending: PendingWrite? = null
        private val replies = mutableListOf<ByteArray>()

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && link === this) link = null
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            this.mtu = mtu.coerceIn(23, 517)
            app.onMtuChanged(gatt, this.mtu, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            @Suppress("DEPRECATION")
            if (descriptor.uuid == CCCD_UUID)
                notifying = descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val frame = characteristic.value.copyOf()
            app.onCharacteristicWrite(gatt, characteristic, status)
            if (characteristic.uuid != WRITE_UUID || silent) return
            val packets = synchronized(model) {
                answer(frame)
                replies.toList().also { replies.clear() }
            }
            if (notifying && packets.isNotEmpty()) radio.execute {
                packets.forEachIndexed { i, packet ->
                    if (i % 16 == 15) Thread.sleep(1) // the link's pace, so the app's buffer keeps up
                    @Suppress("DEPRECATION")
                    notifyCharacteristic.value = packet
                    app.onCharacteristicChanged(gatt, notifyCharacteristic, packet)
                }
            }
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)

        @Suppress("DEPRECATION")
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorRead(gatt, descriptor, status)

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)
        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyRead(gatt, txPhy, rxPhy, status)
        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyUpdate(gatt, txPhy, rxPhy, status)
        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) = app.onReliableWriteCompleted(gatt, status)

        private fun answer(frame: ByteArray) {
            if (frame.size < 4 || frame[0] != MARKER) return reply(frame, 255)
            val pendingWrite = pending
            when (frame[1].toInt()) {
                READ -> {
                    if (frame.size < 9) return reply(frame, 255)
                    val (address, size) = addressAndSize(frame)
                    val data = if (size > 0) model.read(address, size) else null
                    reply(frame, if (size == 0) 2 else if (data == null) 1 else 0)
                    val chunk = mtu - 3 - 4
                    data?.toList()?.chunked(chunk)?.forEachIndexed { i, part ->
                        replies += byteArrayOf(MARKER, DATA.toByte(), 0, i.toByte()) + part.toByteArray()
                    }
                }
                WRITE -> {
                    if (frame.size < 9) return reply(frame, 255)
                    val (address, size) = addressAndSize(frame)
                    pending = PendingWrite(frame.copyOf(9), address, size, if (size > 0) 0 else 2)
                    if (size <= 0) finish(pending!!)
                }
                DATA -> {
                    if (pendingWrite == null) return reply(frame, 4)
                    if (frame[3] != pendingWrite.index.toByte()) pendingWrite.status = 3
                    pendingWrite.index++
                    pendingWrite.data.write(frame, 4, frame.size - 4)
                    if (pendingWrite.data.size() >= pendingWrite.size) finish(pendingWrite)
                }
                else -> reply(frame, 4)
            }
        }

        private fun finish(write: PendingWrite) {
            pending = null
            val data = write.data.toByteArray()
            if (write.status == 0 && data.size != write.size) write.status = 2
            if (write.status == 0) write.status = model.write(write.address, data)
            reply(write.command, write.status)
        }

        private fun reply(frame: ByteArray, status: Int) {
            val head = frame.copyOf(9)
            if (head[0] != MARKER) head.fill(0, 1)
            head[0] = MARKER
            replies += head + status.toByte()
        }

        private fun addressAndSize(frame: ByteArray) =
            le(frame).let { (it.getInt(3).toLong() and 0xFFFFFFFFL) to (it.getShort(7).toInt() and 0xFFFF) }
    }

    private class PendingWrite(val command: ByteArray, val address: Long, val size: Int, var status: Int) {
        val data = ByteArrayOutputStream()
        var index = 0
    }

    companion object {
        const val ADVERTISING_INTERVAL_MILLIS = 500L
        private val radio = Executors.newSingleThreadExecutor { Thread(it, "sensor stand-in radio").apply { isDaemon = true } }
        /** The service UUID is not in the code (the app searches every service); this one is chosen. */
        val SERVICE_UUID: UUID = UUID.fromString("62E01600-32DE-46F3-865D-849D6570AC5C")
        val WRITE_UUID: UUID = UUID.fromString("62E01601-32DE-46F3-865D-849D6570AC5C")
        val NOTIFY_UUID: UUID = UUID.fromString("62E01602-32DE-46F3-865D-849D6570AC5C")
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
        private const val MARKER = 0xAA.toByte()
        private const val READ = 1
        private const val WRITE = 2
        private const val DATA = 3
    }
}
