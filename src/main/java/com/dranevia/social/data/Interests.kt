/*
 * Keeps a per-tag interest profile: each signal adds a weighted delta both to a local score map
 * published as a StateFlow and to a mutex-guarded pending batch. The batch goes to the server when
 * 25 distinct tags are pending, or when the single delayed flush job fires, and a failed send
 * merges the deltas back into pending. A server reply that carries scores replaces the local map
 * through applyServer. The profile actions write state directly, while top and suggest rank tags
 * from the current scores and skip muted ones.
 */
package com.dranevia.social.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.math.max

/**
 * Tag-interest profile. Signals are batched as deltas and sent with POST /v1/me/interests,
 * 45s after scheduling or at once when 25 tags are pending.
 * Local scores are updated immediately.
 */
object Interests {
    const val WATCH_FULL = 3.0; const val REWATCH = 4.0; const val SWIPE_AWAY = -1.0
    const val LIKE = 3.0; const val COMMENT = 3.0; const val SAVE = 4.0; const val SHARE = 4.0
    const val FOLLOW_FROM_POST = 3.0; const val TAG_PAGE = 0.5
    const val NOT_INTERESTED = -10.0; const val DISLIKE = -4.0; const val CREATE = 2.0
    /**
     * These bounds clamp only the local scores, and the pending deltas sent to the server are
     * never clamped.
     */
    private const val MIN = -30.0; private const val MAX = 100.0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val pending = HashMap<String, Double>()
    private val lock = Mutex()
    private var flushJob: Job? = null

    private val _scores = MutableStateFlow<Map<String, Double>>(emptyMap())
    val scores: StateFlow<Map<String, Double>> = _scores
    private val _muted = MutableStateFlow<Set<String>>(emptySet())
    val muted: StateFlow<Set<String>> = _muted

    // ── signal ──
    fun watched(tags: List<String>, fraction: Double, ms: Long) {
        // The order of the cases matters: any view under 1500 ms is a swipe-away whatever its
        // fraction, so fraction 0.5 after 3000 ms gives 3.0 × 0.5 = 1.5, while the same fraction
        // after 1000 ms gives -1.0.
        when {
            ms < 1500 -> signal(tags, SWIPE_AWAY)
            fraction >= 1.9 -> signal(tags, REWATCH)
            fraction >= 0.95 -> signal(tags, WATCH_FULL)
            else -> signal(tags, WATCH_FULL * fraction.coerceIn(0.0, 1.0))
        }
    }
    fun onCreate(tags: List<String>) = signal(tags, CREATE)
    suspend fun notInterested(tags: List<String>) { signal(tags, NOT_INTERESTED); flush() }

    /**
     * Three tags with base 3.0 each receive 3.0 / √3 ≈ 1.73, and a tag listed twice is credited
     * twice.
     */
    fun signal(tags: List<String>, base: Double) {
        if (tags.isEmpty() || Session.uid == null) return
        // Spread the weight over the tags: divide by sqrt(tag count)
        val w = base / Math.pow(max(1, tags.size).toDouble(), 0.5)
        scope.launch {
            // The same delta is added to pending under the lock, so a concurrent flush either
            // takes it in its batch or leaves it for the next one.
            lock.withLock { tags.forEach { pending[it] = (pending[it] ?: 0.0) + w } }
            _scores.update { cur ->
                val local = cur.toMutableMap()
                tags.forEach { local[it] = ((local[it] ?: 0.0) + w).coerceIn(MIN, MAX) }
                local
            }
            if (pending.size >= 25) flush() else scheduleFlush()
        }
    }

    private fun scheduleFlush() {
        val job = flushJob
        // Only one timer runs at a time, and later signals never push it back, so the first
        // unflushed signal sets the 45 s deadline.
        if (job != null && job.isActive) return
        flushJob = scope.launch { delay(45_000); flush() }
    }

    suspend fun load() { /* scores are updated from flush responses and local actions */ }

    suspend fun flush() {
        if (Session.uid == null) return
        // Snapshotting and clearing under the lock means deltas that arrive during the network
        // call build a fresh batch and are not sent twice.
        val batch = lock.withLock { val b = HashMap(pending); pending.clear(); b }
        if (batch.isEmpty()) return
        // A failed send adds the batch back on top of any newer deltas, while a successful one
        // changes local scores only if the reply holds scores.
        runCatching { Api.post("/v1/me/interests", mapOf("deltas" to batch)) }
            .onSuccess { res -> Api.map(res)?.let { if (it.containsKey("scores")) applyServer(it) } }
            .onFailure { lock.withLock { for ((k, v) in batch) pending[k] = (pending[k] ?: 0.0) + v } }
    }

    // ── profile actions ──
    suspend fun remove(tag: String) {
        // The full remaining map is sent, and a failed request is ignored, so the tag stays
        // removed locally.
        val s = _scores.value - tag
        _scores.value = s
        runCatching { Api.putJson("/v1/me/interests", mapOf("scores" to s)) }
    }
    suspend fun mute(tag: String, muted: Boolean) {
        // The server always receives the whole muted set, not just the one change.
        _muted.value = if (muted) _muted.value + tag else _muted.value - tag
        runCatching { Api.putJson("/v1/me/interests", mapOf("muted" to _muted.value.toList())) }
    }
    suspend fun reset() {
        // Pending is cleared first so that a later flush cannot resend deltas from before the
        // reset.
        lock.withLock { pending.clear() }
        _scores.value = emptyMap()
        Api.putJson("/v1/me/interests", mapOf("scores" to emptyMap<String, Double>()))
        Feeds.resetSeen()
    }
    suspend fun seed(tags: List<String>) {
        // Seeding touches only pending, and local scores show it only after a flush reply carries
        // scores.
        lock.withLock { tags.forEach { pending[it] = (pending[it] ?: 0.0) + 5.0 } }
        flush()
    }

    fun suggest(input: String, vocab: List<String>): List<String> {
        // "Cool #cats!" becomes the needles {cool, cats}, because tokens shorter than 3 characters
        // are dropped.
        val needles = input.lowercase().split(Pattern.compile("[^a-z0-9]+")).filter { it.length >= 3 }.toSet()
        // Prefixes match in either direction, so the vocab entry "cat" matches the needle "cats".
        val matches = vocab.filter { v -> needles.any { n -> v.startsWith(n) || n.startsWith(v) } }
        // Prefix matches come first, then the top 6 scored tags, then the remaining vocab, and
        // tags already written as #tag in the input are dropped.
        return (matches + top(6) + vocab).distinct().filterNot { input.lowercase().contains("#$it") }.take(12)
    }

    // ── ranking helpers ──
    fun top(limit: Int = 10): List<String> = _scores.value.filter { it.value > 0 && it.key !in _muted.value }.entries.sortedByDescending { it.value }.take(limit).map { it.key }

    fun applyServer(data: Map<String, Any?>) {
        // The whole score map is replaced rather than merged, and values that are not numbers
        // become 0.0.
        data["scores"]?.let { map(it) }?.let { s ->
            val map = s.entries.associate { it.key to ((it.value as? Number)?.toDouble() ?: 0.0) }
            if (map.isNotEmpty() || data.containsKey("scores")) _scores.value = map
        }
        data["muted"]?.let { list(it) }?.let { _muted.value = it.mapNotNull { m -> str(m) }.toSet() }
    }
}
