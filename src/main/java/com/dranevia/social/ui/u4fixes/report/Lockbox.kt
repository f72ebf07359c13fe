/*
 * Stores private media as lockbox envelopes through Api. list, get, patch and delete are single
 * calls on /v1/lockbox, while add runs a sequence. It copies the Uri's content to a cache file,
 * starts an upload in a fresh vault scope, then sends the file as one PUT or as numbered parts
 * plus a complete call. Finally it posts the envelope that points at the uploaded key.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.long_
import com.dranevia.social.data.str
import java.io.File
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Lockbox envelopes. Private media is uploaded into an opaque `lb…` vault
 * scope through the upload endpoints, then registered as an envelope
 * addressed to its recipients.
 */
object Lockbox {
    /** Envelopes in the given box. */
    suspend fun list(box: String): List<Map<String, Any?>> =
        Api.items(Api.get("/v1/lockbox?box=$box"))

    /**
     * Gives an empty map when the response body is not a map.
     */
    suspend fun get(id: String): Map<String, Any?> =
        Api.map(Api.get("/v1/lockbox/$id")) ?: emptyMap()

    /**
     * Uploads the media at [uri] privately into a new vault scope and creates
     * an envelope titled [title] addressed to [to].
     */
    suspend fun add(
        context: Context,
        uri: Uri,
        title: String,
        to: List<String>,
    ): Map<String, Any?> {
        val mime = context.contentResolver.getType(uri) ?: "application/octet-stream"
        // Stays null when the provider returns no row; it is sent as the media name either way.
        val displayName = context.contentResolver.query(
            uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null,
        )?.use { if (it.moveToFirst()) it.getString(0) else null }

        // Copy the content into a cache file so its size is known and it can be sent in parts.
        val staging = File(context.cacheDir, "lockbox_${System.nanoTime()}")
        // Runs the copy on the IO dispatcher; a null input stream from the resolver becomes an
        // ApiException with code 0.
        withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(uri)?.use { input ->
                staging.outputStream().use { out -> input.copyTo(out) }
            } ?: throw ApiException(0, "Couldn’t read that file")
        }
        // The finally block removes the staging file whether the upload and envelope calls succeed
        // or throw.
        try {
            // Gives "lb" plus the first 14 hex digits of a dashless UUID, 16 characters in all;
            // the same value becomes the envelope id.
            val scope = "lb" + UUID.randomUUID().toString().replace("-", "").take(14)
            val start = Api.post(
                "/v1/upload/start",
                mapOf(
                    "purpose" to "vault", "mime" to mime,
                    "size" to staging.length(), "visibility" to "private", "scope" to scope,
                ),
            )
            // Without a key nothing can be sent, so a missing key aborts with code 500; the bucket
            // falls back to "prv".
            val key = start.str("key") ?: throw ApiException(500, "Upload didn’t start")
            val bucket = start.str("b") ?: "prv"
            val encKey = URLEncoder.encode(key, "UTF-8")
            val uploadId = start.str("uploadId")
            // The server picks the path: no uploadId means one PUT of the whole file.
            if (uploadId == null) {
                Api.put("/v1/upload/single?key=$encKey&b=$bucket", staging.asRequestBody(mime.toMediaType()))
            } else {
                // The default is 8 MiB (8 shl 20 = 8,388,608 bytes).
                val partSize = (start.long_("partSize") ?: (8L shl 20)).toInt()
                val parts = withContext(Dispatchers.IO) {
                    val out = mutableListOf<Any?>()
                    staging.inputStream().use { fin ->
                        val buf = ByteArray(partSize)
                        var n = 1
                        while (true) {
                            var filled = 0
                            // A single read may return fewer bytes than asked, so this loop keeps
                            // reading until the buffer is full or the stream ends.
                            while (filled < buf.size) {
                                val r = fin.read(buf, filled, buf.size - filled)
                                if (r < 0) break
                                filled += r
                            }
                            // Example with 8 MiB parts: a 20 MiB file sends parts of 8, 8 and 4
                            // MiB. A 16 MiB file sends two full parts, and the third pass reads 0
                            // bytes and stops here.
                            if (filled == 0) break
                            val etagJson = Api.put(
                                "/v1/upload/part?key=$encKey&b=$bucket&uploadId=${URLEncoder.encode(uploadId, "UTF-8")}&n=$n",
                                buf.copyOf(filled).toRequestBody("application/octet-stream".toMediaType()),
                            )
                            // Each part number and its returned etag are collected for the
                            // complete call.
                            out += mapOf("partNumber" to n, "etag" to etagJson.str("etag"))
                            // A short part can only be the last one.
                            if (filled < buf.size) break
                            n++
                        }
                    }
                    out
                }
                Api.post("/v1/upload/complete", mapOf("key" to key, "b" to bucket, "uploadId" to uploadId, "parts" to parts))
            }
            val env = Api.post(
                "/v1/lockbox",
                mapOf(
                    "id" to scope,
                    "title" to title,
                    "to" to to,
                    "media" to mapOf("key" to key, "mime" to mime, "size" to staging.length(), "name" to displayName),
                ),
            )
            return Api.map(env) ?: emptyMap()
        } finally {
            staging.delete()
        }
    }

    /** Adds and removes recipients, and renames the envelope when [title] is given. */
    suspend fun patch(
        id: String,
        add: List<String>,
        remove: List<String>,
        title: String? = null,
    ): Map<String, Any?> {
        val body = mutableMapOf<String, Any?>("add" to add, "remove" to remove)
        // The title key is omitted entirely when no title is given.
        if (title != null) body["title"] = title
        return Api.map(Api.patch("/v1/lockbox/$id", body)) ?: emptyMap()
    }

    /** Deletes the envelope. */
    suspend fun delete(id: String) {
        Api.delete("/v1/lockbox/$id")
    }
}
