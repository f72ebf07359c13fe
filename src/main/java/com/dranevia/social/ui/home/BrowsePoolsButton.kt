/*
 * Pill button labelled "Browse Pools"; a tap pushes Screen.Explore, the same target as
 * ExploreButton.
 */
package com.dranevia.social.ui.home

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.PillButton

@Composable
internal fun BrowsePoolsButton() {
    PillButton(
        label = "Browse Pools",
        onClick = { Nav.push(Screen.Explore) },
    )
}
