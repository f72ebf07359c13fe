/*
 * Handles the removal path for a report bundle in order: delete the target, notify its author,
 * then resolve all reports. Kinds other than post, comment and story delete nothing but are still
 * notified and resolved.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Notifs
import com.dranevia.social.data.Ops
import com.dranevia.social.data.OwnerData

/**
 * Removes the reported content according to its kind, notifies its author through the moderation channel and marks the whole bundle resolved as removed.
 */
internal suspend fun removeReportedContent(rs: List<OwnerData.Report>, reason: String) {
    // An empty `rs` throws here, so callers must pass at least one report, and only the first one
    // decides what is removed.
    val first = rs.first()
    when (first.kind) {
        "post" -> Feeds.post(first.targetId, true)?.let { Ops.modRemovePost(it, reason) }
        "comment" -> first.targetPath?.let { OwnerData.removeComment(it, reason) }
        "story" -> OwnerData.removeStory(first.targetId)
    }
    /**
     * Tell the author what was removed; skipped if the author can't be resolved.
     */
    OwnerData.ownerOf(first)?.let { author ->
        Notifs.system(author, "moderation", "Your ${first.kind} was removed: $reason")
    }
    // This runs last, so if a removal call throws, the reports stay unresolved.
    OwnerData.resolve(rs, "resolved", "removed")
}
