/*
 * Holds a backdrop photo's stored key or local URI, from which id and usable are derived.
 */
package com.dranevia.social.ui.custom

import kotlinx.serialization.Serializable

/**
 * A photo chosen for the backdrop. [key]/[b] name a stored image; [local] is an on-device copy URI.
 * The photo is usable once either of them is set.
 */
@Serializable
data class BackdropPhoto(
    val key: String = "",
    val b: String = "prv",
    val w: Int = 0,
    val h: Int = 0,
    val local: String = "",
) {
    /**
     * A blank key yields "local:" plus the local URI.
     */
    val id: String get() = key.ifBlank { "local:$local" }
    val usable: Boolean get() = key.isNotBlank() || local.isNotBlank()
}
