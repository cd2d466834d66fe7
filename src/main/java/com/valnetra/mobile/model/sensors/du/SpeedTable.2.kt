/*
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
import java.nio.ByteBuffer

data class SpeedItem(
    val press:UShort,
    val speed:UShort)

data class CorrectionItem(
    val level:UShort,
    val corr:Float)

data class SpeedTable(
    val name:String,
    val table:List<SpeedItem>,
    val corrections:List<CorrectionItem>)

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
