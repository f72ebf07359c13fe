/*
 * Turns a stored media reference (an object key plus its bucket) into the address the app fetches
 * it from. Public media ("pub") is served under {apiUrl}/media/, which is BuildConfig's
 * MEDIA_PUBLIC_URL for the default server; every other bucket ("prv") is served under
 * {apiUrl}/m/{bucket}/, the routes MediaHttp adds the bearer token to. Both are built from
 * Server.apiUrl on each call, so a changed server address applies at once. A key that already is
 * a full address (a link from another host, a content: or file: Uri) is passed through unchanged.
 */
package com.dranevia.social.data

/** Media addresses: `url(key, bucket)`, `url(media)` and `avatar(key)`. */
object MediaUrls {
    /** The address of the object [key] in bucket [b]. */
    fun url(key: String, b: String): String {
        if (isAddress(key)) return key
        // Keys may hold folders ("u/abc/x.jpg"): each segment is encoded, the slashes are kept.
        val path = key.trimStart('/').split('/').joinToString("/") { enc(it) }
        return if (b == "pub") "${Server.apiUrl}/media/$path" else "${Server.apiUrl}/m/${enc(b)}/$path"
    }

    /** Null-tolerant form of [url]: a missing or blank key gives null (no image). */
    @JvmName("urlOrNull")
    fun url(key: String?, b: String): String? =
        key?.takeIf { it.isNotBlank() }?.let { url(it, b) }

    /** The address of a media item's own file (not its thumbnail), in its own bucket. */
    fun url(m: Media?): String? = m?.let { url(it.key, it.b) }

    /** An avatar: a profile's stored avatar key, always in the public bucket. */
    fun avatar(key: String?): String? = url(key, "pub")

    private fun isAddress(key: String): Boolean =
        key.contains("://") || key.startsWith("content:") || key.startsWith("file:")
}
