/*
 * AppException subclass that passes the wrapped Throwable on to AppException as its cause.
 */
package com.valnetra.mobile.accounting

class ConnectionException(cause:Throwable): AppException(cause)
