/*
 * Deletes a story through Stories and, only on success, rewrites the ring list and both indices so
 * the viewer stays on a valid story; a failure shows a toast.
 */
package com.dranevia.social.ui.create

import androidx.compose.runtime.MutableIntState

import androidx.compose.runtime.snapshots.SnapshotStateList

import android.content.Context

import com.dranevia.social.data.Stories
import com.dranevia.social.data.Story
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

/**
 * Delete a story and drop it from the viewer. A person left without stories
 * loses their ring; when no rings are left the viewer closes.
 */
internal suspend fun deleteStory(
    ctx: Context,
    story: Story,
    rings: SnapshotStateList<Stories.Ring>,
    ai: MutableIntState,
    si: MutableIntState,
) = runCatching {
    Stories.delete(story)
}.onSuccess {
    // ai must be a valid index here.
    val ring = rings[ai.intValue]
    // Matching is by id, so a copy of the story with the same id is still dropped.
    val left = ring.stories.filterNot { it.id == story.id }
    if (left.isEmpty()) {
        rings.removeAt(ai.intValue)
        // With no rings left, navigation pops instead of indexing an empty list.
        if (rings.isEmpty()) Nav.pop()
        else {
            // Example: with 3 rings and ai 2, removing the last ring leaves lastIndex 1, so ai
            // becomes 1; otherwise ai stays and now points at the next author.
            ai.intValue = ai.intValue.coerceAtMost(rings.lastIndex)
            si.intValue = 0
        }
    } else {
        rings[ai.intValue] = ring.copy(stories = left)
        // Keeps si in range when the last story was deleted: si 4 with 4 stories left becomes 3.
        si.intValue = si.intValue.coerceAtMost(left.lastIndex)
    }
}.onFailure { toast(ctx, it.message ?: "Couldn't delete") }
