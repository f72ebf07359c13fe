/*
 * Lets OkHttp send a file as a request body, typed by the given MIME string and sized by the file
 * length.
 */
package com.dranevia.social.ui.engage

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/** Streams a [File] as a request body without ever holding more than one buffer in memory. */
internal class UploadRequestBody(
    private val mime: String,
    private val file: File,
) : RequestBody() {
    override fun contentType() = mime.toMediaType()
    override fun contentLength() = file.length()
    override fun writeTo(sink: BufferedSink) {
        // Each call opens a new stream, so the body can be written again; reading stops when read
        // returns -1, and each chunk is at most 65,536 bytes.
        file.inputStream().use { input ->
            val read = ByteArray(64 * 1024)
            while (true) {
                val n = input.read(read)
                if (n < 0) break
                sink.write(read, 0, n)
            }
        }
    }
}
