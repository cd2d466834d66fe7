/*
 * Forwards the selected item position of an AdapterView to a callback as the interval recording
 * mode; losing the selection does nothing.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import android.widget.AdapterView

class IntervalRecModeSelectedListener(
    private val setIntervalRecMode: (Int) -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        setIntervalRecMode(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

}
