/*
 * Finds http and https links in text, moves trailing sentence punctuation off each one, and
 * rebuilds the link without any query parameters whose names match the tracking list. Other
 * parameters keep their order, and the number of dropped parameters is counted.
 */
package com.dranevia.social.ui.u5b

import android.net.Uri

/**
 * Strips common tracking parameters from links found in a piece of text.
 */
object LinkCleaner {
    private val junk = Regex(
        "^(utm_.*|fbclid|gclid|dclid|msclkid|mc_eid|mc_cid|igshid|igsh|yclid|_hsenc|_hsmi|" +
            "ref_src|ref_url|si|spm|vero_id|oly_enc_id|oly_anon_id|wickedid|twclid)$",
    )
    private val url = Regex("https?://[^\\s<>\"']+")

    /** Returns the cleaned text and how many params were removed. */
    fun clean(text: String): Pair<String, Int> {
        var removed = 0
        val out = url.replace(text) { m ->
            // Trailing punctuation belongs to the sentence, not the URL.
            var link = m.value
            var tail = ""
            while (link.isNotEmpty() && link.last() in ".,;:!?)") {
                tail = link.last() + tail
                link = link.dropLast(1)
            }
            val uri = runCatching { Uri.parse(link) }.getOrNull() ?: return@replace m.value
            val names = uri.queryParameterNames
            // Links with no matching names are returned exactly as written.
            if (names.none { junk.matches(it) }) return@replace m.value
            val b = uri.buildUpon().clearQuery().also { bb ->
                names.filterNot(junk::matches).forEach { n ->
                    uri.getQueryParameters(n).forEach { v -> bb.appendQueryParameter(n, v) }
                }
            }
            // Parameter names are counted, not values, so a repeated utm_source counts once.
            removed += names.count(junk::matches)
            b.build().toString() + tail
        }
        return out to removed
    }
}
