/*
 * Loads a whole measurement file. It parses the header and the parameters, then scans a table of
 * blocks to find the echogram samples and copy them out. When no matching block is found, echogram
 * is left null.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.mgtByteBuffer
import java.io.File

class EchoMeasurement(val header: Header, val params: PDU, val echogram: ShortArray?) {
    companion object {
        operator fun invoke(file: File): EchoMeasurement {
            val bytes = file.readBytes()

            var array: ShortArray? = null
            val buffer = mgtByteBuffer(bytes)
            val header = Header(buffer)

            val params = PDU()
            params.load(buffer)

            // table of 8 (key, size) entries right before the data blocks
            buffer.position(706)
            // The 8 entries of 8 bytes each span bytes 706 to 770, so the first data block starts
            // right after the header. Each entry that is skipped moves offset forward by its size;
            // for example, sizes 100 and 200 put the third block at 1070.
            var offset = Header.SIZE_OF
            for (i in 1..8) {
                val key = buffer.int
                val infoSize = buffer.int
                when (key) {
                    0x44554450 -> {
                        if (infoSize > 0) {
                            // infoSize counts bytes, so an odd size drops the last byte. A
                            // matching entry with size 0 leaves the array null and still ends the
                            // scan.
                            array = ShortArray(infoSize / 2)
                            buffer.position(offset)
                            buffer.asShortBuffer().get(array)
                        }
                        break
                    }
                }
                offset += infoSize
            }

            return EchoMeasurement(header, params, array)
        }
    }
}
