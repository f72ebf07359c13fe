/*
 * Uses the shared Api JSON helpers in both directions.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.jsonToAny

/** Converts between JSON text and a string map; decoding yields an empty map on any failure. */
object Api2 {
    /**
     * A non-object top level fails the cast and is caught; null values become empty strings.
     */
    fun decode(s: String): Map<String, String> = runCatching {
        (jsonToAny(Api.json.parseToJsonElement(s)) as Map<*, *>)
            .entries.associate { it.key.toString() to (it.value?.toString().orEmpty()) }
    }.getOrDefault(emptyMap())

    fun encode(m: Map<String, String>): String = Api.toJson(m).toString()
}
