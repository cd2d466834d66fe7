/*
 * Packs and unpacks recording schedules as fixed 40-byte blocks of ten four-byte items, each item
 * being two unsigned shorts, and stores Schedules as JSON files through Moshi.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.putUShort
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.File
import java.io.FileNotFoundException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList

fun ByteBuffer.putScheduleItem(item: ScheduleItem): ByteBuffer {
    return putUShort(item.recPeriod).putUShort(item.recN)
}

fun ByteBuffer.getScheduleItem(): ScheduleItem {
    return ScheduleItem(recPeriod = getUshort(), recN = getUshort())
}

fun ByteBuffer.putSchedule(schedule: Schedule): ByteBuffer {
    // Remembering the start lets the position jump past the whole block even when fewer than ten
    // steps were written, so later fields stay aligned.
    val startPosition = position()
    schedule.steps
        .take(10)
        .forEach { putScheduleItem(it) }
    // The schedule always occupies 10 items of 4 bytes
    (this as Buffer).position(startPosition + 40)
    return this
}

fun ByteBuffer.getSchedule(): Schedule {
    val startPosition = position()
    val items = ArrayList<ScheduleItem>()
    for (i in 1..10) {
        val item = getScheduleItem()
        // Reading stops at the first empty item; three items then an empty one give a three-item
        // schedule, yet position still advances 40 bytes.
        if (item.isEmpty) break
        items.add(item)
    }
    (this as Buffer).position(startPosition + 40)
    return Schedule(items.toList())
}

/**
 * The schedule steps' unsigned fields are plain JSON numbers.
 */
private object UShortJsonAdapter : JsonAdapter<UShort>() {
    override fun fromJson(reader: JsonReader): UShort = reader.nextInt().toUShort()
    override fun toJson(writer: JsonWriter, value: UShort?) {
        writer.value(value?.toInt())
    }
}

@Throws(FileNotFoundException::class)
fun File.loadSchedules(): Schedules? {
    // A missing file yields null rather than an exception.
    if (!this.exists()) return null
    val moshi = Moshi.Builder()
        .add(UShort::class.java, UShortJsonAdapter)
        .build()
    val adapter = moshi.adapter(Schedules::class.java)
    return adapter.fromJson(readText())
}

fun File.saveSchedules(schedules: Schedules?) {
    // Null or empty schedules delete the file, so a later loadSchedules returns null.
    if (schedules == null || schedules.items.isEmpty()) {
        delete()
        return
    }

    val moshi = Moshi.Builder()
        .add(UShort::class.java, UShortJsonAdapter)
        .build()
    val adapter = moshi.adapter(Schedules::class.java)
    val text = adapter.toJson(schedules)
    writeText(text)
}
