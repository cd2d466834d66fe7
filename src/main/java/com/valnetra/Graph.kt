/*
 * Holds app-wide pressure display settings and a countdown that can end the process.
 * updateUnitDdtPressure, also called by provide, sets the factor, unit string and format together,
 * and the conversion and text methods read them for MPa input. startDebug arms a count, stepDebug
 * lowers it, and checkAndAbort exits once it has reached zero.
 */
package com.valnetra

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.valnetra.mobile.R
import java.util.Locale
import kotlin.system.exitProcess

object Graph {
    private var ddtPressureFormat: String = "%.4f%c%s"
    private var ddtPressureUnit: Int = R.string.unit_mpa
    private var ddtPressureFactor: Float = 1.0f

    fun provide(context: Context) {
        updateUnitDdtPressure(context)
    }

    fun ddtPressureToValue(pressure: Float): Float {
        return pressure * ddtPressureFactor
    }

    fun ddtPressureToText(context: Context, pressure: Float, separator: Char = ' '): String {
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, ddtPressureFormat, ddtPressureToValue(pressure), separator, context.getString(ddtPressureUnit))
    }

    fun updateUnitDdtPressure(context: Context) {
        // A missing preference falls back to "mpa"; an unknown value matches no branch and keeps
        // the previous settings.
        val preference = PreferenceManager.getDefaultSharedPreferences(context).getString("unit_ddt_pressure", null)?:"mpa"
        when(preference) {
            "mpa" -> {
                ddtPressureUnit = R.string.unit_mpa
                ddtPressureFactor = 1.0f
                ddtPressureFormat = "%.4f%c%s"
            }
            "kgf" -> {
                ddtPressureUnit = R.string.unit_kgf_per_cm2
                ddtPressureFactor = 10.197162f
                ddtPressureFormat = "%.3f%c%s"
            }
            "psi" -> {
                ddtPressureUnit = R.string.unit_psi
                // For example, 0.5 MPa becomes 72.52 psi with this format.
                ddtPressureFactor = 145.03773f
                ddtPressureFormat = "%.2f%c%s"
            }
        }
    }

    var debugFlag: Boolean = false
    private var countDebug: Int = 2

    fun startDebug(count: Int) {
        // Clears any flag raised by an earlier countdown.
        debugFlag = false
        countDebug = count
    }

    // Counts down and raises debugFlag once the count reaches zero
    fun stepDebug() {
        // A count of zero or less never raises debugFlag here.
        if(countDebug > 0) {
            countDebug--
            if(countDebug == 0)
                debugFlag = true
        }
        Log.d("TEST_TAG", "countDebug: $countDebug, debugFlag: $debugFlag")
    }
    fun checkAndAbort() {
        if(debugFlag) {
            Log.d("TEST_TAG", "exitProcess")
            exitProcess(5)
        }
    }
}
