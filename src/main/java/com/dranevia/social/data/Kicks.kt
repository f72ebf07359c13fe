/*
 * Broadcasts string keys to active collectors without suspending the sender. A key with no
 * collector is lost.
 */
package com.dranevia.social.data

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One-shot "kick" signal: [kick] publishes a key on [events] for whoever
 * listens for that key.
 */
object Kicks {
    val events = MutableSharedFlow<String>(extraBufferCapacity = 16)
    fun kick(key: String) {
        events.tryEmit(key)
    }
}
