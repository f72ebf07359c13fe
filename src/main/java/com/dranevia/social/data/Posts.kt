/*
 * The post flags the ⋯ menu flips: hidden like counts (the author), locked comments and a
 * moderator's restore (moderators), and app-wide featuring (admins). Each is one PATCH of the post
 * through Ops, which also drops the post from the feed caches so the next load shows the change.
 */
package com.dranevia.social.data

/** Flag changes on one post, by id. */
object Posts {
    /** Hide or show the like counts of the author's own post. */
    suspend fun setHideCounts(postId: String, hide: Boolean) = Ops.setPostFlag(postId, "hideCounts", hide)

    /** Undo a moderator's removal. */
    suspend fun restore(postId: String) = Ops.modRestorePost(postId)

    /** Lock or unlock the comments. */
    suspend fun setLocked(postId: String, locked: Boolean) = Ops.setPostFlag(postId, "locked", locked)

    /** Feature the post app-wide, or stop featuring it. */
    suspend fun setFeatured(postId: String, featured: Boolean) = Ops.setPostFlag(postId, "feat", featured)
}
