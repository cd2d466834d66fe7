/*
 * Launches three collectors in the given scope that keep menu items, update-status views and the
 * keep-screen-on window flag in step with view-model and application state. Sensor destination
 * changes raise or lower a shared application counter, and a separate collector turns that counter
 * into the window flag. Each update status value is mapped to a message string, a text colour and
 * the visibility of two buttons. All of these collectors write to views, so the scope must run
 * them where UI access is allowed.
 */
package com.valnetra.mobile

import android.graphics.Color
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.navigation.NavController
import com.valnetra.mobile.data.CheckUpdateResult
import com.valnetra.mobile.ui.mgt.SensorDestinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
internal class InitUiCoroutine(
    private val activity: MainActivity,
    private val navController: NavController,
    private val sensorOptionsMenuItem: MenuItem,
    private val sensorCalibrationMenuItem: MenuItem,
    private val updateInfoTextView: TextView,
    private val checkForUpdateButton: Button,
    private val updateButton: Button,
) {
    /**
     * Returns as soon as all three coroutines are launched. Each runs until the scope is cancelled
     * or its flow ends, so separate launches keep one long collection from blocking the others.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            with(activity) {
                val flowSensorDestinations = mgtViewModel.sensorDestinations
                flowSensorDestinations.collect(object : FlowCollector<SensorDestinations> {
                    override suspend fun emit(newValue: SensorDestinations) {
                        // Clearing unhandled on the same object means a re-emitted instance changes
                        // the counter and the navigation only once.
                        if (newValue.unhandled) {
                            newValue.unhandled = false
                            sensorDestinations = newValue

                            // A main of 0 pops back to nav_mgt while keeping it on the stack and
                            // releases one keep-screen-on hold. Any positive main takes one hold.
                            // A negative main changes neither.
                            if (newValue.main == 0) {
                                if (mgtDestination) navController.popBackStack(R.id.nav_mgt, false)

                                @Suppress("DEPRECATION")
                                val mainApplication = application as MainApplication
                                mainApplication.decCounterKeepScreenOn()
                            } else if (newValue.main > 0) {
                                @Suppress("DEPRECATION")
                                val mainApplication = application as MainApplication
                                mainApplication.incCounterKeepScreenOn()
                            }
                        }

                        // Menu items are enabled on every emission, handled or not, so they always
                        // match the latest counts.
                        sensorOptionsMenuItem.isEnabled = newValue.options > 0
                        sensorCalibrationMenuItem.isEnabled = newValue.calibration > 0
                    }
                })
            }
        }

        scope.launch {
            with(activity) {
                val flowAppUpdateStatus = viewModel.appUpdateStatus
                flowAppUpdateStatus.collect(object :
                    FlowCollector<CheckUpdateResult> {
                    override suspend fun emit(it: CheckUpdateResult) {
                        val messageId: Int
                        val messageArgs: Array<Any>?
                        val messageColor: Int
                        // By default the check button is shown and the update button hidden. Only
                        // the checking and downloading states hide the check button, and no branch
                        // here shows the update button.
                        var visibilityCheckForUpdateButton = View.VISIBLE
                        var isVisibilityUpdateButton = View.GONE

                        when (it) {
                            CheckUpdateResult.CheckingUpdate -> {
                                messageId = R.string.app_checking_for_update
                                messageArgs = null
                                messageColor = Color.BLACK
                                visibilityCheckForUpdateButton = View.INVISIBLE
                            }

                            CheckUpdateResult.ErrorCheckingUpdate -> {
                                messageId = R.string.app_error_checking_update
                                messageArgs = null
                                messageColor = Color.RED
                            }

                            CheckUpdateResult.NoUpdate -> {
                                messageId = R.string.app_no_update_available
                                messageArgs = null
                                messageColor = Color.BLACK
                            }

                            is CheckUpdateResult.UpdateAvailable -> {
                                // setUpdateInfo draws an available update. The return skips the
                                // shared text and button writes below so they don't overwrite it.
                                setUpdateInfo(
                                    updateInfoTextView,
                                    checkForUpdateButton,
                                    updateButton,
                                    it
                                )
                                return
                            }

                            is CheckUpdateResult.DownloadingUpdate -> {
                                messageId = R.string.app_downloading_update
                                // Gives two format arguments: percent done and total size in MiB.
                                // For example, progress 512 of size 2097152 gives 0.0244 and 2.0.
                                messageArgs = arrayOf(
                                    ((it.progress * 100).toFloat() / it.size),
                                    (it.size.toFloat() / (1024 * 1024))
                                )
                                messageColor = Color.argb(166, 60, 58, 67)
                                visibilityCheckForUpdateButton = View.INVISIBLE
                            }
                        }

                        with(updateInfoTextView) {
                            // Only the downloading state supplies format arguments; the others use
                            // the plain string.
                            text = if (messageArgs != null) getString(messageId, *messageArgs) else getString(messageId)
                            setTextColor(messageColor)
                        }

                        checkForUpdateButton.visibility = visibilityCheckForUpdateButton
                        updateButton.visibility = isVisibilityUpdateButton
                    }
                })
            }
        }
        scope.launch {
            @Suppress("DEPRECATION")
            val mainApplication = activity.application as MainApplication

            // The counter tracks active holds: any value above 0 keeps the screen on, and 0 or
            // less clears the flag.
            mainApplication.counterKeepScreenOn.collectLatest {
                if (it > 0) {
                    with(activity) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                } else {
                    with(activity) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
            }
        }
    }
}
