package com.valnetra.mobile.utils

import com.valnetra.mobile.model.Header
import com.valnetra.mobile.model.Links
import java.io.File
import java.util.zip.ZipInputStream
import kotlin.random.Random
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackFilesTest {
    @get:Rule
    val dir = TemporaryFolder()

    // Five measurement files of about 3.8 KB that hardly compress, packed into zips of at most 8 KB.
    @Test
    fun packFilesSplitsAtTheLimit() = runBlocking {
        val names = (1..5).map { i ->
            val bytes = mgtByteBuffer(Header.SIZE_OF + 3000).also {
                Header(type = 1u, timestamp = Timestamp(1000u * i.toUInt()), links = Links("", "", "", "", "W$i")).save(it)
            }.array()
            Random(i).nextBytes(bytes, Header.SIZE_OF)
            "file $i.md".also { File(dir.root, it).writeBytes(bytes) }
        }
        val parts = dir.root.packFiles(names, 8000).toList()

        assertEquals(listOf(0, 1, 2), parts.map { it.partId })
        assertEquals(names, parts.flatMap { part -> part.items.map { it.filename } })
        assertEquals(listOf("W1", "W2"), parts[0].items.map { it.well })
        parts.forEach { part ->
            assertTrue(part.data.size <= 8000)
            ZipInputStream(part.data.inputStream()).use { zip ->
                part.items.forEach { item ->
                    assertEquals(item.filename, zip.nextEntry!!.name)
                    assertArrayEquals(File(dir.root, item.filename).readBytes(), zip.readBytes())
                }
            }
        }
    }
}
