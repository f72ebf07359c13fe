/*
 * Flips a story's highlight flag through Stories, shows a toast for the outcome and returns the
 * Result to the caller.
 */
package com.dranevia.social.ui.create

import android.content.Context

import com.dranevia.social.data.Stories
import com.dranevia.social.data.Story
import com.dranevia.social.ui.common.toast

/** Pin or unpin a story to/from the profile's Highlights. */
internal suspend fun toggleHighlight(ctx: Context, story: Story) = runCatching {
    Stories.setHighlight(story, !story.highlight)
}.onSuccess {
    // Picks the message from story.highlight, treating true as the state that was just switched
    // off.
    toast(ctx, if (story.highlight) "Removed from Highlights" else "Pinned to your profile")
}.onFailure { toast(ctx, it.message ?: "Couldn't change that") }
