/*
 * Keeps process-wide state: shared view models, the serial number, a keep-screen-on counter, and
 * version and phone details. onCreate sets Graph up first, then the companion's di, which is unset
 * until then.
 */
package com.valnetra.mobile

import android.app.Application
import android.os.Build

import androidx.preference.PreferenceManager

import com.valnetra.Graph
import com.valnetra.mobile.data.AppVersion
import com.valnetra.mobile.data.SoftwareInfo
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.PhoneInfo
import com.valnetra.mobile.model.Version

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainApplication: Application() {

    var viewModel: MeasViewModel? = null
    var serialNumber = 0
    var bluetoothRequestEnable = false

    var appViewModel: AppViewModel? = null

    /**
     * Counts keep-screen-on requests, shown outside as a read-only StateFlow.
     */
    private val _counterKeepScreenOn = MutableStateFlow(0)
    val counterKeepScreenOn: StateFlow<Int> = _counterKeepScreenOn.asStateFlow()

    companion object {
        lateinit var di: DI
    }

    fun incCounterKeepScreenOn() {
        _counterKeepScreenOn.update { it + 1 }
    }

    fun decCounterKeepScreenOn() {
        // Clamped so extra decrements stay at 0.
        _counterKeepScreenOn.update { (it - 1).coerceAtLeast(0) }
    }

    override fun onCreate() {
        super.onCreate()
        Graph.provide(this)
        di = DI(this)
    }

    val appVersion: AppVersion by lazy {
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // versionName must be non-null; TIMESTAMP must parse as Long epoch milliseconds.
        AppVersion(versionName!!, Date(BuildConfig.TIMESTAMP.toLong()))
    }

    val specialVersion: Boolean
        get() = false

    val smartphoneName = run {
        // Manufacturer abc and model X1 give Abc X1.
        val manufacturer = Build.MANUFACTURER.replaceFirstChar { it.titlecase() }
        "$manufacturer ${Build.MODEL}"
    }

    val syncTime: Boolean
        get() = !specialVersion || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sync_time", true)


    fun updateSerialNumber(newSerialNumber: Int) {
        serialNumber = newSerialNumber
    }

    fun softwareInfo() = SoftwareInfo(serialNumber, appVersion, smartphoneName)

    fun phoneInfo(): PhoneInfo {
        // Drops the first character, splits on dots: V1.2.3 gives [1, 2, 3]; under three numeric
        // parts throws.
        val l = appVersion.version.drop(1).split('.').map { it.toInt() }
        // Version gets 2 then 1, the last field 3; serial -1 wraps to 4294967295.
        return PhoneInfo(smartphoneName, serialNumber.toUInt(), Version(l[1].toUByte(), l[0].toUByte()), l[2].toUShort())
    }

    fun operatorName(): String {
        // Unset yields an empty string.
        return PreferenceManager.getDefaultSharedPreferences(this).getString("operator", null).orEmpty()
    }

}
