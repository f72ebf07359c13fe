/*
 * Collects every publishing choice in one value; any is true when at least one destination is
 * picked, counting a pool or any snap recipient.
 */
package com.dranevia.social.ui.create

data class Plan(
    val caption: String,
    val tags: List<String>,
    val nsfw: Boolean,
    val story: Boolean,
    val storyVis: String,
    val short: Boolean,
    val shortVis: String,
    val shortPool: String?,
    val post: Boolean,
    val postVis: String,
    val pool: String?,
    val poolTitle: String,
    val snapTo: Set<String>,
    val snapSecs: Int = 10,
    val snapReplay: Boolean = false,
) { val any get() = story || short || post || pool != null || snapTo.isNotEmpty() }
