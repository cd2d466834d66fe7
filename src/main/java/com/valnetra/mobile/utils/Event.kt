/*
 * One-shot values for LiveData: an Event hands its content to the first observer that asks, so a
 * message or a navigation is acted on once even when the observer is attached again. share exposes
 * a MutableLiveData read-only; observeEvent observes only the not yet handled contents.
 */
package com.valnetra.mobile.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

open class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    /**
     * Returns the content once; later calls return null.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}

fun <T> share(source: MutableLiveData<T>): LiveData<T> = source

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) =
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }

@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<Event<T>>, owner: LifecycleOwner, onEvent: (T) -> Unit) =
    liveData.observeEvent(owner, onEvent)
