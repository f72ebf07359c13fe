/*
 * Supplies a top-bar action as a composable RowScope lambda: a single refresh button that reloads
 * both loaded values together.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.engage.DevLoaded

internal class SoundingsScreenContent(
    private val loaded: DevLoaded<p6.y_2>,
    private val log: DevLoaded<List<Map<String, Any?>>>,
) :
    @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Reloads both the soundings and the activity log
        val onReload = remember(loaded, log) {
            {
                loaded.reload()
                log.reload()
            }
        }
        IconButton(onReload) {
            Icon(Icons.Default.Refresh, null)
        }
    }
}
