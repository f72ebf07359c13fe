/*
 * Sends an emoji reaction to a story and shows the outcome in a toast.
 */
package com.dranevia.social.ui.create

import android.content.Context

import com.dranevia.social.data.Stories
import com.dranevia.social.data.Story
import com.dranevia.social.ui.common.toast

internal suspend fun reactToStory(story: Story, emoji: String, ctx: Context) {
    // Any exception thrown is caught here, so callers only ever see a toast.
    runCatching { Stories.react(story, emoji) }
        .onSuccess { toast(ctx, "Sent $emoji") }
        .onFailure { t -> toast(ctx, t.message ?: "Couldn't send") }
}
