/*
 * Carries two integer codes, code and errorCode, plus a message, and only this module can
 * construct it.
 */
package com.valnetra.mobile.accounting

open class BackendException internal constructor(
    val code: Int,
    val errorCode: Int,
    message: String
) : AppException(message)
