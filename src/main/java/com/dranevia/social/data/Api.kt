/*
 * Helpers for reading JsonObject fields, percent-encoding URL parts, turning JSON trees into plain
 * Kotlin values and giving errors readable text.
 */
package com.dranevia.social.data

import java.net.URLEncoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Null unless the value is a JSON string, so numbers are never stringified.
 */
internal fun JsonObject.str(k: String) = (get(k) as? JsonPrimitive)?.takeIf { it.isString }?.content
/**
 * Parses through Double, so 12.7 becomes 12 and quoted numbers also parse.
 */
internal fun JsonObject.long_(k: String) = (get(k) as? JsonPrimitive)?.content?.toDoubleOrNull()?.toLong()
/**
 * False when the key is missing, null or anything but true.
 */
internal fun JsonObject.bool(k: String) = (get(k) as? JsonPrimitive)?.content == "true"
/**
 * URLEncoder writes spaces as +, so they are swapped for %20.
 */
internal fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
@JvmName("encOf") internal fun String.enc() = enc(this)
/**
 * Integral numbers become Long, others Double, and bare true or false become Boolean.
 */
internal fun jsonToAny(e: JsonElement): Any? = when (e) {
    is JsonNull -> null
    is JsonPrimitive -> if (e.isString) e.content
        else (e.content.toLongOrNull() ?: e.content.toDoubleOrNull() ?: e.content.toBooleanStrictOrNull())
    is JsonArray -> e.map { jsonToAny(it) }
    is JsonObject -> e.mapValues { jsonToAny(it.value) }
}

/** Human-readable error text. */
internal fun Throwable.friendly() =
    (this as? ApiException)?.message ?: message ?: "Something went wrong"
/** The same, in the call form some screens use. */
@JvmName("friendlyOf") internal fun friendly(e: Throwable) = e.friendly()
