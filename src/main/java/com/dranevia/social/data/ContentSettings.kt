/*
 * Holds content preferences as a serializable value; every property has a default, so decoded data
 * missing a key keeps that default, and ContentSettings() needs no arguments.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
data class ContentSettings(
    val sensitiveFilter: Boolean = true,
    val autoplay: Autoplay = Autoplay.Always,
    val defaultVisibility: Visibility = Visibility.Public,
    val defaultCommentSort: CommentSort = CommentSort.Top,
    val shortsInHome: Boolean = true,
    val language: String = "en",
    val hideLikeCountsOnMyPosts: Boolean = false,
    val ambientShorts: Boolean = true,
)
