package com.valnetra

import androidx.preference.PreferenceManager
import com.valnetra.mobile.PREFS_UNIT_DDT_PRESSURE
import com.valnetra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GraphTest {
    // The pressure unit is stored under its settings key with one of the list's values, as the
    // settings screen's ListPreference stores it; Graph applies it on updateUnitDdtPressure.
    @Test
    fun ddtPressureShownInTheChosenUnit() {
        val app = RuntimeEnvironment.getApplication()
        val values = app.resources.getStringArray(R.array.pressure_units_values)
        val texts = values.map { unit ->
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PREFS_UNIT_DDT_PRESSURE, unit).commit()
            Graph.updateUnitDdtPressure(app)
            Graph.ddtPressureToText(app, 0.5f)
        }
        assertEquals(listOf("0.5000 MPa", "5.099 kgf/cm²", "72.52 psi"), texts)
    }
}
