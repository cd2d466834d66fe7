/*
 * Moves each group file from to-send to sent, bumping the update counter per file, then persists
 * once.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.GroupFilesItem

fun MeasViewModel.markGroupSent(group: List<GroupFilesItem>) {
    for (file in group) {
        toSendListEmail.remove(file.filename)
        sentListEmail.add(file.filename)
        // Bump the update counter so observers see the changed lists
        _updateState.value = (_updateState.value ?: 0) + 1
    }
    saveAllList()
}
