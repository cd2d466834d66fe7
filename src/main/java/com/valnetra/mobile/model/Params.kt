/*
 * Params is sealed, so a when over its subclasses such as PT can be exhaustive.
 */
package com.valnetra.mobile.model

sealed class Params
