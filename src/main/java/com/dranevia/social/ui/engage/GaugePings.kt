/*
 * Samples are queued under a lock and sent as one batch from a background IO scope, either at ten
 * pending or when a single 45-second timer fires.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Batches viewer playback samples {postId, ms, src} and ships them to POST /v1/gauge/pings, either once 10 are pending or 45 seconds after the first one.
object GaugePings {

    @Volatile
    var source: String = "other"

    private val pending = mutableListOf<Map<String, Any?>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var timer: Job? = null

    fun add(postId: String, ms: Long, src: String) {
        // Drops samples without a signed-in uid or under 500 ms, and caps ms at 600,000.
        if (Session.uid == null || ms < 500) return
        synchronized(pending) { pending.add(mapOf("postId" to postId, "ms" to ms.coerceAtMost(600_000L), "src" to src)) }
        if (synchronized(pending) { pending.size } >= 10) {
            flush()
        } else if (timer?.isActive != true) {
            timer = scope.launch {
                delay(45_000)
                flush()
            }
        }
    }

    fun flush() {
        // Copying and clearing under one lock means samples added afterwards join the next batch.
        val batch = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (batch.isEmpty()) return
        // runCatching swallows failures, and a failed batch is not requeued.
        scope.launch { runCatching { Api.post("/v1/gauge/pings", mapOf("items" to batch)) } }
    }

    // One-shot attribution latch: returns the current source and resets it to "other", so a later unattributed open never inherits a stale source.
    fun takeSource(): String {
        val v = source
        source = "other"
        return v
    }
}
