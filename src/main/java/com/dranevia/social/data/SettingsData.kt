/*
 * Loads user profiles, measures and empties on-device caches, writes the account export to a dated
 * file, hands text or files to a share chooser, searches users and resets one setting to its
 * default. Cache sizing counts the cache directory's "prep" folder. clearCache deletes that folder
 * and also the "export" folder that exportMyData writes into. resetPath encodes settings into a
 * key tree, puts the default value in at a dotted path, and decodes the result back.
 */
package com.dranevia.social.data

import S5.e_2

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import p6.m_2
import p6.n_2
import p6.y_2

import y4.t_2
import y4.w_2

object SettingsData {
    private val json = e_2.b { c = true; a = true; g = true }

    /**
     * Ids whose lookup returns null are dropped, so the result can be shorter than ids; it keeps
     * their iteration order.
     */
    suspend fun profiles(ids: Collection<String>): List<UserProfile> = ids.mapNotNull { Feeds.user(it) }
    /**
     * Blocks is refreshed before blocked is read, so the list follows the latest refresh; ids that
     * resolve to no profile are skipped.
     */
    suspend fun blockedProfiles(): List<UserProfile> { Blocks.refresh(); return Blocks.blocked.mapNotNull { Feeds.user(it) } }

    /**
     * Any failure while reading the engine's cache counts as 0, and the "prep" folder size is
     * added in either case.
     */
    fun cacheBytes(ctx: Context): Long = runCatching {
        val engine = (w_2.a(ctx) as t_2).a.d.value as C4.b_2?
        if (engine != null) {
            // disk cache size, read under the cache's lock
            val lru = (engine as C4.l_2).b
            synchronized(lru.j0) {
                lru.p()
                lru.k0
            }
        } else 0L
    }.getOrDefault(0L) + dirSize(File(ctx.cacheDir, "prep"))

    fun clearCache(ctx: Context) {
        // Each clearing step has its own runCatching, so a failure in one still lets the later
        // steps and the folder deletions run.
        runCatching {
            val engine = (w_2.a(ctx) as t_2).a.d.value as C4.b_2?
            if (engine != null) (engine as C4.l_2).a()
        }
        runCatching {
            val memory = (w_2.a(ctx) as t_2).c()
            if (memory != null) {
                // Both resets happen while holding memory.c, so other code that takes that lock
                // sees either both or neither done.
                synchronized(memory.c) {
                    memory.a.clear()
                    val weak = memory.b
                    weak.X = 0
                    (weak.Y as LinkedHashMap<*, *>).clear()
                }
            }
        }
        File(ctx.cacheDir, "prep").deleteRecursively()
        File(ctx.cacheDir, "export").deleteRecursively()
    }

    /**
     * A missing path gives 0, and a directory whose listing returns null counts as empty.
     */
    private fun dirSize(f: File): Long = when {
        !f.exists() -> 0L
        f.isFile -> f.length()
        else -> (f.listFiles() ?: emptyArray()).sumOf { dirSize(it) }
    }

    suspend fun exportMyData(ctx: Context): File = withContext(Dispatchers.IO) { // writes the export file on the IO dispatcher
        val raw = AuthRepo.export()
        // If reparsing or re-encoding raw fails, the raw text is written unformatted.
        val pretty = runCatching { e_2.b { e = true }.d(m_2.serializer(), Api.json.e(raw)) }.getOrDefault(raw)
        File(ctx.cacheDir, "export").apply { mkdirs() }.let { dir ->
            val f = File(dir, "ripple-data-${java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date())}.json")
            f.writeText(pretty); f
        }
    }

    fun shareText(ctx: Context, text: String, title: String = "Share") {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        ctx.startActivity(Intent.createChooser(send, title))
    }

    fun shareFile(ctx: Context, f: File, mime: String = "application/json") {
        // getUriForFile throws unless a FileProvider with authority packageName + ".files" is
        // declared and exposes the file's folder.
        val uri: Uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".files", f)
        val send = Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ctx.startActivity(Intent.createChooser(send, "Save your data"))
    }

    suspend fun searchUsers(raw: String): List<UserProfile> {
        // trimStart removes every leading @, so "  @@ann " becomes "ann" and is sent as "@ann";
        // blank input or a lone "@" returns empty with no request.
        val q = raw.trim().trimStart('@')
        if (q.isEmpty()) return emptyList()
        return Feeds.search("@$q").users
    }

    fun resetPath(path: String) {
        if (path.startsWith("device.")) {
            val key = path.removePrefix("device.")
            val cur = n_2.f(json.c(DeviceSettings.serializer(), SettingsStore.device.value))
            val fresh = n_2.f(json.c(DeviceSettings.serializer(), DeviceSettings()))
            // For "device.theme" only the theme entry is taken from defaults; if defaults have no
            // such key, the current values are decoded unchanged.
            val field = fresh[key]
            val merged = json.a(DeviceSettings.serializer(), y_2(if (field != null) cur + (key to field) else cur.toMutableMap())) as DeviceSettings
            SettingsStore.updateDevice { merged }
        } else SettingsStore.update { s ->
            val base = n_2.f(json.c(RippleSettings.serializer(), s))
            val def = n_2.f(json.c(RippleSettings.serializer(), RippleSettings()))
            // For "a.b", replaceAt walks into "a" and replaces only "b" with its default.
            val segs = path.split('.')
            json.a(RippleSettings.serializer(), replaceAt(base, def, segs)) as RippleSettings
        }
    }

    // Copies the default value found at the dotted path into root; root stays as is when the path is missing.
    private fun replaceAt(root: y_2, def: y_2, path: List<String>): y_2 {
        val key = path.first(); val leaf = def[key] ?: return root
        if (path.size == 1) return y_2(root + (key to leaf))
        val sub = (root[key] as? y_2) ?: return root
        val subDef = (leaf as? y_2) ?: return root
        return y_2(root + (key to replaceAt(sub, subDef, path.drop(1))))
    }

    /**
     * A throw from updateProfile becomes a failed Result instead of propagating to the caller.
     */
    suspend fun mirror(key: String, value: Any?): Result<Unit> =
        runCatching { Ops.updateProfile(mapOf(key to value)); Unit }
}
