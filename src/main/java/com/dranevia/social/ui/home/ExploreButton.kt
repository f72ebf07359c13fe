/*
 * Pill button labelled "Explore" that calls Nav.push with Screen.Explore.
 */
package com.dranevia.social.ui.home

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.PillButton

@Composable
internal fun ExploreButton() {
    // The lambda defers navigation to the click, so composing never pushes.
    PillButton(
        label = "Explore",
        onClick = { Nav.push(Screen.Explore) },
    )
}
