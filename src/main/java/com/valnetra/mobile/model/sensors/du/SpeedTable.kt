/*
 * Writes a named sound-speed table, with optional level corrections, as a plain-text .spd file and
 * parses it back. save writes the speed rows, then a ';' line and the correction rows; load treats
 * rows as speeds until a ';' follows data, then as corrections. The SIZE_OF constants give a fixed
 * binary size for 80 speed rows and 20 corrections.
 */
package com.valnetra.mobile.model.sensors.du

import java.io.File
import java.io.PrintWriter
import java.util.Locale
import kotlin.math.roundToInt

data class SpeedTable(
    val name: String,
    val table: List<SpeedItem>,
    val corrections: List<CorrectionItem>
) {
    fun save(folder: File) {
        // Nothing is written for a blank name or an empty table, and an existing file is never
        // overwritten.
        if (name.isBlank() || table.isEmpty()) return
        val file = File(folder, "$name.spd")
        if (file.exists()) return
        PrintWriter(file.bufferedWriter()).use { writer ->
            if (corrections.isNotEmpty())
                writer.println(";")
            table.forEach {
                // Values are stored in tenths: press 1234 prints as 123.4, and speed 15006 prints
                // as 1501, so load brings that speed back as 15010.
                writer.printf(Locale.US, "%.1f %d%n", it.press.toFloat() * 0.1f, (it.speed.toFloat() * 0.1f).roundToInt())
            }
            if (corrections.isNotEmpty()) {
                writer.println(";")
                corrections.forEach {
                    writer.printf(Locale.US, "%d %.3f%n", it.level.toInt(), it.corr)
                }
            }
        }
    }

    companion object {
        const val MAX_SPEED_COUNT = 80
        private const val SIZE_OF_SPEED_ITEM = 4
        const val SIZE_OF_TABLE = SIZE_OF_SPEED_ITEM * MAX_SPEED_COUNT
        const val MAX_CORRECTION_COUNT = 20
        private const val SIZE_OF_CORRECTION_ITEM = 6
        private const val SIZE_OF_CORRECTIONS = SIZE_OF_CORRECTION_ITEM * MAX_CORRECTION_COUNT
        /**
         * 320 bytes of speed rows plus 120 bytes of corrections, 440 in all.
         */
        const val SIZE_OF = SIZE_OF_TABLE + SIZE_OF_CORRECTIONS
        const val TEXT_SIZE = 32

        fun load(folder: File, speedTableName: String) : SpeedTable {
            var dataStage = false
            var factorStage = false
            var lineNo = 0
            val table = mutableListOf<SpeedItem>()
            val corrections = mutableListOf<CorrectionItem>()
            File(folder, "$speedTableName.spd").forEachLine { line ->
                ++lineNo
                // A ';' before any data line is skipped, but a blank line already counts as data,
                // so a ';' after it starts the corrections.
                if (line.startsWith(';')) {
                    if (dataStage)
                        factorStage = true
                } else {
                    dataStage = true
                    // Splits on single spaces only, so a line with extra spaces or tabs is
                    // dropped.
                    val d = line.split(' ')
                    if (d.size == 2) {
                        val first = d[0].toFloatOrNull()
                        val last = d[1].toFloatOrNull()
                        if (first != null && last != null) {
                            if (!factorStage)
                                table.add(SpeedItem((first * 10f).roundToInt().toUShort(), (last * 10f).roundToInt().toUShort()))
                            else
                                corrections.add(CorrectionItem(first.roundToInt().toUShort(), last))
                        }
                    }
                }
            }
            return SpeedTable(speedTableName, table.toList(), corrections.toList())
        }
    }
}
