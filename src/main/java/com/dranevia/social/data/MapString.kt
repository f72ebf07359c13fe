/*
 * Reads one text field out of an untyped JSON map, as the developer tools get them from the
 * server.
 */
package com.dranevia.social.data

/** The string at [key] of [map]; null when the map is missing or the value isn't a string. */
fun mapString(map: Map<String, Any?>?, key: String): String? = map?.get(key) as? String
