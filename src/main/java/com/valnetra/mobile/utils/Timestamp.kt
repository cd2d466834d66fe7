/*
 * Wraps an unsigned 32-bit count of epoch seconds, always interpreted at UTC, and converts it to
 * and from LocalDateTime, four bytes and formatted text.
 */
package com.valnetra.mobile.utils

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

data class Timestamp (
    val value: UInt
) {

    /**
     * Epoch seconds are cut to their low 32 bits and reread as unsigned, so one second before 1970
     * becomes 4294967295.
     */
    constructor(dateTime: LocalDateTime): this(dateTime.toEpochSecond(zoneOffset).toInt().toUInt())

    constructor(): this(LocalDateTime.now())

    fun toByteArray(): ByteArray = ByteArray(4).mgtByteBuffer().putInt(value.toInt()).array()

    /**
     * UInt.toLong zero-extends, so values above Int.MAX_VALUE give dates after 2038, never before
     * 1970.
     */
    fun toDateTime(): LocalDateTime = LocalDateTime.ofEpochSecond(value.toLong(), 0, zoneOffset)

    fun toText(formatter: DateTimeFormatter = DATETIME_FORMAT): String =toDateTime().format(formatter)

    companion object {
        private val zoneOffset: ZoneOffset = ZoneOffset.ofHours(0)
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DATETIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy HH:mm:ss")
        val SHORT_DATETIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM HH:mm")
        val MAIL_DATETIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy MMM d HH:mm:ss")
        val DURATION_SHORT_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("H:mm:ss")
    }
}
