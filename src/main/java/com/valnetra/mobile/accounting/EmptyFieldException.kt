/*
 * AppException subclass that carries the Field it concerns and passes no cause.
 */
package com.valnetra.mobile.accounting

class EmptyFieldException(val field: Field): AppException()
