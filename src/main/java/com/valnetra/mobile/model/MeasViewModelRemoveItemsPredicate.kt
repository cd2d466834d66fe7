/*
 * Matches a measurement against a key and, when it matches, deletes its files through the view
 * model as a side effect. A single matches on its filename; a group matches on its first item's
 * filename and then removes every item's file.
 */
package com.valnetra.mobile.model

internal class MeasViewModelRemoveItemsPredicate(private val key: String, private val model: MeasViewModel) : Function1<Meas, Boolean> {
    override fun invoke(meas: Meas): Boolean {
        when (meas) {
            is Meas.Single -> {
                return if (meas.filename == key) {
                    model.removeFile(filename = meas.filename)
                    true
                } else
                    false
            }
            is Meas.Group -> {
                // first() throws NoSuchElementException if the group has no items.
                if (meas.items.first().filename == key) {
                    meas.items.forEach {
                        model.removeFile(filename = it.filename)
                    }
                    return true
                } else
                    return false
            }
        }
    }
}
