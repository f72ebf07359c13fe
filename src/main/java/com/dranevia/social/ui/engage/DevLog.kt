/*
 * Callers add lines through add, either directly or through the tagged helpers. Each change bumps
 * version so that observers know to re-read a copy from lines. Lines are stored under a lock on
 * the deque, while the counter is a separate flow updated after the lock is released.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Redact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A bounded, thread-safe ring of recent log lines + network calls. Fed by [DevNet.interceptor]
 * and by explicit [i]/[w]/[e]/[nav] calls. Text is redacted and capped at 500 characters.
 */
object DevLog {
    private const val MAX = 400
    private val buf = ArrayDeque<DevLogLine>()
    private val _version = MutableStateFlow(0)          // bumps on every change
    val version: StateFlow<Int> = _version
    private val fmt = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    fun i(tag: String, msg: String) = add("app", 'I', "$tag: $msg")
    fun w(tag: String, msg: String) = add("app", 'W', "$tag: $msg")
    fun e(tag: String, msg: String, t: Throwable? = null) =
        add("app", 'E', "$tag: $msg" + (t?.let { " — ${it.javaClass.simpleName}: ${it.message}" } ?: ""))
    fun nav(s: String) = add("nav", 'I', s)

    fun add(kind: String, level: Char, text: String) {
        synchronized(buf) {
            buf.addLast(DevLogLine(System.currentTimeMillis(), kind, level, Redact.text(text).take(500)))
            // The oldest lines are dropped to keep at most 400, so the 401st add removes the first
            // line.
            while (buf.size > MAX) buf.removeFirst()
        }
        _version.update { it + 1 }
    }

    fun lines(): List<DevLogLine> = synchronized(buf) { buf.toList() }
    /**
     * Produces lines such as "14:05:09.123 W net GET /x → 404 (12 ms)", with the kind padded to
     * three characters.
     */
    fun format(l: DevLogLine): String = "${fmt.format(Date(l.at))} ${l.level} ${l.kind.padEnd(3)} ${l.text}"
    fun dump(last: Int = MAX): String =
        lines().takeLast(last).joinToString("\n", transform = ::format)

    /** The whole log as text, for copying. */
    fun shipsLogText(): String = dump()

    fun clear() {
        synchronized(buf) { buf.clear() }
        _version.update { it + 1 }
    }
}
