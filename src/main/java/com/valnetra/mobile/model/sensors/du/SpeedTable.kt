/*
 * Writes a named sound-speed table, with optional level corrections, as a plain-text .spd file and
 * parses it back. save writes the speed rows, then a ';' line and the correction rows; load treats
 * rows as speeds until a ';' follows data, then as corrections. The SIZE_OF constants give a fixed
 * binary size for 80 speed rows and 20 corrections.
 *
 * Reads and writes a fixed-layout speed table record: a 32-byte name, 80 four-byte pressure/speed
 * slots and 20 six-byte level/correction slots. The item accessors move the buffer cursor forward,
 * so the table functions reset it to fixed offsets afterwards and always finish 472 bytes past the
 * start of the record.
 */
package com.valnetra.mobile.model.sensors.du

import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.writeText
import java.io.File
import java.io.PrintWriter
import java.nio.ByteBuffer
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

/**
 * When reading, an all-zero entry ends a list, so an entry with both fields zero cannot be stored
 * in the middle of one.
 */
fun SpeedItem.isEmpty() = press.toInt() == 0 && speed.toInt() == 0
fun CorrectionItem.isEmpty() = level.toInt() == 0 && corr  == 0.0f

val ByteBuffer.speedItem:SpeedItem
    get() = SpeedItem(getUshort(), getUshort())

fun ByteBuffer.putSpeedItem(item:SpeedItem):ByteBuffer
    = putUShort(item.press).putUShort(item.speed)

val ByteBuffer.correctionItem:CorrectionItem
    get() = CorrectionItem(getUshort(), getFloat())

fun ByteBuffer.putCorrectionItem(item:CorrectionItem):ByteBuffer
    = putUShort(item.level).putFloat(item.corr)

val ByteBuffer.speedTable:SpeedTable
    get() {
    val tableName = readText(32)

    var position = position()
    // Reading stops at the first empty entry
    val dataTable = mutableListOf<SpeedItem>()
    for (i in 1..80) {
        val item = speedItem
        if (item.isEmpty()) break
        dataTable.add(item)
    }

    // Skips the whole 320-byte area however many entries were read, so corrections always begin at
    // the same offset.
    position(position+320)

    val correctionTable = mutableListOf<CorrectionItem>()
    for (i in 1..20) {
        val item = correctionItem
        if (item.isEmpty()) break
        correctionTable.add(item)
    }

    // 440 is 320 plus 120, which is the 20 correction slots of 6 bytes each (UShort and Float).
    position(position+440)

    return SpeedTable(
        name = tableName,
        table = dataTable.toList(),
        corrections = correctionTable.toList()
    )
}

fun ByteBuffer.putSpeedTable(speedTable:SpeedTable):ByteBuffer{
    writeText(speedTable.name, 32)

    var position = position()
    // Entries past the slot count are dropped, and unused slots are skipped rather than written.
    speedTable.table.take(80).forEach{
        putSpeedItem(it)
    }
    position(position+320)

    speedTable.corrections.take(20).forEach{
        putCorrectionItem(it)
    }
    position(position+440)

    return this
}
