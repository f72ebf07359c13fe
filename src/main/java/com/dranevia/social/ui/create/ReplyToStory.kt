/*
 * Sends a text reply to a story and shows the outcome in a toast.
 */
package com.dranevia.social.ui.create

import android.content.Context

import com.dranevia.social.data.Stories
import com.dranevia.social.data.Story
import com.dranevia.social.ui.common.toast

internal suspend fun replyToStory(story: Story, text: String, ctx: Context) {
    // Failures are caught and toasted with the exception message, or with a fallback when the
    // message is null.
    runCatching { Stories.reply(story, text) }
        .onSuccess { toast(ctx, "Sent to their chat") }
        .onFailure { t -> toast(ctx, t.message ?: "Couldn't send") }
}
