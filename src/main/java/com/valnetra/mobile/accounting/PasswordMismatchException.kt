/*
 * AppException subclass that takes no arguments and passes no cause.
 */
package com.valnetra.mobile.accounting

class PasswordMismatchException: AppException()
