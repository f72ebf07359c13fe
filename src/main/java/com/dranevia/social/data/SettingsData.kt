/*
 * Loads user profiles, measures and empties on-device caches, writes the account export to a dated
 * file, hands text or files to a share chooser, searches users and resets one setting to its
 * default. Cache sizing counts the cache directory's "prep" folder. clearCache deletes that folder
 * and also the "export" folder that exportMyData writes into. resetPath encodes settings into a
 * key tree, puts the default value in at a dotted path, and decodes the result back.
 */
package com.dranevia.social.data

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import coil3.SingletonImageLoader

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object SettingsData {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true; coerceInputValues = true }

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
        SingletonImageLoader.get(ctx).diskCache?.size ?: 0L
    }.getOrDefault(0L) + dirSize(File(ctx.cacheDir, "prep"))

    fun clearCache(ctx: Context) {
        // Each clearing step has its own runCatching, so a failure in one still lets the later
        // steps and the folder deletions run.
        runCatching {
            SingletonImageLoader.get(ctx).diskCache?.clear()
        }
        runCatching {
            SingletonImageLoader.get(ctx).memoryCache?.clear()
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
        val pretty = runCatching { Json { prettyPrint = true }.encodeToString(JsonElement.serializer(), Api.json.parseToJsonElement(raw)) }.getOrDefault(raw)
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
            val cur = json.encodeToJsonElement(DeviceSettings.serializer(), SettingsStore.device.value).jsonObject
            val fresh = json.encodeToJsonElement(DeviceSettings.serializer(), DeviceSettings()).jsonObject
            // For "device.theme" only the theme entry is taken from defaults; if defaults have no
            // such key, the current values are decoded unchanged.
            val field = fresh[key]
            val merged = json.decodeFromJsonElement(DeviceSettings.serializer(), JsonObject(if (field != null) cur + (key to field) else cur))
            SettingsStore.updateDevice { merged }
        } else SettingsStore.update { s ->
            val base = json.encodeToJsonElement(RippleSettings.serializer(), s).jsonObject
            val def = json.encodeToJsonElement(RippleSettings.serializer(), RippleSettings()).jsonObject
            // For "a.b", replaceAt walks into "a" and replaces only "b" with its default.
            val segs = path.split('.')
            json.decodeFromJsonElement(RippleSettings.serializer(), replaceAt(base, def, segs))
        }
    }

    // Copies the default value found at the dotted path into root; root stays as is when the path is missing.
    private fun replaceAt(root: JsonObject, def: JsonObject, path: List<String>): JsonObject {
        val key = path.first(); val leaf = def[key] ?: return root
        if (path.size == 1) return JsonObject(root + (key to leaf))
        val sub = (root[key] as? JsonObject) ?: return root
        val subDef = (leaf as? JsonObject) ?: return root
        return JsonObject(root + (key to replaceAt(sub, subDef, path.drop(1))))
    }

    /**
     * A throw from updateProfile becomes a failed Result instead of propagating to the caller.
     */
    suspend fun mirror(key: String, value: Any?): Result<Unit> =
        runCatching { Ops.updateProfile(mapOf(key to value)); Unit }
}
