/*
 * Holds a version string and its creation time, and renders both as one label of the form "version
 * /dd.MM.yyyy/".
 */
package com.valnetra.mobile.data

import java.text.SimpleDateFormat
import java.util.Date

data class AppVersion(val version: String, val creationTime: Date) {
    private val prettyVersion: String
        get() = version

    fun toText(): String {
        // A new formatter is built on every call and uses the default locale and time zone.
        val formatter = SimpleDateFormat("dd.MM.yyyy")
        val creationDate = formatter.format(creationTime)
        return "$prettyVersion /$creationDate/"
    }
}
