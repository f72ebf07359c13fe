/*
 * Masks secrets in a string by running a fixed list of regex replacements over it in turn, each
 * pass working on the output of the one before. The list is built once when the object loads and
 * is shared by every call.
 */
package com.dranevia.social.data

/**
 * Masks tokens, password hashes and codes in text before it is shown or logged.
 * Rules are applied in order.
 */
object Redact {

    private val rules: List<Pair<Regex, String>> = listOf(
        // Bearer tokens
        Regex("""(?i)(bearer\s+)[A-Za-z0-9_\-.~+/=]{12,}""") to "$1[redacted]",
        // `"key": "value"` JSON-ish patterns for the usual suspects
        Regex(
            """(?i)("?(?:token|passwordHash|oldHash|newHash|newPasswordHash|currentHash|password|code|authorization|x-pow)"?\s*[:=]\s*"?)[^"\s,}&]{4,}""",
        ) to "$1[redacted]",
        // ?t=... or ?token=... in URLs / query strings
        Regex("""[?&](?:t|token)=[^&\s"]+""") to "?token=[redacted]",
        // 43-char base64url blobs
        Regex("""\b[A-Za-z0-9_-]{43}\b""") to "[redacted-43]",
        // XXXX-XXXX uppercase alphanumeric codes
        Regex("""\b[A-Z0-9]{4}-[A-Z0-9]{4}\b""") to "[redacted-code]",
    )

    fun text(s: String?): String {
        var out = s ?: ""
        // A null input yields an empty string, and text that no rule matches comes back unchanged.
        for ((re, rep) in rules) out = re.replace(out, rep)
        return out
    }
}
