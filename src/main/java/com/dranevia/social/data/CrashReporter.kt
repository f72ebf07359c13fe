/*
 * Saves crash and handled-error reports as JSON files in a "crashes" folder under app storage,
 * then sends them to the server in batches. Call install first, so that uncaught exceptions are
 * written before the earlier handler runs and so that note has a stored context to fall back on.
 * crumb keeps a locked trail of recent events that each report copies. pending lists the saved
 * files oldest first, and upload posts up to 20 and deletes them only if the post call does not
 * throw.
 */
package com.dranevia.social.data

import android.content.Context
import android.os.Build
import com.dranevia.social.ui.engage.DevLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

object CrashReporter {

    private const val MAX_FILES = 20
    private const val MAX_NOTES_PER_DAY = 10

    private var app: Context? = null
    private val trail = ArrayDeque<String>()

    private fun dir(ctx: Context): File = File(ctx.filesDir, "crashes").apply { mkdirs() }

    fun install(ctx: Context) {
        val appCtx = ctx.applicationContext
        app = appCtx
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // write is wrapped in runCatching, so a report that cannot be saved never stops the
        // previous handler from running.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            runCatching { write(appCtx, "crash", t.name, e) }
            previous?.uncaughtException(t, e)
        }
    }

    fun note(ctx: Context?, where: String, e: Throwable) {
        val appCtx = ctx?.applicationContext ?: app ?: return
        val prefs = appCtx.getSharedPreferences("ripple_crash", Context.MODE_PRIVATE)
        // This is the day count since the epoch in UTC, and the counter resets when it changes; on
        // one day the eleventh call returns here without writing.
        val today = System.currentTimeMillis() / 86_400_000L
        var n = if (prefs.getLong("day", 0) == today) prefs.getInt("n", 0) else 0
        if (n >= MAX_NOTES_PER_DAY) return
        // The count is saved before writing, so a write that fails still uses up one of the day's
        // slots.
        prefs.edit().putLong("day", today).putInt("n", ++n).apply()
        runCatching {
            write(appCtx, "handled", Thread.currentThread().name, e, where)
        }
    }

    private fun write(ctx: Context, kind: String, thread: String, e: Throwable, where: String? = null) {
        val trace = StringWriter().also { e.printStackTrace(PrintWriter(it)) }
        val report = JSONObject().apply {
            put("app", "ripple")
            put("kind", kind)
            put("at", System.currentTimeMillis())
            put("version", "1.10")
            put("build", 13)
            put("android", Build.VERSION.SDK_INT)
            put("device", "${Build.MANUFACTURER} ${Build.MODEL}".take(80))
            put("thread", thread.take(60))
            put("where", Redact.text(where ?: ""))
            put("message", Redact.text("${e::class.java.name}: ${e.message ?: ""}").take(500))
            put("stack", Redact.text(trace.toString()).take(12_000))
            val crumbs = synchronized(trail) { trail.toList() }
            put("trail", JSONArray(crumbs.map(Redact::text)))
        }
        val d = dir(ctx)
        File(d, "${System.currentTimeMillis()}-$kind.json").writeText(report.toString())
        // Names start with the save time in milliseconds, so sorting by name puts the oldest first
        // and dropLast keeps the newest 20; with 23 files, the first 3 are deleted.
        d.listFiles()?.sortedBy { it.name }?.dropLast(MAX_FILES)?.forEach { it.delete() }
    }

    fun crumb(s: String) {
        synchronized(trail) {
            trail.addLast("${System.currentTimeMillis() / 1000} $s")
            // The trail holds at most 25 entries, and the oldest are dropped first.
            while (trail.size > 25) trail.removeFirst()
        }
        DevLog.nav(s)
    }

    fun pending(ctx: Context): List<File> =
        dir(ctx).listFiles()?.filter { it.name.substringAfterLast('.', "") == "json" }?.sortedBy { it.name } ?: emptyList()

    suspend fun upload(ctx: Context): Unit = withContext(Dispatchers.IO) {
        val files = pending(ctx).take(20)
        if (files.isEmpty()) return@withContext
        // A file that cannot be parsed is left out of the payload, but it is still deleted after a
        // successful post.
        val reports = files.mapNotNull { runCatching { jsonToMap(JSONObject(it.readText())) }.getOrNull() }
        runCatching {
            Api.post("/v1/crash", mapOf("reports" to reports), auth = Server.token != null)
            files.forEach { it.delete() }
        }
    }

    /** Converts a JSONObject into a map; arrays become lists of strings and JSON null becomes null. */
    private fun jsonToMap(o: JSONObject): Map<String, Any?> {
        val m = mutableMapOf<String, Any?>()
        for (k in o.keys()) {
            val v = o.get(k)
            m[k] = when (v) {
                is JSONArray -> (0 until v.length()).map { v.get(it).toString() }
                JSONObject.NULL -> null
                else -> v
            }
        }
        return m
    }
}
