/*
 * A span or time of day in whole hours and minutes, as the schedule and options screens edit it:
 * built from hours and minutes, from a count of minutes or from its text "H:MM", which toString
 * gives back.
 */
package com.valnetra.mobile.utils

data class HourMinInterval(val hours: Int, val minutes: Int) {
    init {
        require(hours >= 0 && minutes in 0..59) { "Invalid interval $hours:$minutes" }
    }

    constructor(durationMinutes: Int) : this(durationMinutes / 60, durationMinutes % 60)

    /**
     * Parses "H:MM" (or "H"); anything else throws.
     */
    constructor(text: String) : this(text.trim().split(':').let { parts ->
        require(parts.size <= 2) { "Invalid interval $text" }
        parts[0].trim().toInt() * 60 + (parts.getOrNull(1)?.trim()?.toInt()?.also {
            require(it in 0..59) { "Invalid interval $text" }
        } ?: 0)
    })

    fun durationMinutes(): Int = hours * 60 + minutes

    override fun toString(): String = String.format("%d:%02d", hours, minutes)
}
