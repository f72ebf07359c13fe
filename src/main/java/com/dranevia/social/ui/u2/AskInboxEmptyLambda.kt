/*
 * Shows the inbox empty state, with a setup hint only on the "new" tab and no hint on the others.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.EmptyState

@Composable
internal fun LazyItemScope.AskInboxEmpty(tab: MutableState<String>) {
    EmptyState(
        if (tab.value == "new") "No new questions" else "Nothing here",
        if (tab.value == "new") "Turn on Ask Me in Settings → Remix & Ask Me and share your profile." else null,
    )
}
