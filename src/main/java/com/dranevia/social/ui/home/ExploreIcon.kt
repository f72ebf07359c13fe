/*
 * Shows the vector from m4's n() described as "Explore"; this n is not B6's n.
 */
package com.dranevia.social.ui.home

import M0.a
import androidx.compose.runtime.Composable
import m4.n

@Composable
private fun ExploreIcon() {
    // Icon composable with the default tint
    a(
        imageVector = n(),
        contentDescription = "Explore",
    )
}
