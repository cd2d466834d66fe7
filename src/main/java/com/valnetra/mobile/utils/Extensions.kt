package com.valnetra.mobile.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valnetra.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Converts a ULong value into a 16 character hex-Id, grouped in blocks of four
 */
fun ULong.toHexId(): String =
    toString(16).uppercase().padStart(16, '0').let { hex ->
        "${hex.substring(0, 4)}-${hex.substring(4, 8)}-${hex.substring(8, 12)}-${hex.substring(12, 16)}"
    }

/**
 * Converts a Long value into a 16 character hex-Id
 */
fun Long.toHexId(): String = toULong().toHexId()

/**
 * Compares the app versions following the syntax: `vX.Y[.Z]`; a missing part counts as 0.
 * Returns 1 when the firstVersion is greater than the second,
 * -1 when secondVersion is greater than the first, and 0 when equal.
 */
fun compareAppVersions(firstVersion: String, secondVersion: String): Int {
    //remove the first character
    val v1 = firstVersion.substring(1)
    val v2 = secondVersion.substring(1)
    if (v1 != v2) {
        val v1Parts = v1.split(*charArrayOf('.')).map { it.toInt() }
        val v2Parts = v2.split(*charArrayOf('.')).map { it.toInt() }
        for (i in 0 until maxOf(v1Parts.size, v2Parts.size)) {
            if (v1Parts.getOrElse(i) { 0 } > v2Parts.getOrElse(i) { 0 }) return 1
            if (v1Parts.getOrElse(i) { 0 } < v2Parts.getOrElse(i) { 0 }) return -1
        }
    }
    return 0
}

/**
 * Repeatedly calls a block in the specified state. Disposes of running coroutines when the system destroys the view
 */
fun Fragment.repeatWithViewLifecycle(
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    require(!(minState === Lifecycle.State.INITIALIZED || minState === Lifecycle.State.DESTROYED)) {
        "minState must be between INITIALIZED and DESTROYED"
    }
    val viewLifecycleOwner = viewLifecycleOwner
    viewLifecycleOwner.lifecycleScope.launch {
        this@repeatWithViewLifecycle.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) { block() }
    }
}

/**
 * Closes the Keyboard in the context of this view.
 */
fun View.closeKeyboard() {
    if (hasFocus()) {
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun EditText.setVisible(newVisibility: Int) {
    // Does nothing if the new visibility does not change anything
    if (newVisibility == visibility) return
    // Close the keyboard (if needed)
    if (visibility == View.VISIBLE) {
        closeKeyboard()
    }
    // Change the visibility of the EditText
    visibility = newVisibility
}

/**
 * Hides the keyboard from this view
 */
fun View.hideKeyboard() {
    val imm: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Formats the [totalSeconds] to a string representing a duration
 */
fun secondsToDuration(context: Context, totalSeconds: Int): String {
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    val hours = (totalSeconds / 60 / 60) % 24
    val days = (totalSeconds / 60 / 60) / 24
    return if (totalSeconds / 60 == 0) context.getString(R.string.duration_seconds, totalSeconds)
    else if ((totalSeconds / 60 / 60) == 0) String.format("%d:%02d", minutes, seconds)
    else if ((totalSeconds / 60 / 60 / 24) == 0) String.format("%d:%02d:%02d", totalSeconds / 60 / 60, minutes, seconds)
    else String.format("%d d %d:%02d:%02d", days, hours, minutes, seconds)
}

/**
 * Formats the [totalSeconds] to a string representing a duration
 *
 * Durations of a day or more are shown as a number of days, rounded up.
 */
fun secondsToDuration2(context: Context, totalSeconds: Int): String {
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    val hours = (totalSeconds / 60 / 60) % 24
    val days = (totalSeconds / 60 / 60) / 24

    return if (totalSeconds / 60 == 0) context.getString(R.string.duration_seconds, totalSeconds)
    else if ((totalSeconds / 60 / 60 / 24) == 0) String.format("%d:%02d:%02d", totalSeconds / 60 / 60, minutes, seconds)
    else
        context.resources.getQuantityString(
            R.plurals.n_days,
            if (hours > 0) days + 1 else days,
            if (hours > 0) days + 1 else days
        )
}

/**
 * Sets the text highlighting the first match of [searchQuery], ignoring case.
 * If [fullText] is null, the text is cleared.
 */
fun TextView.setHighlightedText(
    fullText: String?,
    searchQuery: String,
    @ColorRes highlightColorRes: Int
) {
    if (fullText == null) {
        text = ""
        return
    }
    // If there is no search query the normal text is shown
    if (searchQuery.isBlank()) {
        text = fullText
        return
    }
    val spannable =
        SpannableStringBuilder(fullText)
    val start: Int = fullText.indexOf(searchQuery, ignoreCase = true)
    if (start >= 0) {
        spannable.setSpan(
            BackgroundColorSpan(ContextCompat.getColor(context, highlightColorRes)),
            start,
            start + searchQuery.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = spannable
}
