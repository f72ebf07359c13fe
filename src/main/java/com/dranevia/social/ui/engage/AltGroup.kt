/*
 * Bundles reason strings, one kept value, removed values and member AltUser entries.
 */
package com.dranevia.social.ui.engage

data class AltGroup(
    val reasons: List<String>, val keep: String, val remove: List<String>,
    val creatorInGroup: Boolean, val users: List<AltUser>,
)
