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
import com.valnetra.mobile.model.sensors.DdtMeasurementInfo
import com.valnetra.mobile.model.sensors.ResetStatistics
import com.valnetra.mobile.model.sensors.ddt.MeasData
import com.valnetra.mobile.model.sensors.readStartRegister
import com.valnetra.mobile.model.sensors.startSensor
import com.valnetra.mobile.model.sensors.stopSensor
import com.valnetra.mobile.model.sensors.writeInt
import com.valnetra.mobile.model.sensors.writeLong
import com.valnetra.mobile.model.sensors.writeSensorCurrentTime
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
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref
import com.valnetra.mobile.model.sensors.apdu.CurrentData as ApduCurrentData
import com.valnetra.mobile.model.sensors.apdu.MeasurementParameters as ApduMeasurementParameters
import com.valnetra.mobile.model.sensors.apdu.Statistics as ApduStatistics
import com.valnetra.mobile.model.sensors.ddt.CalibrationParameters as DdtCalibrationParameters
import com.valnetra.mobile.model.sensors.ddt.CurrentData as DdtCurrentData
import com.valnetra.mobile.model.sensors.ddt.Header as DdtHeader
import com.valnetra.mobile.model.sensors.ddt.createMeasurement as createDdtMeasurement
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
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.model.sensors.apdu.NamedSchedule
import com.valnetra.mobile.model.sensors.apdu.Schedule
import com.valnetra.mobile.model.sensors.apdu.Schedules
import com.valnetra.mobile.model.sensors.apdu.loadSchedules
import com.valnetra.mobile.model.sensors.apdu.saveSchedules
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import com.valnetra.mobile.model.sensors.apdu.Header as ApduHeader
import com.valnetra.mobile.model.sensors.apdu.createMeasurement as createApduMeasurement
import com.valnetra.mobile.model.sensors.pdu.Header as PduHeader
import com.valnetra.mobile.model.sensors.pdu.createMeasurement as createPduMeasurement
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.DynHeader
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.SddScheduleItem
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.ValveTestHeader
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.createMeasurement
import com.valnetra.mobile.model.sensors.startDynamogram
import com.valnetra.mobile.model.sensors.startValveTest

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

    /** Nothing to handle at start (unhandled false): the first sensor's destinations are the first change. */
    private val _sensorDestinations = MutableStateFlow(SensorDestinations(unhandled = false))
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
    internal fun showMeasurement(info: MeasShowInfo) { if (!round) _measShowInfo.postValue(Event(info)) }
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
            if (_status.value == Status.SCANNING_AUTO && result.isActive && result.device.address !in roundSensors)
                connect(result.device)
        }

        override fun onScanFailed(errorCode: Int) {
            scanning = false
            pruneJob?.cancel()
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
            _status.value = if ((mainScreen || round) && autoConnect) Status.SCANNING_AUTO else Status.SCANNING
            startScan()
        }
    }

    // Connection

    fun connect(device: BluetoothDevice) {
        if (_status.value == Status.CONNECTING || _status.value == Status.CONNECTED) return
        stopScan()
        sensorName = device.deviceName
        if (round) roundSensors += device.address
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
                setErrorResult(app.getString(R.string.sensor_connection_aborted))
                // A link that never came up is lost like any other: in a round the search goes on.
                onLinkLost()
                return@launch
            }
            val opened = exchange { open(it) }
            if (opened == null) close(Status.DISCONNECTED_BY_AUTO)
            if (opened != true) return@launch
            if (round) roundRead()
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
            driver.writeInt(Words.PIN, it.pin)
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
        // A link lost meanwhile (onLinkLost, on the link's thread) has set its own status: it stays.
        if (!_status.compareAndSet(Status.CONNECTING, Status.CONNECTED)) return false
        // An update the user must answer first (MainActivity's dialog) holds the screens until decline().
        if (!deviceInfo.userInputNeed && !round) openScreens()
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
            sddReadLastMeasurement(driver)
            SddCalibrationParameters(driver).also { _sddCalibrationParameters.postValue(it) }.toByteArray()
        }
        SensorType.APDU -> {
            _apduMeasurementParameters.postValue(ApduMeasurementParameters(driver, deviceVersion))
            _apduStatistics.postValue(ApduStatistics(driver))
            duReadLastMeasurement(driver)
            DuCalibrationParameters(driver, deviceVersion).also { _duCalibrationParameters.postValue(it) }.toByteArray()
        }
        SensorType.PDU -> {
            _pduMeasurementParameters.postValue(PduMeasurementParameters(driver))
            _pduStatistics.postValue(PduStatistics(driver))
            duReadLastMeasurement(driver)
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
                ddtPoll(driver, count)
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
        // In a round the search goes on; else the sensor's screens close (MainActivity goes back to
        // the main screen), if they opened or the firmware update's screen is showing.
        if (round) viewModelScope.launch { startSearching() }
        else if (_sensorDestinations.value.main != 0 || _status.value == Status.UPDATED_FIRMWARE)
            _sensorDestinations.value = SensorDestinations()
    }

    /** The user declines the firmware update MainActivity offered: the sensor's screens open. */
    fun decline() = openScreens()

    override fun onCleared() {
        stopScan()
        close(Status.DISCONNECTED_BY_USER)
        super.onCleared()
    }

    // Commands shared by the sensor screens: one branch for each type

    /**
     * The sensors' words the code names but never gives an address or value for, chosen here in one
     * place (stubs/sensor answers them): memClr and newBat take 1; zeroing writes 1 to the word after
     * newBat (APDU, PDU, DDT), and the sensor then takes the pressure it reads as its offset; the
     * BSPS test is start word 4 (1 records a dynamogram or echogram, 2 a valve test), which the
     * sensor clears when its link test with the BSPS ends, leaving 1 (answered) or 0 in its result
     * word (the SDD's after the operating registers, the echo sounders' after the zero word); the
     * reset counters go back to zero at APDU's 0x5010 and DDT's 0x5028 (ResetStatistics); a new
     * serial number and PIN go into the header's deviceNum and pin registers.
     */
    private object Words {
        const val START = 0x4002u
        const val MEM_CLR = 0x4004u
        const val NEW_BAT = 0x400Cu
        const val ZERO_PRESSURE = 0x4014u
        const val BSPS_TEST: Short = 4
        const val SDD_BSPS_RESULT = 0x4014u
        const val DU_BSPS_RESULT = 0x4016u
        const val APDU_RESET_STATISTICS = 0x5010u
        const val DDT_RESET_STATISTICS = 0x5028u
        const val SERIAL_NUMBER = 0x0004u
        const val PIN = 0x0010u
        /** BspsTestViewModel holds its button as long. */
        const val BSPS_TEST_SECONDS = 60f
    }

    fun record() = launchExchange { driver ->
        when (sensorType) {
            SensorType.SDD -> sddRecord(driver)
            SensorType.APDU, SensorType.PDU -> duRecord(driver)
            SensorType.DDT -> driver.startSensor()
            else -> {}
        }
    }

    fun stop() = launchExchange { driver ->
        when (sensorType) { SensorType.APDU, SensorType.PDU, SensorType.DDT -> driver.stopSensor(); else -> {} }
    }

    fun readLast() = launchExchange { driver ->
        when (sensorType) {
            SensorType.SDD -> sddReadLast(driver)
            SensorType.APDU -> apduRead(driver, ApduLastMeasurementsFilter(1), false, SensorMode.READING_LAST)
            SensorType.PDU -> pduRead(driver, 1, SensorMode.READING_LAST)
            SensorType.DDT -> ddtRead(driver, DdtLastMeasurementsFilter(1), SensorMode.READING_LAST)
            else -> {}
        }
    }

    fun readAll() = launchExchange { driver ->
        when (sensorType) {
            SensorType.SDD -> sddReadAll(driver)
            SensorType.APDU -> apduRead(driver, ApduNoFilter(), false, SensorMode.READING_ALL)
            SensorType.PDU -> pduRead(driver, Int.MAX_VALUE, SensorMode.READING_ALL)
            SensorType.DDT -> ddtRead(driver, DdtNoFilter(), SensorMode.READING_ALL)
            else -> {}
        }
    }

    fun clearAll() = launchExchange { driver ->
        when (sensorType) {
            SensorType.SDD -> sddClearAll(driver)
            SensorType.APDU, SensorType.PDU -> duClearAll(driver)
            SensorType.DDT -> { driver.writeLong(Words.MEM_CLR, 1); poll(driver) }
            else -> {}
        }
    }

    fun zeroPressure() = launchExchange { driver ->
        when (sensorType) {
            SensorType.APDU, SensorType.PDU -> duZeroPressure(driver)
            SensorType.DDT -> driver.writeShort(Words.ZERO_PRESSURE, 1)
            else -> {}
        }
    }

    fun syncTime() = launchExchange { driver ->
        when (sensorType) {
            SensorType.SDD, SensorType.APDU, SensorType.PDU, SensorType.DDT -> { driver.writeSensorCurrentTime(); poll(driver) }
            else -> {}
        }
    }

    fun newBattery() = launchExchange { driver ->
        when (sensorType) {
            SensorType.SDD -> sddNewBattery(driver)
            SensorType.DDT -> { driver.writeLong(Words.NEW_BAT, 1); ddtRefreshStatistics(driver) }
            else -> {}
        }
    }

    fun refreshCurrentData() = launchExchange { driver ->
        when (sensorType) { SensorType.APDU -> _apduCurrentData.postValue(ApduCurrentData(driver, deviceVersion)); else -> {} }
    }

    fun refreshStatistics() = launchExchange { driver ->
        when (sensorType) {
            SensorType.SDD -> _sddStatistics.postValue(SddStatistics(driver))
            SensorType.APDU -> { _apduStatistics.postValue(ApduStatistics(driver)); _resetStatistics.postValue(ResetStatistics.apdu(driver)) }
            SensorType.PDU -> _pduStatistics.postValue(PduStatistics(driver))
            SensorType.DDT -> ddtRefreshStatistics(driver)
            else -> {}
        }
    }

    fun refreshStatisticsEx() = launchExchange { driver ->
        when (sensorType) { SensorType.APDU -> _resetStatistics.postValue(ResetStatistics.apdu(driver)); else -> {} }
    }

    /** The reset counters back to zero. */
    fun resetStatisticsEx() = launchExchange { driver ->
        when (sensorType) {
            SensorType.APDU -> { driver.write(Words.APDU_RESET_STATISTICS, ByteArray(24), 16); _resetStatistics.postValue(ResetStatistics.apdu(driver)) }
            SensorType.DDT -> { driver.write(Words.DDT_RESET_STATISTICS, ByteArray(24), 16); ddtRefreshStatistics(driver) }
            else -> {}
        }
    }

    /** The BSPS test: the sensor links to the BSPS on its own; the result word tells how it went. */
    fun bspsCheck() = launchExchange { driver ->
        val result = when (sensorType) { SensorType.SDD -> Words.SDD_BSPS_RESULT; SensorType.APDU -> Words.DU_BSPS_RESULT; else -> return@launchExchange }
        driver.writeShort(Words.START, Words.BSPS_TEST)
        awaitRecording(SensorMode.BSPS_TESTING, Words.BSPS_TEST_SECONDS) {
            val answered = exchange { mgtByteBuffer(it.read(result, 2)).getUshort().toInt() == 1 }
            _bspsTestResultEvent.emit(answered == true)
            // The device info again: the screens' headers put back the title the test replaced.
            _deviceInfo.value?.let { _deviceInfo.postValue(it) }
        }
    }

    /**
     * The sensor works on its own once started: [mode] shows while its start word stays set, the
     * progress as the time passed of [seconds]; then [then] runs. Outside the exchange, so the live
     * values go on meanwhile.
     */
    private fun awaitRecording(mode: SensorMode, seconds: Float, then: suspend () -> Unit) {
        setSensorMode(mode)
        setProgress(0)
        setProgressMode(true)
        viewModelScope.launch(Dispatchers.IO) {
            val start = SystemClock.elapsedRealtime()
            var done = false
            while (!done) {
                delay(500)
                done = exchange { it.readStartRegister().toInt() == 0 } ?: break
                if (seconds > 0) setProgress(((SystemClock.elapsedRealtime() - start) / seconds).roundToInt().coerceAtMost(1000))
            }
            if (done) then()
            setProgressMode(false)
            setSensorMode(SensorMode.LAST_MEASUREMENT)
        }
    }

    /** [read] runs with [mode] and the progress showing; returns what it gives. */
    private suspend fun <T> reading(mode: SensorMode, read: suspend () -> T): T {
        setSensorMode(mode)
        setProgress(0)
        setProgressMode(true)
        try {
            return read()
        } finally {
            setProgressMode(false)
            setSensorMode(SensorMode.LAST_MEASUREMENT)
        }
    }

    /** Saves [measurement] into the measurement folder; returns its file name. */
    private fun saveMeasurement(measurement: Measurement): String {
        val filename = measurement.createFilename()
        measurement.saveToFile(File(MainApplication.di.folders.measurements.apply { mkdirs() }, filename))
        listMeasurement(filename, measurement)
        return filename
    }

    /** The files join the measurement list, and the first opens. */
    private suspend fun showMeasurements(files: List<String>, navDestId: Int = 0) {
        if (files.isEmpty()) return setNoMeasurementsNotify()
        val measViewModel = app.viewModel ?: return
        val (position, subPosition) = withContext(Dispatchers.Main) { measViewModel.add(files) }
        showMeasurement(MeasShowInfo(position, subPosition, navDestId))
    }

    fun sddWriteCalibrationParameters(calibrations: SddNewCalibrations) =
        writeCalibrations(calibrations.serialNumber, calibrations.pin, { sdd1CalibrationUpdate(deviceVersion, calibrations) }) {
            SddCalibrationParameters(it).toByteArray()
        }

    fun duWriteCalibrationParameters(calibrations: DuNewCalibrations) = writeCalibrations(calibrations.serialNumber, calibrations.pin, {
        if (sensorType == SensorType.APDU) writeApdu1Calibrations(this, calibrations, deviceVersion)
        else writePdu1Calibrations(this, calibrations, deviceVersion)
    }) { if (sensorType == SensorType.PDU) Pdu1CalibrationBytes(this)() else Apdu1CalibrationBytes(this)() }

    fun ddtWriteCalibrationParameters(calibrations: DdtNewCalibrations) =
        writeCalibrations(calibrations.serialNumber, calibrations.pin, { writeDdt1Calibrations(this, calibrations, deviceVersion) }) {
            DdtCalibrationParameters(it).toByteArray()
        }

    /**
     * A calibration screen's write: [writeBlock] writes the calibration block where it changed and
     * queues it for the backend (true); then the serial number and PIN go into the header where they
     * changed, and a change of those alone is queued with [blockBytes]. The sensor's values are read back.
     */
    private fun writeCalibrations(serialNumber: UInt, pin: UInt, writeBlock: suspend () -> Boolean, blockBytes: suspend (BleDriver) -> ByteArray) =
        launchExchange { driver ->
            val info = _deviceInfo.value ?: return@launchExchange
            val written = writeBlock()
            if (serialNumber != info.serialNumber) driver.writeInt(Words.SERIAL_NUMBER, serialNumber.toInt())
            if (pin != info.pin) driver.writeInt(Words.PIN, pin.toInt())
            val header = GeneralRegisters(driver)
            if (!written && (header.deviceNum != info.serialNumber || header.pin != info.pin))
                calibrationsWritten(header.deviceNum, header.pin, blockBytes(driver))
            // The screens stay open: no firmware question again.
            _deviceInfo.postValue(info.copy(serialNumber = header.deviceNum, pin = header.pin).also { it.userInputNeed = false })
            setSuccessResult(app.getString(R.string.calibration_parameters_were_written))
        }

    // DDT commands

    /** The newest DDT measurement as the main screen shows it; null when the memory is empty. */
    private val _lastDdtMeasurement = MutableLiveData<DdtMeasurementInfo?>(null)
    val lastDdtMeasurement: LiveData<DdtMeasurementInfo?> = _lastDdtMeasurement

    /** The reset counters (APDU, DDT), read with the statistics. */
    private val _resetStatistics = MutableLiveData<ResetStatistics?>(null)
    val resetStatistics: LiveData<ResetStatistics?> = _resetStatistics

    /** The DDT filter screen's read: the measurements [filter] lets through, newest first. */
    fun ddtRead(filter: DdtFilter) = launchExchange { driver -> ddtRead(driver, filter, SensorMode.READING_ALL) }

    fun ddtNewMeasurement(parameters: DdtMeasurementParameters) = launchExchange { driver ->
        ddtWriteParameters(driver, parameters)
        driver.startSensor()
        setSuccessResult(app.getString(R.string.measurement_parameters_were_written))
    }

    fun ddtWriteMeasurementParameters(parameters: DdtMeasurementParameters) = launchExchange { driver ->
        ddtWriteParameters(driver, parameters)
        setSuccessResult(app.getString(R.string.measurement_parameters_were_written))
    }

    private suspend fun ddtWriteParameters(driver: BleDriver, parameters: DdtMeasurementParameters) {
        parameters.write(driver)
        _ddtMeasurementParameters.postValue(DdtMeasurementParameters(driver))
    }

    private suspend fun ddtRefreshStatistics(driver: BleDriver) {
        _ddtStatistics.postValue(DdtStatistics(driver))
        _resetStatistics.postValue(ResetStatistics.ddt(driver))
    }

    /** The live part of the poll: the newest measurement, in progress while the sensor records. */
    private suspend fun ddtPoll(driver: BleDriver, count: Int) {
        if (count == 0) return _lastDdtMeasurement.postValue(null)
        val header = DdtHeader(driver, 0u)
        val data = header.measData
        val planned = _ddtMeasurementParameters.value?.researchMeasN?.toInt() ?: 0
        _lastDdtMeasurement.postValue(when {
            data is MeasData.SingleData -> DdtMeasurementInfo.Single(header.time, header.well, data.measPress, data.measTemp)
            data !is MeasData.AutoData -> null
            driver.readStartRegister().toInt() == 0 ->
                DdtMeasurementInfo.Completed(header.time, header.well, data.measPeriod.toInt(), data.measN.toInt())
            planned > 0 ->
                DdtMeasurementInfo.Finite(header.time, header.well, data.measPeriod.toInt(), data.measN.toInt(), planned)
            else -> DdtMeasurementInfo.Permanent(header.time, header.well, data.measPeriod.toInt(), data.measN.toInt())
        })
    }

    private fun ddtMeasurement(header: DdtHeader, rawData: ByteArray?) = createDdtMeasurement(
        header, rawData, deviceInfo.value?.serialNumber ?: 0u, deviceVersion.firmware, app.phoneInfo(), app.operatorName()
    )

    /**
     * Reads the measurements [filter] passes (0 take, >0 stop, <0 skip; a duplicate is one whose
     * file exists), newest first, into files, then hands them to the measurement list.
     */
    private suspend fun ddtRead(driver: BleDriver, filter: DdtFilter, mode: SensorMode) {
        val count = DdtCurrentData(driver).memRecN.toInt()
        if (count == 0) return setNoMeasurementsNotify()
        val folder = MainApplication.di.folders.measurements.apply { mkdirs() }
        val files = mutableListOf<String>()
        reading(mode) {
            for (i in 0 until count) {
                if (disconnectFlag) break
                val header = DdtHeader(driver, i.toUInt())
                val filename = ddtMeasurement(header, null)!!.createFilename()
                val verdict = filter.check(i, header, File(folder, filename).exists())
                if (verdict > 0) break
                if (verdict < 0) continue
                val data = header.measData
                val rawData = if (data is MeasData.AutoData && data.measN > 0u) {
                    val readDataSize = Ref.IntRef()
                    val size = data.measN.toFloat() * 8
                    val progress = if (mode == SensorMode.READING_LAST) Ddt1RawDataProgress(readDataSize, this, 1000f / size)
                    else Ddt1LoopRawDataProgress(
                        readDataSize, { setProgress(((i + readDataSize.element / size) * 1000 / count).toInt()) }, this
                    )
                    data.readData(driver, false, progress)
                } else null
                files += saveMeasurement(ddtMeasurement(header, rawData)!!)
                setProgress((i + 1) * 1000 / count)
            }
        }
        showMeasurements(files, R.id.nav_pt_detail)
    }

    // APDU and PDU commands

    /** The newest measurement on the sensor, as the main screen shows it; null when there is none. */
    private val _lastMeasurement = MutableLiveData<MeasurementInfo?>()
    val lastMeasurement: LiveData<MeasurementInfo?> = _lastMeasurement

    private val _bspsTestResultEvent = MutableSharedFlow<Boolean>()
    val bspsTestResultEvent: SharedFlow<Boolean> = _bspsTestResultEvent

    /** While several records are read: how many of how many. */
    private val _sensorSubtitle = MutableLiveData<String>()
    val sensorSubtitle: LiveData<String> = _sensorSubtitle

    /** A finished recording can be repeated with the same parameters. */
    private val _repeatMode = MutableLiveData(false)
    val repeatMode: LiveData<Boolean> = _repeatMode

    /** The recording waits: no echo yet, or a research between its records. */
    private val _waitMode = MutableLiveData(false)
    val waitMode: LiveData<Boolean> = _waitMode

    /** The echogram being recorded: its length in seconds, and the bytes of echogramData read so far. */
    private val _echogramDuration = MutableLiveData<Float>()
    val echogramDuration: LiveData<Float> = _echogramDuration
    private val _echogramDataSize = MutableLiveData(0)
    val echogramDataSize: LiveData<Int> = _echogramDataSize
    internal fun setEchogramDataSize(value: Int) = _echogramDataSize.postValue(value)

    /** The samples of the echogram being recorded (16 bits each); one array, as the screens wrap it once. */
    val echogramData = ByteArray(UShort.MAX_VALUE.toInt() * Short.SIZE_BYTES)

    /** The APDU schedule the options show and write, and the saved ones (a JSON file of the app's). */
    val apduNamedSchedule = MutableLiveData(NamedSchedule("", Schedule(emptyList())))
    private val apduSchedulesFile get() = File(app.filesDir, "apdu_schedules.json")
    private val _apduSchedules = MutableStateFlow(Schedules(emptyList()))
    val apduSchedules: Flow<Schedules> = _apduSchedules

    /** The APDU filter screen's read: the records [filter] lets through, newest first. */
    fun apduRead(filter: ApduFilter, withoutEchograms: Boolean) =
        launchExchange { driver -> apduRead(driver, filter, withoutEchograms, SensorMode.READING_ALL) }

    fun apduWriteMeasurementParameters(parameters: ApduMeasurementParameters) = launchExchange { driver ->
        apduWriteParameters(driver, parameters)
        setSuccessResult(app.getString(R.string.measurement_parameters_were_written))
    }

    fun pduWriteMeasurementParameters(parameters: PduMeasurementParameters) = launchExchange { driver ->
        pduWriteParameters(driver, parameters)
        setSuccessResult(app.getString(R.string.measurement_parameters_were_written))
    }

    /** A new measurement (the options' short view): the parameters written, then the recording. */
    fun recordEchogram(parameters: ApduMeasurementParameters) = launchExchange { driver ->
        apduWriteParameters(driver, parameters)
        setSuccessResult(app.getString(R.string.measurement_parameters_were_written))
        duRecord(driver, parameters.flags.isCurve)
    }

    fun recordEchogram(parameters: PduMeasurementParameters) = launchExchange { driver ->
        pduWriteParameters(driver, parameters)
        setSuccessResult(app.getString(R.string.measurement_parameters_were_written))
        duRecord(driver, false)
    }

    /** The schedule the sensor holds, named as the saved one with the same steps. */
    fun apduSetSchedule(schedule: Schedule) {
        apduNamedSchedule.value = NamedSchedule(_apduSchedules.value.items.find { it.content.isEq(schedule) }?.name ?: "", schedule)
    }

    fun apduSetNamedSchedule(schedule: NamedSchedule) {
        apduNamedSchedule.value = schedule
    }

    /** Saves [schedule] under its name (replacing one of the same name). */
    fun apduAddNamedSchedule(schedule: NamedSchedule) =
        apduSaveSchedules(_apduSchedules.value.items.filter { it.name != schedule.name } + schedule)

    fun apduSelectNamedSchedule(name: String) {
        _apduSchedules.value.items.find { it.name == name }?.let { apduNamedSchedule.value = it }
    }

    fun apduDeleteNamedSchedule(name: String) = apduSaveSchedules(_apduSchedules.value.items.filter { it.name != name })

    private fun apduSaveSchedules(items: List<NamedSchedule>) {
        val schedules = Schedules(items)
        apduSchedulesFile.saveSchedules(schedules)
        _apduSchedules.value = schedules
    }

    init {
        apduSchedulesFile.loadSchedules()?.let { _apduSchedules.value = it }
    }

    private suspend fun apduWriteParameters(driver: BleDriver, parameters: ApduMeasurementParameters) {
        parameters.write(driver)
        _apduMeasurementParameters.postValue(ApduMeasurementParameters(driver, deviceVersion))
    }

    private suspend fun pduWriteParameters(driver: BleDriver, parameters: PduMeasurementParameters) {
        parameters.write(driver)
        _pduMeasurementParameters.postValue(PduMeasurementParameters(driver))
    }

    private suspend fun duMeasCount(driver: BleDriver) =
        if (sensorType == SensorType.APDU) ApduCurrentData(driver, deviceVersion).memRecN.toInt() else PduCurrentData(driver, deviceVersion).memRecN.toInt()

    private suspend fun duReadLastMeasurement(driver: BleDriver) = _lastMeasurement.postValue(
        if (duMeasCount(driver) == 0) null
        else if (sensorType == SensorType.APDU) ApduHeader.invoke(driver, 0u).info() else PduHeader(driver, 0u).info()
    )

    private suspend fun duClearAll(driver: BleDriver) {
        driver.writeLong(Words.MEM_CLR, 1)
        _lastMeasurement.postValue(null)
        poll(driver)
    }

    private suspend fun duZeroPressure(driver: BleDriver) {
        driver.writeShort(Words.ZERO_PRESSURE, 1)
        _duCalibrationParameters.postValue(
            if (sensorType == SensorType.APDU) DuCalibrationParameters(driver, deviceVersion) else DuCalibrationParameters(driver)
        )
        poll(driver)
    }

    /**
     * Starts the sensor with the parameters it holds and follows the recording outside the
     * exchange, so the live values go on: the newest record's echo grows in echogramData as the
     * sensor records it; an APDU research (a curve type) records one after another, waiting
     * between them. When the start register clears, the new records are read into files.
     */
    private suspend fun duRecord(driver: BleDriver, research: Boolean = apduMeasurementParameters.value?.flags?.isCurve == true) {
        val apdu = sensorType == SensorType.APDU
        val before = duMeasCount(driver)
        driver.startSensor()
        setSensorMode(if (apdu && research) SensorMode.WRITE_2 else SensorMode.WRITE_1)
        _repeatMode.postValue(false)
        _waitMode.postValue(true)
        setProgress(0)
        setProgressMode(true)
        viewModelScope.launch(Dispatchers.IO) {
            val position = Ref.IntRef()
            var drawn = before
            var count = before
            while (!disconnectFlag) {
                delay(250)
                val recording = exchange { driver ->
                    val start = driver.readStartRegister().toInt()
                    count = duMeasCount(driver)
                    if (count > before) {
                        val apduHeader = if (apdu) ApduHeader.invoke(driver, 0u) else null
                        val pduHeader = if (apdu) null else PduHeader(driver, 0u)
                        val setPoints = apduHeader?.setPointsN?.toInt() ?: pduHeader!!.setPointsN.toInt()
                        if (count != drawn) {
                            drawn = count
                            position.element = 0
                            // The duration first: the screens start a new plot on it, then add the samples.
                            _echogramDuration.postValue(setPoints * 0.002f)
                            setEchogramDataSize(0)
                        }
                        val scale = 1000f / (setPoints * Short.SIZE_BYTES).coerceAtLeast(1)
                        val from = (position.element / Short.SIZE_BYTES).toUShort()
                        if (apduHeader != null) {
                            if (from.toInt() < apduHeader.echoSize) apduHeader.readPartEchoData(driver, echogramData, from, progressNotify = Apdu1EchoProgress(position, this@MgtViewModel, scale))
                        } else if (from < pduHeader!!.recPointsN) {
                            pduHeader.readPartEchoData(driver, echogramData, from, Pdu1EchoProgress(position, this@MgtViewModel, scale))
                        }
                    }
                    // A research waits between its records (start word without bit 0).
                    _waitMode.postValue(count == before || (start != 0 && start and 1 == 0))
                    start != 0
                } ?: break
                if (!recording) break
            }
            setProgressMode(false)
            setSensorMode(SensorMode.LAST_MEASUREMENT)
            if (count > before) exchange { driver ->
                if (apdu) apduRead(driver, ApduLastMeasurementsFilter(count - before), false, SensorMode.READING_LAST)
                else pduRead(driver, count - before, SensorMode.READING_LAST)
            }
            _repeatMode.postValue(true)
        }
    }

    /**
     * Reads the records [filter] passes (0 take, >0 stop, <0 skip; a duplicate is one whose file
     * exists), newest first, with their echo unless [withoutEchograms], into files, then hands
     * them to the measurement list.
     */
    private suspend fun apduRead(driver: BleDriver, filter: ApduFilter, withoutEchograms: Boolean, mode: SensorMode) {
        val count = duMeasCount(driver)
        if (count == 0) return setNoMeasurementsNotify()
        val folder = MainApplication.di.folders.measurements.apply { mkdirs() }
        val calibration = duCalibrationParameters.value ?: DuCalibrationParameters(driver, deviceVersion)
        val files = mutableListOf<String>()
        reading(mode) {
            for (i in 0 until count) {
                if (disconnectFlag) break
                val header = ApduHeader.invoke(driver, i.toUInt())
                val filename = apduMeasurement(header, calibration, null).createFilename()
                val verdict = filter.check(i, header, File(folder, filename).exists())
                if (verdict > 0) break
                if (verdict < 0) continue
                if (mode == SensorMode.READING_ALL) _sensorSubtitle.postValue("${i + 1} / $count")
                val size = header.echoSize * Short.SIZE_BYTES
                val readDataSize = Ref.IntRef()
                val echo = if (withoutEchograms) null
                else header.readEchoData(driver, progressNotify = if (count == 1) Apdu1RawEchoProgress(this) else Apdu1LoopRawEchoProgress(readDataSize, {
                    setProgress(((i + readDataSize.element / size.coerceAtLeast(1).toFloat()) * 1000 / count).roundToInt())
                }, this))
                if (disconnectFlag) break
                files += saveMeasurement(apduMeasurement(header, calibration, echo))
                setProgress((i + 1) * 1000 / count)
            }
        }
        _lastMeasurement.postValue(ApduHeader.invoke(driver, 0u).info())
        showMeasurements(files)
    }

    /** Reads the [max] newest PDU records with their echo into files, then hands them to the measurement list. */
    private suspend fun pduRead(driver: BleDriver, max: Int, mode: SensorMode) {
        val count = minOf(duMeasCount(driver), max)
        if (count == 0) return setNoMeasurementsNotify()
        val calibration = duCalibrationParameters.value ?: DuCalibrationParameters(driver)
        val files = mutableListOf<String>()
        reading(mode) {
            val headers = PduHeader.read(driver, 0u, count).let { data -> List(count) { PduHeader.create(data, it) } }
            val scale = 1000f / headers.sumOf { it.recPointsN.toInt() * Short.SIZE_BYTES }.coerceAtLeast(1)
            val readDataSize = Ref.IntRef()
            headers.forEachIndexed { i, header ->
                if (disconnectFlag) return@reading
                if (mode == SensorMode.READING_ALL) _sensorSubtitle.postValue("${i + 1} / $count")
                val echo = header.readEchoData(driver, i.toUInt(), if (count == 1) Pdu1RawEchoProgress(this) else Pdu1LoopRawEchoProgress(readDataSize, this, scale))
                files += saveMeasurement(createPduMeasurement(header, calibration, echo, deviceInfo.value?.serialNumber ?: 0u,
                    deviceVersion.firmware, app.phoneInfo(), app.operatorName(), _wellId.value.pumpDepth))
            }
            _lastMeasurement.postValue(headers.first().info())
        }
        showMeasurements(files)
    }

    private fun apduMeasurement(header: ApduHeader, calibration: DuCalibrationParameters, echo: ByteArray?) = createApduMeasurement(
        header, calibration, echo, deviceInfo.value?.serialNumber ?: 0u, deviceVersion.firmware, app.phoneInfo(), app.operatorName(), _wellId.value.pumpDepth
    )

    // SDD commands

    /** The measurements read from the sensors, newest last. */
    private val _measListData = MutableLiveData<List<MeasItem>>(emptyList())
    val measListData: LiveData<List<MeasItem>> = _measListData

    /** The schedule the SDD options edit (null: the sensor keeps none). */
    private val _sddSchedule = MutableLiveData<List<SddScheduleItem>?>()
    val sddSchedule: LiveData<List<SddScheduleItem>?> = _sddSchedule

    fun recordValveTest(topPosition: Boolean, durationSec: Int) = launchExchange { driver ->
        driver.startValveTest(topPosition, durationSec)
        awaitRecording(SensorMode.WRITE_2, durationSec.coerceIn(10..200).toFloat()) { exchange { sddReadValveTest(it) } }
    }

    fun readValveTest() = launchExchange { sddReadValveTest(it) }

    fun sddWriteMeasurementParameters(parameters: SddMeasurementParameters) = launchExchange { driver ->
        parameters.write(driver)
        _sddMeasurementParameters.postValue(SddMeasurementParameters(driver, deviceVersion))
        setSuccessResult(app.getString(R.string.measurement_parameters_were_written))
    }

    fun sddSetSchedule(schedule: List<SddScheduleItem>?) {
        _sddSchedule.value = schedule
    }

    private suspend fun sddReadLastMeasurement(driver: BleDriver) = _lastMeasurement.postValue(
        if (SddCurrentData(driver).memDynN.toInt() > 0) DynHeader(driver, 0u).info() else null
    )

    private suspend fun sddRecord(driver: BleDriver) {
        driver.startDynamogram()
        val seconds = sddMeasurementParameters.value?.duration?.toFloat() ?: 0f
        awaitRecording(SensorMode.WRITE_1, seconds) { exchange { sddRead(it, SensorMode.READING_LAST, 1) } }
    }

    private suspend fun sddReadLast(driver: BleDriver) {
        if (SddCurrentData(driver).memDynN.toInt() == 0) return setNoMeasurementsNotify()
        sddRead(driver, SensorMode.READING_LAST, 1)
    }

    private suspend fun sddReadAll(driver: BleDriver) {
        val count = SddCurrentData(driver).memDynN.toInt()
        if (count == 0) return setNoMeasurementsNotify()
        sddRead(driver, SensorMode.READING_ALL, count)
    }

    /** Reads the [count] newest dynamograms (slot 0 the newest) into files and shows them. */
    private suspend fun sddRead(driver: BleDriver, mode: SensorMode, count: Int) {
        val files = mutableListOf<String>()
        reading(mode) {
            val headers = List(count) { DynHeader(driver, it.toUInt()) }
            val scale = 1000f / headers.sumOf { it.sizeOfWithData() }
            val position = Ref.IntRef()
            val calibration = sddCalibrationParameters.value ?: SddCalibrationParameters(driver)
            headers.forEachIndexed { i, header ->
                val index = i.toUInt()
                val accel = header.readDynAccelData(driver, index,
                    if (count == 1) MgtViewModelSdd1ProgressNotify1(position, this, scale) else MgtViewModelSdd1ProgressStep2(position, this, scale))
                val load = header.readDynLoadData(driver, index,
                    if (count == 1) MgtViewModelSdd1ProgressNotify2(position, this, scale) else MgtViewModelSdd1ProgressStep3(position, this, scale))
                val s = header.readDynS(driver, index, MgtViewModelSdd1RawDynS)
                val l = header.readDynL(driver, index, MgtViewModelSdd1RawDynL)
                if (disconnectFlag) return@reading
                position.element += header.sizeOf() + header.dynPoints.toInt() * 4
                setProgress((scale * position.element).roundToInt())
                files += saveMeasurement(createMeasurement(header, calibration, accel, load, s, l, deviceInfo.value?.serialNumber ?: 0u,
                    deviceVersion.firmware, app.phoneInfo(), app.operatorName()))
            }
            _lastMeasurement.postValue(headers.first().info())
        }
        showMeasurements(files)
    }

    private suspend fun sddReadValveTest(driver: BleDriver) {
        val header = ValveTestHeader(driver)
        if (header.dataNum.toInt() == 0) return setNoMeasurementsNotify()
        val file = reading(SensorMode.READING_LAST) {
            val data = ByteArray(header.dataNum.toInt() * Short.SIZE_BYTES)
            header.readPartValveLoadData(driver, data, 0u)
            val calibration = sddCalibrationParameters.value ?: SddCalibrationParameters(driver)
            saveMeasurement(createMeasurement(header, calibration, data, deviceInfo.value?.serialNumber ?: 0u,
                deviceVersion.firmware, app.phoneInfo(), app.operatorName(), header.valveRodPos.toInt() == 2))
        }
        showMeasurements(listOf(file))
    }

    private suspend fun sddClearAll(driver: BleDriver) {
        driver.writeLong(Words.MEM_CLR, 1)
        _lastMeasurement.postValue(null)
        _measCount.postValue(SddCurrentData(driver).memDynN.toInt())
    }

    private suspend fun sddNewBattery(driver: BleDriver) {
        driver.writeLong(Words.NEW_BAT, 1)
        _sddStatistics.postValue(SddStatistics(driver))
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

    // The round

    /** The round reads every measurement of each sensor (the box ticked) or its newest one. */
    var readAll = false

    /** While a round runs, the sensors met connect one after another and are read, not opened. */
    @Volatile
    private var round = false

    /** The measurements read (newest last), kept here: posts from IO don't see each other's value. */
    private val measItems = mutableListOf<MeasItem>()

    /** The addresses of the sensors met in this round: auto-connect passes them by. */
    private val roundSensors = mutableSetOf<String>()

    /** From the main screen: the round screen opens and the search for the first sensor starts. */
    fun startRound() {
        round = true
        roundSensors.clear()
        synchronized(measItems) { measItems.clear() }
        _measListData.value = emptyList()
        setAutoConnect(true)
        _sensorDestinations.value = SensorDestinations(R.id.nav_round)
        startSearching()
    }

    /** Finish (or back): the link closes and the main screen comes back. */
    fun stopRound() {
        round = false
        close(Status.DISCONNECTED_BY_USER)
        _sensorDestinations.value = SensorDestinations()
    }

    /** The connected sensor's measurements are read; the link then closes and the search goes on. */
    private suspend fun roundRead() {
        (if (readAll) readAll() else readLast()).join()
        if (round) close(Status.DISCONNECTED_BY_AUTO)
    }

    /** A measurement read joins the round's list. */
    private fun listMeasurement(filename: String, measurement: Measurement) = synchronized(measItems) {
        val header = measurement.header
        measItems += MeasItem(filename, measurement.getType(), header.alarm, header.links.well, header.timestamp)
        _measListData.postValue(measItems.toList())
    }
}
