/*
 * The sensor session shared by MainActivity and the sensor screens (activity-scoped). It scans for
 * advertising sensors with the app's filters and settings, keeps the devices seen by address for
 * the online list, connects to the first active one in auto mode (or to the one picked), opens the
 * link through BleDriver, reads the header registers, tells the sensor type from its name, reads
 * the type's blocks, writes a PIN correction the backend holds for it, queues it for the backend
 * sync, checks the account's right to the sensor's PIN, publishes DeviceInfo and the
 * type's screen destinations, then polls the current data once a second until it disconnects.
 * Every BLE exchange runs on IO under one mutex (BleDriver matches replies by arrival order); a
 * failure goes to errorResult. The per-type parts are the `when (type)` blocks and SensorType;
 * the sensor screens' commands build on exchange/launchExchange.
 */
package com.valnetra.mobile.ui.mgt

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R
import com.valnetra.mobile.accounting.SensorParams
import com.valnetra.mobile.ble.BleDriver
import com.valnetra.mobile.ble.BleException
import com.valnetra.mobile.data.Firmware
import com.valnetra.mobile.data.WellId
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.model.sensors.GeneralRegisters
import com.valnetra.mobile.model.sensors.accessOn
import com.valnetra.mobile.model.sensors.readStartRegister
import com.valnetra.mobile.model.sensors.writeInt
import com.valnetra.mobile.model.sensors.writeShort
import com.valnetra.mobile.model.sensors.updateSensorTime
import com.valnetra.mobile.model.sensors.du.CurrentPressure
import com.valnetra.mobile.ui.utils.getSensorTag
import com.valnetra.mobile.utils.Event
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.secondsToDuration2
import com.valnetra.mobile.utils.share
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.zip.CRC32
import com.valnetra.mobile.model.sensors.apdu.CurrentData as ApduCurrentData
import com.valnetra.mobile.model.sensors.apdu.MeasurementParameters as ApduMeasurementParameters
import com.valnetra.mobile.model.sensors.apdu.Statistics as ApduStatistics
import com.valnetra.mobile.model.sensors.ddt.CalibrationParameters as DdtCalibrationParameters
import com.valnetra.mobile.model.sensors.ddt.CurrentData as DdtCurrentData
import com.valnetra.mobile.model.sensors.ddt.MeasurementParameters as DdtMeasurementParameters
import com.valnetra.mobile.model.sensors.ddt.Statistics as DdtStatistics
import com.valnetra.mobile.model.sensors.du.CalibrationParameters as DuCalibrationParameters
import com.valnetra.mobile.model.sensors.pdu.CurrentData as PduCurrentData
import com.valnetra.mobile.model.sensors.pdu.MeasurementParameters as PduMeasurementParameters
import com.valnetra.mobile.model.sensors.pdu.Statistics as PduStatistics
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CalibrationParameters as SddCalibrationParameters
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CurrentData as SddCurrentData
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.MeasurementParameters as SddMeasurementParameters
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.Statistics as SddStatistics

@SuppressLint("MissingPermission")
class MgtViewModel(app: Application) : AndroidViewModel(app) {

    enum class Status {
        SCANNING_AUTO, SCANNING, BLUETOOTH_DISABLED, INIT, CONNECTING, CONNECTED,
        DISCONNECTED_BY_USER, DISCONNECTED_BY_AUTO, SENSOR_ACCESS_DENIED, UPDATED_FIRMWARE
    }

    /** WRITE_1 records a dynamogram or echogram, WRITE_2 a valve test or research. */
    enum class SensorMode { WRITE_1, WRITE_2, READING_LAST, READING_ALL, LAST_MEASUREMENT, BSPS_TESTING, SENSOR_CONNECTING }

    /**
     * The sensor types, told from the advertised name, with their screens and firmware thresholds.
     * The thresholds are not in the code: these are the plainest ones the model's layouts allow
     * (the oldest version each type's register classes read), chosen here once.
     */
    enum class SensorType(val main: Int, val options: Int, val calibration: Int, val versions: FirmwareVersionsInfo) {
        SDD(R.id.nav_sdd, R.id.nav_sdd_options, R.id.nav_sdd_calibration, FirmwareVersionsInfo(Version(0u, 6u))),
        APDU(R.id.nav_apdu, R.id.nav_apdu_options, R.id.nav_apdu_calibration, FirmwareVersionsInfo(Version(0u, 1u))),
        PDU(R.id.nav_pdu, R.id.nav_pdu_options, R.id.nav_pdu_calibration, FirmwareVersionsInfo(Version(0u, 3u))),
        DDT(R.id.nav_ddt, R.id.nav_ddt_options, R.id.nav_ddt_calibration, FirmwareVersionsInfo(Version(0u, 1u)));

        companion object {
            /** [name] is the canonical device name (BluetoothDevice.deviceName). */
            fun of(name: String) = when (name) {
                "MGT SDD-1" -> SDD
                "MGT APDU-1" -> APDU
                "MGT PDU-1" -> PDU
                "MGT DDT-1" -> DDT
                else -> null
            }
        }
    }

    private val app get() = getApplication<MainApplication>()

    // Session state

    private val _status = MutableStateFlow(Status.INIT)
    val status: StateFlow<Status> = _status.asStateFlow()

    /** The name of the sensor being connected. */
    var sensorName = ""
        private set

    /** Shown by the main screen once a firmware update has completed. */
    var updateDuration = ""

    /** Set when the user closes the link; progress callbacks return it to cancel. */
    @Volatile
    var disconnectFlag = false

    var driver: BleDriver? = null
        private set

    internal var sensorType: SensorType? = null
        private set

    /** The connected sensor's versions (from its header). */
    internal var deviceVersion = DeviceVersion(Version(0u, 0u), Version(0u, 0u))
        private set

    private val mutex = Mutex()
    /** The status the link's end shows; null when the sensor broke it off. */
    @Volatile
    private var closingStatus: Status? = null

    private val _deviceInfo = MutableLiveData<DeviceInfo>()
    val deviceInfo: LiveData<DeviceInfo> = _deviceInfo

    /** Nothing to handle at start (f1 false): the first sensor's destinations are the first change. */
    private val _sensorDestinations = MutableStateFlow(SensorDestinations(f1 = false))
    val sensorDestinations: StateFlow<SensorDestinations> = _sensorDestinations.asStateFlow()

    private val _nfcTagEnabled = MutableStateFlow(false)
    val nfcTagEnabled: StateFlow<Boolean> = _nfcTagEnabled.asStateFlow()

    private val _wellId = MutableStateFlow(WellId())
    val wellId: StateFlow<WellId> = _wellId.asStateFlow()

    private val _errorResult = MutableLiveData<Event<String>>()
    val errorResult = share(_errorResult)

    private val _successResult = MutableLiveData<Event<String>>()
    val successResult = share(_successResult)

    private val _destinationId = MutableLiveData<Event<Int>>()
    val destinationId = share(_destinationId)

    private val _measShowInfo = MutableLiveData<Event<MeasShowInfo>>()
    val measShowInfo = share(_measShowInfo)

    private val _importResult = MutableLiveData<Event<String>>()
    val importResult = share(_importResult)

    private val _mgtButtonEvent = MutableLiveData<Event<Unit>>()
    val mgtButtonEvent = share(_mgtButtonEvent)
    private var mgtButtonUnlock = false

    private val _lowChargeEvent = MutableLiveData<Event<String>>()
    val lowChargeEvent = share(_lowChargeEvent)
    private var lowChargeNotified = false

    private val _noMeasurementsNotify = MutableLiveData(false)
    val noMeasurementsNotify: LiveData<Boolean> = _noMeasurementsNotify

    // What the sensor screens show

    private val _sensorMode = MutableLiveData(SensorMode.LAST_MEASUREMENT)
    val sensorMode: LiveData<SensorMode> = _sensorMode

    private val _progressMode = MutableLiveData(false)
    val progressMode: LiveData<Boolean> = _progressMode

    /** Tenths of a percent, 0..1000. */
    private val _progress = MutableLiveData(0)
    val progress: LiveData<Int> = _progress

    private val _measCount = MutableLiveData(0)
    val measCount: LiveData<Int> = _measCount

    /** The sensor's clock minus the phone's, in seconds. */
    private val _timeLag = MutableLiveData<Int>()
    val timeLag: LiveData<Int> = _timeLag

    /** The start register (0x4002): 0 idle. */
    private val _startRegister = MutableLiveData(0)
    val startRegister: LiveData<Int> = _startRegister

    private val _sddCurrentData = MutableLiveData<SddCurrentData>()
    val sddCurrentData: LiveData<SddCurrentData> = _sddCurrentData
    private val _sddMeasurementParameters = MutableLiveData<SddMeasurementParameters>()
    val sddMeasurementParameters: LiveData<SddMeasurementParameters> = _sddMeasurementParameters
    private val _sddCalibrationParameters = MutableLiveData<SddCalibrationParameters>()
    val sddCalibrationParameters: LiveData<SddCalibrationParameters> = _sddCalibrationParameters
    private val _sddStatistics = MutableLiveData<SddStatistics>()
    val sddStatistics: LiveData<SddStatistics> = _sddStatistics

    private val _apduCurrentData = MutableLiveData<ApduCurrentData>()
    val apduCurrentData: LiveData<ApduCurrentData> = _apduCurrentData
    private val _apduMeasurementParameters = MutableLiveData<ApduMeasurementParameters>()
    val apduMeasurementParameters: LiveData<ApduMeasurementParameters> = _apduMeasurementParameters
    private val _apduStatistics = MutableLiveData<ApduStatistics>()
    val apduStatistics: LiveData<ApduStatistics> = _apduStatistics

    private val _pduCurrentData = MutableLiveData<PduCurrentData>()
    val pduCurrentData: LiveData<PduCurrentData> = _pduCurrentData
    private val _pduMeasurementParameters = MutableLiveData<PduMeasurementParameters>()
    val pduMeasurementParameters: LiveData<PduMeasurementParameters> = _pduMeasurementParameters
    private val _pduStatistics = MutableLiveData<PduStatistics>()
    val pduStatistics: LiveData<PduStatistics> = _pduStatistics

    /** The echo sounders' (APDU, PDU) calibration, pressure and temperature (0.5 °C steps). */
    private val _duCalibrationParameters = MutableLiveData<DuCalibrationParameters>()
    val duCalibrationParameters: LiveData<DuCalibrationParameters> = _duCalibrationParameters
    private val _duCurrentPressure = MutableLiveData<CurrentPressure>()
    val duCurrentPressure: LiveData<CurrentPressure> = _duCurrentPressure
    private val _duCurrentTemperature = MutableLiveData<Short>()
    val duCurrentTemperature: LiveData<Short> = _duCurrentTemperature

    private val _ddtCurrentData = MutableLiveData<DdtCurrentData>()
    val ddtCurrentData: LiveData<DdtCurrentData> = _ddtCurrentData
    private val _ddtMeasurementParameters = MutableLiveData<DdtMeasurementParameters>()
    val ddtMeasurementParameters: LiveData<DdtMeasurementParameters> = _ddtMeasurementParameters
    private val _ddtCalibrationParameters = MutableLiveData<DdtCalibrationParameters>()
    val ddtCalibrationParameters: LiveData<DdtCalibrationParameters> = _ddtCalibrationParameters
    private val _ddtStatistics = MutableLiveData<DdtStatistics>()
    val ddtStatistics: LiveData<DdtStatistics> = _ddtStatistics

    internal fun setProgress(value: Int) = _progress.postValue(value)
    internal fun setProgressMode(value: Boolean) = _progressMode.postValue(value)
    internal fun setSensorMode(value: SensorMode) = _sensorMode.postValue(value)
    internal fun setErrorResult(message: String) = _errorResult.postValue(Event(message))
    internal fun setSuccessResult(message: String) = _successResult.postValue(Event(message))
    internal fun setNoMeasurementsNotify() = _noMeasurementsNotify.postValue(true)
    internal fun showMeasurement(info: MeasShowInfo) = _measShowInfo.postValue(Event(info))
    internal fun setImportResult(message: String) = _importResult.postValue(Event(message))
    internal fun navigate(destinationId: Int) = _destinationId.postValue(Event(destinationId))

    fun sddSetCalibrationParameters(parameters: SddCalibrationParameters) = _sddCalibrationParameters.postValue(parameters)
    fun duSetCalibrationParameters(parameters: DuCalibrationParameters) = _duCalibrationParameters.postValue(parameters)
    fun ddtSetCalibrationParameters(parameters: DdtCalibrationParameters) = _ddtCalibrationParameters.postValue(parameters)

    fun resetNoMeasurementsNotify() {
        _noMeasurementsNotify.value = false
    }

    fun setNfcTagEnabled(enabled: Boolean) {
        _nfcTagEnabled.value = enabled
    }

    fun setWellId(wellId: WellId) {
        _wellId.value = wellId
    }

    /** The hardware button and the NFC "mgtbutton" tag reach a sensor screen only while it unlocks them. */
    fun mgtButton() {
        if (mgtButtonUnlock) _mgtButtonEvent.value = Event(Unit)
    }

    fun setMgtButtonUnlock(unlock: Boolean) {
        mgtButtonUnlock = unlock
    }

    // Scanning

    private val bluetoothAdapter get() = app.getSystemService(BluetoothManager::class.java)?.adapter

    /** The results seen, by address, with the elapsed-realtime millis each was last seen. */
    private val scanResults = linkedMapOf<String, Pair<ScanResult, Long>>()
    private val _onlineDevicesScanResult = MutableStateFlow<List<ScanResult>>(emptyList())
    val onlineDevicesScanResult: Flow<List<ScanResult>> = _onlineDevicesScanResult

    private var autoConnect = false
    private var paused = false
    private var scanning = false
    private var pruneJob: Job? = null

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            scanResults[result.device.address] = result to SystemClock.elapsedRealtime()
            publishScanResults()
            if (_status.value == Status.SCANNING_AUTO && result.isActive) connect(result.device)
        }

        override fun onScanFailed(errorCode: Int) {
            scanning = false
            Log.e("BLE_TAG", "scan failed: $errorCode")
        }
    }

    /**
     * A device drops out of the list once it has not advertised for its interval: a sleeping
     * ("online") sensor advertises less often than an active one.
     */
    private fun publishScanResults() {
        val now = SystemClock.elapsedRealtime()
        scanResults.values.removeIf { (result, seen) ->
            now - seen > if (result.isOnline) ONLINE_DEVICES_SCAN_INTERVAL_MILLIS else OFFLINE_DEVICES_SCAN_INTERVAL_MILLIS
        }
        _onlineDevicesScanResult.value = scanResults.values.map { it.first }
    }

    private fun startScan() {
        val scanner = bluetoothAdapter?.takeIf { it.isEnabled }?.bluetoothLeScanner ?: return
        if (scanning) return
        scanning = true
        scanner.startScan(ScanFilterProvider(), ScanSettingsProvider(), scanCallback)
        pruneJob = viewModelScope.launch {
            while (isActive) {
                delay(OFFLINE_DEVICES_SCAN_INTERVAL_MILLIS)
                publishScanResults()
            }
        }
    }

    private fun stopScan() {
        pruneJob?.cancel()
        if (!scanning) return
        scanning = false
        bluetoothAdapter?.takeIf { it.isEnabled }?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    private val searching get() = _status.value == Status.SCANNING_AUTO || _status.value == Status.SCANNING

    fun startSearching() {
        if (bluetoothAdapter?.isEnabled != true) {
            _status.value = Status.BLUETOOTH_DISABLED
            return
        }
        scanResults.clear()
        publishScanResults()
        _status.value = if (autoConnect) Status.SCANNING_AUTO else Status.SCANNING
        if (!paused) startScan()
    }

    /** The user picks from the online list: no auto-connect meanwhile. */
    fun selectDevice() {
        if (!searching) startSearching()
        if (searching) _status.value = Status.SCANNING
    }

    fun setAutoConnect(autoConnect: Boolean) {
        this.autoConnect = autoConnect
        if (searching) _status.value = if (autoConnect) Status.SCANNING_AUTO else Status.SCANNING
    }

    /** A screen that shows the search leaves (true) or comes back (false); the main screen auto-connects. */
    fun pause(paused: Boolean, mainScreen: Boolean = false) {
        this.paused = paused
        if (paused) {
            stopScan()
        } else if (searching) {
            _status.value = if (mainScreen && autoConnect) Status.SCANNING_AUTO else Status.SCANNING
            startScan()
        }
    }

    // Connection

    fun connect(device: BluetoothDevice) {
        if (_status.value == Status.CONNECTING || _status.value == Status.CONNECTED) return
        stopScan()
        sensorName = device.deviceName
        closingStatus = null
        disconnectFlag = false
        lowChargeNotified = false
        _status.value = Status.CONNECTING
        viewModelScope.launch(Dispatchers.IO) {
            val driver = BleDriver { onLinkLost() }
            this@MgtViewModel.driver = driver
            val gatt = device.connectGatt(app, false, driver, BluetoothDevice.TRANSPORT_LE)
            if (!driver.waitConnect(gatt, DEFAULT_BLE_CONNECT_TIMEOUT)) {
                gatt.close()
                this@MgtViewModel.driver = null
                setErrorResult(app.getString(R.string.sensor_connection_aborted))
                _status.value = Status.DISCONNECTED_BY_AUTO
                return@launch
            }
            if (exchange { open(it) } != true) return@launch
            while (isActive && this@MgtViewModel.driver === driver) {
                delay(1000)
                exchange { poll(it) }
            }
        }
    }

    /** Reads the header and the type's blocks, checks the PIN and opens the type's screens. */
    private suspend fun open(driver: BleDriver): Boolean {
        var header = GeneralRegisters(driver)
        driver.accessOn()
        if (app.syncTime) driver.updateSensorTime()
        val type = SensorType.of(sensorName) ?: run {
            close(Status.DISCONNECTED_BY_AUTO)
            return false
        }
        sensorType = type
        deviceVersion = header.version
        val calibrationBytes = readBlocks(type, driver)
        val startRegister = driver.readStartRegister().toInt()
        _startRegister.postValue(startRegister)
        val measCount = poll(driver)

        // A PIN correction the backend holds for this sensor goes into the header's pin word (at 16,
        // after the versions, deviceNum and deviceID), is confirmed, and the header is read anew.
        val calibrations = MainApplication.di.calibrations
        val sensor = SensorParams(header.deviceID.toLong(), sensorName, header.deviceNum.toInt(), header.pin.toInt())
        calibrations.findCorrection(sensor)?.let {
            driver.writeInt(0x0010u, it.pin)
            calibrations.confirmCorrection(it)
            header = GeneralRegisters(driver)
        }
        val sensorParams = SensorParams(
            header.deviceID.toLong(), sensorName, header.deviceNum.toInt(), header.pin.toInt(),
            Base64.encodeToString(calibrationBytes, Base64.NO_WRAP)
        )
        MainApplication.di.calibrations.addSensor(sensorParams)
        val appViewModel = app.appViewModel
        appViewModel?.incidentCheck(sensorParams)
        if (appViewModel?.accessDeny(header.pin.toInt()) != false) {
            close(Status.SENSOR_ACCESS_DENIED)
            return false
        }
        // A sensor with no saved calibration file gets it from the backend at the next sync.
        if (!calibrations.file(getSensorTag(sensorName), header.deviceID, 1u).exists())
            calibrations.addCalibrationId(header.deviceID.toLong())

        val deviceInfo = DeviceInfo(
            header.deviceID, sensorName, header.deviceNum, header.pin, header.version,
            type.versions.minSupported, type.versions.directlyUpdatable,
            MainApplication.di.firmwares.get(getSensorTag(sensorName), type.versions.transitional),
            null, startRegister == 0, measCount
        )
        _sensorMode.postValue(SensorMode.LAST_MEASUREMENT)
        _progressMode.postValue(false)
        _deviceInfo.postValue(deviceInfo)
        _status.value = Status.CONNECTED
        // An update the user must answer first (MainActivity's dialog) holds the screens until decline().
        if (!deviceInfo.userInputNeed) openScreens()
        return true
    }

    private fun openScreens() {
        val type = sensorType ?: return
        _sensorDestinations.value = SensorDestinations(type.main, type.options, type.calibration)
    }

    /** The type's calibration, parameters and statistics; returns the calibration's bytes. */
    private suspend fun readBlocks(type: SensorType, driver: BleDriver): ByteArray = when (type) {
        SensorType.SDD -> {
            _sddMeasurementParameters.postValue(SddMeasurementParameters(driver, deviceVersion))
            _sddStatistics.postValue(SddStatistics(driver))
            SddCalibrationParameters(driver).also { _sddCalibrationParameters.postValue(it) }.toByteArray()
        }
        SensorType.APDU -> {
            _apduMeasurementParameters.postValue(ApduMeasurementParameters(driver, deviceVersion))
            _apduStatistics.postValue(ApduStatistics(driver))
            DuCalibrationParameters(driver, deviceVersion).also { _duCalibrationParameters.postValue(it) }.toByteArray()
        }
        SensorType.PDU -> {
            _pduMeasurementParameters.postValue(PduMeasurementParameters(driver))
            _pduStatistics.postValue(PduStatistics(driver))
            DuCalibrationParameters(driver).also { _duCalibrationParameters.postValue(it) }.toByteArray()
        }
        SensorType.DDT -> {
            _ddtMeasurementParameters.postValue(DdtMeasurementParameters(driver))
            _ddtStatistics.postValue(DdtStatistics(driver))
            DdtCalibrationParameters(driver).also { _ddtCalibrationParameters.postValue(it) }.toByteArray()
        }
    }

    /**
     * One round of the live values: the type's current data, clock lag, start register and the
     * measurement count, which it returns.
     */
    private suspend fun poll(driver: BleDriver): Int {
        val time: Timestamp
        val count: Int
        when (sensorType) {
            SensorType.SDD -> SddCurrentData(driver).also {
                _sddCurrentData.postValue(it)
                time = it.time
                count = it.memDynN.toInt()
            }
            SensorType.APDU -> ApduCurrentData(driver, deviceVersion).also {
                _apduCurrentData.postValue(it)
                postDu(it.press, it.pressAdc, it.temp, BatteryChargeLimits.apduIsLowCharge(it))
                time = it.time
                count = it.memRecN.toInt()
            }
            SensorType.PDU -> PduCurrentData(driver, deviceVersion).also {
                _pduCurrentData.postValue(it)
                postDu(it.press, it.pressAdc, it.temp, BatteryChargeLimits.pduIsLowCharge(it))
                time = it.time
                count = it.memRecN.toInt()
            }
            SensorType.DDT -> DdtCurrentData(driver).also {
                _ddtCurrentData.postValue(it)
                time = it.time
                count = it.memRecN.toInt()
            }
            null -> return 0
        }
        _measCount.postValue(count)
        _timeLag.postValue((time.value.toLong() - Timestamp().value.toLong()).toInt())
        _startRegister.postValue(driver.readStartRegister().toInt())
        return count
    }

    private fun postDu(press: Short, pressAdc: Short, temp: Short, lowCharge: Boolean) {
        _duCurrentPressure.postValue(CurrentPressure(press, pressAdc))
        _duCurrentTemperature.postValue(temp)
        if (lowCharge && !lowChargeNotified) {
            lowChargeNotified = true
            _lowChargeEvent.postValue(Event(app.getString(R.string.low_battery)))
        }
    }

    /**
     * Runs one exchange with the connected sensor, one at a time. A BLE error or a timeout goes to
     * errorResult, the driver's channels are drained, and null comes back.
     */
    internal suspend fun <T> exchange(block: suspend (BleDriver) -> T): T? {
        val driver = driver ?: return null
        return mutex.withLock {
            try {
                block(driver)
            } catch (e: TimeoutCancellationException) {
                driver.reset()
                setErrorResult(app.getString(R.string.sensor_connection_aborted))
                null
            } catch (e: BleException) {
                driver.reset()
                setErrorResult(e.toText(app))
                null
            }
        }
    }

    /** A sensor screen's command: [exchange] in viewModelScope on IO. */
    internal fun launchExchange(block: suspend (BleDriver) -> Unit) =
        viewModelScope.launch(Dispatchers.IO) { exchange(block) }

    /** The user closes the link. */
    fun closeConnection() = close(Status.DISCONNECTED_BY_USER)

    private fun close(endStatus: Status) {
        closingStatus = endStatus
        disconnectFlag = true
        val driver = driver
        if (driver == null) {
            if (_status.value == Status.CONNECTING || _status.value == Status.CONNECTED) _status.value = endStatus
        } else driver.disconnect()
    }

    /** BleDriver's link end, asked for (closingStatus) or not. */
    private fun onLinkLost() {
        driver = null
        sensorType = null
        _status.value = closingStatus ?: Status.DISCONNECTED_BY_AUTO
        // The sensor's screens close (MainActivity goes back to the main screen), if they opened or
        // the firmware update's screen is showing.
        if (_sensorDestinations.value.main != 0 || _status.value == Status.UPDATED_FIRMWARE)
            _sensorDestinations.value = SensorDestinations()
    }

    /** The user declines the firmware update MainActivity offered: the sensor's screens open. */
    fun decline() = openScreens()

    fun startRound() {
        Log.w("BLE_TAG", "round not joined yet")
    }

    fun stopRound() {
        Log.w("BLE_TAG", "round not joined yet")
    }

    override fun onCleared() {
        stopScan()
        close(Status.DISCONNECTED_BY_USER)
        super.onCleared()
    }

    // Firmware update

    /**
     * The code never gives the firmware words, so they are chosen here once (stubs/sensor answers
     * them): the image goes to the buffer at 0x60000000; its size into the init word 0x10000 before
     * it, its CRC-32 into 0x10004 after it; then 1 into the start word 0x10008 (the word DataModel's
     * f() writes) applies it. The image goes in blocks of 196 bytes, the largest the code writes.
     */
    private val updateFirmwareParams = UpdateFirmwareParams(0x60000000u, 0x10000u, 0x10004u, 0x10008u)
    private val updateFirmwareBlockSize = 196

    /**
     * Writes [firmware] into the connected sensor while UpdatingFirmwareFragment shows the progress;
     * then the link closes and the main screen shows the update done. Closing the link cancels it.
     */
    fun updateFirmware(firmware: Firmware) {
        setProgress(0)
        navigate(R.id.nav_updating_firmware)
        launchExchange { driver ->
            val start = SystemClock.elapsedRealtime()
            val data = firmware.data(app)
            val params = updateFirmwareParams
            driver.writeInt(params.initAddress, data.size)
            if (!driver.writeFirmware(params.bufferAddress, data, updateFirmwareBlockSize, MgtViewModelUpdateFirmwareResult1(this)))
                return@launchExchange
            driver.writeInt(params.crc32Address, CRC32().apply { update(data) }.value.toInt())
            driver.writeShort(params.startAddress, 1)
            updateDuration = secondsToDuration2(app, ((SystemClock.elapsedRealtime() - start) / 1000).toInt())
            close(Status.UPDATED_FIRMWARE)
        }
    }
}
