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
