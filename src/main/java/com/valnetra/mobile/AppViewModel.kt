/*
 * Holds the app's registration state and current account, and exposes them to the UI as a
 * StateFlow and LiveData. On creation it loads the stored account and encrypted pin data from
 * settings, derives the info text and the ban and service-mode flags, and registers itself on
 * MainApplication; onCleared undoes that registration. register runs in viewModelScope: it sets
 * the status to InProgress, asks the accounts source for an account, persists the account and any
 * pin data, marks Completed, then pushes pending calibration data. Every account change goes
 * through saveAccount, so settings, derived values and stored incidents change together.
 */
package com.valnetra.mobile

import android.app.Application
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valnetra.mobile.accounting.Account
import com.valnetra.mobile.accounting.BackendException
import com.valnetra.mobile.accounting.ConnectionException
import com.valnetra.mobile.accounting.ParseBackendResponseException
import com.valnetra.mobile.accounting.SensorParams
import com.valnetra.mobile.utils.Crypto
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts at Unknown; register moves it to InProgress and then to Completed or Error, and
     * resetRegisterStatus returns it to Unknown.
     */
    private val _registerStatus : MutableStateFlow<RegisterStatus> = MutableStateFlow(RegisterStatus.Unknown)
    val registerStatus: StateFlow<RegisterStatus> = _registerStatus.asStateFlow()

    private val _applicationInfo = MutableLiveData<String>()
    val applicationInfo: LiveData<String> = _applicationInfo

    private val _isBanned = MutableLiveData<Boolean>()
    val isBanned: LiveData<Boolean> = _isBanned

    private val _isServiceMode = MutableLiveData<Boolean>()
    val isServiceMode: LiveData<Boolean> = _isServiceMode

    /**
     * Maps pin numbers to their info text. updatePinsInfo replaces it as a whole, and it is empty
     * when no usable pin data is stored.
     */
    var pinsInfo: Map<Int, String> = mapOf()

    var account: Account? = null

    /**
     * account must be set before updateAppInfo runs, because the info text, serial number and
     * flags are read from it.
     */
    init {
        val settings = MainApplication.di.settings
        account = settings.account
        updateAppInfo()
        updatePinsInfo(settings.pinData)
        (getApplication() as MainApplication).appViewModel = this
    }

    private fun setRegisterStatus(newRegisterStatus: RegisterStatus) {
        _registerStatus.value = newRegisterStatus
    }

    fun resetRegisterStatus() {
        setRegisterStatus(RegisterStatus.Unknown)
    }

    private fun updateAppInfo() {
        val application = getApplication() as MainApplication
        val account = this.account
        // With no account the serial number falls back to 0 and both flags become false.
        val serialNumber = account?.serialNumber ?: 0
        application.updateSerialNumber(serialNumber)
        // postValue hands the value to the main thread, so this can run from any thread, including
        // the coroutine in register.
        _applicationInfo.postValue(
            application.getString(
                R.string.application_info_2,
                application.appVersion.toText(),
                serialNumber
            )
        )
        _isBanned.postValue(account?.isBanned ?: false)
        _isServiceMode.postValue(account?.serviceMode ?: false)
    }

    fun incidentCheck(sensorParams: SensorParams) {
        MainApplication.di.calibrations.incidentCheck(account, sensorParams)
    }

    private fun saveAccount(newAccount: Account?) {
        val oldAccount = account
        account = newAccount
        val settings = MainApplication.di.settings
        settings.account = newAccount
        updateAppInfo()

        // Incidents belong to the previous pin set, so drop them when the pins change
        if (oldAccount == null || newAccount == null || oldAccount.pins != newAccount.pins)
           MainApplication.di.calibrations.clearIncidents()
    }

    fun resetAccount() {
        saveAccount(null)
    }

    private fun savePinData(pinData: String?) {
        val settings = MainApplication.di.settings
        settings.pinData = pinData
        updatePinsInfo(pinData)
    }

    // Decrypted pin data is a comma separated list of "pin=info" entries; malformed entries are skipped
    private fun updatePinsInfo(pinData: String?) {
        // Null data, or a string shorter than 17 characters, gives an empty map without
        // decrypting.
        pinsInfo = if (pinData == null || pinData.length < 17) emptyMap()
            else Crypto.decrypt(pinData).split(',').mapNotNull {
                // For "12=Gate" the separator is at index 2, giving 12 to "Gate". "=x" (separator
                // at 0) and "ab=x" (non-integer key) are dropped. If a pin appears twice, toMap
                // keeps the later entry.
                val indexSeparator = it.indexOf('=')
                (if (indexSeparator > 0)
                    it.take(indexSeparator).toIntOrNull()?.let { pin -> pin to it.substring(indexSeparator + 1) }
                else null)
            }.toMap()
    }

    @Throws(SocketException::class)
    private fun getIpInfo(): String {
        val addresses = mutableListOf<String>()
        // Interfaces whose names start with "dummy" are skipped, and loopback addresses are
        // filtered out below.
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            .filter { iface -> !iface.name.startsWith("dummy") }
        interfaces.forEach { intf ->
            Collections.list(intf.inetAddresses)
                .filter { addr -> !addr.isLoopbackAddress}
                .forEach { addr ->
                    addresses.add("${intf.name}//${addr.hostAddress!!.substringBefore('%')}")
                }
        }
        return addresses.joinToString()
    }

    fun register(activationCode: String? = null, location: String? = null) {
        viewModelScope.launch {
            try {
                val application = getApplication() as MainApplication
                val accountsSource = MainApplication.di.accountsSource

                // The status is published before the network call, so observers can show progress
                // while it runs.
                setRegisterStatus(RegisterStatus.InProgress)

                val newAccount = accountsSource.register(
                    activationCode,
                    smartphoneName = application.smartphoneName,
                    systemVersion = Build.VERSION.RELEASE,
                    systemCode = Build.VERSION.SDK_INT,
                    appVersionCode = application.appVersion.version,
                    ipInfo = getIpInfo(),
                    location = location
                )

                Log.i("ACCOUNT_TAG", newAccount.toString())

                // The account is saved before the pin data is written. Pins are fetched only for
                // service-mode accounts, and stored pin data is cleared otherwise.
                saveAccount(newAccount)
                if (!newAccount.serviceMode)
                    savePinData(null)
                else
                    savePinData(accountsSource.pinsData())

                // Completed is set before the calibration uploads, so an exception in those calls
                // later replaces it with an Error status.
                setRegisterStatus(RegisterStatus.Completed)

                val calibrations = MainApplication.di.calibrations
                calibrations.sendConfirmationsAndRequestCorrections(newAccount)
                calibrations.sendIncidents(newAccount)
                calibrations.sendSensors(newAccount)
                calibrations.requestCalibration()
                calibrations.sendRecovery(newAccount)

            }
            catch (e: BackendException) {
                // Backend errors carry their own code. Connection and parse failures map to the
                // fixed codes 100 and 1000, and any other exception maps to Error() with its
                // default.
                setRegisterStatus(RegisterStatus.Error(e.errorCode))
                Log.e("TEST_TAG", "exception: $e, (${e.errorCode})")
            }
            catch (e: ConnectionException) {
                setRegisterStatus(RegisterStatus.Error(100))
                Log.e("TEST_TAG", "exception: $e")
            }
            catch (e: ParseBackendResponseException) {
                setRegisterStatus(RegisterStatus.Error(1000))
                Log.e("TEST_TAG", "exception: $e")
            }
            catch (e: Exception) {
                setRegisterStatus(RegisterStatus.Error())
                Log.e("TEST_TAG", "exception: $e")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        (getApplication() as MainApplication).appViewModel = null
    }

    fun accessDeny(pin: Int): Boolean {

        // With no account every pin is denied.
        val account = this.account ?: return true

        // Pin 0 is always allowed. Any other pin is allowed when allPins is set or the pin is in
        // the account's list. For example, with pins [3, 5], pin 5 returns false (allowed) and pin
        // 4 returns true (denied).
        return pin != 0 && !account.allPins && !account.pins.contains(pin)
    }

}
