/*
 * Wraps each OkHttp call to time it, then folds the outcome into a snapshot flow and the shared
 * log. record runs once per call, after either a response or an IO failure.
 */
package com.dranevia.social.ui.engage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.io.IOException

/** In-memory list of the last 20 calls plus call and error counters. */
object DevNet {
    private val _snap = MutableStateFlow(DevNetSnap())
    val snap: StateFlow<DevNetSnap> = _snap

    /** Add to the OkHttpClient builder. Records `METHOD path status dur`. */
    val interceptor = okhttp3.Interceptor { chain ->
        val req = chain.request()
        val path = req.url.encodedPath.take(120)
        val t0 = System.nanoTime()
        try {
            val resp = chain.proceed(req)
            record(req.method, path, resp.code, (System.nanoTime() - t0) / 1_000_000)
            resp
        } catch (e: IOException) {
            record(req.method, path, 0, (System.nanoTime() - t0) / 1_000_000)
            // Only IOException is recorded, as status 0, before it is rethrown. Other throwables
            // pass through unrecorded.
            throw e
        }
    }

    private fun record(method: String, path: String, code: Int, ms: Long) {
        _snap.update {
            // The newest call goes to the front, and the list keeps 20 entries.
            it.copy(calls = it.calls + 1,
                errors = it.errors + if (code == 0 || code >= 400) 1 else 0,
                last = (listOf(DevNetCall(System.currentTimeMillis(), method, path, code, ms)) + it.last).take(20))
        }
        // A 404 counts as an error and logs at W, while status 0 or any 5xx logs at E.
        DevLog.add("net", when { code == 0 || code >= 500 -> 'E'; code >= 400 -> 'W'; else -> 'I' },
            "$method $path → ${if (code == 0) "offline" else code} (${ms} ms)")
    }
}
