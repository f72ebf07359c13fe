/*
 * Runs a two-call upload: a start request sends the file's size, type, purpose, scope and
 * visibility and gets back the object key, then the file is streamed to the single-upload endpoint
 * under that key.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.str
import java.io.File
import java.net.URLEncoder

/**
 * Uploads a file in two steps: starts the upload, then sends the bytes in a single PUT.
 *
 * Returns the `(key, b)` of the uploaded object.
 */
object IdentityUpload {
    /**
     * Uploads `file` and returns `(key, b)` as reported by the server; `b` falls back to "prv".
     */
    suspend fun upload(file: File, mime: String, purpose: String, scope: String, visibility: String = "private"): Pair<String, String> {
        val info = Api.post(
            "/v1/upload/start",
            mapOf("purpose" to purpose, "mime" to mime, "size" to file.length(),
                "visibility" to visibility,
                "scope" to scope),
        )
        // A start response without a key ends the upload as an ApiException with code 500 before
        // any bytes are sent.
        val key = info.str("key") ?: throw ApiException(500, "Upload didn't start")
        val b = info.str("b") ?: "prv"
        // Any non-null uploadId aborts with IllegalArgumentException, so only the single-PUT path
        // is ever taken.
        info.str("uploadId")?.let { throw IllegalArgumentException("That file is too big") }
        // The file is streamed from disk in one PUT.
        val body = UploadRequestBody(mime, file)
        val path = "/v1/upload/single?key=" + URLEncoder.encode(key, "UTF-8") + "&b=" + b
        Api.put(path, body)
        return key to b
    }
}
