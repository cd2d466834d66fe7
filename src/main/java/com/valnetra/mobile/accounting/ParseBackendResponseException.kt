/*
 * AppException subclass that passes any wrapped Throwable on to AppException as its cause.
 */
package com.valnetra.mobile.accounting

class ParseBackendResponseException(cause: Throwable): AppException(cause)
