/*
 * Models device registration state as fixed singletons plus an Error carrying a numeric code that
 * selects a user-facing message.
 */
package com.valnetra.mobile

import androidx.annotation.StringRes

sealed class RegisterStatus {
    object Unknown: RegisterStatus()
    object Completed: RegisterStatus()
    object NotRegistered: RegisterStatus()
    object InProgress: RegisterStatus()

    data class Error(val code: Int = -1): RegisterStatus() {
        /**
         * Unlisted codes, including the default -1, get the generic failure string.
         */
        @StringRes fun getResId() = when (code) {
            100 -> R.string.no_connection_to_server
            1000 -> R.string.server_response_not_recognized
            1001 -> R.string.activation_code_does_not_exist
            1002 -> R.string.already_used_activation_code
            else -> R.string.failed_to_register_device
        }
    }
}
