/*
 * Lenient readers for untyped map data; each casts to the wanted type and falls back to empty,
 * null, false or 0 instead of throwing.
 */
@file:JvmName("ModelsKt")

package com.dranevia.social.data

/**
 * The cast is unchecked, so a map with non-string keys still passes; only the outer Map type is
 * tested.
 */
@Suppress("UNCHECKED_CAST")
fun Any?.map(): Map<String, Any?> = (this as? Map<String, Any?>) ?: emptyMap()

fun Any?.list(): List<Any?> = (this as? List<*>) ?: emptyList()

fun Any?.str(): String? = this as? String

fun Any?.bool(): Boolean = this as? Boolean ?: false

/** Accepts numbers and numeric strings; anything else is 0. */
fun Any?.long(): Long = when (val n = this) {
    is Number -> n.toLong()
    is String -> n.toDoubleOrNull()?.toLong() ?: 0L
    else -> 0L
}

/** Millisecond timestamp; only numbers are accepted, anything else is 0. */
fun Any?.ms(): Long = (this as? Number)?.toLong() ?: 0L

internal fun Map<String, Any?>.s(key: String): String? = get(key) as? String

internal fun Map<String, Any?>.b(key: String, default: Boolean = false): Boolean =
    (get(key) as? Boolean) ?: default

// The same readers in the plain call form that callers use: str(x), str(o, "key") ...
@JvmName("mapCall") fun map(x: Any?): Map<String, Any?> = x.map()
@JvmName("listCall") fun list(x: Any?): List<Any?> = x.list()
@JvmName("strCall") fun str(x: Any?): String? = x.str()
@JvmName("boolCall") fun bool(x: Any?): Boolean = x.bool()
fun long_(x: Any?): Long = x.long()
@JvmName("longCall") fun long(x: Any?): Long = x.long()
@JvmName("msCall") fun ms(x: Any?): Long = x.ms()
@JvmName("longOf") fun Any?.long_(): Long = long()
@JvmName("sCall") internal fun s(m: Map<String, Any?>, key: String): String? = m.s(key)
@JvmName("bCall") internal fun b(m: Map<String, Any?>, key: String, default: Boolean = false): Boolean = m.b(key, default)
internal fun str(o: kotlinx.serialization.json.JsonObject, k: String) = o.str(k)
internal fun long_(o: kotlinx.serialization.json.JsonObject, k: String) = o.long_(k)
internal fun long(o: kotlinx.serialization.json.JsonObject, k: String) = o.long_(k)
internal fun bool(o: kotlinx.serialization.json.JsonObject, k: String) = o.bool(k)
