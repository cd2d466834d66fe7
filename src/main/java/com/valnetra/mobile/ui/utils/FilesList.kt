/*
 * Holds a text file's lines as an in-memory set. A flag marks changes, so save and close write to
 * disk only after a modification. Line order and duplicate lines are not kept.
 */
package com.valnetra.mobile.ui.utils

import java.io.File

/**
 * Auxiliary class for managing a list of files, stored one item per line.
 *
 * @param file File where the list is saved
 */
class FilesList(val file: File) {
    private var modified = false

    /**
     * Read once when the object is constructed; repeated lines collapse to one entry.
     */
    val items: MutableSet<String> = if (file.exists()) {
        file.bufferedReader().readLines().toMutableSet()
    } else {
        mutableSetOf()
    }

    fun close() = save()

    /**
     * Sets the flag even when add or remove changed nothing, which forces a rewrite on the next
     * save.
     */
    fun add(item: String) = items.add(item).also { modified = true }
    fun remove(item: String) = items.remove(item).also { modified = true }
    fun clear() = items.clear().also { modified = true }

    fun contains(item: String) = items.contains(item)

    fun name(): String = file.name

    fun save() {
        if (modified) {
            modified = false
            // An empty set deletes the file rather than writing an empty one, and a later load
            // then starts from an empty set.
            if (items.isEmpty()) {
                file.delete()
            } else {
                file.bufferedWriter().use { buf ->
                    for (item in items) {
                        buf.append(item)
                        buf.append('\n')
                    }
                }
            }
        }
    }
}
