/*
 * Base runtime exception of the app, whose constructors can be called only within this module.
 */
package com.valnetra.mobile.accounting

open class AppException : RuntimeException {

    internal constructor() : super()

    internal constructor(message: String) : super(message)

    internal constructor(cause: Throwable) : super(cause)
}
