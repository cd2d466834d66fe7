/*
 * Wraps an underlying failure in an AppException reporting that the account already exists.
 */
package com.valnetra.mobile.accounting

class AccountAlreadyExistsException(cause: Throwable) : AppException(cause)
