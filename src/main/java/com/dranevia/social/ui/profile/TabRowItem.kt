/*
 * Builds the profile tab strip: it filters ProfileTabKind entries by visibility, finds the
 * selected tab's position, and gives R5_2.a that index, a TabContent indicator and TabItems.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.engage.u2SocialShowAsk
import M0.B0_2
import M0.R5_2

internal class TabRowItem(
    private val id: String,
    private val isMe: Boolean,
    private val tab: MutableState<ProfileTabKind>,
    private val accent: Color
) { @Composable fun LazyItemScope.Content() {
        val showAsk = u2SocialShowAsk(id = id, isMe = isMe)
        // Saved is kept only when isMe is true, and Ask only when u2SocialShowAsk allows it; entry
        // order is preserved.
        val tabs = ProfileTabKind.entries.filter {
            (it != ProfileTabKind.Saved || isMe) && (it != ProfileTabKind.Ask || showAsk)
        }
        // Fall back to the first tab when the selected one is not shown.
        val idx = tabs.indexOf(tab.value).coerceAtLeast(0)
        R5_2.a(idx, containerColor = B0_2.a.current.n, edgePadding = 12.dp,
            indicator = { pos -> TabContent(idx, accent).Content(pos) },
            divider = {},
            tabs = { TabItems(tabs, tab, accent).Content() })
    } }
