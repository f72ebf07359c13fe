/*
 * Maps a file path to a MIME type by its extension and holds the Content-Security-Policy string
 * sent with bundle pages. Unknown types fall back to a generic binary type.
 */
package com.dranevia.social.ui.games

object WaveMime {
    /**
     * Keys must stay lowercase, because of lowercases the extension before lookup.
     */
    private val map = mapOf(
        "html" to "text/html", "htm" to "text/html",
        "js" to "text/javascript", "mjs" to "text/javascript",
        "css" to "text/css", "json" to "application/json",
        "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg",
        "webp" to "image/webp", "gif" to "image/gif", "svg" to "image/svg+xml",
        "wav" to "audio/wav", "mp3" to "audio/mpeg", "ogg" to "audio/ogg",
        "m4a" to "audio/mp4", "mp4" to "video/mp4", "webm" to "video/webm",
        "woff" to "font/woff", "woff2" to "font/woff2",
        "ttf" to "font/ttf", "otf" to "font/otf",
        "glsl" to "text/plain", "vert" to "text/plain", "frag" to "text/plain",
        "txt" to "text/plain",
        "glb" to "model/gltf-binary", "gltf" to "model/gltf+json",
        "wasm" to "application/wasm"
    )

    /**
     * The bundle page's Content-Security-Policy: sources are limited to the page's own origin plus
     * data:/blob: URIs, inline scripts/styles and eval are allowed, and form submission is blocked.
     */
    const val CSP =
        "default-src 'self' data: blob:; " +
        "script-src 'self' 'unsafe-inline' 'unsafe-eval' data: blob:; " +
        "style-src 'self' 'unsafe-inline' data:; " +
        "img-src 'self' data: blob:; " +
        "media-src 'self' data: blob:; " +
        "font-src 'self' data:; " +
        "connect-src 'self' data: blob:; " +
        "worker-src 'self' blob:; " +
        "frame-src 'self' blob: data:; " +
        "form-action 'none'; " +
        "base-uri 'self'"

    /**
     * The extension is the text after the last dot in the whole path. For example, "img/Logo.PNG"
     * gives "png" and so "image/png". A name with no dot gives "", and "dir.v2/file" gives
     * "v2/file". Neither is a key, so both return "application/octet-stream".
     */
    fun of(path: String): String =
        map[path.substringAfterLast('.', "").lowercase()] ?: "application/octet-stream"
}
