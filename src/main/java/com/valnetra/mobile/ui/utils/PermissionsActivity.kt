/*
 * Runs a start-up sequence that gets location and storage access, then checks that location
 * services and Bluetooth are on, and reports the outcome to subclasses through two open hooks. A
 * subclass calls permissionsPrepare, which picks requests by API level; every answer, whether it
 * comes at once or from an activity-result launcher, goes through onGotPermission into one shared
 * counter. The counter reaching 2 means location and storage are answered, which triggers the
 * location, Bluetooth and NFC checks. The counter reaching 4 means the location and Bluetooth
 * states are answered too, and completion is reported.
 */
package com.valnetra.mobile.ui.utils

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R

open class PermissionsActivity: AppCompatActivity() {

    private var prepareCount = 0
    /**
     * Starts as DENIED, so storage counts as missing until an answer stores GRANTED.
     */
    private var storagePermission: RequestPermissionResult = RequestPermissionResult.DENIED

    private enum class RequestPermissionResult {
        GRANTED, DENIED, DONT_ASK_AGAIN
    }

    private val requestLocationPermissionsLauncher = registerForActivityResult(RequestPermission()) {
        onGotLocationPermissionResult(it)
    }

    private fun onGotLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            onGotPermission(ACCESS_FINE_LOCATION, RequestPermissionResult.GRANTED)
        } else {
            // A denied request with no rationale to show is recorded as DONT_ASK_AGAIN. Only the
            // counter uses the location answer, though, so all three values advance it alike.
            val isDenied = shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)
            if (isDenied) {
                onGotPermission(ACCESS_FINE_LOCATION, RequestPermissionResult.DENIED)
            } else {
                onGotPermission(ACCESS_FINE_LOCATION, RequestPermissionResult.DONT_ASK_AGAIN)
            }
        }
    }

    private val requestMultiplePermissionsLauncher = registerForActivityResult(
        RequestMultiplePermissions()
    ) {
        onGotRequestMultiplePermissionsResult(it)
    }

    private val requestAllFilesAccessPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The settings screen returns no permission result, so access is read again from
        // Environment.isExternalStorageManager once the user comes back.
        onGotPermission(
            WRITE_EXTERNAL_STORAGE,
            if (Environment.isExternalStorageManager()) RequestPermissionResult.GRANTED else RequestPermissionResult.DENIED
        )
    }

    private val locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onCheckLocation(LocationManagerCompat.isLocationEnabled(getSystemService(LocationManager::class.java)!!))
    }

    private val bluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        (application as MainApplication).bluetoothRequestEnable = false
        onCheckBluetooth(it.resultCode == RESULT_OK)
    }

    open fun onPermissionsPrepareComplete() {}

    open fun onPermissionsPrepareFail() {}

    // Step 2: location and storage permissions answered; step 4: location and bluetooth states checked too
    private fun prepareCountInc(message: String) {
        // Example on API 31: storage comes from the settings screen (count 1) and location from
        // the dialog (count 2). Storage is GRANTED, so the location check runs (3) and the
        // Bluetooth check runs (4), which calls onPermissionsPrepareComplete. Any other count does
        // nothing.
        ++prepareCount
        when (prepareCount) {
            2 -> {
                // If storage was not granted, the sequence stops at 2: no state checks run and
                // completion is never reported.
                if (storagePermission != RequestPermissionResult.GRANTED) {
                    onPermissionsPrepareFail()
                } else {
                    checkLocation()
                    checkBt()
                    checkNfc()
                }
            }
            4 -> onPermissionsPrepareComplete()
        }
    }

    private fun onGotPermission(permission: String, result: RequestPermissionResult) {
        // Only location and storage answers are counted. BLUETOOTH_SCAN and BLUETOOTH_CONNECT
        // results from the multiple-permission request reach this point but match no branch.
        when (permission) {
            ACCESS_FINE_LOCATION -> prepareCountInc("Location permission")
            WRITE_EXTERNAL_STORAGE -> {
                storagePermission = result
                prepareCountInc("Storage permission")
            }
        }
    }

    private fun checkLocationPermission() {
        when {
            checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                onGotPermission(ACCESS_FINE_LOCATION, RequestPermissionResult.GRANTED)
            }
            else -> {
                requestLocationPermissionsLauncher.launch(ACCESS_FINE_LOCATION)
            }
        }
    }

    private fun onGotRequestMultiplePermissionsResult(result: Map<String, Boolean>) {
        result.entries
            .associate { entry ->
                if (entry.value) {
                    entry.key to RequestPermissionResult.GRANTED
                } else {
                    // Each denied permission is classified separately, using the same rationale
                    // rule as the single location request.
                    val isDenied = shouldShowRequestPermissionRationale(entry.key)
                    if (isDenied) {
                        entry.key to RequestPermissionResult.DENIED
                    } else {
                        entry.key to RequestPermissionResult.DONT_ASK_AGAIN
                    }
                }
            }
            .forEach { onGotPermission(it.key, it.value) }
    }

    private fun checkPermissions(permissions: Array<String>) {
        val ungrantPermissions: MutableList<String> = mutableListOf()
        val grantedPermissions: MutableList<String> = mutableListOf()
        permissions.forEach {
            when (checkSelfPermission(it)) {
                PackageManager.PERMISSION_GRANTED -> grantedPermissions.add(it)
                else -> ungrantPermissions.add(it)
            }
        }
        // Permissions already granted are reported at once without a dialog, so with everything
        // granted the counter advances with no user interaction.
        if (grantedPermissions.isNotEmpty()) {
            grantedPermissions.associateWith { RequestPermissionResult.GRANTED }.forEach {
                onGotPermission(it.key, it.value)
            }
        }
        // Only the missing permissions are requested; their answers arrive later through
        // onGotRequestMultiplePermissionsResult.
        if (ungrantPermissions.isNotEmpty()) {
            requestMultiplePermissionsLauncher.launch(ungrantPermissions.toTypedArray())
        }
    }

    private fun checkAllFilesAccessPermission() {
        when {
            Environment.isExternalStorageManager() -> {
                onGotPermission(WRITE_EXTERNAL_STORAGE, RequestPermissionResult.GRANTED)
            }
            else -> {
                requestAllFilesAccessPermissionsLauncher.launch(Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // The package URI opens the all-files access screen for this app.
                    data = Uri.parse("package:$packageName")
                })
            }
        }
    }

    private fun onCheckLocation(result: Boolean) {
        prepareCountInc("Location state")
    }

    private fun checkLocation() {
        if (LocationManagerCompat.isLocationEnabled(getSystemService(LocationManager::class.java)!!)) {
            // The location state counts as one step whether it is enabled, enabled later from
            // settings, or declined in the dialog.
            onCheckLocation( true)
        } else {
            // The listener is registered before the dialog is shown, using the same tag as its
            // request key, so the answer is delivered to this activity.
            ConfirmationDialog.setupListener(
                supportFragmentManager,
                this,
                "GpsMessageTag"
            ) {
                if (it) {
                    // On return from the location settings screen, locationLauncher reads the
                    // enabled state again.
                    locationLauncher.launch(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } else {
                    onCheckLocation(false)
                }
            }
            ConfirmationDialog.show(
                supportFragmentManager,
                getString(R.string.attention_dialog_title),
                getString(R.string.gps_module_is_disabled_attention),
                "GpsMessageTag"
            )
        }
    }

    private fun onCheckBluetooth(result: Boolean) {
        prepareCountInc("Bluetooth state")
    }

    private fun checkBluetooth(bluetoothAdapter: BluetoothAdapter) {
        if (bluetoothAdapter.isEnabled) {
            onCheckBluetooth(true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            checkSelfPermission(BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            onCheckBluetooth(false)
        } else {
            (application as MainApplication).bluetoothRequestEnable = true
            bluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    /**
     * If there is no Bluetooth service or adapter, the counter still advances, so devices without
     * Bluetooth can reach completion.
     */
    private fun checkBt() {
        ContextCompat.getSystemService(
            application,
            BluetoothManager::class.java
        )?.adapter?.also {
            checkBluetooth(it)
        } ?: run {
            prepareCountInc("Bluetooth adapter: null")
        }
    }

    /**
     * The NFC check only shows a notice when an adapter exists but is disabled. It never touches
     * the counter.
     */
    private fun checkNfc() {
        NfcAdapter.getDefaultAdapter(this)?.let {
            if (!it.isEnabled) {
                MessageDialog.show(
                    supportFragmentManager,
                    message = getString(R.string.nfc_module_is_disabled_attention)
                )
            }
        }
    }

    fun permissionsPrepare() {
        when {
            // Below API 30, storage is a runtime permission and is requested together with
            // location in one dialog.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                checkPermissions(
                    arrayOf(
                        ACCESS_FINE_LOCATION,
                        WRITE_EXTERNAL_STORAGE
                    )
                )
            }
            // On API 30, storage needs the all-files access screen and location is requested on
            // its own.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                checkAllFilesAccessPermission()
                checkLocationPermission()
            }
            else -> {
                // From API 31, the Bluetooth runtime permissions are requested along with
                // location.
                checkAllFilesAccessPermission()
                checkPermissions(
                    arrayOf(
                        ACCESS_FINE_LOCATION,
                        BLUETOOTH_SCAN,
                        BLUETOOTH_CONNECT
                    )
                )
            }
        }
    }
}
