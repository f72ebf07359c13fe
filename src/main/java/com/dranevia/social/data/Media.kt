/*
 * Holds a reference to a stored media blob with its size and thumbnail details, and converts it to
 * and from a JSON-style map. The reader fills missing fields with defaults, such as kind "image"
 * and bucket "pub".
 */
package com.dranevia.social.data

/**
 * A blob reference. [key] is the object key; [b] its bucket ("pub" by default).
 */
data class Media(
    val kind: String,
    val key: String,
    val b: String = "pub",
    val thumb: String? = null,
    val tb: String? = null,
    val w: Int = 0,
    val h: Int = 0,
    val dur: Double = 0.0,
    val alt: String? = null,
    val mime: String? = null,
) {
    val isVideo: Boolean get() = kind == "video"
    /** Width/height ratio; 1f when unknown. */
    val ratio: Float get() = if (w > 0 && h > 0) w.toFloat() / h else 1f

    /**
     * The Media → JSON map; [thumb] and [tb] are only written when there is a thumbnail,
     * and sizes, duration, alt text and mime type only when set.
     */
    fun toMap(): Map<String, Any> = buildMap {
        put("kind", kind); put("key", key); put("b", b)
        // A thumbnail with no tb of its own is written with the main bucket. For example, b "pub"
        // with a null tb gives tb "pub". Both keys are left out when there is no thumbnail.
        if (thumb != null) { put("thumb", thumb); put("tb", tb ?: b) }
        // Zero or negative sizes and duration count as unset and are not written.
        if (w > 0) put("w", w)
        if (h > 0) put("h", h)
        if (dur > 0) put("dur", dur)
        if (alt != null) put("alt", alt)
        if (mime != null) put("mime", mime)
    }

    companion object {
        /** Parses one media item from a JSON object; null when it has no key. */
        fun of(o: Any?): Media? {
            val m = map(o)
            // Without a key there is nothing to fetch, so the whole item becomes null.
            val key = str(m["key"]) ?: return null
            return Media(
                kind = str(m["kind"]) ?: "image",
                key = key,
                b = str(m["b"]) ?: "pub",
                thumb = str(m["thumb"]),
                tb = str(m["tb"]),
                w = long(m["w"]).toInt(),
                h = long(m["h"]).toInt(),
                dur = (m["dur"] as? Number)?.toDouble() ?: 0.0,
                alt = str(m["alt"]),
                mime = str(m["mime"]),
            )
        }
    }
}
