/*
 * Builds measurement file names from a timestamp, a well name, an optional suffix and an
 * extension.
 */
package com.valnetra.mobile.ui.utils

import com.valnetra.mobile.utils.Timestamp
import java.time.format.DateTimeFormatter

object MeasurementFilename {
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd HHmmss")

    /**
     * Only one space is added, after the timestamp, so ext must bring its own dot, as in ".csv".
     */
    fun create(timestamp: Timestamp, well: String, suffix: String = "", ext: String): String {
        return timestamp.toText(dateTimeFormatter) + ' ' + normalize(well) + suffix + ext
    }

    // Replaces path separators so the text can be used inside a file name.
    fun normalize(text: String): String {
        return text.replace('\\', '_').replace('/', '_')
    }
}
