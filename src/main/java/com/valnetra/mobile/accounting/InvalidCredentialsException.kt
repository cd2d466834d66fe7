/*
 * AppException subclass whose cause must be an Exception, not any Throwable.
 */
package com.valnetra.mobile.accounting

class InvalidCredentialsException(cause: Exception) : AppException(cause)
