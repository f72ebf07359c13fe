/*
 * Bundles notifications under one key, exposing a lead item and a joint read state.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Notif

/** Notifications grouped under a shared key. */
data class Group(val key: String, val items: List<Notif>) {
    /**
     * Throws when items is empty.
     */
    val first get() = items.first()
    /**
     * True only when every item is read, and also true for an empty list.
     */
    val read get() = items.all { it.read }
}
