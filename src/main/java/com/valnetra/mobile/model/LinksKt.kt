/*
 * Writes Links into a ByteBuffer and reads them back as five consecutive text fields of
 * Links.TEXT_SIZE each.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.writeText
import java.nio.ByteBuffer

fun ByteBuffer.putLinks(links: Links): ByteBuffer {
    return writeText(links.operator, Links.TEXT_SIZE)
        .writeText(links.shop, Links.TEXT_SIZE)
        .writeText(links.field, Links.TEXT_SIZE)
        .writeText(links.pad, Links.TEXT_SIZE)
        .writeText(links.well, Links.TEXT_SIZE)
}

/**
 * Fields must be read in the order putLinks writes them: operator, shop, field, pad, well. The
 * arguments are positional, so swapping two lines swaps the values.
 */
fun ByteBuffer.getLinks(): Links =
    Links(
        readText(Links.TEXT_SIZE),
        readText(Links.TEXT_SIZE),
        readText(Links.TEXT_SIZE),
        readText(Links.TEXT_SIZE),
        readText(Links.TEXT_SIZE)
    )
