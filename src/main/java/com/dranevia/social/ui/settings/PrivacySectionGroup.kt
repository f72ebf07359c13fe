/*
 * Renders four privacy toggles over the snapshot p. Each toggle passes set a copy helper that
 * rebuilds RippleSettings with one privacy field replaced. Activity status and ghost mode also
 * call mirror with a flag combined from the new value and the other setting as read from p.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import androidx.compose.runtime.Composable
import com.dranevia.social.data.PrivacySettings
import com.dranevia.social.data.RippleSettings
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope

// Activity status and ghost mode also mirror the resulting "showActivity" value.
@Composable
fun ColumnScope.PrivacySectionGroup(
    p: PrivacySettings,
    scope: CoroutineScope,
    ctx: Context,
) {
    // Turning this on while p.ghostMode is true still mirrors false, so showActivity is true only
    // when activity status is on and ghost mode is off.
    Toggle(
        key = "privacy.activityStatus",
        label = "Activity status",
        checked = p.activityStatus,
        sub = "Show \"active now\" to people you chat with",
        onChange = { v ->
            set { withActivityStatus(v, it) }
            mirror(scope, ctx, "showActivity", v && !p.ghostMode)
        },
    )
    Toggle(
        key = "privacy.readReceipts",
        label = "Read receipts",
        checked = p.readReceipts,
        sub = "If off, you won't see others' receipts either",
        onChange = { v -> set { withReadReceipts(v, it) } },
    )
    Toggle(
        key = "privacy.typingIndicator",
        label = "Typing indicator",
        checked = p.typingIndicator,
        onChange = { v -> set { withTypingIndicator(v, it) } },
    )
    // Enabling ghost mode always mirrors false. Disabling it mirrors p.activityStatus, so turning
    // it off with activity status on gives true.
    Toggle(
        key = "privacy.ghostMode",
        label = "Ghost mode",
        checked = p.ghostMode,
        sub = "Hides \"active now\" and doesn't add you to story viewer lists",
        onChange = { v ->
            set { withGhostMode(v, it) }
            mirror(scope, ctx, "showActivity", !v && p.activityStatus)
        },
    )
}

/**
 * Each helper copies only the privacy object and leaves the rest of RippleSettings as it was.
 */
private fun withActivityStatus(v: Boolean, s: RippleSettings) =
    s.copy(privacy = s.privacy.copy(activityStatus = v))

private fun withReadReceipts(v: Boolean, s: RippleSettings) =
    s.copy(privacy = s.privacy.copy(readReceipts = v))

private fun withTypingIndicator(v: Boolean, s: RippleSettings) =
    s.copy(privacy = s.privacy.copy(typingIndicator = v))

private fun withGhostMode(v: Boolean, s: RippleSettings) =
    s.copy(privacy = s.privacy.copy(ghostMode = v))
