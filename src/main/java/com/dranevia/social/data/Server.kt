/*
 * Holds where the backend lives and the signed-in device's credentials. The API and share base
 * URLs come from a setting: the system properties ripple.apiUrl and ripple.shareUrl when set,
 * otherwise the BuildConfig values; they are read on every access, so a property set later takes
 * effect on the next request. The bearer token, its expiry and the uid are written to the
 * ripple_server preferences on every change and restored by init. A per-path response cache in
 * cacheDir/api backs Api.getCached; it is keyed by base URL and path and dropped with the session.
 */
package com.dranevia.social.data

import android.content.Context
import android.content.SharedPreferences
import com.dranevia.social.BuildConfig
import java.io.File
import java.security.MessageDigest

/** Backend address, the cached bearer and the last good responses. */
object Server {
    private var prefs: SharedPreferences? = null
    private var cacheDir: File? = null

    /** Base URL without a trailing slash; callers append paths such as "/v1/me". */
    val apiUrl: String get() = setting("ripple.apiUrl") ?: BuildConfig.API_URL.trimEnd('/')

    /** Base of public links (/u/…, /p/…, /c/…), without a trailing slash. */
    val shareUrl: String get() = setting("ripple.shareUrl") ?: BuildConfig.SHARE_URL.trimEnd('/')

    /**
     * Null means signed out. Each assignment is persisted; before init it lives only in memory.
     */
    @Volatile var token: String? = null
        set(v) { field = v; save { if (v == null) remove("token") else putString("token", v) } }

    /** Epoch millis when the token expires; 0 means unknown. */
    @Volatile var tokenExp: Long = 0L
        set(v) { field = v; save { putLong("tokenExp", v) } }

    /** The uid the token belongs to, kept so Session.uid answers before /v1/me returns. */
    @Volatile var uid: String? = null
        set(v) { field = v; save { if (v == null) remove("uid") else putString("uid", v) } }

    fun init(ctx: Context) {
        val app = ctx.applicationContext
        cacheDir = File(app.cacheDir, "api")
        val p = app.getSharedPreferences("ripple_server", Context.MODE_PRIVATE)
        // Restored while prefs is still null, so these assignments don't write the values back.
        token = p.getString("token", null)
        tokenExp = p.getLong("tokenExp", 0L)
        uid = p.getString("uid", null)
        prefs = p
    }

    /** Drops the session: token, expiry, uid, and the cached responses of that account. */
    fun clear() {
        token = null
        tokenExp = 0L
        uid = null
        cacheDir?.listFiles()?.forEach { it.delete() }
    }

    /** Keeps the raw body of the last good GET of path; failures to write are ignored. */
    fun saveCache(path: String, body: String) {
        val f = cacheFile(path) ?: return
        runCatching {
            f.parentFile?.mkdirs()
            // Written to a temporary file first, so a reader never sees half a body.
            val tmp = File.createTempFile("c", ".tmp", f.parentFile)
            tmp.writeText(body)
            if (!tmp.renameTo(f)) { f.delete(); if (!tmp.renameTo(f)) tmp.delete() }
        }
    }

    /** The body saved for path, or null when there is none or it can't be read. */
    fun readCache(path: String): String? =
        cacheFile(path)?.takeIf { it.isFile }?.let { runCatching { it.readText() }.getOrNull() }

    private fun cacheFile(path: String): File? {
        val dir = cacheDir ?: return null
        val key = MessageDigest.getInstance("SHA-1").digest("$apiUrl$path".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return File(dir, "$key.json")
    }

    // A blank property counts as unset.
    private fun setting(key: String): String? =
        System.getProperty(key)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    private fun save(block: SharedPreferences.Editor.() -> Unit) {
        val e = prefs?.edit() ?: return
        e.block()
        e.apply()
    }
}
