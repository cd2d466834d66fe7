/*
 * Runs the app's main screen. Once permission setup succeeds, it builds the drawer and navigation
 * UI, starts the measurement view model, checks the account and starts device searching through
 * the management view model. Observers registered in initUI turn view-model events into
 * navigation, snackbars, firmware and app-update dialogs and an APK install intent, while
 * setUpdateInfo picks which app update to offer. Preferences applied in attachBaseContext, and
 * watched only between onResume and onPause, set the locale, font scale, the hardware key and the
 * mail and FTP options. NFC foreground dispatch is prepared in onCreate and enabled only while
 * resumed; it feeds text records to checkNfcIntent, which either presses the button or parses a
 * well identity.
 */
package com.valnetra.mobile

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.valnetra.Graph
import com.valnetra.mobile.data.AppUpdate
import com.valnetra.mobile.data.CheckUpdateResult
import com.valnetra.mobile.data.WellId
import com.valnetra.mobile.data.version
import com.valnetra.mobile.databinding.ActivityMainBinding
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.ui.mgt.DeviceInfo
import com.valnetra.mobile.ui.mgt.MgtViewModel
import com.valnetra.mobile.ui.mgt.SensorDestinations
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import com.valnetra.mobile.ui.utils.PermissionsActivity
import com.valnetra.mobile.ui.utils.sound
import com.valnetra.mobile.ui.utils.vibrate
import com.valnetra.mobile.utils.observeEvent
import java.io.File
import java.nio.charset.Charset
import java.util.Locale
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

/**
 * Also acts as the preference host: only the email_settings and ftp_settings keys are routed
 * through the nav graph, and it listens to shared preferences only while resumed.
 */
class MainActivity : PermissionsActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    private lateinit var binding: ActivityMainBinding
    /**
     * True only when the activity is created without saved state. It gates handling of the
     * launching NFC intent, so a recreate (for example after a language change) does not apply the
     * same tag again.
     */
    private var firstStart = false
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The update currently offered. setUpdateInfo sets it, and the update button and the
     * confirmation listener read its filename, so both depend on setUpdateInfo having run first.
     */
    private var _appUpdate: AppUpdate? = null
    var updateInfo: CheckUpdateResult.UpdateAvailable? = null

    /**
     * Key code from the hardware_button preference, loaded in attachBaseContext and refreshed in
     * onSharedPreferenceChanged; a missing or non-numeric value becomes 0.
     */
    private var hardwareButton: Int = 0

    /**
     * Both the down and the up event of a matched key are consumed, so no other handler sees them,
     * but mgtButton fires only on ACTION_UP, giving one call per click. Example: with
     * hardwareButton = 24, pressing key 24 gives one mgtButton call, while any other key goes to
     * the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        // -1 selects the default hardware keys, 0 disables the hardware button
        val result = when (hardwareButton) {
            -1 -> event.keyCode == 289 || event.keyCode == 381
            0 -> false
            else -> event.keyCode == hardwareButton
        }

        if (result) {
            if (event.action == KeyEvent.ACTION_UP) {
                mgtViewModel.mgtButton()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Foreground-dispatch target that reopens this activity with FLAG_ACTIVITY_SINGLE_TOP, so a
     * scanned tag arrives through onNewIntent instead of starting a new instance.
     */
    private var pendingIntent: PendingIntent? = null
    private var intentFiltersArray: Array<IntentFilter>? = null

    /**
     * Matches any tag that exposes the Ndef technology.
     */
    private val techListsArray = arrayOf(
        arrayOf(android.nfc.tech.Ndef::class.java.name),
    )

    /**
     * The adapter is null on devices without NFC, which is why every use checks for null first.
     */
    private val nfcAdapter by lazy {
        NfcAdapter.getDefaultAdapter(this)
    }

    /**
     * Order matters here. initUI registers observers and listeners before the view models start
     * emitting, and checkAccount may navigate to sign-up, which needs the nav controller that
     * initUI sets up.
     */
    override fun onPermissionsPrepareComplete() {
        initUI()
        viewModel.start(this)
        checkAccount()
        mgtViewModel.startSearching()
    }

    /**
     * Without the required permissions, both the activity and the whole process end.
     */
    override fun onPermissionsPrepareFail() {
        finish()
        exitProcess(0)
    }

    /**
     * Destinations opened by the sensor options and calibration drawer items. The value is read
     * when an item is tapped, so whatever is assigned at that moment is used.
     */
    var sensorDestinations = SensorDestinations()
    val appViewModel by viewModels<AppViewModel>()

    private fun initUI() {

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView

        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // The drawer's footer item holds an action view with the app info and update controls;
        // each !! assumes the layout provides every id looked up.
        val btnAppInfo = binding.navView.menu.findItem(R.id.nav_footer).actionView!!
        val tvAppInfoManufacturer = btnAppInfo.findViewById<TextView>(R.id.manufacturer)!!
        tvAppInfoManufacturer.text = Html.fromHtml(getString(R.string.magmatech_ltd), Html.FROM_HTML_MODE_COMPACT)
        tvAppInfoManufacturer.movementMethod = LinkMovementMethod.getInstance()
        val tvAppInfoAppId = btnAppInfo.findViewById<TextView>(R.id.appId)!!
        val tvAppInfoSerialNumber = btnAppInfo.findViewById<TextView>(R.id.serialNumber)!!
        val tvAppInfoVersion = btnAppInfo.findViewById<TextView>(R.id.version)!!
        tvAppInfoVersion.text = getString(R.string.application_info_1, getString(R.string.app_name))
        tvAppInfoAppId.text = MainApplication.di.appIdHex
        val btnAppInfoUpdateInfo = btnAppInfo.findViewById<TextView>(R.id.updateInfo)!!
        val btnAppInfoCheckForUpdate = btnAppInfo.findViewById<Button>(R.id.checkForUpdateButton)!!
        val btnAppInfoUpdate = btnAppInfo.findViewById<Button>(R.id.updateButton)!!
        val btnAppInfoActivationScreen = btnAppInfo.findViewById<Button>(R.id.activationScreenButton)!!

        // The serial number, activation and update controls are refreshed together from each
        // applicationInfo value.
        appViewModel.applicationInfo.observe(this, ObserverAdapter(SerialNumberObserver(tvAppInfoSerialNumber, this,
            btnAppInfoActivationScreen, btnAppInfoUpdateInfo, btnAppInfoCheckForUpdate, btnAppInfoUpdate)))
        // A banned state ends the activity and the process as soon as it is observed.
        appViewModel.isBanned.observe(this) {
            if (it) {
                finish()
                exitProcess(0)
            }
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_mgt, R.id.nav_sdd, R.id.nav_sdd_options, R.id.nav_sdd_calibration,
                R.id.nav_pdu, R.id.nav_pdu_options, R.id.nav_pdu_calibration,
                R.id.nav_apdu, R.id.nav_apdu_options, R.id.nav_apdu_calibration,
                R.id.nav_ddt, R.id.nav_ddt_options, R.id.nav_ddt_calibration,
                R.id.nav_updating_firmware,
                R.id.nav_measurements, R.id.nav_app_settings,
                R.id.nav_round,
            ), drawerLayout, NavigateUpFallback
        )
        // These two calls make the toolbar title, the up button and the drawer menu follow the
        // current destination.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        supportActionBar?.setDisplayShowCustomEnabled(true)

        // mgtDestination becomes true on the management screen and false on settings or
        // measurements; any other destination leaves it unchanged. The drawer can be swiped open
        // only on top-level destinations and stays locked closed on nested ones.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.nav_mgt -> mgtDestination = true
                R.id.nav_app_settings, R.id.nav_measurements -> mgtDestination = false
            }

            if (appBarConfiguration.topLevelDestinations.contains(destination.id)) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }

        // Pops back to the existing management entry instead of pushing a second copy; returning
        // true skips NavigationView's default navigation.
        navView.menu.findItem(R.id.nav_mgt).setOnMenuItemClickListener {
            navController.popBackStack(R.id.nav_mgt, false)
            drawerLayout.close()
            true
        }

        val sensorOptions = navView.menu.findItem(R.id.sensor_settings)
        // Popping to management first keeps options screens from stacking on each other before the
        // current sensor's options open.
        sensorOptions.setOnMenuItemClickListener {
            navController.popBackStack(R.id.nav_mgt, false)
            navController.navigate(sensorDestinations.options)
            drawerLayout.close()
            true
        }
        val sensorCalibration = navView.menu.findItem(R.id.sensor_calibration)
        sensorCalibration.setOnMenuItemClickListener {
            navController.popBackStack(R.id.nav_mgt, false)
            navController.navigate(sensorDestinations.calibration)
            drawerLayout.close()
            true
        }

        // Shows or hides the calibration menu item according to service mode.
        appViewModel.isServiceMode.observe(this, ObserverAdapter(CalibrationVisibilityObserver(sensorCalibration)))

        // One-shot events drive navigation, so a rotation does not replay an old navigation.
        mgtViewModel.destinationId.observeEvent(this, DestinationNavigator(navController))
        mgtViewModel.measShowInfo.observeEvent(this, NavigateToMeasDetail(navController))

        mgtViewModel.importResult.observeEvent(this) { result ->
            Snackbar.make(binding.root, result, Snackbar.LENGTH_LONG)
                .apply {
                    setTextMaxLines(5)
                }.show()
        }
        // LiveData hands its last value to new observers, so the flag is reset after the snackbar
        // to keep it from showing again.
        mgtViewModel.noMeasurementsNotify.observe(this) { event ->
            if (event) {
                Snackbar.make(binding.root, R.string.no_measurements_to_read, Snackbar.LENGTH_LONG)
                    .show()
                mgtViewModel.resetNoMeasurementsNotify()
            }
        }

        mgtViewModel.deviceInfo.observe(this) { deviceInfo ->

            Log.d("TEST_TAG", "MA: $deviceInfo")
            Log.d("TEST_TAG", "MA: ${deviceInfo.userInputNeed}")
            // The flag is cleared on the shared DeviceInfo object before any dialog opens, so a
            // redelivered value does not open the dialog a second time.
            if (deviceInfo.userInputNeed) {
                deviceInfo.userInputNeed = false
                // A NEEDED update can only be accepted or refused: refusing or cancelling closes
                // the connection.
                if (deviceInfo.updateStatus == DeviceInfo.UpdateStatus.NEEDED) {
                    AlertDialog.Builder(this, R.style.DialogTheme)
                        .setMessage(
                            getString(
                                R.string.current_sensor_version_is_not_supported,
                                deviceInfo.version.firmware.info,
                                deviceInfo.firmware.version.info
                            )
                        )
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            mgtViewModel.updateFirmware(deviceInfo.firmware)
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ ->
                            mgtViewModel.closeConnection()
                        }
                        .setOnCancelListener {
                            mgtViewModel.closeConnection()
                        }
                        .show()
                } else if (deviceInfo.updateStatus == DeviceInfo.UpdateStatus.POSSIBLE) {
                    // A POSSIBLE update is optional: refusing or cancelling calls decline rather
                    // than closeConnection.
                    var sMessage = getString(
                        R.string.firmware_update_available_notify,
                        deviceInfo.version.firmware.info,
                        deviceInfo.firmware.version.info
                    )

                    // For these two device names, a warning about losing stored measurements is
                    // added to the HTML message, but only when the device reports at least one
                    // measurement.
                    if (deviceInfo.name == "MGT SDD-1" || deviceInfo.name == "MGT PDU-1") {
                        if (deviceInfo.measCount > 0) {
                            sMessage += getString(R.string.warning_about_lost_measurements_after_update)
                        }
                    }

                    AlertDialog.Builder(this, R.style.DialogTheme)
                        .setMessage(Html.fromHtml(sMessage, Html.FROM_HTML_MODE_LEGACY))
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            mgtViewModel.updateFirmware(deviceInfo.firmware)
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ ->
                            mgtViewModel.decline()
                        }
                        .setOnCancelListener {
                            mgtViewModel.decline()
                        }
                        .show()
                }
            }
        }

        // The block restarts each time the activity reaches STARTED and is cancelled when it
        // stops, so the work inside InitUiCoroutine runs only while the screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                InitUiCoroutine(this@MainActivity, navController, sensorOptions, sensorCalibration,
                    btnAppInfoUpdateInfo, btnAppInfoCheckForUpdate, btnAppInfoUpdate)(this)
            }
        }

        // A positive answer in the app-update confirmation dialog starts the update chosen in
        // setUpdateInfo.
        ConfirmationDialog.setupListener(
            supportFragmentManager,
            this
        ) {
            if (it) {
                viewModel.appUpdate(_appUpdate!!.filename)
            }
        }

        btnAppInfoCheckForUpdate.setOnClickListener { viewModel.checkAppUpdate() }
        btnAppInfoUpdate.setOnClickListener { viewModel.appUpdate(_appUpdate!!.filename) }

        btnAppInfoActivationScreen.setOnClickListener {
            routeToSignUp()
        }

        // The authority passed to FileProvider has to match a provider configured for this path,
        // otherwise getUriForFile throws. The read-URI grant lets the installer open the APK.
        viewModel.appInstallFlag.observe(this) {
            if (it) {
                val file = File(Environment.getExternalStorageDirectory(), "MGT/UPDATES/app_update.apk")
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.valnetra.mobile.provider",
                    file
                )
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                intent.data = photoURI
                startActivity(intent)
            }
        }
        // Error texts can be long, so up to 15 lines are allowed.
        viewModel.errorResult.observeEvent(this) { result ->
            Snackbar.make(binding.root, result, Snackbar.LENGTH_LONG)
                .apply {
                    setTextMaxLines(15)
                }.show()
        }

    }

    /**
     * The test update is chosen only when one exists and the account is a tester; otherwise the
     * release update is used. Example: a testUpdate is present but account.tester is false, so
     * releaseUpdate is shown. A null result shows the "no update" state and brings back the check
     * button.
     */
    internal fun setUpdateInfo(
        tvUpdateInfo: TextView,
        btnCheckForUpdate: Button,
        btnUpdate: Button,
        updateInfo: CheckUpdateResult.UpdateAvailable
    ) {
        val activity = this
        activity.updateInfo = updateInfo

        val newAppUpdate =
            if (updateInfo.testUpdate == null) {
                updateInfo.releaseUpdate
            } else {
                val account = activity.appViewModel.account
                if (account != null && account.tester) {
                    updateInfo.testUpdate
                } else {
                    updateInfo.releaseUpdate
                }
            }

        if (newAppUpdate != null) {
            tvUpdateInfo.text =
                activity.getString(R.string.app_update_available, newAppUpdate.info.toText())
            tvUpdateInfo.setTextColor(Color.BLACK)
            btnCheckForUpdate.visibility = View.GONE
            btnUpdate.visibility = View.VISIBLE

            // The texts and buttons are refreshed on every call, but an update whose filename is
            // already offered returns here, so repeated checks do not reopen the dialog.
            if (activity._appUpdate != null && activity._appUpdate!!.filename == newAppUpdate.filename) return

            activity._appUpdate = newAppUpdate

            // The confirmation dialog opens only when f is true, and f is cleared before it is
            // shown.
            if (newAppUpdate.f) {
                newAppUpdate.f = false
                val message = activity.getString(
                    R.string.app_update_is_available_message,
                    newAppUpdate.info.toText()
                )
                ConfirmationDialog.show(
                    manager = activity.supportFragmentManager,
                    message = message
                )
            }
        } else {
            tvUpdateInfo.text = activity.getString(R.string.app_no_update_available)
            tvUpdateInfo.setTextColor(Color.BLACK)
            btnCheckForUpdate.visibility = View.VISIBLE
            btnUpdate.visibility = View.GONE
        }
    }

    /**
     * The drawer is locked closed before navigating, so it cannot be opened over the sign-up
     * screen.
     */
    private fun routeToSignUp() {
        val drawerLayout = binding.drawerLayout

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        navController.navigate(R.id.nav_sign_up)
    }

    /**
     * Updated by the destination listener in initUI.
     */
    var mgtDestination = true

    val viewModel by viewModels<MeasViewModel>()
    val mgtViewModel by viewModels<MgtViewModel>()

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * FLAG_MUTABLE is used because the system adds the tag and NDEF extras to this PendingIntent
     * when it dispatches. Only NDEF messages with the text/plain MIME type are matched, and the
     * launching intent is processed on a first start only.
     */
    private fun prepareNfc() {
        if (nfcAdapter != null) {
            pendingIntent = PendingIntent.getActivity(
                this,
                0, Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )

            val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
            try {
                ndef.addDataType("text/plain")
            } catch (e: IntentFilter.MalformedMimeTypeException) {
                throw RuntimeException("fail", e)
            }
            intentFiltersArray = arrayOf(ndef, )
            if (firstStart) checkNfcIntent(this.intent)
        }
    }

    /**
     * The theme is set before super.onCreate so inflated views use it. NFC is prepared before
     * permission setup, which later triggers initUI through onPermissionsPrepareComplete.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_MGTMobile_NoActionBar)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBarMain.toolbar)

        // Back first closes an open drawer; otherwise the activity finishes.
        onBackPressedDispatcher.addCallback {
            if (!backPressedHandler()) {
                finish()
            }
        }

        firstStart = savedInstanceState == null

        prepareNfc()

        permissionsPrepare()
    }

    fun backPressedHandler(): Boolean {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.close()
            return true
        }

        return false
    }

    /**
     * A stored account is registered; with no account, the user is sent to sign-up.
     */
    private fun checkAccount() {
        if (appViewModel.account != null) {
            appViewModel.register()
        } else {
            routeToSignUp()
        }
    }

    /**
     * The AppBarConfiguration makes up on a top-level destination open the drawer, and falls back
     * to the default handling otherwise.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * This runs before onCreate, so the locale and hardwareButton are set before any view is
     * inflated. The font scale is fixed at 1.0 whatever the system setting. Example: lang "de"
     * gives Locale("de") and also becomes the process default, while an empty or missing value
     * keeps the device locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(newBase)
        val configuration = Configuration(newBase.resources.configuration)

        configuration.fontScale = 1.0f

        val lang = prefs.getString("lang", null) ?: ""
        if (lang.isNotEmpty()) {
            val locale = Locale(lang)
            Locale.setDefault(locale)
            configuration.setLocale(locale)
        }

        hardwareButton = prefs.getString("hardware_button", null)?.toIntOrNull() ?: 0

        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    /**
     * Returns true only for the two keys it navigates for, so the preference library handles every
     * other fragment preference itself.
     */
    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        var fragment = true
        when (pref.key) {
            "email_settings" -> {
                val navController = findNavController(R.id.nav_host_fragment_content_main)
                navController.navigate(R.id.nav_email_settings)
            }
            "ftp_settings" -> {
                val navController = findNavController(R.id.nav_host_fragment_content_main)
                navController.navigate(R.id.nav_ftp_settings)
            }
            else -> fragment = false
        }
        return fragment
    }

    /**
     * The listener and foreground dispatch are active only while resumed; Android requires
     * foreground dispatch to be enabled on a resumed activity and disabled before it pauses.
     */
    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)

        nfcAdapter?.enableForegroundDispatch(
            this,
            pendingIntent,
            intentFiltersArray,
            techListsArray
        )
    }

    /**
     * Both are undone before super.onPause, mirroring onResume.
     */
    override fun onPause() {
        PreferenceManager.getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(this)

        nfcAdapter?.disableForegroundDispatch(this)

        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * A language change recreates the activity so that attachBaseContext applies the new locale.
     * Turning vibration or sound on plays a sample, and turning it off does nothing.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            "lang" -> {
                recreate()
            }
            "hardware_button" -> {
                hardwareButton = sharedPreferences.getString(key, null)?.toIntOrNull() ?: 0
            }
            "email_address" -> {
                viewModel.setEmailAddress(sharedPreferences.getString(key, null) ?: "")
            }
            "email_enabled" -> {
                viewModel.setEmailEnabled(sharedPreferences.getBoolean(key, false))
            }
            "ftp_enabled" -> {
                viewModel.setFtpEnabled(sharedPreferences.getBoolean(key, false))
            }
            "unit_ddt_pressure" -> {
                Graph.updateUnitDdtPressure(application)
            }
            "vibration_notification" -> {
                if (sharedPreferences.getBoolean(key, true)) {
                    vibrate(this)
                }
            }
            "sound_notification" -> {
                if (sharedPreferences.getBoolean(key, true)) {
                    sound(this)
                }
            }
        }
    }

    /**
     * Only the first well-known text record found is handled; the method returns after it whether
     * or not it is valid. The text "mgtbutton", in any case, acts like the hardware button instead
     * of a well identity.
     */
    private fun checkNfcIntent(intent: Intent) {
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            val rawMessages = IntentCompat.getParcelableArrayExtra(
                intent, NfcAdapter.EXTRA_NDEF_MESSAGES,
                NdefMessage::class.java
            )

            rawMessages?.map { it as NdefMessage }?.forEach { ndefMessage ->
                ndefMessage.records.forEach {
                    if (it.tnf == NdefRecord.TNF_WELL_KNOWN && it.type.contentEquals(NdefRecord.RTD_TEXT)) {
                        // The NDEF text status byte has the encoding in bit 7 and the
                        // language-code length in its low six bits. Example: a status byte of 2
                        // means UTF-8 with a two-letter language code, so the text starts at
                        // payload index 3.
                        val textEncoding: String =
                            if ((it.payload[0].toInt() and 128) == 0) "utf-8" else "utf-16"
                        val languageCodeLength: Int = it.payload[0].toInt() and 63
                        val languageCode = String(it.payload, 1, languageCodeLength, Charsets.US_ASCII)
                        val text = String(
                            it.payload, languageCodeLength + 1,
                            it.payload.size - 1 - languageCodeLength, Charset.forName(textEncoding)
                        )
                        if (text.lowercase() == "mgtbutton") {
                            mgtViewModel.mgtButton()
                            return
                        }
                        // Each line is split on "=": keys are lowercased, and the value is the
                        // text between the first and second "=" (or empty if there is none).
                        // Example: "Shop=A" gives shop to "A", and "well=12=3" gives well to "12".
                        // When a key repeats, associate keeps the last value.
                        val strings = text.split("\n")
                        val pairs = strings.associate {
                            val key = it.split("=")[0]
                            val value = if (it.split("=").size > 1) {
                                it.split("=")[1]
                            } else ""
                            key.lowercase() to value
                        }

                        // The "pad" key fills cluster, and a pumpdepth that is not a number
                        // becomes null instead of failing.
                        val wellId = WellId(
                            shop = pairs["shop"] ?: "",
                            field = pairs["field"] ?: "",
                            cluster = pairs["pad"] ?: "",
                            well = pairs["well"] ?: "",
                            pumpDepth = pairs["pumpdepth"]?.toFloatOrNull(),
                        )

                        if (wellId.isValid()) {
                            val tag = IntentCompat.getParcelableExtra(
                                intent,
                                NfcAdapter.EXTRA_TAG, Tag::class.java
                            )

                            // While the tag is in the field, ignore debounces it for 600
                            // milliseconds, and the NFC tag flag turns off once the callback
                            // reports that the tag is gone.
                            if (tag != null) {
                                mgtViewModel.setNfcTagEnabled(true)
                                NfcAdapter.getDefaultAdapter(this)
                                    .ignore(tag, 600, {
                                        mgtViewModel.setNfcTagEnabled(false)
                                    }, null)
                            }

                            mgtViewModel.setWellId(wellId)

                            Snackbar.make(
                                binding.appBarMain.root,
                                getString(R.string.nfc_identificator_success, wellId.toText()),
                                Snackbar.LENGTH_LONG
                            ).show()
                        } else {
                            Snackbar.make(
                                binding.root,
                                R.string.nfc_identificator_errors,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * In single-top mode, tags scanned while the activity is open arrive here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (nfcAdapter != null) {
            checkNfcIntent(intent)
        }
    }
}
