/*
 * Wraps an authentication failure cause in an AppException.
 */
package com.valnetra.mobile.accounting

class AuthException(cause: Throwable) : AppException(cause)
