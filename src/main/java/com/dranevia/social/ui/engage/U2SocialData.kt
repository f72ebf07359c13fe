/*
 * Gives typed read access to the loosely typed extra maps on posts and comments, covering answers,
 * replies, hearts, remix data and sound metadata. Each property looks up one key and falls back
 * when the value is missing or has another type.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Comment
import com.dranevia.social.data.Post
import com.dranevia.social.data.list
import com.dranevia.social.data.map

// =========================================================================
//  Remix continuity — extensions over typed state
// =========================================================================

/** Remix keys. */
val REMIX_KEYS: List<String> = listOf("back", "tandem", "splice", "sound")
// Post.extra lookups.
val Post.askAnswer: Map<String, Any?>? get() { return extra["askAnswer"] as? Map<String, Any?> }
/**
 * The as? casts return null rather than throwing when the stored value is absent or is not a map.
 */
val Post.commentReply: Map<String, Any?>? get() { return extra["commentReply"] as? Map<String, Any?> }
/**
 * Only a stored Boolean true counts, so a string "true" or any other value reads as false.
 */
val Comment.hearted: Boolean get() { return extra["hearted"] == true }
val Post.remixCounts: Map<String, Any?> get() { return map(extra["remixN"]) }
val Post.remixOf: Map<String, Any?>? get() { return extra["remixOf"] as? Map<String, Any?> }
/** The sound's id, falling back to the post id. */
val Post.soundId: String get() { return map(extra["sound"])["id"] as? String ?: id }
/**
 * A missing or non-string title gives a label built from the author's username after the @ sign.
 */
val Post.soundTitle: String get() {
    return map(extra["sound"])["title"] as? String ?: "Original sound · @${author.username}" }
/** Ids of the video replies to a comment. */
val Comment.videoReplies: List<String> get() {
    return list(extra["videoReplies"]).filterIsInstance<String>() }

/**
 * Keys other than back, tandem and splice get the label "Use this sound", including "sound" from
 * REMIX_KEYS and any unknown key.
 */
fun remixLabel(k: String): String =
    when (k) {
        "back" -> "Ripple Backs"
        "tandem" -> "Tandem"
        "splice" -> "Splice"
        else -> "Use this sound"
    }
