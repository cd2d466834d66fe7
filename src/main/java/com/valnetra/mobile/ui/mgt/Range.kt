/*
 * Checks whether a value falls in a half-open interval that includes begin but excludes end.
 */
package com.valnetra.mobile.ui.mgt

data class Range<T: Comparable<T>>(private val begin: T, private val end: T) {
    /**
     * For Range(1, 5), 1 gives 0, while 5 and 0 both give -1.
     */
    fun compare(value: T): Int =
        if (value >= begin && value < end) 0 else -1
}
