/*
 * Formats notification text by kind, gives a UTC day index, polls a fetch as a Flow that backs off
 * on errors and refetches early on a matching kick, and checks whether local time falls in quiet
 * hours. The kick subscriber and the wait in poll share one conflated channel.
 */
package com.dranevia.social.data

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import java.util.Calendar
import java.util.TimeZone

// ---------- Notifications ----------

val NOTIF_TEXT: Map<String, (String, String) -> String> = mapOf(
    "like" to { a: String, _: String -> "$a liked your post" },
    "dislike" to { a: String, _: String -> "$a disliked your post" },
    "reply" to { a: String, t: String -> "$a replied: $t" },
    "comment" to { a: String, t: String -> "$a commented: $t" },
    "mention" to { a: String, _: String -> "$a mentioned you" },
    "follow" to { a: String, _: String -> "$a followed you" },
    "follow_request" to { a: String, _: String -> "$a wants to follow you" },
    "follow_accept" to { a: String, _: String -> "$a accepted your follow request" },
    "repost" to { a: String, _: String -> "$a reposted your post" },
    "quote" to { a: String, _: String -> "$a quoted your post" },
    "dm" to { a: String, t: String -> "$a: ${if (t.isBlank()) "sent a message" else t}" },
    "story_reply" to { a: String, t: String -> "$a replied to your story: $t" },
    "story_reaction" to { a: String, t: String -> "$a reacted $t to your story" },
    "snap" to { a: String, _: String -> "$a sent you a snap" },
    "streak" to { a: String, _: String -> "Your wave streak with $a is about to end" },
    "landfall_rsvp" to { a: String, t: String -> "$a $t" },
    "landfall_update" to { a: String, t: String -> "$a $t" },
)

/**
 * Whole days since the epoch in UTC, not local time; 90_000_000 ms gives day 1.
 */
fun epochDay(now: Long = System.currentTimeMillis()): Long = now / 86_400_000L

// ---------- Polling helper ----------

fun me(): String = Session.uid ?: error("Sign in first")

/** Emits fetch() results every [everyMs], backing off on failure; a kick for [key] triggers an early refetch. */
fun <T> poll(
    everyMs: Long,
    key: String? = null,
    fetch: suspend () -> T,
): Flow<T> = channelFlow {
    // Conflated, so kicks that arrive during a fetch collapse into one early wake.
    val kicks = Channel<Unit>(Channel.CONFLATED)
    val sub = if (key != null) launch { Kicks.events.filter { it == key }.collect { kicks.trySend(Unit) } } else null
    var delayMs = everyMs
    while (isActive) {
        // A failure doubles the wait, capped at the larger of 8×everyMs and 60 s; everyMs 10 s
        // goes 20, 40, 80, 80 s. Success resets it.
        runCatching { send(fetch()) }
            .onSuccess { delayMs = everyMs }
            .onFailure { delayMs = (delayMs * 2).coerceAtMost(maxOf(everyMs * 8, 60_000L)) }
        select<Unit> {
            // A kick or the timeout, whichever comes first, ends the wait.
            kicks.onReceive { }
            onTimeout(delayMs) { }
        }
    }
    awaitClose { sub?.cancel() }
}

// ---------- Quiet hours ----------

fun quietNow(q: QuietHours): Boolean {
    if (!q.on) return false
    val cal = Calendar.getInstance(TimeZone.getDefault())
    // Minutes since local midnight, 0 to 1439.
    val mins = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
    // When start ≥ end the window wraps midnight: start 1320, end 420 makes 23:30 and 06:00 quiet;
    // equal values make every minute quiet.
    return if (q.start < q.end) mins in q.start until q.end
    else mins >= q.start || mins < q.end
}
