/*
 * Shows two pills side by side, 12dp apart: Replay runs the caller's onReplay, and Done pops the
 * current screen.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Replay

@Composable
private fun OutroReplayRow(onReplay: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        GlassPill("Replay", Icons.Rounded.Replay, play = onReplay)
        // Done takes no callback from the caller and goes straight to navigation.
        GlassPill("Done", null, play = { Nav.pop() })
    }
}
