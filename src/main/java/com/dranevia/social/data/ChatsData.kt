/*
 * Keeps per-chat pin and mute flags in SettingsStore, turns picked media and voice recordings into
 * upload jobs, and fetches received files into the cache before handing them to a viewer app. The
 * toggles rebuild the settings through copy inside SettingsStore.update, while the checks read
 * SettingsStore.value fresh on each call. Both send paths create a job id and a media id, then
 * enqueue a single UpJob whose MsgSpec names the thread. openFile downloads on the IO dispatcher,
 * then builds the content URI and chooser on the caller's context.
 */
package com.dranevia.social.data

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.util.HashMap
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Chats-specific data helpers — sending media, opening files, and chat
 * preferences (pin / mute).
 */
object ChatsData {

    val snapCache: HashMap<String, Pair<ByteArray, String?>> = hashMapOf()

    fun isMuted(id: String): Boolean = SettingsStore.value.privacy.mutedChats.contains(id)
    fun isPinned(id: String): Boolean = SettingsStore.value.pinnedChats.contains(id)

    /** Pin/unpin a chat. */
    fun togglePin(id: String) = SettingsStore.update { s ->
        s.copy(pinnedChats = if (s.pinnedChats.contains(id)) s.pinnedChats - id else (s.pinnedChats + id).distinct())
    }
    /** Mute/unmute a chat. */
    fun toggleMute(id: String) = SettingsStore.update { s ->
        s.copy(privacy = s.privacy.copy(
            mutedChats = if (s.privacy.mutedChats.contains(id)) s.privacy.mutedChats - id
                         else (s.privacy.mutedChats + id).distinct(),
        ))
    }

    /** Upload a picked photo or video as a chat message through the upload queue. */
    suspend fun sendPicked(ctx: Context, threadId: String, uri: Uri, isVideo: Boolean, replyTo: String? = null) {
        // The prepared copy is what gets uploaded, not the original uri, and its width, height,
        // duration and thumbnail path travel with it.
        val prepared = if (isVideo) MediaPrep.video(ctx, uri) else MediaPrep.image(ctx, uri)
        // postId identifies the upload job and mediaId goes into the message spec; both come from
        // the "chats" id space.
        val postId = Ops.newId("chats"); val mediaId = Ops.newId("chats")
        // The file entry calls the media "image" while the message spec calls it "photo", so each
        // string has to stay as it is.
        Uploads.enqueue(UpJob(
            id = postId, purpose = "chat", visibility = "private", scope = threadId,
            files = listOf(UpFile(prepared.file.path, prepared.mime, if (isVideo) "video" else "image",
                prepared.w, prepared.h, prepared.durationSec, thumbPath = prepared.thumb?.path)),
            target = Target("msg", msg = MsgSpec(threadId, mediaId, if (isVideo) "video" else "photo", replyTo = replyTo)),
            title = if (isVideo) "Sending video" else "Sending photo",
        ))
    }

    /** Queue a voice note to send in a chat. */
    fun sendVoice(chatId: String, file: File, durationSec: Double, replyTo: String? = null) {
        val postId = Ops.newId("chats"); val mediaId = Ops.newId("chats")
        // The mime type is fixed at "audio/mp4" whatever the recording holds, and no width or
        // height is passed.
        Uploads.enqueue(UpJob(
            id = postId, purpose = "voice", visibility = "private", scope = chatId,
            files = listOf(UpFile(file.path, "audio/mp4", "voice", dur = durationSec)),
            target = Target("msg", msg = MsgSpec(chatId, mediaId, "voice", replyTo = replyTo)),
            title = "Sending voice note",
        ))
    }

    /** Download a received file into the app cache and open it in another app.
     *  The [name] and [mime] the sender recorded are used to name and open it. */
    suspend fun openFile(ctx: Context, media: Media, name: String, mime: String?) {
        // If the directory already exists, mkdirs is a no-op.
        val dir = File(ctx.cacheDir, "files").apply { mkdirs() }
        // Every character outside letters, digits, dot, underscore, space and hyphen becomes "_",
        // so "a/b (1)?.pdf" becomes "a_b _1__.pdf" and no path separator survives. A blank result
        // falls back to "file".
        val safe = Pattern.compile("[^A-Za-z0-9._ -]").matcher(name).replaceAll("_").take(100).ifBlank { "file" }
        // The hash of the media key prefixes the cached name, so two files
        // sharing a name don't collide.
        val out = File(dir, "${Integer.toHexString(media.key.hashCode())}_$safe")

        // A zero-length file counts as not cached and is fetched again.
        if (out.exists() && out.length() != 0L) {
            // Already cached — no re-download.
        } else {
            withContext(Dispatchers.IO) {
                val req = Request.Builder().url(MediaUrls.url(media.key, "prv")).build()
                // A dead or expired file becomes a clear error here instead of
                // an empty cache file.
                try {
                    // execute blocks, which is why this runs on Dispatchers.IO; use closes the
                    // response on every path.
                    MediaHttp.client.newCall(req).execute().use { res ->
                        if (res.code == 404 || res.code == 410) throw ApiException(res.code, "This file is no longer available")
                        // 404 and 410 are handled first, so only other non-success codes reach
                        // this generic message.
                        if (!res.isSuccessful) throw ApiException(res.code, "Couldn't download the file (${res.code})")
                        // Stream to a temp file, then rename — a dropped connection
                        // leaves no partial at the real path for a later open to trust.
                        val tmp = File(dir, out.name + ".part")
                        // The body is copied in 8 KiB chunks.
                        res.body!!.byteStream().use { input -> tmp.outputStream().use { input.copyTo(it, 8 * 1024) } }
                        // tmp sits in the same directory as out, so this rename only changes the
                        // name.
                        tmp.renameTo(out)
                    }
                } catch (e: java.io.IOException) {
                    // Any IOException, including one that happens mid-stream, is reported as being
                    // offline with code 0.
                    throw ApiException(0, "You're offline. Check your connection and try again.")
                }
            }
        }

        // The authority must match a FileProvider declared for this package that covers the cache
        // "files" directory, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".files", out)
        // A null mime leaves the type unset, and the read grant lets the chosen app open the
        // content URI.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets this start from a non-Activity context. The chooser title uses the raw
        // name, not the sanitized one.
        try { ctx.startActivity(Intent.createChooser(view, "Open $name").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        catch (e: ActivityNotFoundException) { throw ApiException(0, "No app on this phone can open this file") }
    }
}
