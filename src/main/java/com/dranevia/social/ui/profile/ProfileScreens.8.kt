/*
 * Profile-screen helpers: report reasons for a dialog, a lazy-list section that hosts paged posts,
 * and a plain-text share action through the system chooser.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color

/** Reasons offered in the report dialog. */
val REPORT_REASONS = listOf(
    "Spam", "Harassment or bullying", "Hate speech", "Impersonation",
    "Nudity or sexual content", "Violence or threats", "Self-harm",
    "Underage user", "Scam or fraud", "Something else",
)

// The item key changes with the kind and refresh key, so a refresh rebuilds the paged list.
internal fun LazyListScope.postsSection(uid: String, kind: String, refreshKey: Int, list: LazyListState) {
    item(key = "posts-$kind-$refreshKey") {
        // The list state belongs to the caller, so it survives when a refresh rebuilds this item.
        PostsPaged(uid, kind, refreshKey, list)
    }
}

// Weighted sum of the color channels (Rec. 709 luma weights).
private fun Color.luminance() = 0.2126f * red + 0.7152f * green + 0.0722f * blue

fun shareText(ctx: Context, text: String) {
    // Any exception from starting the activity is swallowed, so a failed share does nothing and
    // reports nothing.
    runCatching {
        // The chooser wraps the send intent, so the user picks the target app each time.
        ctx.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text),
                "Share",
            )
        )
    }
}
