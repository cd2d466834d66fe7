/*
 * Base screen for sensor option forms: subclasses read EditText fields through the getter helpers,
 * which validate the trimmed text and record any failure in the shared errorMessage and errorCount
 * state. A save step is expected to call clearErrors first, then read every field, then check
 * isErrors and, if needed, call showErrors to report everything in one Snackbar. Each getter
 * returns a (valid, value) pair, so callers can also skip individual fields. The base class also
 * routes the system back button to MainActivity before popping the navigation stack.
 */
package com.valnetra.mobile.ui.mgt

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.MainActivity
import com.valnetra.mobile.R
import com.valnetra.mobile.utils.HourMinInterval

open class SensorOptionsFragment(layoutId: Int) : Fragment(layoutId) {
    val mgtViewModel: MgtViewModel by activityViewModels()
    /**
     * Holds at most the first two messages joined by a newline, while errorCount keeps counting
     * every error.
     */
    private var errorMessage = ""
    private var errorCount = 0

    // Only the first two messages are kept; further errors are only counted
    private fun addError(msg: String) {
        // Example: three failed fields leave two lines here and a count of 3, which later makes
        // showErrors append the other-errors note.
        when (errorCount) {
            0 -> errorMessage = msg
            1 -> errorMessage += "\n$msg"
        }
        errorCount++
    }

    protected fun addError(@StringRes resId: Int) {
        addError(getString(R.string.incorrect_value, getString(resId)))
    }

    /**
     * A blank field still returns its empty string; only the recorded error marks it, so callers
     * must check isErrors.
     */
    protected fun getStringValue(editText: EditText, @StringRes resId: Int): String {
        val s = editText.text.toString().trim()
        checkBlank(s, resId)
        return s
    }

    /**
     * A blank field yields (false, 0) with only the empty-field error. Otherwise the bounds are
     * inclusive: with 1..10, "10" gives (true, 10), while "11" gives (false, 11) plus an
     * incorrect-value error.
     */
    protected fun getIntValue(
        editText: EditText,
        minValue: Int,
        maxValue: Int,
        @StringRes resId: Int
    ): Pair<Boolean, Int> {
        var pair = Pair(false, 0)
        val s = editText.text.toString().trim()
        if (checkBlank(s, resId)) {
            pair = try {
                val value = s.toInt()
                Pair(value in minValue..maxValue, value)
            } catch (e: NumberFormatException) {
                Pair(false, 0)
            }
            if (!pair.first) addError(resId)
        }
        return pair
    }

    /**
     * Works like the range version, except the caller's validator decides whether a parsed number
     * is acceptable.
     */
    protected fun getIntValue(
        editText: EditText, @StringRes resId: Int, customValidator: (Int) -> Boolean
    ): Pair<Boolean, Int> {
        var pair = Pair(false, 0)
        val s = editText.text.toString().trim()
        if (checkBlank(s, resId)) {
            pair = try {
                val value = s.toInt()
                Pair(customValidator(value), value)
            } catch (e: NumberFormatException) {
                Pair(false, 0)
            }
            if (!pair.first) addError(resId)
        }
        return pair
    }

    protected fun getFloatValue(
        editText: EditText, @StringRes resId: Int, customValidator: (Float) -> Boolean
    ): Pair<Boolean, Float> {
        var pair = Pair(false, 0f)
        val s = editText.text.toString().trim()
        if (checkBlank(s, resId)) {
            // String.toFloat follows Float.parseFloat, so inputs such as "NaN" or "1e3" parse and
            // are left to the validator.
            pair = try {
                val value = s.toFloat()
                Pair(customValidator(value), value)
            } catch (e: NumberFormatException) {
                Pair(false, 0f)
            }
            if (!pair.first) addError(resId)
        }
        return pair
    }

    protected fun getIntervalValue(
        editText: EditText,
        @StringRes resId: Int,
    ): Pair<Boolean, HourMinInterval> {
        var pair = Pair(false, HourMinInterval(0, 0))
        val s = editText.text.toString().trim()
        if (checkBlank(s, resId)) {
            // Any exception from the HourMinInterval string constructor marks the field invalid.
            pair = try {
               Pair(true, HourMinInterval(s))
            } catch (e: Exception) {
                Pair(false, HourMinInterval(0, 0))
            }
            if (!pair.first) addError(resId)
        }
        return pair
    }

    /**
     * Returns true for usable text, so each getter only parses and range-checks non-blank input.
     */
    private fun checkBlank(s: String, @StringRes hintId: Int): Boolean {
        return if (s.isBlank()) {
            addError(getString(R.string.must_not_be_empty, getString(hintId)))
            false
        } else true
    }

    /**
     * Without this reset, errors from an earlier save attempt would stay in the message and count.
     */
    protected fun clearErrors(view: View) {
        errorMessage = ""
        errorCount = 0
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun isErrors() = errorCount > 0

    // The same helpers in the forms some screens call: the field or the view as receiver, and
    // isErrors read as a property (JVM names apart from the forms above).
    protected val isErrors: Boolean @JvmName("hasErrors") get() = isErrors()
    @JvmName("clearErrorsOf") protected fun View.clearErrors() = clearErrors(this)
    @JvmName("showErrorsOf") protected fun View.showErrors() = showErrors(this)
    @JvmName("stringValueOf") protected fun EditText.getStringValue(@StringRes resId: Int) =
        getStringValue(this, resId)
    @JvmName("intValueOf") protected fun EditText.getIntValue(minValue: Int, maxValue: Int, @StringRes resId: Int) =
        getIntValue(this, minValue, maxValue, resId)
    @JvmName("intValueOf") protected fun EditText.getIntValue(@StringRes resId: Int, customValidator: (Int) -> Boolean) =
        getIntValue(this, resId, customValidator)
    @JvmName("floatValueOf") protected fun EditText.getFloatValue(@StringRes resId: Int, customValidator: (Float) -> Boolean) =
        getFloatValue(this, resId, customValidator)

    protected fun showErrors(view: View) {
        // Exactly two errors add no note; the third and later ones were already dropped from the
        // text and are only summarised here.
        if (errorCount > 2) errorMessage += ",\n" + getString(R.string.other_errors)
        val snackbar =
            Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG)
        // Allows room for two messages that may wrap, plus the trailing note.
        snackbar.setTextMaxLines(5)
        snackbar.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is removed with the view.
        // MainActivity's handler runs first, and the screen is popped only when it returns false.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!(requireActivity() as MainActivity).backPressedHandler()) {
                        findNavController().popBackStack()
                    }
                }
            })
    }
}
