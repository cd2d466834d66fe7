/*
 * SIZE_OF is the byte size of a full schedule: 12 items of 2 bytes each, 24 bytes in total.
 *
 * Encodes and decodes a schedule as hour/minute byte pairs. Both directions always move the buffer
 * position by exactly 24 bytes, so the fields that follow stay aligned.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.utils.getUbyte
import com.valnetra.mobile.utils.putUByte
import java.nio.ByteBuffer

data class SddSchedule(val steps: List<SddScheduleItem>) {
    companion object {
        private const val SIZE_OF_ITEM = 2
        const val MAX_COUNT = 12
        const val SIZE_OF = MAX_COUNT * SIZE_OF_ITEM
    }
}

fun ByteBuffer.putSddScheduleItem(item: SddScheduleItem): ByteBuffer =
    putUByte(item.hour).putUByte(item.min)

fun ByteBuffer.getSddScheduleItem(): SddScheduleItem {
    val hour = getUbyte()
    val min = getUbyte()
    return SddScheduleItem(hour, min)
}

// The schedule always occupies a fixed 24-byte region (12 items of 2 bytes).
fun ByteBuffer.putSddSchedule(schedule: SddSchedule): ByteBuffer {
    var count = 0
    schedule.steps.take(12).forEach {
        putSddScheduleItem(it)
        count += 2
    }
    // Skips the unused tail without writing to it. For example, 5 steps write 10 bytes and skip
    // 14; steps beyond 12 are dropped.
    position(position() + 24 - count)
    return this
}

fun ByteBuffer.getSddSchedule(): SddSchedule {
    val steps = mutableListOf<SddScheduleItem>()
    var count = 0
    // The first item is always kept, even if it is empty.
    steps += getSddScheduleItem()
    count += 2
    for (i in 2..12) {
        val item = getSddScheduleItem()
        count += 2
        // Reading stops at the first empty item, which is not kept; the bytes after it are skipped
        // below.
        if (item.isEmpty) {
            break
        }

        steps += item
    }

    position(position() + 24 - count)
    return SddSchedule(steps.toList())
}
