/*
 * Turns a schedule item into localized plural text, where recN picks the plural form and fills the
 * first argument, and recPeriod fills the second.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.R
import com.valnetra.mobile.model.sensors.apdu.ScheduleItem

internal class ScheduleDescription(
    private val fragment: ApduOptionsFragment
) : (ScheduleItem) -> CharSequence {

    override fun invoke(it: ScheduleItem): CharSequence {
        val n = it.recN.toInt()
        return fragment.resources.getQuantityString(
            R.plurals.n_measurements,
            n,
            n,
            it.recPeriod.toInt()
        )
    }
}
