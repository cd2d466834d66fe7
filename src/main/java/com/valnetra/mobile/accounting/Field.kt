/*
 * Lists the three input fields, Email, Username and Password, that EmptyFieldException can name.
 */
package com.valnetra.mobile.accounting

enum class Field {
    Email, Username, Password
}
