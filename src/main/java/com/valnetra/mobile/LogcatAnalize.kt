/*
 * Streams one local log file line by line into another, keeping only lines that contain
 * "(22009):"; use and useLines close both files.
 */
package com.valnetra.mobile

import java.io.File
import java.io.PrintWriter

fun testMain() {
    PrintWriter(File("c:/AAA/new_logcat.txt").bufferedWriter()).use { result ->
        File("c:/AAA/logcat.txt").bufferedReader().useLines { lines ->
            lines.filter { it.contains("(22009):") }
                .forEach { result.println(it) }
        }
    }
}
