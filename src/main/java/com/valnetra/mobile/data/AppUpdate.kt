/*
 * Pairs an update filename with its version; the mutable flag f defaults to true.
 */
package com.valnetra.mobile.data

data class AppUpdate(val filename: String, val info: AppVersion, var f: Boolean = true)
