/*
 * Holds the emergency level and message as a state flow for collectors to observe. refresh fills
 * it from EmApi, and transient sets it locally.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.str
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Current emergency level and message from the server. A refresh is skipped if
// the last one was under a minute ago, unless it is forced.
object U6Status {
  private val _state = MutableStateFlow(0 to "")
  val state: StateFlow<Pair<Int, String>> = _state
  private var lastRefreshAt = 0L
  suspend fun refresh(force: Boolean = false) {
    val now = System.currentTimeMillis()
    if (!force && now - lastRefreshAt < 60_000) return
    // The time is stored before the fetch, so a failed fetch still holds off non-forced refreshes
    // for a minute.
    lastRefreshAt = now
    // An exception leaves the state unchanged.
    val m = runCatching { EmApi.status() }.getOrElse { return }
    // A missing or non-numeric level becomes 0, and a missing message becomes an empty string.
    _state.value = ((m["level"] as? Number)?.toInt() ?: 0) to (str(m["message"]) ?: "")
  }
  // Shows a level (clamped to 1..3) with a message right away; the next
  // non-forced refresh may run 30 seconds later instead of a minute.
  fun transient(level: Int, message: String) {
    _state.value = level.coerceIn(1, 3) to message
    lastRefreshAt = System.currentTimeMillis() - 30_000
  }
}
