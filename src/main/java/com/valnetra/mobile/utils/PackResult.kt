/*
 * Packs measurement files into zip archives of at most a given size, one PackResult a part: its
 * number from 0, the files it holds (read from their headers) and the zip's bytes.
 */
package com.valnetra.mobile.utils

import com.valnetra.mobile.model.Header
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PackResult(
    val partId: Int,
    val items: List<PackResultItem>,
    val data: ByteArray
)

private fun zip(files: List<Pair<String, ByteArray>>): ByteArray {
    val bytes = ByteArrayOutputStream()
    ZipOutputStream(bytes).use { zip ->
        files.forEach { (name, data) ->
            zip.putNextEntry(ZipEntry(name))
            zip.write(data)
            zip.closeEntry()
        }
    }
    return bytes.toByteArray()
}

/**
 * The archive's end record (22 bytes) comes once; the rest of a zip is the sum of its entries, so
 * each file's share is measured alone. A single file larger than [maxSize] makes a part by itself.
 */
fun File.packFiles(filenames: List<String>, maxSize: Int): Flow<PackResult> = flow {
    var partId = 0
    val part = mutableListOf<Pair<String, ByteArray>>()
    var partSize = 22
    suspend fun flush() {
        val items = part.map { (name, data) ->
            val header = Header(mgtByteBuffer(data))
            PackResultItem(name, data.size, header.links.well, header.timestamp, header.type)
        }
        emit(PackResult(partId++, items, zip(part)))
        part.clear()
        partSize = 22
    }
    for (filename in filenames) {
        val data = File(this@packFiles, filename).readBytes()
        val share = zip(listOf(filename to data)).size - 22
        if (part.isNotEmpty() && partSize + share > maxSize) flush()
        part += filename to data
        partSize += share
    }
    if (part.isNotEmpty()) flush()
}
