/*
 * Moves a filename from to-send to sent, signals observers, then persists the lists.
 */
package com.valnetra.mobile.model

fun MeasViewModel.markAttachmentSent(attachmentFilename: String) {
    toSendListEmail.remove(attachmentFilename)
    sentListEmail.add(attachmentFilename)
    // Bump the update counter so observers see the changed lists
    _updateState.value = (_updateState.value ?: 0) + 1
    saveAllList()
}
