/*
 * The states of checking for and downloading an app update, which a caller can match exhaustively.
 */
package com.valnetra.mobile.data

sealed class CheckUpdateResult {
    object CheckingUpdate : CheckUpdateResult()
    object ErrorCheckingUpdate : CheckUpdateResult()
    object NoUpdate : CheckUpdateResult()
    /**
     * Either the release update or the test update may be null.
     */
    data class UpdateAvailable(
        val releaseUpdate: AppUpdate?,
        val testUpdate: AppUpdate?) : CheckUpdateResult()
    /**
     * Reports download progress alongside the total size.
     */
    data class DownloadingUpdate(val progress: Int, val size: Int) : CheckUpdateResult()
}
