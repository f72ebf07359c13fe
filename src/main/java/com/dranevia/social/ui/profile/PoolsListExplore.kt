/*
 * Shows a full-width "Explore Pools" pill only when isMe is true, and composes nothing otherwise;
 * tapping it pushes Screen.Explore onto Nav.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.PillButton

internal class PoolsListExplore(private val isMe: Boolean) {
    @Composable
    fun Content() { if (isMe) PillButton("Explore Pools", { onExploreClick() }, fullWidth = true) }

    private fun onExploreClick() {
        Nav.push(Screen.Explore)
    }
}
